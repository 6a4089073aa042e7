/*
 * Typed holder for the activity_web_x layout: a RelativeLayout root with a back icon, a progress
 * bar and a WebView found under the x5WebView ID. inflate builds the layout unattached, adds it to
 * the parent only on request, and passes the root to bind. bind checks the children in the order
 * ivBack, progress, x5WebView before it constructs the holder.
 */
package com.ka.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ka.baselib.R;

public final class ActivityWebXBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  public ActivityWebXBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull ProgressBar progressBar,
      @NonNull WebView x5WebView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.progressBar = progressBar;
    // The webView field holds the view found under the x5WebView ID. Its name differs from the ID,
    // unlike the other fields.
    this.webView = x5WebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, and the explicit addView below does it
    // instead. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_web_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebXBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.x5WebView;
      WebView x5WebView = rootView.findViewById(id);
      if (x5WebView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, and it is reached only after all
      // three lookups have succeeded.
      return new ActivityWebXBinding((RelativeLayout) rootView, ivBack, progress, x5WebView);
    }
    // At this point id is the ID of the first lookup that returned null, for example R.id.progress
    // if the back icon was found but the progress bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
