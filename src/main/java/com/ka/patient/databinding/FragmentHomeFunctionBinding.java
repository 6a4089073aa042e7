/*
 * Wraps the function-list section, a LinearLayout root holding one RecyclerView, bound from the
 * include_fun view by FragmentHomeBinding.bind.
 */
package com.ka.patient.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ka.patient.R;

public final class FragmentHomeFunctionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView funList;

  public FragmentHomeFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView funRecyclerView) {
    this.rootView = rootView;
    this.funList = funRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFunctionBinding bind(@NonNull View rootView) {
    // With one required child the check is inline, without a labeled block; a missing
    // funRecyclerView throws at once with its resource name.
    int id = R.id.funRecyclerView;
    RecyclerView funRecyclerView = rootView.findViewById(id);
    if (funRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be an android.widget.LinearLayout, unlike the LinearLayoutCompat roots of the
    // sibling sections, or the cast throws.
    return new FragmentHomeFunctionBinding((LinearLayout) rootView, funRecyclerView);
  }
}
