/*
 * View binding with a RelativeLayout root and no child fields; getRoot hands back the public
 * rootView field as it is set.
 */
package cn.braretro.base.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 默认的进度条布局
 */
public final class ShDefaultProgressLayoutBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
