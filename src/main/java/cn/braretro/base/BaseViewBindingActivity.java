/*
 * Fixes the activity start-up order: base onCreate, then the density hook, then binding inflation
 * and setContentView, then the observer hook. Subclasses supply inflateBinding and may override
 * the two empty hooks.
 */
package cn.braretro.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Activity whose content is a view binding, inflated in onCreate at the screen's density (initDisplayDensity)
 * before the subclass sets up its views.
 */
public abstract class BaseViewBindingActivity<Q extends BaseViewModel, V extends ViewBinding> extends BaseLiveDataActivity<Q> {

    /**
     * Null until onCreate has inflated it.
     */
    public V viewBinding;

    public abstract V inflateBinding(LayoutInflater inflater);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's own density is set before its views are inflated.
        initDisplayDensity();
        viewBinding = inflateBinding(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        // Runs after setContentView, so observers can reach views through viewBinding.
        initObserver();
    }

    /**
     * Empty by default; it is called once per onCreate.
     */
    public void initObserver() {
    }

    public void initDisplayDensity() {
    }

    public V getBinding() {
        return viewBinding;
    }

    public Q getMViewModel() {
        return viewModel;
    }

    public Activity getActivity() {
        return this;
    }

    public void setLoading(boolean visible) {
        setLoadingVisible(visible);
    }
}
