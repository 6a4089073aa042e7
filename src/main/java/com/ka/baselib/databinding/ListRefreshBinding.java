/*
 * Gives typed access to a FrameLayout root holding a RecyclerView named list and a
 * SmartRefreshLayout. Only bind is offered, so callers supply a view that is already inflated. It
 * finds list first, then refreshLayout, and throws with the resource name of the first one
 * missing.
 */
package com.ka.baselib.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ka.baselib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ListRefreshBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public ListRefreshBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListRefreshBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The cast requires the bound view itself to be a FrameLayout; any other root type
            // throws ClassCastException here, even if both children were found.
            return new ListRefreshBinding((FrameLayout) rootView, list, refreshLayout);
        }
        // Resolved from the id left by the failed lookup, e.g. R.id.refreshLayout when list exists
        // but refreshLayout does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
