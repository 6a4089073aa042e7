/*
 * Gives typed access to view_tag_select, whose LinearLayoutCompat root must contain a
 * TagFlowLayout with ID tagFlowLayout. inflate inflates the layout without attaching, adds it to
 * parent only when asked, and hands the root to bind. bind throws with the ID's resource name if
 * the flow layout is absent.
 */
package com.ka.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.braretro.widget.flowlayout.TagFlowLayout;

import com.ka.baselib.R;

public final class ViewTagSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final TagFlowLayout tagFlowLayout;

    public ViewTagSelectBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TagFlowLayout tagFlowLayout) {
        this.rootView = rootView;
        this.tagFlowLayout = tagFlowLayout;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTagSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.view_tag_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTagSelectBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tagFlowLayout;
            TagFlowLayout tagFlowLayout = rootView.findViewById(id);
            if (tagFlowLayout == null) {
                break missingId;
            }

            // The root is cast, so binding a view tree whose top view is not a LinearLayoutCompat
            // fails with ClassCastException.
            return new ViewTagSelectBinding((LinearLayoutCompat) rootView, tagFlowLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
