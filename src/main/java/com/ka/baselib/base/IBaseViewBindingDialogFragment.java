/*
 * Base DialogFragment that inflates its content from a view binding and runs subclass hooks at
 * fixed lifecycle points. onCreateView stores the binding in viewBinding, and onViewCreated then
 * calls the init steps in order. onStart styles the dialog window from getGravity, getDialogWidth
 * and getDialogHeight before setupWindow runs.
 */
package com.ka.baselib.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import cn.braretro.base.BaseViewModel;

/**
 * Dialog whose content is a view binding; the window takes the gravity and size the subclass gives.
 */
public abstract class IBaseViewBindingDialogFragment<Q extends BaseViewModel, V extends ViewBinding> extends DialogFragment {

    public V viewBinding;

    public abstract V inflateBinding(LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot);

    public abstract void initView();

    public void initParams() {
    }

    public void initListeners() {
    }

    public void initObserver() {
    }

    public void initData() {
    }

    public void setupWindow() {
    }

    public void onResumeHook() {
    }

    public void onDestroyHook() {
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = inflateBinding(inflater, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order is fixed: parameters, then views, listeners, observers and finally data, so
        // each step can rely on the ones before it; viewBinding is already set here.
        initParams();
        initView();
        initListeners();
        initObserver();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is set up in onStart, when the dialog exists. For a fragment with no dialog,
        // getDialog is null and nothing is changed.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own drawing visible.
            // setupWindow runs last, so it can override the gravity and size just applied.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(getGravity());
            window.setLayout(getDialogWidth(), getDialogHeight());
            setupWindow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeHook();
    }

    @Override
    public void onDestroyView() {
        // The hook runs before super, while the view and viewBinding are still in place.
        onDestroyHook();
        super.onDestroyView();
    }

    public void show(FragmentManager manager) {
        // The class's simple name is used as the fragment tag.
        show(manager, getClass().getSimpleName());
    }
}
