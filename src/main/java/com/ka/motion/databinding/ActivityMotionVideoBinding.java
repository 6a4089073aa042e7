/*
 * Binds the activity_motion_video layout, rooted at a RelativeLayout, to sixteen typed child
 * views. inflate turns the layout into views and passes the root to bind. bind looks each child up
 * by id in a fixed order and stores them in final fields through the constructor only when every
 * lookup succeeds. A failed lookup ends the sequence early, and the id being tried becomes a
 * NullPointerException that names that resource. The holder keeps no other state: callers read the
 * public fields and use getRoot as the view to display.
 */
package com.ka.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.video.PrescriptionVideo;

import com.ka.motion.R;

public final class ActivityMotionVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnRest;

  @NonNull
  public final AppCompatImageView ivNextLeft;

  @NonNull
  public final AppCompatImageView ivNextRight;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final LinearLayoutCompat llHeart;

  @NonNull
  public final LinearLayoutCompat llMotion;

  @NonNull
  public final LinearLayoutCompat llPause;

  @NonNull
  public final LinearLayoutCompat llPlayEnd;

  @NonNull
  public final LinearLayoutCompat llPlayStart;

  @NonNull
  public final LinearLayoutCompat llVideoPlay;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView tvHeartNum;

  @NonNull
  public final AppCompatTextView tvMotionTime;

  @NonNull
  public final AppCompatTextView tvMotionType;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final PrescriptionVideo videoPlayer;

  /**
   * Stores the given references as they are, without checking them. bind is the path that
   * guarantees each one came from a single inflated tree and is non-null.
   */
  public ActivityMotionVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnRest, @NonNull AppCompatImageView ivNextLeft,
      @NonNull AppCompatImageView ivNextRight, @NonNull LinearLayoutCompat llBottom,
      @NonNull LinearLayoutCompat llHeart, @NonNull LinearLayoutCompat llMotion,
      @NonNull LinearLayoutCompat llPause, @NonNull LinearLayoutCompat llPlayEnd,
      @NonNull LinearLayoutCompat llPlayStart, @NonNull LinearLayoutCompat llVideoPlay,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView tvHeartNum,
      @NonNull AppCompatTextView tvMotionTime, @NonNull AppCompatTextView tvMotionType,
      @NonNull AppCompatTextView tvTime, @NonNull PrescriptionVideo videoPlayer) {
    this.rootView = rootView;
    this.btnRest = btnRest;
    this.ivNextLeft = ivNextLeft;
    this.ivNextRight = ivNextRight;
    this.llBottom = llBottom;
    this.llHeart = llHeart;
    this.llMotion = llMotion;
    this.llPause = llPause;
    this.llPlayEnd = llPlayEnd;
    this.llPlayStart = llPlayStart;
    this.llVideoPlay = llVideoPlay;
    this.progress = progress;
    this.tvHeartNum = tvHeartNum;
    this.tvMotionTime = tvMotionTime;
    this.tvMotionType = tvMotionType;
    this.tvTime = tvTime;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the caller places the view in one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The attach is done separately below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_motion_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id to be reported.
    int id;
    // Lookups run in field order and the first null stops them. If both btn_rest and videoPlayer
    // were missing, only btn_rest would be reported.
    missingId: {
      id = R.id.btn_rest;
      // findViewById searches the root and its descendants and returns the view typed by the
      // assignment. A view with this id but an incompatible class fails here with
      // ClassCastException, not with the missing-view message.
      AppCompatTextView btnRest = rootView.findViewById(id);
      if (btnRest == null) {
        break missingId;
      }

      id = R.id.iv_next_left;
      AppCompatImageView ivNextLeft = rootView.findViewById(id);
      if (ivNextLeft == null) {
        break missingId;
      }

      id = R.id.iv_next_right;
      AppCompatImageView ivNextRight = rootView.findViewById(id);
      if (ivNextRight == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayoutCompat llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_heart;
      LinearLayoutCompat llHeart = rootView.findViewById(id);
      if (llHeart == null) {
        break missingId;
      }

      id = R.id.ll_motion;
      LinearLayoutCompat llMotion = rootView.findViewById(id);
      if (llMotion == null) {
        break missingId;
      }

      id = R.id.ll_pause;
      LinearLayoutCompat llPause = rootView.findViewById(id);
      if (llPause == null) {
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

      id = R.id.ll_video_play;
      LinearLayoutCompat llVideoPlay = rootView.findViewById(id);
      if (llVideoPlay == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_heart_num;
      AppCompatTextView tvHeartNum = rootView.findViewById(id);
      if (tvHeartNum == null) {
        break missingId;
      }

      id = R.id.tv_motion_time;
      AppCompatTextView tvMotionTime = rootView.findViewById(id);
      if (tvMotionTime == null) {
        break missingId;
      }

      id = R.id.tv_motion_type;
      AppCompatTextView tvMotionType = rootView.findViewById(id);
      if (tvMotionType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // videoPlayer must resolve to a PrescriptionVideo. bind only locates it and configures
      // nothing on it.
      id = R.id.videoPlayer;
      PrescriptionVideo videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout. Every child handed
      // over here has already been checked for null.
      return new ActivityMotionVideoBinding((RelativeLayout) rootView, btnRest, ivNextLeft,
          ivNextRight, llBottom, llHeart, llMotion, llPause, llPlayEnd, llPlayStart, llVideoPlay,
          progress, tvHeartNum, tvMotionTime, tvMotionType, tvTime, videoPlayer);
    }
    // Reached only through a break, so id still holds the failed lookup. getResourceName gives
    // package:type/entry, so a missing ll_motion yields a message ending in :id/ll_motion.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps bind's @NonNull result true on every path
    // that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
