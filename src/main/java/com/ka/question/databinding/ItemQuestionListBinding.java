/*
 * Binds one question list row: bind looks up the check image and the content text under a given
 * root, and inflate creates that root from the row layout first. Either entry point yields one
 * instance per row view, holding typed references so the row's views need no further lookups.
 */
package com.ka.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.question.R;

/**
 * Binding for item_question_list. checkBox is an AppCompatImageView, not a CheckBox, so it has no
 * checked state of its own.
 */
public final class ItemQuestionListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView checkBox;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * The fields are final and set only here, so each instance stays tied to the views it was built
   * from.
   */
  public ItemQuestionListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView checkBox, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_question_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind repeats the id checks even for a freshly inflated view. A layout that lacks either id
    // fails here, with the id named.
    return bind(root);
  }

  @NonNull
  public static ItemQuestionListBinding bind(@NonNull View rootView) {
    int id;
    // check_box is checked before tv_content. The first missing one sets id and skips to the
    // throw, which names it.
    missingId: {
      id = R.id.check_box;
      AppCompatImageView checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ItemQuestionListBinding((LinearLayoutCompat) rootView, checkBox, tvContent);
    }
    // The message carries the full resource name; for example, a missing content text is reported
    // by its package-qualified tv_content entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
