/*
 * Typed holder for the dialog_protocol layout: a bottom row, cancel and OK text views, a protocol
 * text view, a title text view and the root. inflate creates the layout unattached, adds it to the
 * parent if asked, and hands the root to bind. bind checks ll_bottom, tv_cancel, tv_ok,
 * tv_protocol and tv_title in that order, and throws on the first one it cannot find.
 */
package com.ka.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.baselib.R;

public final class DialogProtocolBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  /**
   * Not looked up by ID: bind stores the root view here, so layout and rootView are the same
   * object.
   */
  @NonNull
  public final LinearLayoutCompat layout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final AppCompatTextView protocolText;

  @NonNull
  public final TextView titleText;

  public DialogProtocolBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull LinearLayoutCompat layout,
      @NonNull TextView cancelText, @NonNull TextView okText,
      @NonNull AppCompatTextView protocolText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.layout = layout;
    this.cancelText = cancelText;
    this.okText = okText;
    this.protocolText = protocolText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only for layout params. The explicit addView
    // that follows requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.ll_bottom;
      LinearLayoutCompat bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root is assigned to layout directly instead of through findViewById. The cast fails if
      // the root is not a LinearLayoutCompat.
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

      id = R.id.tv_protocol;
      AppCompatTextView protocolText = rootView.findViewById(id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all five lookups have returned views, so every field of the new holder
      // is non-null.
      return new DialogProtocolBinding((LinearLayoutCompat) rootView, bottomLayout, layout,
          cancelText, okText, protocolText, titleText);
    }
    // id is left at the ID that failed; for example, a missing tv_protocol after tv_ok was found
    // produces a message naming tv_protocol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
