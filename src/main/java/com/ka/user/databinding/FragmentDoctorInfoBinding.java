/*
 * Wraps the fragment_doctor_info layout: a root LinearLayoutCompat, a button, a CircleImageView
 * and three text views. inflate creates the tree without attaching it, optionally adds it to the
 * parent, then calls bind. bind resolves the five child ids in a fixed order and builds the
 * instance only when all are present; otherwise it throws. getRoot returns the same root that was
 * passed to the constructor.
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

import cn.braretro.widget.imageview.CircleImageView;

import com.ka.user.R;

public final class FragmentDoctorInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * CircleImageView comes from an outside widget library, so the layout must declare that class or
   * a subclass at iv_header, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final AppCompatTextView tvHospital;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSection;

  public FragmentDoctorInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnOk, @NonNull CircleImageView ivHeader,
      @NonNull AppCompatTextView tvHospital, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvSection) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivHeader = ivHeader;
    this.tvHospital = tvHospital;
    this.tvName = tvName;
    this.tvSection = tvSection;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoctorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_doctor_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoctorInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // findViewById searches the root and its descendants. Ids are checked in this order, so if
      // tv_name and tv_section are both absent, the message names tv_name, because the block is
      // left at the first failure.
      id = R.id.btn_ok;
      AppCompatButton btnOk = (AppCompatButton) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_header;
      CircleImageView ivHeader = (CircleImageView) rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_hospital;
      AppCompatTextView tvHospital = (AppCompatTextView) rootView.findViewById(id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_section;
      AppCompatTextView tvSection = (AppCompatTextView) rootView.findViewById(id);
      if (tvSection == null) {
        break missingId;
      }

      return new FragmentDoctorInfoBinding((LinearLayoutCompat) rootView, btnOk, ivHeader,
          tvHospital, tvName, tvSection);
    }
    // getResourceName turns the numeric id into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
