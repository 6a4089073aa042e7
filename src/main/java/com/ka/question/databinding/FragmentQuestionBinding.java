/*
 * Binds the fragment_question layout, whose LinearLayoutCompat root holds a button with ID btn_ok.
 * Only the three-argument inflate exists, so callers always pass a parent, which may be null, and
 * an attach flag. bind looks up only btn_ok; materialTarget is not searched for but is the root
 * view itself.
 */
package com.ka.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.question.R;

public final class FragmentQuestionBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * Always the same object as rootView, so changes through either field affect the same view.
   */
  @NonNull
  public final LinearLayoutCompat materialTarget;

  public FragmentQuestionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnOk, @NonNull LinearLayoutCompat materialTarget) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.materialTarget = materialTarget;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; attaching happens afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // No lookup or null check here: if the root is not a LinearLayoutCompat, this cast throws
      // ClassCastException before the constructor is called.
      LinearLayoutCompat materialTarget = (LinearLayoutCompat) rootView;

      return new FragmentQuestionBinding((LinearLayoutCompat) rootView, btnOk, materialTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
