/*
 * View holder whose getView looks the id up with itemView.findViewById on every call. It returns
 * null for a missing id and casts unchecked to the caller's type.
 */
package com.ka.baselib.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

@SuppressWarnings("unchecked")
public class IBaseViewHolder extends BaseViewHolder {

    @NonNull
    @Override
    public <T extends View> T getView(int viewId) {
        return (T) itemView.findViewById(viewId);
    }

    protected IBaseViewHolder(@NonNull View view) {
        super(view);
    }
}
