/*
 * Binds the dialog_download_progress layout. inflate builds the view tree, and bind looks up the
 * progress bar and three text views by id. It returns a binding that holds them together with the
 * root FrameLayout. If the layout lacks any of the four ids, bind throws instead of returning a
 * partial binding.
 */
package cn.braretro.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.braretro.base.R;

public final class DialogDownloadProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView progressNum;

  @NonNull
  public final AppCompatTextView progressSd;

  @NonNull
  public final AppCompatTextView progressText;

  public DialogDownloadProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView progressNum,
      @NonNull AppCompatTextView progressSd, @NonNull AppCompatTextView progressText) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressNum = progressNum;
    this.progressSd = progressSd;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so the parent's layout params apply without
    // adding it yet; it is added below only when asked, and bound either way.
    View root = inflater.inflate(R.layout.dialog_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadProgressBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first missing view.
    int id;
    // Each null lookup breaks out of this labelled block, and the block returns only when all four
    // views are found, so the code after it runs only for a missing view.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressNum;
      AppCompatTextView progressNum = rootView.findViewById(id);
      if (progressNum == null) {
        break missingId;
      }

      id = R.id.progressSd;
      AppCompatTextView progressSd = rootView.findViewById(id);
      if (progressSd == null) {
        break missingId;
      }

      id = R.id.progressText;
      AppCompatTextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new DialogDownloadProgressBinding((FrameLayout) rootView, progress, progressNum,
          progressSd, progressText);
    }
    // getResourceName turns the numeric id into its full package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
