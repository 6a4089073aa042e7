/*
 * Wraps a RelativeLayout root for ViewBinding; getRoot returns whatever the public, non-final
 * rootView field holds.
 */
package com.ka.patient.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityActAdsBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
