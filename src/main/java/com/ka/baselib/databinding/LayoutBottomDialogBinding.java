/*
 * Typed holder for the layout_bottom_dialog layout: a LinearLayoutCompat root with a library
 * NumberPickerView and cancel and OK text views. inflate creates the layout unattached, adds it to
 * the parent only on request, and passes the root to bind. bind resolves pickerView, tv_cancel and
 * tv_ok in turn and throws on the first one that is absent.
 */
package com.ka.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.braretro.widget.picker.NumberPickerView;

import com.ka.baselib.R;

public final class LayoutBottomDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final NumberPickerView pickerView;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView okText;

  public LayoutBottomDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NumberPickerView pickerView, @NonNull AppCompatTextView cancelText,
      @NonNull AppCompatTextView okText) {
    this.rootView = rootView;
    this.pickerView = pickerView;
    this.cancelText = cancelText;
    this.okText = okText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes the layout params. attachToParent
    // set to true with a null parent makes the addView below throw.
    View root = inflater.inflate(R.layout.layout_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.pickerView;
      // The assignment casts the found view to NumberPickerView, so the pickerView ID must belong
      // to that widget type in the layout.
      NumberPickerView pickerView = rootView.findViewById(id);
      if (pickerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView okText = rootView.findViewById(id);
      if (okText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root must be a LinearLayoutCompat for
      // this cast to pass.
      return new LayoutBottomDialogBinding((LinearLayoutCompat) rootView, pickerView, cancelText,
          okText);
    }
    // id still names the failed lookup; for example, a missing tv_cancel after pickerView was
    // found yields a message naming tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
