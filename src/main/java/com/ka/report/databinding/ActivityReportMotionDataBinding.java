/*
 * Binds the motion data layout: a MonthCalendar, two image views, three text views and an included
 * list section wrapped in ListRefreshBinding. The inflate overloads delegate to bind. bind
 * resolves the seven children in a fixed order, binding the include along the way, and either
 * returns a binding with every field set or throws naming the first missing ID.
 */
package com.ka.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.calendar.calendar.MonthCalendar;
import com.ka.baselib.databinding.ListRefreshBinding;
import com.ka.report.R;

public final class ActivityReportMotionDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MonthCalendar calendarView;

  @NonNull
  public final ListRefreshBinding includeRecyclerView;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivUp;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDay;

  public ActivityReportMotionDataBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MonthCalendar calendarView, @NonNull ListRefreshBinding includeRecyclerView,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivUp,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvDay) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.includeRecyclerView = includeRecyclerView;
    this.ivNext = ivNext;
    this.ivUp = ivUp;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportMotionDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportMotionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root the parent's layout params
    // without adding it. Attaching happens only through addView, so attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.activity_report_motion_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportMotionDataBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and ends in the exception below.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, and `id` is reassigned before each one,
      // so any failed lookup names that view. If both iv_next and tv_day are absent, iv_next is
      // the one reported.
      id = R.id.calendarView;
      MonthCalendar calendarView = (MonthCalendar) rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.include_recyclerView;
      View includeRecyclerView = rootView.findViewById(id);
      if (includeRecyclerView == null) {
        break missingId;
      }
      // An exception thrown by ListRefreshBinding.bind propagates directly, before iv_next and the
      // later views are checked. The include's own children are reached through this nested
      // binding.
      ListRefreshBinding binding_includeRecyclerView = ListRefreshBinding.bind(includeRecyclerView);

      id = R.id.iv_next;
      AppCompatImageView ivNext = (AppCompatImageView) rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_up;
      AppCompatImageView ivUp = (AppCompatImageView) rootView.findViewById(id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = (AppCompatTextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = (AppCompatTextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      AppCompatTextView tvDay = (AppCompatTextView) rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      // Argument order must match the constructor. ivNext and ivUp share a type, as do the three
      // text views, so a swap would compile but bind the wrong widgets.
      return new ActivityReportMotionDataBinding((LinearLayoutCompat) rootView, calendarView,
          binding_includeRecyclerView, ivNext, ivUp, tvCount, tvDate, tvDay);
    }
    // getResourceName gives the full "package:id/name" form, so a missing tv_day yields a message
    // ending in ":id/tv_day".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
