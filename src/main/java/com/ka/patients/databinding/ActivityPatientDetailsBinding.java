/*
 * Binds the activity_patient_details layout to one final field per required child: eight
 * SettingBar entries, a CardView, an avatar image and three text views. inflate creates the layout
 * unattached, optionally adds it to a parent, and hands the root to bind. bind resolves all
 * thirteen children by ID in declaration order and stops at the first one it cannot find. It then
 * reports that ID through a NullPointerException, so a binding object exists only when the layout
 * contains every expected view and its root is a ConstraintLayout.
 */
package com.ka.patients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.braretro.widget.imageview.CircleImageView;

import com.ka.baselib.widget.SettingBar;
import com.ka.patients.R;

public final class ActivityPatientDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SettingBar btnBasicInfo;

  @NonNull
  public final SettingBar btnData;

  @NonNull
  public final SettingBar btnPrescriptionMade;

  @NonNull
  public final SettingBar btnPrescriptionRecord;

  @NonNull
  public final SettingBar btnPrescriptionReport;

  @NonNull
  public final SettingBar btnSportsPrescription;

  @NonNull
  public final SettingBar btnSportsRecord;

  @NonNull
  public final SettingBar btnTestReport;

  /**
   * bind searches the whole tree under rootView for each ID, so finding a view does not depend on
   * whether it sits inside this card.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final AppCompatTextView tvAge;

  @NonNull
  public final AppCompatTextView tvGender;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Assigns the thirteen views as given; it performs no lookups or checks, so constructing it
   * directly skips the guarantees that bind provides.
   */
  public ActivityPatientDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingBar btnBasicInfo, @NonNull SettingBar btnData,
      @NonNull SettingBar btnPrescriptionMade, @NonNull SettingBar btnPrescriptionRecord,
      @NonNull SettingBar btnPrescriptionReport, @NonNull SettingBar btnSportsPrescription,
      @NonNull SettingBar btnSportsRecord, @NonNull SettingBar btnTestReport, @NonNull CardView card,
      @NonNull CircleImageView imgAvatar, @NonNull AppCompatTextView tvAge,
      @NonNull AppCompatTextView tvGender, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.btnBasicInfo = btnBasicInfo;
    this.btnData = btnData;
    this.btnPrescriptionMade = btnPrescriptionMade;
    this.btnPrescriptionRecord = btnPrescriptionRecord;
    this.btnPrescriptionReport = btnPrescriptionReport;
    this.btnSportsPrescription = btnSportsPrescription;
    this.btnSportsRecord = btnSportsRecord;
    this.btnTestReport = btnTestReport;
    this.card = card;
    this.imgAvatar = imgAvatar;
    this.tvAge = tvAge;
    this.tvGender = tvGender;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attaching; the resulting root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs for its search
    // and its ConstraintLayout cast; with true the inflater would return the parent.
    View root = inflater.inflate(R.layout.activity_patient_details, parent, false);
    // The caller's flag is applied here instead of in the inflate call; a true flag with a null
    // parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block with one lookup per child: id is updated before every findViewById, so a break
    // always carries the ID of the view just found missing. Example: if btnBasicInfo through
    // btnTestReport all resolve but card does not, the block exits with id equal to R.id.card, and
    // imgAvatar, tvAge, tvGender and tvName are never looked up.
    missingId: {
      id = R.id.btnBasicInfo;
      SettingBar btnBasicInfo = rootView.findViewById(id);
      if (btnBasicInfo == null) {
        break missingId;
      }

      id = R.id.btnData;
      SettingBar btnData = rootView.findViewById(id);
      if (btnData == null) {
        break missingId;
      }

      id = R.id.btnPrescriptionMade;
      SettingBar btnPrescriptionMade = rootView.findViewById(id);
      if (btnPrescriptionMade == null) {
        break missingId;
      }

      id = R.id.btnPrescriptionRecord;
      SettingBar btnPrescriptionRecord = rootView.findViewById(id);
      if (btnPrescriptionRecord == null) {
        break missingId;
      }

      id = R.id.btnPrescriptionReport;
      SettingBar btnPrescriptionReport = rootView.findViewById(id);
      if (btnPrescriptionReport == null) {
        break missingId;
      }

      id = R.id.btnSportsPrescription;
      SettingBar btnSportsPrescription = rootView.findViewById(id);
      if (btnSportsPrescription == null) {
        break missingId;
      }

      id = R.id.btnSportsRecord;
      SettingBar btnSportsRecord = rootView.findViewById(id);
      if (btnSportsRecord == null) {
        break missingId;
      }

      id = R.id.btnTestReport;
      SettingBar btnTestReport = rootView.findViewById(id);
      if (btnTestReport == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      CircleImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tvAge;
      AppCompatTextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvGender;
      AppCompatTextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Only reached after every lookup returned non-null; the ConstraintLayout cast throws
      // ClassCastException if the layout root has a different type.
      return new ActivityPatientDetailsBinding((ConstraintLayout) rootView, btnBasicInfo, btnData,
          btnPrescriptionMade, btnPrescriptionRecord, btnPrescriptionReport, btnSportsPrescription,
          btnSportsRecord, btnTestReport, card, imgAvatar, tvAge, tvGender, tvName);
    }
    // Resolves the integer ID to its resource name so the message points to the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
