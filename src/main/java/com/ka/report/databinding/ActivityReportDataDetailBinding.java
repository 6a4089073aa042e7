/*
 * Binds the report detail layout, which holds a submit button, a LineChart, two text views and an
 * included list section wrapped in its own ListRefreshBinding. Both inflate overloads delegate to
 * bind. bind looks up the five children in a fixed order and either returns a binding with every
 * field set or throws, so a partly filled instance is never returned.
 */
package com.ka.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.braretro.widget.chart.core.LineChart;

import com.ka.baselib.databinding.ListRefreshBinding;
import com.ka.report.R;

public final class ActivityReportDataDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnSub;

  @NonNull
  public final ListRefreshBinding includeRecyclerView;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final AppCompatTextView tvTitleSec;

  public ActivityReportDataDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnSub, @NonNull ListRefreshBinding includeRecyclerView,
      @NonNull LineChart lineChart, @NonNull AppCompatTextView tvNoData,
      @NonNull AppCompatTextView tvTitleSec) {
    this.rootView = rootView;
    this.btnSub = btnSub;
    this.includeRecyclerView = includeRecyclerView;
    this.lineChart = lineChart;
    this.tvNoData = tvNoData;
    this.tvTitleSec = tvTitleSec;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportDataDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportDataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false picks up the parent's layout params. The
    // addView below is the only attach, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_report_data_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportDataDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and ends in the exception below.
    int id;
    missingId: {
      // `id` is reassigned before each lookup, so when a lookup fails it still holds that view's
      // ID. With several views missing, only the first in the order btn_sub, include_recyclerView,
      // lineChart, tv_no_data, tv_title_sec is reported.
      id = R.id.btn_sub;
      AppCompatButton btnSub = (AppCompatButton) rootView.findViewById(id);
      if (btnSub == null) {
        break missingId;
      }

      id = R.id.include_recyclerView;
      View includeRecyclerView = rootView.findViewById(id);
      if (includeRecyclerView == null) {
        break missingId;
      }
      // The include's root view is passed to ListRefreshBinding.bind, so the list's own children
      // are reached through includeRecyclerView rather than as fields here. An exception from that
      // call propagates before lineChart is checked.
      ListRefreshBinding binding_includeRecyclerView = ListRefreshBinding.bind(includeRecyclerView);

      id = R.id.lineChart;
      LineChart lineChart = (LineChart) rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      AppCompatTextView tvNoData = (AppCompatTextView) rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_title_sec;
      AppCompatTextView tvTitleSec = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitleSec == null) {
        break missingId;
      }

      return new ActivityReportDataDetailBinding((LinearLayoutCompat) rootView, btnSub,
          binding_includeRecyclerView, lineChart, tvNoData, tvTitleSec);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing text view yields a
    // message ending in ":id/tv_no_data".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
