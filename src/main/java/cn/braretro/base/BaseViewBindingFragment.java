/*
 * Inflates the fragment's view binding in onCreateView and exposes it, the inherited view model,
 * and a loading switch that defers to setActivityLoading.
 */
package cn.braretro.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment whose view is a view binding.
 */
public abstract class BaseViewBindingFragment<Q extends BaseViewModel, V extends ViewBinding> extends BaseLiveDataFragment<Q> {

    /**
     * Replaced with a new binding each time the view is created.
     */
    public V viewBinding;

    public abstract V inflateBinding(LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = inflateBinding(inflater, container, false);
        return viewBinding.getRoot();
    }

    public V getBinding() {
        return viewBinding;
    }

    public Q getMViewModel() {
        return viewModel;
    }

    public void setLoading(boolean visible) {
        setActivityLoading(visible);
    }
}
