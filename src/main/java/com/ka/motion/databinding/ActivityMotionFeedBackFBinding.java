/*
 * Binds the activity_motion_feed_back_f layout. bind finds the OK button, the remission row and a
 * RecyclerView by id, aliases the root as materialTarget, and returns them in one holder. inflate
 * builds the tree and always passes it to bind. Checks follow a fixed order, and the first absent
 * view ends binding with an exception that names its id.
 */
package com.ka.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ka.motion.R;

public final class ActivityMotionFeedBackFBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final LinearLayoutCompat llRemission;

  @NonNull
  public final LinearLayoutCompat materialTarget;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityMotionFeedBackFBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnOk, @NonNull LinearLayoutCompat llRemission,
      @NonNull LinearLayoutCompat materialTarget, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.llRemission = llRemission;
    this.materialTarget = materialTarget;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionFeedBackFBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached shortcut: there is no parent, so there are no parent layout params and the caller
    // attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionFeedBackFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_motion_feed_back_f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionFeedBackFBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ll_remission;
      LinearLayoutCompat llRemission = rootView.findViewById(id);
      if (llRemission == null) {
        break missingId;
      }

      // Aliasing the root involves no lookup, so id is left as R.id.ll_remission here and is then
      // overwritten by the RecyclerView check. A later failure therefore reports
      // R.id.recyclerView, never the root.
      LinearLayoutCompat materialTarget = (LinearLayoutCompat) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; materialTarget and rootView
      // end up as the same object.
      return new ActivityMotionFeedBackFBinding((LinearLayoutCompat) rootView, btnOk, llRemission,
          materialTarget, recyclerView);
    }
    // Example: with the button and row present but no R.id.recyclerView view, id holds that id and
    // its name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
