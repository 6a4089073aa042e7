/*
 * Binds the fragment_login_onekey layout, whose root LinearLayoutCompat holds three text views, a
 * check box and a button. inflate creates the tree without attaching it, attaches it when
 * attachToParent is true, and returns whatever bind produces. bind looks up the five ids in order
 * and stops at the first absent one, throwing with its resource name. Otherwise it wraps all five
 * views together with the root.
 */
package com.ka.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.user.R;

public final class FragmentLoginOnekeyBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Typed AppCompatTextView rather than a button class, so the element at btn_login_other must be
   * a text view or subclass for the cast in bind.
   */
  @NonNull
  public final AppCompatTextView btnLoginOther;

  @NonNull
  public final AppCompatCheckBox checkbox;

  /**
   * Typed AppCompatButton, so the element at ll_login must be a button or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final AppCompatButton llLogin;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvProtocol;

  public FragmentLoginOnekeyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnLoginOther, @NonNull AppCompatCheckBox checkbox,
      @NonNull AppCompatButton llLogin, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvProtocol) {
    this.rootView = rootView;
    this.btnLoginOther = btnLoginOther;
    this.checkbox = checkbox;
    this.llLogin = llLogin;
    this.tvPhone = tvPhone;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginOnekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_onekey, parent, false);
    // parent may be null for the inflate call, but attachToParent true with a null parent throws
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginOnekeyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_login_other;
      AppCompatTextView btnLoginOther = (AppCompatTextView) rootView.findViewById(id);
      if (btnLoginOther == null) {
        break missingId;
      }

      // Example: a layout that has btn_login_other but lacks checkbox leaves id at R.id.checkbox
      // when the block is exited, so ll_login, tv_phone and tv_protocol are never searched.
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = (AppCompatCheckBox) rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ll_login;
      AppCompatButton llLogin = (AppCompatButton) rootView.findViewById(id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = (AppCompatTextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      AppCompatTextView tvProtocol = (AppCompatTextView) rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      return new FragmentLoginOnekeyBinding((LinearLayoutCompat) rootView, btnLoginOther, checkbox,
          llLogin, tvPhone, tvProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
