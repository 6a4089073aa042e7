/*
 * Holds typed references to the views of activity_about, so callers need no lookups by id. inflate
 * builds the layout and hands its root to bind. bind finds each required view by id and builds the
 * binding, or throws an exception naming the first id it cannot find. getRoot returns the layout's
 * root.
 */
package com.ka.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.user.R;

/**
 * Typed references to the views of activity_about: UDI, version, update badge and rows.
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat btnPolicy;

  @NonNull
  public final LinearLayoutCompat btnProtocol;

  @NonNull
  public final LinearLayoutCompat llFun;

  @NonNull
  public final LinearLayoutCompat llUpdate;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvUpi;

  @NonNull
  public final AppCompatTextView tvVision;

  /**
   * Takes views that were already found; bind is the path that checks them.
   */
  public ActivityAboutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat btnPolicy, @NonNull LinearLayoutCompat btnProtocol,
      @NonNull LinearLayoutCompat llFun, @NonNull LinearLayoutCompat llUpdate,
      @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView tvUpi,
      @NonNull AppCompatTextView tvVision) {
    this.rootView = rootView;
    this.btnPolicy = btnPolicy;
    this.btnProtocol = btnProtocol;
    this.llFun = llFun;
    this.llUpdate = llUpdate;
    this.tvTips = tvTips;
    this.tvUpi = tvUpi;
    this.tvVision = tvVision;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without parent layout params and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params. The
    // attach is then done by hand, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so the failure path reports the view that was
      // missing.
      id = R.id.btn_policy;
      LinearLayoutCompat btnPolicy = rootView.findViewById(id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.btn_protocol;
      LinearLayoutCompat btnProtocol = rootView.findViewById(id);
      if (btnProtocol == null) {
        break missingId;
      }

      id = R.id.ll_fun;
      LinearLayoutCompat llFun = rootView.findViewById(id);
      if (llFun == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayoutCompat llUpdate = rootView.findViewById(id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_upi;
      AppCompatTextView tvUpi = rootView.findViewById(id);
      if (tvUpi == null) {
        break missingId;
      }

      id = R.id.tv_vision;
      AppCompatTextView tvVision = rootView.findViewById(id);
      if (tvVision == null) {
        break missingId;
      }

      // The root view itself must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ActivityAboutBinding((LinearLayoutCompat) rootView, btnPolicy, btnProtocol, llFun,
          llUpdate, tvTips, tvUpi, tvVision);
    }
    // getResourceName gives the full name, in the form package:id/tv_tips, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
