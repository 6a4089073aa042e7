/*
 * Binds the fragment_material_bir layout: under a root LinearLayoutCompat it expects an image
 * button, a text view and four image views. inflate inflates without attaching, adds the result to
 * parent when attachToParent is true, then passes it to bind. bind checks six ids in order and
 * returns an instance holding every view only when all six resolve. The first id that does not
 * resolve is turned into its resource name and thrown as a NullPointerException message.
 */
package com.ka.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.user.R;

public final class FragmentMaterialBirBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnOk;

  /**
   * Typed AppCompatTextView. bind casts the view at et_date to it, so the layout must declare that
   * class or a subclass there.
   */
  @NonNull
  public final AppCompatTextView etDate;

  /**
   * The four image views are separate fields, and this class keeps no link between them; any
   * coordination of their states happens in callers.
   */
  @NonNull
  public final AppCompatImageView ivCheckFemale;

  @NonNull
  public final AppCompatImageView ivCheckMale;

  @NonNull
  public final AppCompatImageView ivFemale;

  @NonNull
  public final AppCompatImageView ivMale;

  public FragmentMaterialBirBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnOk, @NonNull AppCompatTextView etDate,
      @NonNull AppCompatImageView ivCheckFemale, @NonNull AppCompatImageView ivCheckMale,
      @NonNull AppCompatImageView ivFemale, @NonNull AppCompatImageView ivMale) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etDate = etDate;
    this.ivCheckFemale = ivCheckFemale;
    this.ivCheckMale = ivCheckMale;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialBirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_material_bir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialBirBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatImageButton btnOk = (AppCompatImageButton) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_date;
      AppCompatTextView etDate = (AppCompatTextView) rootView.findViewById(id);
      if (etDate == null) {
        break missingId;
      }

      // If iv_check_female is absent, id still holds its value when the block is left. The message
      // names iv_check_female, and the iv_check_male, iv_female and iv_male lookups never run.
      id = R.id.iv_check_female;
      AppCompatImageView ivCheckFemale = (AppCompatImageView) rootView.findViewById(id);
      if (ivCheckFemale == null) {
        break missingId;
      }

      id = R.id.iv_check_male;
      AppCompatImageView ivCheckMale = (AppCompatImageView) rootView.findViewById(id);
      if (ivCheckMale == null) {
        break missingId;
      }

      id = R.id.iv_female;
      AppCompatImageView ivFemale = (AppCompatImageView) rootView.findViewById(id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.iv_male;
      AppCompatImageView ivMale = (AppCompatImageView) rootView.findViewById(id);
      if (ivMale == null) {
        break missingId;
      }

      return new FragmentMaterialBirBinding((LinearLayoutCompat) rootView, btnOk, etDate,
          ivCheckFemale, ivCheckMale, ivFemale, ivMale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
