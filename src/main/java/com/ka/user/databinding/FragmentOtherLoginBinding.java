/*
 * Inflates or wraps fragment_other_login and keeps typed references to its LinearLayoutCompat root
 * and six required children: a button, two text views, a checkbox, an edit field and an image.
 * bind looks them up one by one in a fixed order and builds the instance only when all six are
 * found, so every field is set. Both inflate overloads end in bind.
 */
package com.ka.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.user.R;

/**
 * Typed references to the views of fragment_other_login: phone, get code, one-key, agreement.
 */
public final class FragmentOtherLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnGetCode;

  /**
   * Typed as AppCompatTextView, not a button, and bind assigns the view found under
   * btn_login_one_key to this type.
   */
  @NonNull
  public final AppCompatTextView btnLoginOneKey;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatTextView tvProtocol;

  public FragmentOtherLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnGetCode, @NonNull AppCompatTextView btnLoginOneKey,
      @NonNull AppCompatCheckBox checkbox, @NonNull AppCompatEditText etPhone,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatTextView tvProtocol) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnLoginOneKey = btnLoginOneKey;
    this.checkbox = checkbox;
    this.etPhone = etPhone;
    this.ivClear = ivClear;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no ViewGroup layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. The conditional addView below attaches instead and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_other_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of lookups sets which id is reported. If checkbox and et_phone are both absent,
      // the message names checkbox, since the lookup stops there.
      id = R.id.btn_get_code;
      AppCompatButton btnGetCode = rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_login_one_key;
      // findViewById is generic, so a view of another class under this id fails here with
      // ClassCastException instead of returning null.
      AppCompatTextView btnLoginOneKey = rootView.findViewById(id);
      if (btnLoginOneKey == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      AppCompatTextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Reached only once all six children exist, and the root must be a LinearLayoutCompat for
      // the cast.
      return new FragmentOtherLoginBinding((LinearLayoutCompat) rootView, btnGetCode,
          btnLoginOneKey, checkbox, etPhone, ivClear, tvProtocol);
    }
    // Converts the id left by the failed step into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
