/*
 * Binds the fragment_question_input layout, a LinearLayoutCompat root holding a title text view
 * and an edit text. inflate hands the inflated root to bind. bind finds et_content first and then
 * tv_title, and it throws a NullPointerException naming whichever it reaches missing first. Only
 * the three-argument inflate is offered.
 */
package com.ka.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.question.R;

public final class FragmentQuestionInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Found under the ID et_content; editable text typed by the user is read from this view.
   */
  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  public FragmentQuestionInputBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText etContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root itself reaches bind; if attachToParent is true, the
    // root is added to the parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_question_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for reporting: if both views are missing, the message names et_content
      // because its check runs first.
      id = R.id.et_content;
      AppCompatEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both views were found; the cast requires the layout root to be a LinearLayoutCompat, else
      // ClassCastException.
      return new FragmentQuestionInputBinding((LinearLayoutCompat) rootView, etContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
