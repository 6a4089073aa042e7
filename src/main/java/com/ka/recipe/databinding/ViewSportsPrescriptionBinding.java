/*
 * Holds direct references to the views of the view_sports_prescription layout so callers can set
 * them without repeated lookups. A caller either uses inflate, which builds the layout from the
 * resource and passes its root to bind, or calls bind on a root view that already exists. bind
 * looks up 25 child views by id in a fixed order and either builds the holder with all of them or
 * throws on the first one it cannot find. Once built, every field is final and non-null, and
 * getRoot returns the LinearLayout that the lookups started from.
 */
package com.ka.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ka.recipe.R;

/**
 * The fields, the constructor parameters, the lookups in bind and the final constructor call list
 * the same views in the same order, so adding or removing a view means changing all four together.
 */
public final class ViewSportsPrescriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrow1;

  @NonNull
  public final AppCompatImageView arrow2;

  @NonNull
  public final AppCompatImageView arrow3;

  @NonNull
  public final AppCompatImageView arrow4;

  @NonNull
  public final AppCompatImageView arrow5;

  @NonNull
  public final AppCompatImageView arrow6;

  /**
   * Six row containers, whose names match the six label and Content text view pairs declared
   * below.
   */
  @NonNull
  public final LinearLayout layoutSportsHeartRate;

  @NonNull
  public final LinearLayout layoutSportsPlan;

  @NonNull
  public final LinearLayout layoutSportsRate;

  @NonNull
  public final LinearLayout layoutSportsStrength;

  @NonNull
  public final LinearLayout layoutSportsSum;

  @NonNull
  public final LinearLayout layoutSportsTime;

  /**
   * Each row has a pair of text views, a plain one and a matching Content one, and bind looks up
   * each of the two separately by its own id.
   */
  @NonNull
  public final AppCompatTextView tvSportsHeartRate;

  @NonNull
  public final AppCompatTextView tvSportsHeartRateContent;

  @NonNull
  public final AppCompatTextView tvSportsPlan;

  @NonNull
  public final AppCompatTextView tvSportsPlanContent;

  @NonNull
  public final AppCompatTextView tvSportsRate;

  @NonNull
  public final AppCompatTextView tvSportsRateContent;

  @NonNull
  public final AppCompatTextView tvSportsStrength;

  @NonNull
  public final AppCompatTextView tvSportsStrengthContent;

  @NonNull
  public final AppCompatTextView tvSportsSum;

  @NonNull
  public final AppCompatTextView tvSportsSumContent;

  @NonNull
  public final AppCompatTextView tvSportsTime;

  @NonNull
  public final AppCompatTextView tvSportsTimeContent;

  /**
   * tvWeek is the only text view that does not belong to one of the six pairs.
   */
  @NonNull
  public final AppCompatTextView tvWeek;

  /**
   * The constructor only stores its arguments and checks nothing; bind is the path that guarantees
   * each argument is non-null.
   */
  public ViewSportsPrescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrow1, @NonNull AppCompatImageView arrow2,
      @NonNull AppCompatImageView arrow3, @NonNull AppCompatImageView arrow4,
      @NonNull AppCompatImageView arrow5, @NonNull AppCompatImageView arrow6,
      @NonNull LinearLayout layoutSportsHeartRate, @NonNull LinearLayout layoutSportsPlan,
      @NonNull LinearLayout layoutSportsRate, @NonNull LinearLayout layoutSportsStrength,
      @NonNull LinearLayout layoutSportsSum, @NonNull LinearLayout layoutSportsTime,
      @NonNull AppCompatTextView tvSportsHeartRate,
      @NonNull AppCompatTextView tvSportsHeartRateContent, @NonNull AppCompatTextView tvSportsPlan,
      @NonNull AppCompatTextView tvSportsPlanContent, @NonNull AppCompatTextView tvSportsRate,
      @NonNull AppCompatTextView tvSportsRateContent,
      @NonNull AppCompatTextView tvSportsStrength,
      @NonNull AppCompatTextView tvSportsStrengthContent, @NonNull AppCompatTextView tvSportsSum,
      @NonNull AppCompatTextView tvSportsSumContent, @NonNull AppCompatTextView tvSportsTime,
      @NonNull AppCompatTextView tvSportsTimeContent, @NonNull AppCompatTextView tvWeek) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.arrow4 = arrow4;
    this.arrow5 = arrow5;
    this.arrow6 = arrow6;
    this.layoutSportsHeartRate = layoutSportsHeartRate;
    this.layoutSportsPlan = layoutSportsPlan;
    this.layoutSportsRate = layoutSportsRate;
    this.layoutSportsStrength = layoutSportsStrength;
    this.layoutSportsSum = layoutSportsSum;
    this.layoutSportsTime = layoutSportsTime;
    this.tvSportsHeartRate = tvSportsHeartRate;
    this.tvSportsHeartRateContent = tvSportsHeartRateContent;
    this.tvSportsPlan = tvSportsPlan;
    this.tvSportsPlanContent = tvSportsPlanContent;
    this.tvSportsRate = tvSportsRate;
    this.tvSportsRateContent = tvSportsRateContent;
    this.tvSportsStrength = tvSportsStrength;
    this.tvSportsStrengthContent = tvSportsStrengthContent;
    this.tvSportsSum = tvSportsSum;
    this.tvSportsSumContent = tvSportsSumContent;
    this.tvSportsTime = tvSportsTime;
    this.tvSportsTimeContent = tvSportsTimeContent;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportsPrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, while a non-null parent is
    // still used to create the root's layout params.
    View root = inflater.inflate(R.layout.view_sports_prescription, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The children are found and checked in bind, whichever way the root was obtained.
    return bind(root);
  }

  @NonNull
  public static ViewSportsPrescriptionBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // Each step stores its id before the lookup, so after a break the id still names the view that
    // failed. For example, if tvSportsPlan is absent, the 14 lookups before it succeed, and id
    // holds R.id.tvSportsPlan when control reaches the error below.
    missingId: {
      id = R.id.arrow1;
      // The cast is unchecked until run time, so a view that has the right id but a different type
      // throws ClassCastException instead of the missing-view error.
      AppCompatImageView arrow1 = (AppCompatImageView) rootView.findViewById(id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow2;
      AppCompatImageView arrow2 = (AppCompatImageView) rootView.findViewById(id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.arrow3;
      AppCompatImageView arrow3 = (AppCompatImageView) rootView.findViewById(id);
      if (arrow3 == null) {
        break missingId;
      }

      id = R.id.arrow4;
      AppCompatImageView arrow4 = (AppCompatImageView) rootView.findViewById(id);
      if (arrow4 == null) {
        break missingId;
      }

      id = R.id.arrow5;
      AppCompatImageView arrow5 = (AppCompatImageView) rootView.findViewById(id);
      if (arrow5 == null) {
        break missingId;
      }

      id = R.id.arrow6;
      AppCompatImageView arrow6 = (AppCompatImageView) rootView.findViewById(id);
      if (arrow6 == null) {
        break missingId;
      }

      // The row containers are looked up only after all six arrows are found, so a missing arrow
      // is reported even if a row container is also missing.
      id = R.id.layoutSportsHeartRate;
      LinearLayout layoutSportsHeartRate = (LinearLayout) rootView.findViewById(id);
      if (layoutSportsHeartRate == null) {
        break missingId;
      }

      id = R.id.layoutSportsPlan;
      LinearLayout layoutSportsPlan = (LinearLayout) rootView.findViewById(id);
      if (layoutSportsPlan == null) {
        break missingId;
      }

      id = R.id.layoutSportsRate;
      LinearLayout layoutSportsRate = (LinearLayout) rootView.findViewById(id);
      if (layoutSportsRate == null) {
        break missingId;
      }

      id = R.id.layoutSportsStrength;
      LinearLayout layoutSportsStrength = (LinearLayout) rootView.findViewById(id);
      if (layoutSportsStrength == null) {
        break missingId;
      }

      id = R.id.layoutSportsSum;
      LinearLayout layoutSportsSum = (LinearLayout) rootView.findViewById(id);
      if (layoutSportsSum == null) {
        break missingId;
      }

      id = R.id.layoutSportsTime;
      LinearLayout layoutSportsTime = (LinearLayout) rootView.findViewById(id);
      if (layoutSportsTime == null) {
        break missingId;
      }

      id = R.id.tvSportsHeartRate;
      AppCompatTextView tvSportsHeartRate = (AppCompatTextView) rootView.findViewById(id);
      if (tvSportsHeartRate == null) {
        break missingId;
      }

      id = R.id.tvSportsHeartRateContent;
      AppCompatTextView tvSportsHeartRateContent = (AppCompatTextView) rootView.findViewById(id);
      if (tvSportsHeartRateContent == null) {
        break missingId;
      }

      id = R.id.tvSportsPlan;
      AppCompatTextView tvSportsPlan = (AppCompatTextView) rootView.findViewById(id);
      if (tvSportsPlan == null) {
        break missingId;
      }

      id = R.id.tvSportsPlanContent;
      AppCompatTextView tvSportsPlanContent = (AppCompatTextView) rootView.findViewById(id);
      if (tvSportsPlanContent == null) {
        break missingId;
      }

      id = R.id.tvSportsRate;
      AppCompatTextView tvSportsRate = (AppCompatTextView) rootView.findViewById(id);
      if (tvSportsRate == null) {
        break missingId;
      }

      id = R.id.tvSportsRateContent;
      AppCompatTextView tvSportsRateContent = (AppCompatTextView) rootView.findViewById(id);
      if (tvSportsRateContent == null) {
        break missingId;
      }

      id = R.id.tvSportsStrength;
      AppCompatTextView tvSportsStrength = (AppCompatTextView) rootView.findViewById(id);
      if (tvSportsStrength == null) {
        break missingId;
      }

      id = R.id.tvSportsStrengthContent;
      AppCompatTextView tvSportsStrengthContent = (AppCompatTextView) rootView.findViewById(id);
      if (tvSportsStrengthContent == null) {
        break missingId;
      }

      id = R.id.tvSportsSum;
      AppCompatTextView tvSportsSum = (AppCompatTextView) rootView.findViewById(id);
      if (tvSportsSum == null) {
        break missingId;
      }

      id = R.id.tvSportsSumContent;
      AppCompatTextView tvSportsSumContent = (AppCompatTextView) rootView.findViewById(id);
      if (tvSportsSumContent == null) {
        break missingId;
      }

      id = R.id.tvSportsTime;
      AppCompatTextView tvSportsTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvSportsTime == null) {
        break missingId;
      }

      id = R.id.tvSportsTimeContent;
      AppCompatTextView tvSportsTimeContent = (AppCompatTextView) rootView.findViewById(id);
      if (tvSportsTimeContent == null) {
        break missingId;
      }

      // tvWeek is checked last, so it is reported as missing only when every earlier view was
      // found.
      id = R.id.tvWeek;
      AppCompatTextView tvWeek = (AppCompatTextView) rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      // This is reached only when all 25 lookups return non-null. The cast of rootView also
      // requires the root itself to be a LinearLayout.
      return new ViewSportsPrescriptionBinding((LinearLayout) rootView, arrow1, arrow2, arrow3,
          arrow4, arrow5, arrow6, layoutSportsHeartRate, layoutSportsPlan, layoutSportsRate,
          layoutSportsStrength, layoutSportsSum, layoutSportsTime, tvSportsHeartRate,
          tvSportsHeartRateContent, tvSportsPlan, tvSportsPlanContent, tvSportsRate,
          tvSportsRateContent, tvSportsStrength, tvSportsStrengthContent, tvSportsSum,
          tvSportsSumContent, tvSportsTime, tvSportsTimeContent, tvWeek);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as
    // com.ka.recipe:id/tvWeek, so the message names the first missing view only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
