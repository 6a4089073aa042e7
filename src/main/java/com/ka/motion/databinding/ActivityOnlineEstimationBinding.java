/*
 * Binds the activity_online_estimation layout, rooted at a LinearLayoutCompat, to three child
 * containers: llHeart, llStrength and llSuppleness. inflate builds the tree and passes it to bind.
 * bind finds the three children in that order and returns a holder only when all exist. Otherwise
 * it throws a NullPointerException carrying the name of the first absent id.
 */
package com.ka.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.motion.R;

public final class ActivityOnlineEstimationBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llHeart;

  @NonNull
  public final LinearLayoutCompat llStrength;

  @NonNull
  public final LinearLayoutCompat llSuppleness;

  public ActivityOnlineEstimationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llHeart, @NonNull LinearLayoutCompat llStrength,
      @NonNull LinearLayoutCompat llSuppleness) {
    this.rootView = rootView;
    this.llHeart = llHeart;
    this.llStrength = llStrength;
    this.llSuppleness = llSuppleness;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineEstimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineEstimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is left to the next step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_online_estimation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineEstimationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id to be reported.
    int id;
    missingId: {
      id = R.id.ll_heart;
      LinearLayoutCompat llHeart = rootView.findViewById(id);
      if (llHeart == null) {
        break missingId;
      }

      // Reached only once ll_heart has been found. If ll_strength and ll_suppleness were both
      // absent, the message would name ll_strength.
      id = R.id.ll_strength;
      LinearLayoutCompat llStrength = rootView.findViewById(id);
      if (llStrength == null) {
        break missingId;
      }

      id = R.id.ll_suppleness;
      LinearLayoutCompat llSuppleness = rootView.findViewById(id);
      if (llSuppleness == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a top element other than LinearLayoutCompat throws
      // ClassCastException.
      return new ActivityOnlineEstimationBinding((LinearLayoutCompat) rootView, llHeart, llStrength,
          llSuppleness);
    }
    // id still holds the failed lookup because each break leaves it set. getResourceName turns it
    // into package:id/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
