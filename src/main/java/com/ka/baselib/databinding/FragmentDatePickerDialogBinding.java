/*
 * Typed holder for the fragment_date_picker_dialog layout: a LinearLayoutCompat root holding a
 * library CalendarView and cancel and OK text views. inflate creates the layout unattached,
 * optionally adds it to the parent, and passes the root to bind. bind looks up calendarView,
 * tv_cancel and tv_ok in that order and constructs the holder only if all three are present.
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

import cn.braretro.widget.picker.CalendarView;

import com.ka.baselib.R;

public final class FragmentDatePickerDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView okText;

  public FragmentDatePickerDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CalendarView calendarView, @NonNull AppCompatTextView cancelText,
      @NonNull AppCompatTextView okText) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.cancelText = cancelText;
    this.okText = okText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, parent only supplies layout params here. Attaching happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_date_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatePickerDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.calendarView;
      // The view found under this ID must be a CalendarView; the assignment casts it, so a
      // different widget type under the same ID throws ClassCastException.
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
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

      // The root is cast to LinearLayoutCompat only after all three children have been found.
      return new FragmentDatePickerDialogBinding((LinearLayoutCompat) rootView, calendarView,
          cancelText, okText);
    }
    // id is whichever ID last returned null; for example, if tv_ok is absent, the message names
    // tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
