/*
 * Binds the views of the activity_patient_basic_info layout to typed final fields, so callers
 * reach them without repeated lookups. Both inflate overloads inflate the layout and pass its root
 * to bind. bind looks up each of the eleven required children by ID in a fixed order and builds
 * the binding only when every one is found. A missing child makes bind throw a
 * NullPointerException that names the first absent ID. A root that is not a ConstraintLayout fails
 * the cast instead, and getRoot returns that same root for the caller to display.
 */
package com.ka.patients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.braretro.widget.imageview.CircleImageView;

import com.ka.baselib.widget.SettingBar;
import com.ka.patients.R;

public final class ActivityPatientBasicInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SettingBar barBMI;

  @NonNull
  public final SettingBar barBirth;

  @NonNull
  public final SettingBar barBodyHeight;

  @NonNull
  public final SettingBar barBodyWeight;

  @NonNull
  public final SettingBar barGender;

  @NonNull
  public final SettingBar barMedicalHistory;

  @NonNull
  public final SettingBar barMedicationHistory;

  @NonNull
  public final SettingBar barName;

  /**
   * Typed as a plain View, so the layout may use any view class for this ID; bind only checks that
   * it exists.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView imgAvatar;

  /**
   * A nested ConstraintLayout found by ID under the root, so it is a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layoutBasic;

  /**
   * Stores the given views as they are, with no null checks; going through bind is what ensures
   * every field was actually found.
   */
  public ActivityPatientBasicInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingBar barBMI, @NonNull SettingBar barBirth, @NonNull SettingBar barBodyHeight,
      @NonNull SettingBar barBodyWeight, @NonNull SettingBar barGender,
      @NonNull SettingBar barMedicalHistory, @NonNull SettingBar barMedicationHistory,
      @NonNull SettingBar barName, @NonNull View divider, @NonNull CircleImageView imgAvatar,
      @NonNull ConstraintLayout layoutBasic) {
    this.rootView = rootView;
    this.barBMI = barBMI;
    this.barBirth = barBirth;
    this.barBodyHeight = barBodyHeight;
    this.barBodyWeight = barBodyWeight;
    this.barGender = barGender;
    this.barMedicalHistory = barMedicalHistory;
    this.barMedicationHistory = barMedicationHistory;
    this.barName = barName;
    this.divider = divider;
    this.imgAvatar = imgAvatar;
    this.layoutBasic = layoutBasic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false because with true LayoutInflater returns the parent instead
    // of the layout root, and bind would then search and cast the wrong view; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_patient_basic_info, parent, false);
    // Attaching happens by hand after inflation, so passing attachToParent as true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientBasicInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so breaking out of this labeled block
    // leaves id naming the view that was not found. Example: if barBMI and barBirth resolve but
    // barBodyHeight does not, the break happens with id equal to R.id.barBodyHeight, and the later
    // checks never run.
    missingId: {
      id = R.id.barBMI;
      SettingBar barBMI = rootView.findViewById(id);
      if (barBMI == null) {
        break missingId;
      }

      id = R.id.barBirth;
      SettingBar barBirth = rootView.findViewById(id);
      if (barBirth == null) {
        break missingId;
      }

      id = R.id.barBodyHeight;
      SettingBar barBodyHeight = rootView.findViewById(id);
      if (barBodyHeight == null) {
        break missingId;
      }

      id = R.id.barBodyWeight;
      SettingBar barBodyWeight = rootView.findViewById(id);
      if (barBodyWeight == null) {
        break missingId;
      }

      id = R.id.barGender;
      SettingBar barGender = rootView.findViewById(id);
      if (barGender == null) {
        break missingId;
      }

      id = R.id.barMedicalHistory;
      SettingBar barMedicalHistory = rootView.findViewById(id);
      if (barMedicalHistory == null) {
        break missingId;
      }

      id = R.id.barMedicationHistory;
      SettingBar barMedicationHistory = rootView.findViewById(id);
      if (barMedicationHistory == null) {
        break missingId;
      }

      id = R.id.barName;
      SettingBar barName = rootView.findViewById(id);
      if (barName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      CircleImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.layoutBasic;
      ConstraintLayout layoutBasic = rootView.findViewById(id);
      if (layoutBasic == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityPatientBasicInfoBinding((ConstraintLayout) rootView, barBMI, barBirth,
          barBodyHeight, barBodyWeight, barGender, barMedicalHistory, barMedicationHistory, barName,
          divider, imgAvatar, layoutBasic);
    }
    // Converts the numeric ID into its resource name so the exception message identifies the
    // missing view instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
