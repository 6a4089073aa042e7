/*
 * Binds the slider question layout. inflate builds the view tree, and bind looks up five child
 * views by id, failing with the resource name of the first one that is absent. The instance keeps
 * the root and those children as final fields, so callers reach them without further lookups.
 */
package com.ka.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.question.R;

/**
 * Holds the views of fragment_question_list_level: the slider question's title, value label, seek
 * bar and its two end labels.
 */
public final class FragmentQuestionListLevelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvLevel;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  public FragmentQuestionListLevelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatSeekBar seekBar, @NonNull AppCompatTextView tvLeft,
      @NonNull AppCompatTextView tvLevel, @NonNull AppCompatTextView tvRight,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvLeft = tvLeft;
    this.tvLevel = tvLevel;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionListLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_question_list_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionListLevelBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view.
    int id;
    // Lookups run in a fixed order: seek_bar, tv_left, tv_level, tv_right, tv_title. If both
    // tv_left and tv_right are absent, only tv_left is reported.
    missingId: {
      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_left;
      AppCompatTextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_level;
      AppCompatTextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found. A root that is not a LinearLayoutCompat
      // throws ClassCastException here.
      return new FragmentQuestionListLevelBinding((LinearLayoutCompat) rootView, seekBar, tvLeft,
          tvLevel, tvRight, tvTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
