/*
 * Typed holder for the dialog_input_unit layout, which has the same children as the plain input
 * dialog plus a unit text view. inflate creates the layout unattached, optionally adds it to the
 * parent, and passes the root to bind. bind looks up et_input, iv_close, ll_bottom, tv_ok,
 * tv_title and then tv_unit, and builds the holder only when all of them are found.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.baselib.R;

public final class DialogInputUnitBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  /**
   * Filled by bind with the root view itself, so it refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayoutCompat layout;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView unitText;

  public DialogInputUnitBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText input, @NonNull AppCompatImageView closeIcon,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull LinearLayoutCompat layout,
      @NonNull TextView okText, @NonNull TextView titleText,
      @NonNull AppCompatTextView unitText) {
    this.rootView = rootView;
    this.input = input;
    this.closeIcon = closeIcon;
    this.bottomLayout = bottomLayout;
    this.layout = layout;
    this.okText = okText;
    this.titleText = titleText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does it instead. That step needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_input_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputUnitBinding bind(@NonNull View rootView) {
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

      // The root is taken as layout without any ID lookup. A root of any type other than
      // LinearLayoutCompat throws ClassCastException at this cast.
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

      // tv_unit is checked last, so a layout missing only this view fails after the five earlier
      // lookups have succeeded.
      id = R.id.tv_unit;
      AppCompatTextView unitText = rootView.findViewById(id);
      if (unitText == null) {
        break missingId;
      }

      return new DialogInputUnitBinding((LinearLayoutCompat) rootView, input, closeIcon,
          bottomLayout, layout, okText, titleText, unitText);
    }
    // id is the ID of the lookup that returned null. getResourceName turns it into the resource
    // name placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
