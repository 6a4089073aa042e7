/*
 * Holds a single LinearLayoutCompat root that callers set themselves; getRoot returns that field
 * unchanged, which is null if never assigned.
 */
package com.ka.motion.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemMotionSelectReItemBinding implements ViewBinding {
  @NonNull
  public LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
