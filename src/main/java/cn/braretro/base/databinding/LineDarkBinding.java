/*
 * View binding whose entire layout is a single TextView; getRoot returns the public rootView field
 * as set.
 */
package cn.braretro.base.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LineDarkBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}
