/*
 * View binding for a layout whose root is a LinearLayout; getRoot returns whatever the public
 * rootView field holds.
 */
package cn.braretro.base.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityClipImageBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
