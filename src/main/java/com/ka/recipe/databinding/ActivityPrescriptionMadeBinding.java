/*
 * Binds the prescription-made layout. inflate builds its tree, and bind resolves the RecyclerView
 * and the save button, throwing with the resource name of the first one that is absent. Callers
 * use the two final fields to fill the list and handle the button without further lookups, and
 * getRoot gives the root to show.
 */
package com.ka.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ka.recipe.R;

/**
 * Typed reference to the rows and the save button of activity_prescription_made.
 */
public final class ActivityPrescriptionMadeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton btnSave;

  public ActivityPrescriptionMadeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatButton btnSave) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrescriptionMadeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrescriptionMadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because the view is added to it by
    // hand.
    View root = inflater.inflate(R.layout.activity_prescription_made, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrescriptionMadeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // recyclerView is checked before btnSave, so if both are absent the message names
      // recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      // Runs only when both lookups succeeded. The root must be a LinearLayoutCompat or the cast
      // throws.
      return new ActivityPrescriptionMadeBinding((LinearLayoutCompat) rootView, recyclerView, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
