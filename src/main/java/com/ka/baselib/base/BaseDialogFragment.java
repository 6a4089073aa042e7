/*
 * Builds a title-less dialog with a transparent window around a view that must be supplied through
 * setContentView before the dialog is created. Subclasses tune placement by overriding getGravity,
 * shouldFillHorizontally and createLayoutParams, which are all read once inside onCreateDialog.
 */
package com.ka.baselib.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.executor.util.DensityUtils;

/**
 * for create base Dialog.
 */
public class BaseDialogFragment extends DialogFragment {
    /**
     * Set only through setContentView, and onCreateDialog passes it straight to
     * Dialog.setContentView.
     */
    public View contentView;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = dialog.getWindow();
        if (window != null) {
            // An alpha of 0 makes the window background fully transparent, so only the content
            // view's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
            final WindowManager.LayoutParams attributes = window.getAttributes();
            if (shouldFillHorizontally()) {
                // FILL_HORIZONTAL is OR-ed onto the chosen gravity so the window stretches across
                // the screen and keeps its vertical placement.
                attributes.gravity = getGravity() | Gravity.FILL_HORIZONTAL;
            } else {
                attributes.gravity = getGravity();
            }
        }
        dialog.setContentView(contentView, createLayoutParams());
        return dialog;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public boolean shouldFillHorizontally() {
        return false;
    }

    public ViewGroup.LayoutParams createLayoutParams() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The width is the screen width minus DensityUtils.dp2px(activity, 100). If that gives 300
        // on a 1080-pixel-wide screen, the content is 780 pixels wide, and its height wraps the
        // content.
        return new ViewGroup.LayoutParams(dm.widthPixels - DensityUtils.dp2px(requireActivity(), 100.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setContentView(View layout) {
        contentView = layout;
    }

    public void onDialogReady() {

    }
}
