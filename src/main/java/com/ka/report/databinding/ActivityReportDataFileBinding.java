/*
 * Binds the report file list layout, a submit button plus an included list section wrapped in a
 * ListRefreshBinding. inflate delegates to bind, which checks the two children in order and
 * throws, naming the first ID it cannot find.
 */
package com.ka.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.baselib.databinding.ListRefreshBinding;
import com.ka.report.R;

public final class ActivityReportDataFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnSub;

  @NonNull
  public final ListRefreshBinding includeRecyclerView;

  public ActivityReportDataFileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnSub, @NonNull ListRefreshBinding includeRecyclerView) {
    this.rootView = rootView;
    this.btnSub = btnSub;
    this.includeRecyclerView = includeRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportDataFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportDataFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is left to the addView
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_report_data_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportDataFileBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and ends in the exception below.
    int id;
    missingId: {
      id = R.id.btn_sub;
      AppCompatButton btnSub = (AppCompatButton) rootView.findViewById(id);
      if (btnSub == null) {
        break missingId;
      }

      // This include is looked up by the ID includeRecyclerView, which is a different ID from
      // include_recyclerView, so the layout's include must carry exactly this name.
      id = R.id.includeRecyclerView;
      View includeRecyclerView = rootView.findViewById(id);
      if (includeRecyclerView == null) {
        break missingId;
      }
      // The include's root is bound as its own ListRefreshBinding, and that binding's fields give
      // access to the list inside it. Any exception it throws propagates unchanged.
      ListRefreshBinding binding_includeRecyclerView = ListRefreshBinding.bind(includeRecyclerView);

      // Casting the root to LinearLayoutCompat throws ClassCastException if the layout's top
      // element has another type.
      return new ActivityReportDataFileBinding((LinearLayoutCompat) rootView, btnSub,
          binding_includeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
