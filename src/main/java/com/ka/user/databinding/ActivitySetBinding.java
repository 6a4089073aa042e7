/*
 * Inflates or wraps activity_set and keeps typed references to its root and two required rows,
 * both LinearLayoutCompat. bind finds ll_about, then ll_logout, and builds the instance only when
 * both exist, so neither field is null.
 */
package com.ka.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.user.R;

/**
 * Typed references to the rows of activity_set.
 */
public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llAbout;

  @NonNull
  public final LinearLayoutCompat llLogout;

  public ActivitySetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llAbout, @NonNull LinearLayoutCompat llLogout) {
    this.rootView = rootView;
    this.llAbout = llAbout;
    this.llLogout = llLogout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a ViewGroup and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      // Attaching is left to this call instead of the inflater, so attachToParent needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_about;
      LinearLayoutCompat llAbout = rootView.findViewById(id);
      if (llAbout == null) {
        break missingId;
      }

      // Reached only after ll_about was found, so if both rows are absent the error names
      // ll_about.
      id = R.id.ll_logout;
      LinearLayoutCompat llLogout = rootView.findViewById(id);
      if (llLogout == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat for the cast.
      return new ActivitySetBinding((LinearLayoutCompat) rootView, llAbout, llLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
