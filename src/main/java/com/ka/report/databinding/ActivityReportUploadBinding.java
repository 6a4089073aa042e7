/*
 * Binds the report upload layout: two radio buttons, a RadioGroup, a submit button, a
 * ClearEditText for the name and a RecyclerView. inflate delegates to bind. bind resolves the six
 * children in declared order and returns a binding only when all of them are found; otherwise it
 * throws naming the first missing ID.
 */
package com.ka.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.braretro.widget.ClearEditText;

import com.ka.report.R;

public final class ActivityReportUploadBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatRadioButton btnAbnormity;

  @NonNull
  public final AppCompatRadioButton btnNormal;

  @NonNull
  public final AppCompatButton btnSub;

  @NonNull
  public final ClearEditText etName;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityReportUploadBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatRadioButton btnAbnormity, @NonNull AppCompatRadioButton btnNormal,
      @NonNull AppCompatButton btnSub, @NonNull ClearEditText etName,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnAbnormity = btnAbnormity;
    this.btnNormal = btnNormal;
    this.btnSub = btnSub;
    this.etName = etName;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false supplies its layout params without adding the view. The
    // addView below is the only attach, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_report_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportUploadBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and ends in the exception below.
    int id;
    missingId: {
      // findViewById searches the whole subtree under the root, so nesting depth does not matter.
      // Only the lookup order decides which missing ID is reported, and btn_abnormity is checked
      // first.
      id = R.id.btn_abnormity;
      AppCompatRadioButton btnAbnormity = (AppCompatRadioButton) rootView.findViewById(id);
      if (btnAbnormity == null) {
        break missingId;
      }

      id = R.id.btn_normal;
      AppCompatRadioButton btnNormal = (AppCompatRadioButton) rootView.findViewById(id);
      if (btnNormal == null) {
        break missingId;
      }

      id = R.id.btn_sub;
      AppCompatButton btnSub = (AppCompatButton) rootView.findViewById(id);
      if (btnSub == null) {
        break missingId;
      }

      id = R.id.et_name;
      // et_name must be a ClearEditText or a subclass here, or the cast throws ClassCastException.
      // A plain text view with this ID would not bind.
      ClearEditText etName = (ClearEditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Arguments follow the constructor order. btnAbnormity and btnNormal share a type, so
      // swapping them would compile yet bind each field to the other button.
      return new ActivityReportUploadBinding((LinearLayoutCompat) rootView, btnAbnormity, btnNormal,
          btnSub, etName, radioGroup, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
