/*
 * Binds the fragment_material_target layout: a root LinearLayoutCompat with a button and a
 * FrameLayout found by id. inflate builds the tree detached, attaches it when asked, and calls
 * bind. bind looks up only two ids; the third field is the root itself, so only btn_ok and ll_tag
 * can cause the missing-view exception.
 */
package com.ka.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.user.R;

public final class FragmentMaterialTargetBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final FrameLayout llTag;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayoutCompat materialTarget;

  public FragmentMaterialTargetBinding(@NonNull LinearLayoutCompat rootView,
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
  public static FragmentMaterialTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_material_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialTargetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = (AppCompatButton) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      FrameLayout llTag = (FrameLayout) rootView.findViewById(id);
      if (llTag == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up, so this step cannot trigger the
      // missing-view branch. A root that is not a LinearLayoutCompat throws ClassCastException at
      // this cast.
      LinearLayoutCompat materialTarget = (LinearLayoutCompat) rootView;

      return new FragmentMaterialTargetBinding((LinearLayoutCompat) rootView, btnOk, llTag,
          materialTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
