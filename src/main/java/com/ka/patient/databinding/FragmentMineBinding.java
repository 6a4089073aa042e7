/*
 * Binds the fragment_mine layout: an app bar, a toolbar, a top image, a circular avatar, a name
 * text, a divider and three SettingBar rows. inflate creates the tree and attaches it to the
 * parent only on request. bind resolves nine ids in order. It returns the binding only when all
 * nine are present, and otherwise throws with the resource name of the first absent id.
 */
package com.ka.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.braretro.widget.Toolbar;
import cn.braretro.widget.imageview.CircleImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.ka.baselib.widget.SettingBar;
import com.ka.patient.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under id appbar; the field name differs from the id only in case.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Rows under btnBasicInfo, btnData and btnSetting are stored as basicInfoBar, dataBar and
   * settingBar.
   */
  @NonNull
  public final SettingBar basicInfoBar;

  @NonNull
  public final SettingBar dataBar;

  @NonNull
  public final SettingBar settingBar;

  /**
   * Typed as plain View, so any view class under id divider is accepted and only absence fails.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Found under id topBg; avatarImage above comes from imgAvatar and nameText below from tvName.
   */
  @NonNull
  public final AppCompatImageView topBackground;

  @NonNull
  public final AppCompatTextView nameText;

  public FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull SettingBar btnBasicInfo, @NonNull SettingBar btnData, @NonNull SettingBar btnSetting,
      @NonNull View divider, @NonNull CircleImageView imgAvatar, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageView topBg, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.appBar = appbar;
    this.basicInfoBar = btnBasicInfo;
    this.dataBar = btnData;
    this.settingBar = btnSetting;
    this.divider = divider;
    this.avatarImage = imgAvatar;
    this.toolbar = toolbar;
    this.topBackground = topBg;
    this.nameText = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root the parent's layout parameters.
    // addView runs only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnBasicInfo;
      SettingBar btnBasicInfo = rootView.findViewById(id);
      if (btnBasicInfo == null) {
        break missingId;
      }

      id = R.id.btnData;
      SettingBar btnData = rootView.findViewById(id);
      if (btnData == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      SettingBar btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      CircleImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      // Toolbar here is cn.braretro.widget.Toolbar; a view of another toolbar class under this id
      // fails the cast.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBg;
      AppCompatImageView topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException. A view of the
      // wrong class under any checked id likewise fails at its assignment, not at the null test.
      return new FragmentMineBinding((ConstraintLayout) rootView, appbar, btnBasicInfo, btnData,
          btnSetting, divider, imgAvatar, toolbar, topBg, tvName);
    }
    // For example, with appbar and btnBasicInfo present but btnData absent, the block is left with
    // id equal to R.id.btnData. The message is then the prefix followed by that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
