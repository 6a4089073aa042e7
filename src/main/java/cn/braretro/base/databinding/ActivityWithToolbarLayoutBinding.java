/*
 * View binding whose root is a CoordinatorLayout; it keeps no child views, and getRoot returns
 * whatever the public rootView field holds.
 */
package cn.braretro.base.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityWithToolbarLayoutBinding implements ViewBinding {
  @NonNull
  public CoordinatorLayout rootView;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

}
