/*
 * Carries just a LinearLayoutCompat root; getRoot hands back whatever was last stored in the
 * public, mutable rootView field.
 */
package com.ka.patient.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemWeekTextBinding implements ViewBinding {
  @NonNull
  public LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
