/*
 * Wraps a layout whose root is the only view it exposes. inflate builds view_temp_stage and hands
 * the root to bind, which rejects null and stores that same LinearLayout as both rootView and
 * parentLayout.
 */
package com.ka.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ka.recipe.R;

public final class ViewTempStageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentLayout;

  public ViewTempStageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTempStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other binding, false defers attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_temp_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTempStageBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so this explicit check is the only place a null root is
    // caught.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Not a child lookup: parentLayout is the root itself, so both fields point to one object, and
    // a root of another type throws ClassCastException.
    LinearLayout parentLayout = (LinearLayout) rootView;

    return new ViewTempStageBinding((LinearLayout) rootView, parentLayout);
  }
}
