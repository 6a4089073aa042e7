/*
 * Inflates or wraps activity_doctor_office and keeps typed references to its root and its one
 * required child, a FrameLayout found by id. Both inflate overloads end in bind, so every instance
 * holds both views, set once in the constructor.
 */
package com.ka.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.user.R;

/**
 * Typed reference to the fragment container of activity_doctor_office.
 */
public final class ActivityDoctorOfficeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout container;

  public ActivityDoctorOfficeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoctorOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoctorOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the adding is done below, so attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_doctor_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoctorOfficeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayoutCompat and only runs once the container
      // is found.
      return new ActivityDoctorOfficeBinding((LinearLayoutCompat) rootView, container);
    }
    // The numeric id becomes its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
