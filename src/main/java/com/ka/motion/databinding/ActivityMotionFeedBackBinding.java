/*
 * Binds the activity_motion_feed_back layout. bind finds the OK button and the tag frame, and
 * reuses the root as materialTarget, so the holder has two references to one LinearLayoutCompat.
 * inflate creates the tree and always sends it through bind. Lookups run button first, and the
 * first missing id ends binding with an exception naming it.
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

public final class ActivityMotionFeedBackBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final FrameLayout llTag;

  @NonNull
  public final LinearLayoutCompat materialTarget;

  public ActivityMotionFeedBackBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ActivityMotionFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The explicit addView below does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_motion_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionFeedBackBinding bind(@NonNull View rootView) {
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

      // materialTarget is not looked up: it aliases the root, so it can never be missing and it
      // always equals rootView.
      LinearLayoutCompat materialTarget = (LinearLayoutCompat) rootView;

      return new ActivityMotionFeedBackBinding((LinearLayoutCompat) rootView, btnOk, llTag,
          materialTarget);
    }
    // The resource name comes from whichever id was assigned last, for example R.id.btn_ok when
    // even the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
