/*
 * Inflates or wraps activity_login_code and keeps typed references to its root and four required
 * children: a CodeEditText, a back image and two text views. bind looks them up in a fixed order
 * and builds the instance only when all four are present, so no field is null. Both inflate
 * overloads end in bind.
 */
package com.ka.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.braretro.widget.CodeEditText;
import com.ka.user.R;

/**
 * Typed references to the views of activity_login_code: code input, back, timer and tips.
 */
public final class ActivityLoginCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final CodeEditText editCode;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvTimer;

  @NonNull
  public final AppCompatTextView tvTips;

  public ActivityLoginCodeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CodeEditText editCode, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView tvTimer, @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.editCode = editCode;
    this.ivBack = ivBack;
    this.tvTimer = tvTimer;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is added by hand below and only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_login_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edit_code;
      CodeEditText editCode = rootView.findViewById(id);
      if (editCode == null) {
        break missingId;
      }

      // If both iv_back and tv_tips are absent, only iv_back is reported, since the lookup for
      // tv_tips is never reached.
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      AppCompatTextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, and the cast is only reached after every child was
      // found.
      return new ActivityLoginCodeBinding((LinearLayoutCompat) rootView, editCode, ivBack, tvTimer,
          tvTips);
    }
    // The id left set by the failed step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
