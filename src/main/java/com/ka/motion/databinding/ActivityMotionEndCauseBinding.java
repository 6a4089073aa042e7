/*
 * Binds the activity_motion_end_cause layout. inflate builds the tree, and bind finds the OK
 * button and the tag frame by id, then stores the root twice, as rootView and as materialTarget.
 * Only the two looked-up views can be missing; a missing one raises an exception naming it. The
 * root must be a LinearLayoutCompat.
 */
package com.ka.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.motion.R;

public final class ActivityMotionEndCauseBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final FrameLayout llTag;

  @NonNull
  public final LinearLayoutCompat materialTarget;

  public ActivityMotionEndCauseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnOk, @NonNull FrameLayout llTag,
      @NonNull LinearLayoutCompat materialTarget) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.llTag = llTag;
    this.materialTarget = materialTarget;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionEndCauseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params; the caller is responsible for attaching the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionEndCauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false here and done by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_motion_end_cause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionEndCauseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      FrameLayout llTag = rootView.findViewById(id);
      if (llTag == null) {
        break missingId;
      }

      // materialTarget is the root itself, not a child found by id. It needs no null check, and it
      // is the same object as rootView, so changes through either reference affect one view.
      LinearLayoutCompat materialTarget = (LinearLayoutCompat) rootView;

      return new ActivityMotionEndCauseBinding((LinearLayoutCompat) rootView, btnOk, llTag,
          materialTarget);
    }
    // id still holds the last id tried; for example, it is R.id.ll_tag when the button was found
    // but the frame was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
