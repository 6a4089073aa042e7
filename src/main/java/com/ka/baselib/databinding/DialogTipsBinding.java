/*
 * Typed holder for the dialog_tips layout: a text view under the ed_input ID, a close icon, a
 * bottom row, cancel, OK and title text views, plus the root. inflate creates the layout
 * unattached, adds it to the parent on request, and passes the root to bind. bind resolves the six
 * children in field order and throws on the first one that is missing.
 */
package com.ka.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.baselib.R;

public final class DialogTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Typed as a plain TextView even though it is found under ed_input, so only TextView members are
   * available through this field.
   */
  @NonNull
  public final TextView input;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  /**
   * bind fills this with the root view, so it and rootView refer to the same object.
   */
  @NonNull
  public final LinearLayoutCompat layout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView titleText;

  public DialogTipsBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView input,
      @NonNull AppCompatImageView closeIcon, @NonNull LinearLayoutCompat bottomLayout,
      @NonNull LinearLayoutCompat layout, @NonNull TextView cancelText, @NonNull TextView okText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.input = input;
    this.closeIcon = closeIcon;
    this.bottomLayout = bottomLayout;
    this.layout = layout;
    this.cancelText = cancelText;
    this.okText = okText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. If attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.dialog_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.ed_input;
      TextView input = rootView.findViewById(id);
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

      // The root becomes layout without an ID check. This cast, like the one in the constructor
      // call, requires a LinearLayoutCompat root.
      LinearLayoutCompat layout = (LinearLayoutCompat) rootView;

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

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

      return new DialogTipsBinding((LinearLayoutCompat) rootView, input, closeIcon, bottomLayout,
          layout, cancelText, okText, titleText);
    }
    // id holds the ID of the first null lookup, so the message names exactly the view that stopped
    // the binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
