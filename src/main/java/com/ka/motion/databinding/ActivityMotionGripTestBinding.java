/*
 * Binds the activity_motion_grip_test layout for a left and right input pair. bind finds the OK
 * button, the left and right rows, and two editable text fields by id, aliases the root as
 * materialTarget, and returns all of them in one holder. inflate creates the tree and passes it
 * through bind. Lookups run button, left row, right row, left field, right field, and the first
 * one missing ends binding with an exception naming it.
 */
package com.ka.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.motion.R;

public final class ActivityMotionGripTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final LinearLayoutCompat llLeft;

  @NonNull
  public final LinearLayoutCompat llRight;

  @NonNull
  public final LinearLayoutCompat materialTarget;

  @NonNull
  public final AppCompatEditText tvLeft;

  @NonNull
  public final AppCompatEditText tvRight;

  public ActivityMotionGripTestBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnOk, @NonNull LinearLayoutCompat llLeft,
      @NonNull LinearLayoutCompat llRight, @NonNull LinearLayoutCompat materialTarget,
      @NonNull AppCompatEditText tvLeft, @NonNull AppCompatEditText tvRight) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.materialTarget = materialTarget;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionGripTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionGripTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so the parent only supplies layout params. The addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_motion_grip_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionGripTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayoutCompat llLeft = rootView.findViewById(id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayoutCompat llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      // The root stands in as materialTarget without a lookup or null check, and id keeps the
      // value R.id.ll_right until the next check.
      LinearLayoutCompat materialTarget = (LinearLayoutCompat) rootView;

      id = R.id.tv_left;
      // tvLeft and tvRight are typed as AppCompatEditText, so the layout must declare editable
      // text views under these ids or the assignment fails with ClassCastException.
      AppCompatEditText tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatEditText tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat. The seven references cover
      // six distinct views, because materialTarget repeats rootView.
      return new ActivityMotionGripTestBinding((LinearLayoutCompat) rootView, btnOk, llLeft,
          llRight, materialTarget, tvLeft, tvRight);
    }
    // Example: if both rows exist but tv_left is absent, id holds R.id.tv_left and that name is
    // reported even if tv_right is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
