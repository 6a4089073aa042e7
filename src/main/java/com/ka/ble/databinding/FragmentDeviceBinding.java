/*
 * Binds the fragment_device layout. inflate creates the tree, and bind resolves a button, an
 * included list block, a progress image, a second RecyclerView and a text view into one holder;
 * all five are required. Lookups run in a fixed order and stop at the first absent id, so the
 * exception names only that view even when later ones are also missing. Only the three-argument
 * inflate exists, so callers always state the parent and whether to attach.
 */
package com.ka.ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ka.baselib.databinding.ListRefreshBinding;
import com.ka.ble.R;
import com.scwang.smartrefresh.imageview.ProgressImageView;

public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnRest;

  @NonNull
  public final ListRefreshBinding includeRecyclerView;

  @NonNull
  public final ProgressImageView progress;

  @NonNull
  public final RecyclerView recyclerViewComm;

  @NonNull
  public final AppCompatTextView tvComm;

  public FragmentDeviceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnRest, @NonNull ListRefreshBinding includeRecyclerView,
      @NonNull ProgressImageView progress, @NonNull RecyclerView recyclerViewComm,
      @NonNull AppCompatTextView tvComm) {
    this.rootView = rootView;
    this.btnRest = btnRest;
    this.includeRecyclerView = includeRecyclerView;
    this.progress = progress;
    this.recyclerViewComm = recyclerViewComm;
    this.tvComm = tvComm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params, but the root is attached only by the addView
    // below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_rest;
      AppCompatButton btnRest = rootView.findViewById(id);
      if (btnRest == null) {
        break missingId;
      }

      id = R.id.includeRecyclerView;
      View includeRecyclerView = rootView.findViewById(id);
      if (includeRecyclerView == null) {
        break missingId;
      }
      // The included view goes to ListRefreshBinding, so its inner views are reached through
      // includeRecyclerView rather than through fields here.
      ListRefreshBinding binding_includeRecyclerView = ListRefreshBinding.bind(includeRecyclerView);

      id = R.id.progress;
      ProgressImageView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView_comm;
      RecyclerView recyclerViewComm = rootView.findViewById(id);
      if (recyclerViewComm == null) {
        break missingId;
      }

      id = R.id.tv_comm;
      AppCompatTextView tvComm = rootView.findViewById(id);
      if (tvComm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat. The views found are stored
      // once and are not looked up again.
      return new FragmentDeviceBinding((LinearLayoutCompat) rootView, btnRest,
          binding_includeRecyclerView, progress, recyclerViewComm, tvComm);
    }
    // Example: if btn_rest is present but includeRecyclerView is not, id holds
    // R.id.includeRecyclerView when the break runs, and that id's resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
