/*
 * Binds the activity_motion_video_first layout, whose root is a RelativeLayout, to sixteen typed
 * child views. Among them are a MotionVideo player, a NumberPickerView and a RecyclerView. inflate
 * produces the tree and always hands it to bind. bind tries each id in turn and builds the holder
 * only after all sixteen are found. The first missing id is converted to its resource name and
 * thrown as a NullPointerException, so no holder is ever built with a null field.
 */
package com.ka.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.braretro.widget.picker.NumberPickerView;
import cn.video.MotionVideo;

import com.ka.motion.R;

public final class ActivityMotionVideoFirstBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound as AppCompatButton, whereas btnOkSelect below is an AppCompatTextView. The layout must
   * declare each with a class the matching field type accepts.
   */
  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatTextView btnOkSelect;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final LinearLayoutCompat llCountSelect;

  @NonNull
  public final LinearLayoutCompat llHeart;

  @NonNull
  public final LinearLayoutCompat llPlayEnd;

  @NonNull
  public final LinearLayoutCompat llPlayStart;

  @NonNull
  public final LinearLayoutCompat llRecord;

  @NonNull
  public final LinearLayoutCompat llRecordContent;

  @NonNull
  public final LinearLayoutCompat llStartTest;

  @NonNull
  public final LinearLayoutCompat llVideoPlay;

  /**
   * Located by bind only; no range, value or listener is set on it here.
   */
  @NonNull
  public final NumberPickerView numPicker;

  /**
   * Looked up without an adapter or layout manager. Code using this binding has to supply those
   * before the list shows anything.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvHeartNum;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final MotionVideo videoPlayer;

  /**
   * Assigns the references unchecked. Only bind ensures they are non-null and taken from the same
   * inflated tree.
   */
  public ActivityMotionVideoFirstBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull AppCompatTextView btnOkSelect,
      @NonNull LinearLayoutCompat llBottom, @NonNull LinearLayoutCompat llCountSelect,
      @NonNull LinearLayoutCompat llHeart, @NonNull LinearLayoutCompat llPlayEnd,
      @NonNull LinearLayoutCompat llPlayStart, @NonNull LinearLayoutCompat llRecord,
      @NonNull LinearLayoutCompat llRecordContent, @NonNull LinearLayoutCompat llStartTest,
      @NonNull LinearLayoutCompat llVideoPlay, @NonNull NumberPickerView numPicker,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvHeartNum,
      @NonNull AppCompatTextView tvTime, @NonNull MotionVideo videoPlayer) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnOkSelect = btnOkSelect;
    this.llBottom = llBottom;
    this.llCountSelect = llCountSelect;
    this.llHeart = llHeart;
    this.llPlayEnd = llPlayEnd;
    this.llPlayStart = llPlayStart;
    this.llRecord = llRecord;
    this.llRecordContent = llRecordContent;
    this.llStartTest = llStartTest;
    this.llVideoPlay = llVideoPlay;
    this.numPicker = numPicker;
    this.recyclerView = recyclerView;
    this.tvHeartNum = tvHeartNum;
    this.tvTime = tvTime;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionVideoFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no container to produce layout params,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionVideoFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached with parent only as a source of layout params. A true attachToParent
    // makes the next step call addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_motion_video_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionVideoFirstBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id to be reported.
    int id;
    // Ids are tried in field order. If ll_record and recyclerView were both absent, id would hold
    // R.id.ll_record at the break, and only ll_record would be named.
    missingId: {
      id = R.id.btn_ok;
      // The generic findViewById casts to the assigned type. A view found under btn_ok that is not
      // an AppCompatButton throws ClassCastException instead of reaching the break.
      AppCompatButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_ok_select;
      AppCompatTextView btnOkSelect = rootView.findViewById(id);
      if (btnOkSelect == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayoutCompat llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_count_select;
      LinearLayoutCompat llCountSelect = rootView.findViewById(id);
      if (llCountSelect == null) {
        break missingId;
      }

      id = R.id.ll_heart;
      LinearLayoutCompat llHeart = rootView.findViewById(id);
      if (llHeart == null) {
        break missingId;
      }

      id = R.id.ll_play_end;
      LinearLayoutCompat llPlayEnd = rootView.findViewById(id);
      if (llPlayEnd == null) {
        break missingId;
      }

      id = R.id.ll_play_start;
      LinearLayoutCompat llPlayStart = rootView.findViewById(id);
      if (llPlayStart == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayoutCompat llRecord = rootView.findViewById(id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.ll_record_content;
      LinearLayoutCompat llRecordContent = rootView.findViewById(id);
      if (llRecordContent == null) {
        break missingId;
      }

      id = R.id.ll_start_test;
      LinearLayoutCompat llStartTest = rootView.findViewById(id);
      if (llStartTest == null) {
        break missingId;
      }

      id = R.id.ll_video_play;
      LinearLayoutCompat llVideoPlay = rootView.findViewById(id);
      if (llVideoPlay == null) {
        break missingId;
      }

      // numPicker, recyclerView and videoPlayer use camel-case ids and the rest use underscores.
      // Each line depends on the exact R.id field name produced from the layout.
      id = R.id.numPicker;
      NumberPickerView numPicker = rootView.findViewById(id);
      if (numPicker == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_heart_num;
      AppCompatTextView tvHeartNum = rootView.findViewById(id);
      if (tvHeartNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      MotionVideo videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Casting the root requires a RelativeLayout top element. A different root class throws
      // ClassCastException even though all sixteen children were found.
      return new ActivityMotionVideoFirstBinding((RelativeLayout) rootView, btnOk, btnOkSelect,
          llBottom, llCountSelect, llHeart, llPlayEnd, llPlayStart, llRecord, llRecordContent,
          llStartTest, llVideoPlay, numPicker, recyclerView, tvHeartNum, tvTime, videoPlayer);
    }
    // Only a break reaches this point, so id names the lookup that returned null. getResourceName
    // renders it as package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown so that bind never returns null, which keeps its @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
