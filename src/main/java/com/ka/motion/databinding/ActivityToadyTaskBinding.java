/*
 * Wraps the root of the activity_toady_task layout, which has no looked-up child views, so a
 * binding is just that root cast to LinearLayoutCompat. Both inflate overloads build the view tree
 * and pass it to bind, which checks for null and casts.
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

public final class ActivityToadyTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public ActivityToadyTaskBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToadyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToadyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind always gets the layout's own root; attaching is done
    // by hand below, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_toady_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToadyTaskBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityToadyTaskBinding((LinearLayoutCompat) rootView);
  }
}
