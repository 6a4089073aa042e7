/*
 * Inflates or wraps fragment_person_bmi and keeps typed references to its LinearLayoutCompat root,
 * a button, two RNScrollRuler views and two text views. bind finds each child by id in a fixed
 * order and builds the instance only when all five are present. Both inflate overloads end in
 * bind.
 */
package com.ka.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.app.scalebar.RNScrollRuler;
import com.ka.user.R;

/**
 * Typed references to the views of fragment_person_bmi: the two rulers, BMI and its level.
 */
public final class FragmentPersonBmiBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final RNScrollRuler rulerHeight;

  @NonNull
  public final RNScrollRuler rulerWeight;

  @NonNull
  public final AppCompatTextView tvBmi;

  @NonNull
  public final AppCompatTextView tvBmiLevel;

  public FragmentPersonBmiBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnOk, @NonNull RNScrollRuler rulerHeight,
      @NonNull RNScrollRuler rulerWeight, @NonNull AppCompatTextView tvBmi,
      @NonNull AppCompatTextView tvBmiLevel) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.rulerHeight = rulerHeight;
    this.rulerWeight = rulerWeight;
    this.tvBmi = tvBmi;
    this.tvBmiLevel = tvBmiLevel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonBmiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a ViewGroup and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_person_bmi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonBmiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ruler_height;
      // The generic findViewById makes a view of any other class under ruler_height fail here with
      // ClassCastException rather than yield null.
      RNScrollRuler rulerHeight = rootView.findViewById(id);
      if (rulerHeight == null) {
        break missingId;
      }

      // Only reached when btn_ok and ruler_height exist. If ruler_weight and tv_bmi are both
      // absent, the error names ruler_weight.
      id = R.id.ruler_weight;
      RNScrollRuler rulerWeight = rootView.findViewById(id);
      if (rulerWeight == null) {
        break missingId;
      }

      id = R.id.tv_bmi;
      AppCompatTextView tvBmi = rootView.findViewById(id);
      if (tvBmi == null) {
        break missingId;
      }

      id = R.id.tv_bmi_level;
      AppCompatTextView tvBmiLevel = rootView.findViewById(id);
      if (tvBmiLevel == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, and every child is known to be non-null by here.
      return new FragmentPersonBmiBinding((LinearLayoutCompat) rootView, btnOk, rulerHeight,
          rulerWeight, tvBmi, tvBmiLevel);
    }
    // The id left by the failed step is shown by resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
