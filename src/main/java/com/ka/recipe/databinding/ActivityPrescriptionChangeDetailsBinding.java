/*
 * Binds the change-details screen. inflate creates the tree from its layout, and bind resolves the
 * row container and the two content texts, or throws naming the first absent id. Callers reach
 * addLayout and both texts through the final fields without further lookups, and getRoot gives the
 * root to show.
 */
package com.ka.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.recipe.R;

/**
 * Typed references to the reason, the time and the row container of
 * activity_prescription_change_details.
 */
public final class ActivityPrescriptionChangeDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * A plain LinearLayout, unlike the LinearLayoutCompat root, and the lookup below uses this same
   * type.
   */
  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final AppCompatTextView tvChangeReasonContent;

  @NonNull
  public final AppCompatTextView tvChangeTimeContent;

  public ActivityPrescriptionChangeDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout addLayout, @NonNull AppCompatTextView tvChangeReasonContent,
      @NonNull AppCompatTextView tvChangeTimeContent) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.tvChangeReasonContent = tvChangeReasonContent;
    this.tvChangeTimeContent = tvChangeTimeContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrescriptionChangeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrescriptionChangeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only if asked, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_prescription_change_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrescriptionChangeDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order addLayout, tvChangeReasonContent, tvChangeTimeContent. If several are
      // missing, only the first is reported.
      id = R.id.addLayout;
      LinearLayout addLayout = rootView.findViewById(id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.tvChangeReasonContent;
      AppCompatTextView tvChangeReasonContent = rootView.findViewById(id);
      if (tvChangeReasonContent == null) {
        break missingId;
      }

      id = R.id.tvChangeTimeContent;
      AppCompatTextView tvChangeTimeContent = rootView.findViewById(id);
      if (tvChangeTimeContent == null) {
        break missingId;
      }

      // Reached only when all three were found. A root of another type throws ClassCastException
      // in the cast.
      return new ActivityPrescriptionChangeDetailsBinding((LinearLayoutCompat) rootView, addLayout,
          tvChangeReasonContent, tvChangeTimeContent);
    }
    // id still holds the id of the failed lookup, which is turned here into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
