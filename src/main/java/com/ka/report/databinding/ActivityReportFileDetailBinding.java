/*
 * Binds the report file detail layout, which holds two text views and a RecyclerView, to typed
 * fields. Both inflate overloads end in bind. bind looks the three views up in order and throws,
 * naming the first one missing, rather than returning a partial binding.
 */
package com.ka.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ka.report.R;

public final class ActivityReportFileDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnNormal;

  @NonNull
  public final AppCompatTextView etName;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityReportFileDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnNormal, @NonNull AppCompatTextView etName,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnNormal = btnNormal;
    this.etName = etName;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. The view is attached solely by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_report_file_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportFileDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and ends in the exception below.
    int id;
    missingId: {
      // btn_normal and et_name are both cast to AppCompatTextView, so the layout must declare each
      // as that type or a subclass, or the cast throws ClassCastException.
      id = R.id.btn_normal;
      AppCompatTextView btnNormal = (AppCompatTextView) rootView.findViewById(id);
      if (btnNormal == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatTextView etName = (AppCompatTextView) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityReportFileDetailBinding((LinearLayoutCompat) rootView, btnNormal, etName,
          recyclerView);
    }
    // If only recyclerView is absent, `id` still holds R.id.recyclerView from its last assignment,
    // so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
