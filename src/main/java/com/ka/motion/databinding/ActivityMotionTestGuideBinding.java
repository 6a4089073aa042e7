/*
 * Binds the activity_motion_test_guide layout to typed fields. inflate builds the view tree and
 * always passes it to bind, which looks up the one required child, btn_ok, and wraps it with the
 * root in a holder of final fields. getRoot hands that root back to the caller. The root must
 * itself be a LinearLayoutCompat, and the same object also fills materialTarget.
 */
package com.ka.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.motion.R;

public final class ActivityMotionTestGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * Same object as rootView: bind fills both from the inflated root and does no lookup by id for
   * this field.
   */
  @NonNull
  public final LinearLayoutCompat materialTarget;

  public ActivityMotionTestGuideBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ActivityMotionTestGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionTestGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching the view. Attaching, when asked for, happens in the next step, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_motion_test_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionTestGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id to be reported.
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // The root is cast directly, so a root of any other class throws ClassCastException rather
      // than the missing-view error.
      LinearLayoutCompat materialTarget = (LinearLayoutCompat) rootView;

      return new ActivityMotionTestGuideBinding((LinearLayoutCompat) rootView, btnOk,
          materialTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
