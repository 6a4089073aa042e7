/*
 * Gives typed access to the fragment_motion_home views: a RelativeLayout root with several text
 * views, a LinearLayoutCompat and an included refresh list. inflate creates the tree unattached,
 * adds it to the parent only on request, and delegates to bind. bind looks up every required child
 * by ID in a fixed order, turns the included view into its own ListRefreshBinding, and throws
 * NullPointerException naming the first ID it cannot find.
 */
package com.ka.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ka.baselib.databinding.ListRefreshBinding;
import com.ka.motion.R;

public final class FragmentMotionHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnCf;

  @NonNull
  public final AppCompatTextView btnSub;

  /**
   * This is a nested binding, not a view; it wraps the included refresh list and is built by
   * ListRefreshBinding.bind.
   */
  @NonNull
  public final ListRefreshBinding includeRefresh;

  @NonNull
  public final LinearLayoutCompat llSub;

  @NonNull
  public final AppCompatTextView tvHeart;

  @NonNull
  public final AppCompatTextView tvMotionExp;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTarget;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTool;

  public FragmentMotionHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnCf, @NonNull AppCompatTextView btnSub,
      @NonNull ListRefreshBinding includeRefresh, @NonNull LinearLayoutCompat llSub,
      @NonNull AppCompatTextView tvHeart, @NonNull AppCompatTextView tvMotionExp,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTarget,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTool) {
    this.rootView = rootView;
    this.btnCf = btnCf;
    this.btnSub = btnSub;
    this.includeRefresh = includeRefresh;
    this.llSub = llSub;
    this.tvHeart = tvHeart;
    this.tvMotionExp = tvMotionExp;
    this.tvName = tvName;
    this.tvTarget = tvTarget;
    this.tvTime = tvTime;
    this.tvTool = tvTool;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMotionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because of the false flag, inflate returns the layout root rather than the parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_motion_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMotionHomeBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block every lookup assigns id first, so a break leaves id holding the
    // missing ID for the code after the block to report. The constructor is reached only when all
    // ten lookups succeed.
    missingId: {
      id = R.id.btn_cf;
      AppCompatTextView btnCf = rootView.findViewById(id);
      if (btnCf == null) {
        break missingId;
      }

      id = R.id.btn_sub;
      AppCompatTextView btnSub = rootView.findViewById(id);
      if (btnSub == null) {
        break missingId;
      }

      id = R.id.include_refresh;
      // Looked up as a plain View, since the nested binding resolves the children inside it.
      View includeRefresh = rootView.findViewById(id);
      if (includeRefresh == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind never receives null. It is called before the
      // remaining lookups, so any exception it throws comes before a later missing-ID error.
      ListRefreshBinding binding_includeRefresh = ListRefreshBinding.bind(includeRefresh);

      id = R.id.ll_sub;
      LinearLayoutCompat llSub = rootView.findViewById(id);
      if (llSub == null) {
        break missingId;
      }

      id = R.id.tv_heart;
      AppCompatTextView tvHeart = rootView.findViewById(id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.tv_motion_exp;
      AppCompatTextView tvMotionExp = rootView.findViewById(id);
      if (tvMotionExp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_target;
      AppCompatTextView tvTarget = rootView.findViewById(id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tool;
      AppCompatTextView tvTool = rootView.findViewById(id);
      if (tvTool == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup, so a wrong root type fails
      // with ClassCastException only once all children have been found.
      return new FragmentMotionHomeBinding((RelativeLayout) rootView, btnCf, btnSub,
          binding_includeRefresh, llSub, tvHeart, tvMotionExp, tvName, tvTarget, tvTime, tvTool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
