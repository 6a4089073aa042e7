/*
 * Holds typed views of the fragment_material layout: the root LinearLayoutCompat, an image button,
 * an edit text, a CircleImageView and a text view. inflate builds the tree detached, adds it to
 * the parent only when asked, then calls bind to find the four children by id. An instance exists
 * only if all four were found; otherwise bind throws, naming the first missing id.
 */
package com.ka.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.braretro.widget.imageview.CircleImageView;

import com.ka.user.R;

public final class FragmentMaterialBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * This is an AppCompatImageButton, while other layouts in this package bind an AppCompatButton
   * under btn_ok. The shared id name does not imply a shared type.
   */
  @NonNull
  public final AppCompatImageButton btnOk;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final AppCompatTextView tvNameTag;

  public FragmentMaterialBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnOk, @NonNull AppCompatEditText etName,
      @NonNull CircleImageView ivHeader, @NonNull AppCompatTextView tvNameTag) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etName = etName;
    this.ivHeader = ivHeader;
    this.tvNameTag = tvNameTag;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if bind fails, it throws while the tree is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatImageButton btnOk = (AppCompatImageButton) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = (AppCompatEditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_header;
      CircleImageView ivHeader = (CircleImageView) rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_name_tag;
      AppCompatTextView tvNameTag = (AppCompatTextView) rootView.findViewById(id);
      if (tvNameTag == null) {
        break missingId;
      }

      // The root is cast last. A root element other than LinearLayoutCompat passes every id lookup
      // and then fails here with ClassCastException.
      return new FragmentMaterialBinding((LinearLayoutCompat) rootView, btnOk, etName, ivHeader,
          tvNameTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
