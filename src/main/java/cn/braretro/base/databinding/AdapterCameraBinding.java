/*
 * View binding for a FrameLayout-rooted layout; getRoot returns whatever the public rootView field
 * currently holds.
 */
package cn.braretro.base.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterCameraBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
