/*
 * Binds the fragment_home layout: three included sections, each wrapped in its own nested binding,
 * plus the message icon and its badge text. inflate builds the tree and attaches it only when
 * asked. bind then resolves every child in a fixed order. It hands each included section to that
 * section's own bind, so the whole screen, down to views nested inside the sections, is checked at
 * once.
 */
package com.ka.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.braretro.widget.CircleTextView;

import com.ka.patient.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final FragmentHomeDateBinding dateInclude;

  @NonNull
  public final FragmentHomeFunctionBinding functionInclude;

  @NonNull
  public final FragmentHomeReportBinding reportInclude;

  @NonNull
  public final AppCompatImageView messageIcon;

  /**
   * Badge view found under id tv_msg_tips, stored next to the icon from iv_msg.
   */
  @NonNull
  public final CircleTextView messageTips;

  public FragmentHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FragmentHomeDateBinding includeDate, @NonNull FragmentHomeFunctionBinding includeFun,
      @NonNull FragmentHomeReportBinding includeReport, @NonNull AppCompatImageView ivMsg,
      @NonNull CircleTextView tvMsgTips) {
    this.rootView = rootView;
    this.dateInclude = includeDate;
    this.functionInclude = includeFun;
    this.reportInclude = includeReport;
    this.messageIcon = ivMsg;
    this.messageTips = tvMsgTips;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here. When attachToParent is true it must not be
    // null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.include_date;
      View includeDate = rootView.findViewById(id);
      if (includeDate == null) {
        break missingId;
      }
      // The nested bind runs before the next id is searched. A view missing inside the date
      // section throws from this call, and the later ids here are never checked.
      FragmentHomeDateBinding binding_includeDate = FragmentHomeDateBinding.bind(includeDate);

      id = R.id.include_fun;
      View includeFun = rootView.findViewById(id);
      if (includeFun == null) {
        break missingId;
      }
      // The same holds for the function section, whose bind throws on its own missing list.
      FragmentHomeFunctionBinding binding_includeFun = FragmentHomeFunctionBinding.bind(includeFun);

      id = R.id.include_report;
      View includeReport = rootView.findViewById(id);
      if (includeReport == null) {
        break missingId;
      }
      FragmentHomeReportBinding binding_includeReport = FragmentHomeReportBinding.bind(includeReport);

      id = R.id.iv_msg;
      AppCompatImageView ivMsg = rootView.findViewById(id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg_tips;
      CircleTextView tvMsgTips = rootView.findViewById(id);
      if (tvMsgTips == null) {
        break missingId;
      }

      // Casting the root means the fragment_home root must be a LinearLayoutCompat, or this throws
      // ClassCastException instead of the missing-view error.
      return new FragmentHomeBinding((LinearLayoutCompat) rootView, binding_includeDate,
          binding_includeFun, binding_includeReport, ivMsg, tvMsgTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
