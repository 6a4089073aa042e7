/*
 * Binds the activity_online_test_suc layout, a LinearLayoutCompat root with an icon, three text
 * views and a text view used as btnOk. inflate builds the tree and passes it to bind. bind looks
 * the five children up in order and returns the holder only when all are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.ka.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.motion.R;

public final class ActivityOnlineTestSucBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Here btn_ok is typed as AppCompatTextView, while the test guide binding types the same id as
   * AppCompatButton. Each binding's cast fits only its own layout.
   */
  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvHeart;

  @NonNull
  public final AppCompatTextView tvLevel;

  /**
   * Keeps the references unchecked. bind is what ensures all five are non-null before this runs.
   */
  public ActivityOnlineTestSucBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnOk, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvDes, @NonNull AppCompatTextView tvHeart,
      @NonNull AppCompatTextView tvLevel) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivIcon = ivIcon;
    this.tvDes = tvDes;
    this.tvHeart = tvHeart;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineTestSucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineTestSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with parent used for layout params. attachToParent true adds the view
    // next and so needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_online_test_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineTestSucBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id to be reported.
    int id;
    // If tv_des and tv_level were both missing, id would still hold R.id.tv_des at the break, so
    // only tv_des would be reported.
    missingId: {
      id = R.id.btn_ok;
      AppCompatTextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_heart;
      AppCompatTextView tvHeart = rootView.findViewById(id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.tv_level;
      AppCompatTextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      return new ActivityOnlineTestSucBinding((LinearLayoutCompat) rootView, btnOk, ivIcon, tvDes,
          tvHeart, tvLevel);
    }
    // Reached only after a break, so id is the lookup that came back null. Its resource name
    // completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
