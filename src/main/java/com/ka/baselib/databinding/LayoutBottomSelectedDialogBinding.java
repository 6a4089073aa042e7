/*
 * Gives typed access to the views of layout_bottom_selected_dialog: a title, a RecyclerView and an
 * OK text view under a LinearLayoutCompat root. inflate inflates the layout detached, optionally
 * adds it to the parent, and passes the root to bind. bind checks btn_ok, recyclerView and
 * tv_title in that order and builds the binding only when all three are present; otherwise it
 * throws, naming the first missing ID.
 */
package com.ka.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ka.baselib.R;

public final class LayoutBottomSelectedDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView btnOk;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvTitle;

    public LayoutBottomSelectedDialogBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView btnOk, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBottomSelectedDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets the parent supply layout parameters for the
        // root. The explicit addView then attaches it only on request, and that call needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_bottom_selected_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBottomSelectedDialogBinding bind(@NonNull View rootView) {
        int id;
        // Any lookup that returns null breaks out of this block with id still set to that view's
        // ID, skipping the return below.
        missingId: {
            id = R.id.btn_ok;
            AppCompatTextView btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutBottomSelectedDialogBinding((LinearLayoutCompat) rootView, btnOk,
                    recyclerView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
