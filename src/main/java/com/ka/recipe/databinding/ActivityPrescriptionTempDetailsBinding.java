/*
 * Binds the template details layout, whose one named child is a StageView. inflate builds the
 * tree, and bind resolves that view by id, throwing with its resource name when it is absent. The
 * result exposes the StageView and the root as final fields.
 */
package com.ka.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.recipe.R;
import com.ka.recipe.widget.StageView;

/**
 * Typed reference to the stage view of activity_prescription_temp_details.
 */
public final class ActivityPrescriptionTempDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Typed exactly as the module's StageView, so callers need no cast.
   */
  @NonNull
  public final StageView stageView;

  public ActivityPrescriptionTempDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StageView stageView) {
    this.rootView = rootView;
    this.stageView = stageView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrescriptionTempDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrescriptionTempDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, as the view is added to it by hand.
    View root = inflater.inflate(R.layout.activity_prescription_temp_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrescriptionTempDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.stageView;
      StageView stageView = rootView.findViewById(id);
      if (stageView == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException in this cast.
      return new ActivityPrescriptionTempDetailsBinding((LinearLayoutCompat) rootView, stageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
