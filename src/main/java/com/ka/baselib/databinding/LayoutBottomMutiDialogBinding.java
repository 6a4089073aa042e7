/*
 * Gives typed access to the views of the layout_bottom_muti_dialog layout: two NumberPickerView
 * pickers and three text views under a LinearLayoutCompat root. inflate inflates the layout and
 * passes its root on to bind, and bind can also be called directly on a view tree that is already
 * inflated. bind looks up each required child by ID in a fixed order. It builds the binding only
 * when all of them are found; otherwise it throws, naming the first ID it could not find. The
 * fields are final and set once in the constructor.
 */
package com.ka.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.braretro.widget.picker.NumberPickerView;

import com.ka.baselib.R;

public final class LayoutBottomMutiDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final NumberPickerView pickerView;

    @NonNull
    public final NumberPickerView pickerViewR;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvHint;

    @NonNull
    public final AppCompatTextView tvOk;

    public LayoutBottomMutiDialogBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull NumberPickerView pickerView, @NonNull NumberPickerView pickerViewR,
            @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvHint,
            @NonNull AppCompatTextView tvOk) {
        this.rootView = rootView;
        this.pickerView = pickerView;
        this.pickerViewR = pickerViewR;
        this.tvCancel = tvCancel;
        this.tvHint = tvHint;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBottomMutiDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards makes root the
        // inflated view itself rather than the parent. When attachToParent is true, parent must be
        // non-null or addView fails.
        View root = inflater.inflate(R.layout.layout_bottom_muti_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBottomMutiDialogBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a break it still holds the ID that was not
        // found.
        int id;
        missingId: {
            id = R.id.pickerView;
            NumberPickerView pickerView = rootView.findViewById(id);
            if (pickerView == null) {
                break missingId;
            }

            id = R.id.pickerView_r;
            NumberPickerView pickerViewR = rootView.findViewById(id);
            if (pickerViewR == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            AppCompatTextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvHint;
            AppCompatTextView tvHint = rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            AppCompatTextView tvOk = rootView.findViewById(id);
            if (tvOk == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast requires the root to be a
            // LinearLayoutCompat.
            return new LayoutBottomMutiDialogBinding((LinearLayoutCompat) rootView, pickerView,
                    pickerViewR, tvCancel, tvHint, tvOk);
        }
        // Turns the numeric ID into its resource name for the message; only the first missing view
        // in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
