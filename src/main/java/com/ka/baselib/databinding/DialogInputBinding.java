/*
 * Typed holder for the dialog_input layout: an edit field, a close icon, a bottom row, OK and
 * title text views, plus the root. inflate creates the layout unattached, adds it to the parent
 * when asked, and delegates to bind. bind resolves the children in field order and stops at the
 * first one that is absent, so a constructed holder has all seven fields set.
 */
package com.ka.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.baselib.R;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  /**
   * This is not a separate child. bind fills it with the root view, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayoutCompat layout;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView titleText;

  public DialogInputBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText input, @NonNull AppCompatImageView closeIcon,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull LinearLayoutCompat layout,
      @NonNull TextView okText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.input = input;
    this.closeIcon = closeIcon;
    this.bottomLayout = bottomLayout;
    this.layout = layout;
    this.okText = okText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a null parent is allowed only while attachToParent is
    // false.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.et_input;
      AppCompatEditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayoutCompat bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root is reused as layout rather than looked up, so no ID check is made for it. The
      // cast also requires the root to be a LinearLayoutCompat.
      LinearLayoutCompat layout = (LinearLayoutCompat) rootView;

      id = R.id.tv_ok;
      TextView okText = rootView.findViewById(id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed alongside layout, so both fields end up
      // referring to the root.
      return new DialogInputBinding((LinearLayoutCompat) rootView, input, closeIcon, bottomLayout,
          layout, okText, titleText);
    }
    // id still holds the ID whose lookup failed; for example, if et_input and iv_close were found
    // but ll_bottom was not, the message names ll_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
