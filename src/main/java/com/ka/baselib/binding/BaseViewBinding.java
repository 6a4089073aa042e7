/*
 * Holds an inflated binding together with its container, the container's Context, a LayoutInflater
 * and the last data passed to bindUI. The constructor runs init, which stores the container,
 * derives context and inflater from it, and then calls the subclass's inflateView, before any
 * subclass field initializers have run.
 */
package com.ka.baselib.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BaseViewBinding<VBI,D> implements IViewBinding<VBI,D>{
    public ViewGroup container;
    public Context context;
    public VBI binding;
    public LayoutInflater inflater;
    public D data;
    public BaseViewBinding(ViewGroup container) {
        init(container);
    }
    @Override
    public void init(ViewGroup container) {
        setContainer(container);
        inflater = LayoutInflater.from(context = this.container.getContext());
        inflateView(inflater, getContainer());
    }
    /**
     * Implementations are expected to assign binding here, because getBinding returns whatever
     * this field holds.
     */
    public abstract void inflateView(LayoutInflater inflater, ViewGroup container);

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return this.container;
    }

    @Override
    public void bindUI(D data) {
        this.data = data;
    }

    @Override
    public VBI getBinding() {
        return this.binding;
    }
}
