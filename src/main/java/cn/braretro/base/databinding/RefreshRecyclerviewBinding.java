/*
 * View binding whose root is a SmartRefreshLayout from the SmartRefreshLayout library; getRoot
 * returns whatever the public rootView field holds.
 */
package cn.braretro.base.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RefreshRecyclerviewBinding implements ViewBinding {
  @NonNull
  public SmartRefreshLayout rootView;

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

}
