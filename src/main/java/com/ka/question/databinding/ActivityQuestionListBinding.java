/*
 * Binds the activity_question_list layout: back icon, position and total labels, previous and next
 * buttons, a spacer view and a NoSwipeViewPager. inflate produces the layout root and passes it to
 * bind, which checks the seven IDs in order. bind throws a NullPointerException naming the first
 * one that is missing, and it requires the root to be a RelativeLayout.
 */
package com.ka.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ka.baselib.widget.NoSwipeViewPager;
import com.ka.question.R;

public final class ActivityQuestionListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnUp;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvPos;

  @NonNull
  public final AppCompatTextView tvTotal;

  /**
   * Found under the ID viewPager, which unlike the other children's IDs is not snake_case.
   */
  @NonNull
  public final NoSwipeViewPager viewPager;

  /**
   * Held as a plain View, so the layout can use any view type for it; only its presence is
   * checked.
   */
  @NonNull
  public final View viewSpace;

  public ActivityQuestionListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnUp,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView tvPos,
      @NonNull AppCompatTextView tvTotal, @NonNull NoSwipeViewPager viewPager,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnUp = btnUp;
    this.ivBack = ivBack;
    this.tvPos = tvPos;
    this.tvTotal = tvTotal;
    this.viewPager = viewPager;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root that bind searches and
    // casts.
    View root = inflater.inflate(R.layout.activity_question_list, parent, false);
    // Manual attach after inflation; a true flag requires a non-null parent or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so at a break it holds the ID that could not be found.
    // Example: if btn_next resolves but btn_up is absent, the block exits with id equal to
    // R.id.btn_up, and iv_back and the later IDs are not checked.
    missingId: {
      // Layout IDs are snake_case (btn_next) while the fields are camelCase (btnNext); renaming an
      // ID in the layout breaks this constant reference.
      id = R.id.btn_next;
      AppCompatButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_up;
      AppCompatButton btnUp = rootView.findViewById(id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_pos;
      AppCompatTextView tvPos = rootView.findViewById(id);
      if (tvPos == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppCompatTextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoSwipeViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only with all seven views present; the RelativeLayout cast throws
      // ClassCastException for any other root type.
      return new ActivityQuestionListBinding((RelativeLayout) rootView, btnNext, btnUp, ivBack,
          tvPos, tvTotal, viewPager, viewSpace);
    }
    // Resolves the integer ID to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
