/*
 * View binding with a root typed only as View; getRoot hands back the public rootView field as
 * set.
 */
package cn.braretro.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SrlClassicsHeaderNewBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
