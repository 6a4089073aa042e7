/*
 * Wraps the report section of the home screen. It holds three LinearLayoutCompat detail containers
 * and five text views under ids tv_heart, tv_left_hand, tv_right_hand, tv_today_count and
 * tv_upper_limb. FragmentHomeBinding.bind passes it the include_report view. bind looks up the
 * eight ids in a fixed order, containers first, and throws naming the first one it cannot find.
 */
package com.ka.patient.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.patient.R;

public final class FragmentHomeReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Container under id ll_data_detail; todayDetail and tsDetail come from ll_today_detail and
   * ll_ts_detail.
   */
  @NonNull
  public final LinearLayoutCompat dataDetail;

  @NonNull
  public final LinearLayoutCompat todayDetail;

  @NonNull
  public final LinearLayoutCompat tsDetail;

  /**
   * Text fields drop the tv_ prefix of their ids: heartText is tv_heart, and so on through
   * upperLimbText as tv_upper_limb.
   */
  @NonNull
  public final AppCompatTextView heartText;

  @NonNull
  public final AppCompatTextView leftHandText;

  @NonNull
  public final AppCompatTextView rightHandText;

  @NonNull
  public final AppCompatTextView todayCountText;

  @NonNull
  public final AppCompatTextView upperLimbText;

  public FragmentHomeReportBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llDataDetail, @NonNull LinearLayoutCompat llTodayDetail,
      @NonNull LinearLayoutCompat llTsDetail, @NonNull AppCompatTextView tvHeart,
      @NonNull AppCompatTextView tvLeftHand, @NonNull AppCompatTextView tvRightHand,
      @NonNull AppCompatTextView tvTodayCount, @NonNull AppCompatTextView tvUpperLimb) {
    this.rootView = rootView;
    this.dataDetail = llDataDetail;
    this.todayDetail = llTodayDetail;
    this.tsDetail = llTsDetail;
    this.heartText = tvHeart;
    this.leftHandText = tvLeftHand;
    this.rightHandText = tvRightHand;
    this.todayCountText = tvTodayCount;
    this.upperLimbText = tvUpperLimb;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeReportBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is updated before every findViewById, so a null at any step leaves the block with the
      // id that failed. For example, a layout lacking ll_ts_detail throws after the two earlier
      // containers were found, and the message reports ll_ts_detail.
      id = R.id.ll_data_detail;
      LinearLayoutCompat llDataDetail = rootView.findViewById(id);
      if (llDataDetail == null) {
        break missingId;
      }

      id = R.id.ll_today_detail;
      LinearLayoutCompat llTodayDetail = rootView.findViewById(id);
      if (llTodayDetail == null) {
        break missingId;
      }

      id = R.id.ll_ts_detail;
      LinearLayoutCompat llTsDetail = rootView.findViewById(id);
      if (llTsDetail == null) {
        break missingId;
      }

      id = R.id.tv_heart;
      AppCompatTextView tvHeart = rootView.findViewById(id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.tv_left_hand;
      AppCompatTextView tvLeftHand = rootView.findViewById(id);
      if (tvLeftHand == null) {
        break missingId;
      }

      id = R.id.tv_right_hand;
      AppCompatTextView tvRightHand = rootView.findViewById(id);
      if (tvRightHand == null) {
        break missingId;
      }

      id = R.id.tv_today_count;
      AppCompatTextView tvTodayCount = rootView.findViewById(id);
      if (tvTodayCount == null) {
        break missingId;
      }

      id = R.id.tv_upper_limb;
      AppCompatTextView tvUpperLimb = rootView.findViewById(id);
      if (tvUpperLimb == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so these ids may sit at any depth under the root.
      // The root itself must still be a LinearLayoutCompat for the cast.
      return new FragmentHomeReportBinding((LinearLayoutCompat) rootView, llDataDetail,
          llTodayDetail, llTsDetail, tvHeart, tvLeftHand, tvRightHand, tvTodayCount, tvUpperLimb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
