/*
 * Holds typed references to the root LinearLayoutCompat of the fragment_doctor_follow layout and
 * to three views inside it: a button, an edit text and an image view. inflate builds the view tree
 * and hands it to bind. bind looks up each view by id and either returns an instance holding all
 * of them or throws, naming the first id it could not find. Callers get the tree back through
 * getRoot.
 */
package com.ka.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.user.R;

/**
 * Fields are final and set once in the constructor, so an instance always reflects the views found
 * at bind time.
 */
public final class FragmentDoctorFollowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatEditText etNum;

  @NonNull
  public final AppCompatImageView ivScan;

  public FragmentDoctorFollowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnOk, @NonNull AppCompatEditText etNum,
      @NonNull AppCompatImageView ivScan) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etNum = etNum;
    this.ivScan = ivScan;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoctorFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters. The
    // addView below attaches the tree only when asked. Passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_doctor_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoctorFollowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = (AppCompatButton) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_num;
      AppCompatEditText etNum = (AppCompatEditText) rootView.findViewById(id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      AppCompatImageView ivScan = (AppCompatImageView) rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      return new FragmentDoctorFollowBinding((LinearLayoutCompat) rootView, btnOk, etNum, ivScan);
    }
    // Example: with btn_ok present and et_num missing, id still holds R.id.et_num when the block
    // is left, so the message names et_num and iv_scan is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
