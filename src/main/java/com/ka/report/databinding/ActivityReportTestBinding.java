/*
 * Binds the test layout, a LinearLayoutCompat root holding three LinearLayoutCompat children, to
 * typed fields. inflate delegates to bind, which resolves ll_one, ll_three and ll_two in that
 * order and throws on the first one missing.
 */
package com.ka.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.report.R;

public final class ActivityReportTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llOne;

  @NonNull
  public final LinearLayoutCompat llThree;

  @NonNull
  public final LinearLayoutCompat llTwo;

  /**
   * All four parameters share one type, so the compiler cannot catch a swapped argument. The order
   * here is llOne, llThree, llTwo, which follows the field order rather than the numbers.
   */
  public ActivityReportTestBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llOne, @NonNull LinearLayoutCompat llThree,
      @NonNull LinearLayoutCompat llTwo) {
    this.rootView = rootView;
    this.llOne = llOne;
    this.llThree = llThree;
    this.llTwo = llTwo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_report_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportTestBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and ends in the exception below.
    int id;
    missingId: {
      id = R.id.ll_one;
      LinearLayoutCompat llOne = (LinearLayoutCompat) rootView.findViewById(id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.ll_three;
      LinearLayoutCompat llThree = (LinearLayoutCompat) rootView.findViewById(id);
      if (llThree == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayoutCompat llTwo = (LinearLayoutCompat) rootView.findViewById(id);
      if (llTwo == null) {
        break missingId;
      }

      // The root is cast too, so a layout whose top element is not a LinearLayoutCompat throws
      // ClassCastException even after all three children are found.
      return new ActivityReportTestBinding((LinearLayoutCompat) rootView, llOne, llThree, llTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
