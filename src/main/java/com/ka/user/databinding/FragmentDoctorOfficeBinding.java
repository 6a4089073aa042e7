/*
 * Gives typed access to the fragment_doctor_office layout: a root LinearLayoutCompat holding a
 * button, two text views, an image view and two nested LinearLayoutCompat containers. inflate
 * builds the tree detached, adds it to the parent only on request, then delegates to bind. bind
 * walks six ids in order and returns a populated instance only when every lookup succeeds. The
 * first missing id ends the search and is reported in a NullPointerException.
 */
package com.ka.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.user.R;

public final class FragmentDoctorOfficeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * Typed as AppCompatTextView, as is etOffice. bind casts the found view to this type, so a
   * layout element of another class throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView etHospital;

  @NonNull
  public final AppCompatTextView etOffice;

  @NonNull
  public final AppCompatImageView ivScan;

  /**
   * llHospital and llOffice are containers found by id inside the root, separate from rootView
   * even though they share its type.
   */
  @NonNull
  public final LinearLayoutCompat llHospital;

  @NonNull
  public final LinearLayoutCompat llOffice;

  public FragmentDoctorOfficeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnOk, @NonNull AppCompatTextView etHospital,
      @NonNull AppCompatTextView etOffice, @NonNull AppCompatImageView ivScan,
      @NonNull LinearLayoutCompat llHospital, @NonNull LinearLayoutCompat llOffice) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etHospital = etHospital;
    this.etOffice = etOffice;
    this.ivScan = ivScan;
    this.llHospital = llHospital;
    this.llOffice = llOffice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoctorOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_doctor_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoctorOfficeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = (AppCompatButton) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_hospital;
      AppCompatTextView etHospital = (AppCompatTextView) rootView.findViewById(id);
      if (etHospital == null) {
        break missingId;
      }

      id = R.id.et_office;
      AppCompatTextView etOffice = (AppCompatTextView) rootView.findViewById(id);
      if (etOffice == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      AppCompatImageView ivScan = (AppCompatImageView) rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ll_hospital;
      LinearLayoutCompat llHospital = (LinearLayoutCompat) rootView.findViewById(id);
      if (llHospital == null) {
        break missingId;
      }

      id = R.id.ll_office;
      LinearLayoutCompat llOffice = (LinearLayoutCompat) rootView.findViewById(id);
      if (llOffice == null) {
        break missingId;
      }

      // The root itself is cast too, so this binding works only for a layout whose top element is
      // a LinearLayoutCompat. Any other root type throws ClassCastException here, after all six
      // lookups have passed.
      return new FragmentDoctorOfficeBinding((LinearLayoutCompat) rootView, btnOk, etHospital,
          etOffice, ivScan, llHospital, llOffice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
