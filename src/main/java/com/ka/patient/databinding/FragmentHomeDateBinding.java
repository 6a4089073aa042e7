/*
 * Wraps an already inflated date section: it takes a view whose root is a LinearLayoutCompat and
 * resolves a progress bar, five text views and the week list by id. FragmentHomeBinding.bind calls
 * this bind on the include_date view. Each lookup first stores its id in one shared variable, so
 * when any result is null the labeled block is left and that id alone names the failure.
 */
package com.ka.patient.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ka.patient.R;

public final class FragmentHomeDateBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Found under id processBar; completeText below comes from tv_complete and motionNameText from
   * tv_motion_name.
   */
  @NonNull
  public final ProgressBar processBar;

  @NonNull
  public final AppCompatTextView completeText;

  @NonNull
  public final AppCompatTextView motionNameText;

  /**
   * Text view under id tv_xl_day; hourText and timeText follow the same pattern with tv_xl_hour
   * and tv_xl_time.
   */
  @NonNull
  public final AppCompatTextView dayText;

  @NonNull
  public final AppCompatTextView hourText;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * RecyclerView found under id weekRecyclerView.
   */
  @NonNull
  public final RecyclerView weekList;

  public FragmentHomeDateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ProgressBar processBar, @NonNull AppCompatTextView tvComplete,
      @NonNull AppCompatTextView tvMotionName, @NonNull AppCompatTextView tvXlDay,
      @NonNull AppCompatTextView tvXlHour, @NonNull AppCompatTextView tvXlTime,
      @NonNull RecyclerView weekRecyclerView) {
    this.rootView = rootView;
    this.processBar = processBar;
    this.completeText = tvComplete;
    this.motionNameText = tvMotionName;
    this.dayText = tvXlDay;
    this.hourText = tvXlHour;
    this.timeText = tvXlTime;
    this.weekList = weekRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.processBar;
      ProgressBar processBar = rootView.findViewById(id);
      if (processBar == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      AppCompatTextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_motion_name;
      AppCompatTextView tvMotionName = rootView.findViewById(id);
      if (tvMotionName == null) {
        break missingId;
      }

      id = R.id.tv_xl_day;
      AppCompatTextView tvXlDay = rootView.findViewById(id);
      if (tvXlDay == null) {
        break missingId;
      }

      id = R.id.tv_xl_hour;
      AppCompatTextView tvXlHour = rootView.findViewById(id);
      if (tvXlHour == null) {
        break missingId;
      }

      id = R.id.tv_xl_time;
      AppCompatTextView tvXlTime = rootView.findViewById(id);
      if (tvXlTime == null) {
        break missingId;
      }

      id = R.id.weekRecyclerView;
      RecyclerView weekRecyclerView = rootView.findViewById(id);
      if (weekRecyclerView == null) {
        break missingId;
      }

      // The cast requires the include_date view itself to be a LinearLayoutCompat.
      return new FragmentHomeDateBinding((LinearLayoutCompat) rootView, processBar, tvComplete,
          tvMotionName, tvXlDay, tvXlHour, tvXlTime, weekRecyclerView);
    }
    // For example, if tv_xl_hour is absent, id still holds R.id.tv_xl_hour here. The message then
    // ends with that resource's full name, and the four views found earlier are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
