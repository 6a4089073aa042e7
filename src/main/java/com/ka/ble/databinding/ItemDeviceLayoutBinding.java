/*
 * Holds only a mutable root reference; getRoot returns whatever LinearLayoutCompat was last
 * assigned to rootView, and nothing here inflates or looks up views.
 */
package com.ka.ble.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemDeviceLayoutBinding implements ViewBinding {
  @NonNull
  public LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
