/*
 * Common activity base that adds slide transitions, a stack of fragment back handlers, one tracked
 * error dialog, and loading and download overlays placed on the window's decor view.
 * setContentView must run before the overlays can be shown, because it sets rootView and attaches
 * the loading view. onCreate creates the back-handler list that addBackHelper and onBackPressed
 * use.
 */
package cn.braretro.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.executor.util.CollectionUtils;
import app.executor.util.ImmersiveHelper;
import app.executor.util.LogUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.imageview.ProgressImageView;

import java.util.List;

/**
 * Base activity
 */
public class BaseActivity extends AppCompatActivity {

	static {
		// Lets vector drawables be loaded from resources in every activity, set once when the
		// class loads.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	@Nullable
	public Toolbar    toolbar;
	public AppBarLayout appBarLayout;

	public Dialog errorDialog;

	/**
	 * Back handlers in registration order; the list is created in onCreate, so it must not be used
	 * before then.
	 */
	public List<FragmentBackHelper> backHelpers;

	public void addBackHelper(FragmentBackHelper helper) {
		if (helper != null) {
			backHelpers.add(helper);
		}
	}

	public void removeBackHelper(FragmentBackHelper helper) {
		if (helper != null) {
			backHelpers.remove(helper);
		}
	}

	public ViewGroup rootView;

	public void setRootView(ViewGroup rootView) {
		this.rootView = rootView;
	}

	/**
	 * Disables the view and enables it again after a short delay
	 */
	public void setViewDisableDelay(View btn) {
		btn.setEnabled(false);
		// The view is re-enabled 600 ms later, so a quick double tap triggers it only once.
		btn.postDelayed(() -> {
			btn.setEnabled(true);
		}, 600);
	}

	/**
	 * Subclasses may override this method to skip the transition animation
	 */
	public boolean isTransitionEnabled() {
		return true;
	}

	@Override
	public void onBackPressed() {
		// Walks the handlers newest first; the first that returns true consumes the press, so the
		// activity neither closes nor animates.
		for (int i = backHelpers.size() - 1; i > -1; i--) {
			if (backHelpers.get(i).onBackPressed()) {
				return;
			}
		}
		super.onBackPressed();
		if (isTransitionEnabled()) {
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
		}
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		if (isTransitionEnabled()) {
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
		}
	}

	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		super.setContentView(layoutResID);

		this.toolbar = findViewById(R.id.toolbar);
		setupToolbar(this.toolbar);

		// The decor view covers the whole window, so overlays added to it sit above both the
		// content and the toolbar.
		this.rootView = (ViewGroup) this.getWindow().getDecorView();
		// A repeat call is harmless, because the loading view is only inflated and added once.
		attachLoadingView();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);

		this.toolbar = findViewById(R.id.toolbar);
		setupToolbar(this.toolbar);

		this.rootView = (ViewGroup) this.getWindow().getDecorView();
		attachLoadingView();
	}

	public void setupToolbar(Toolbar toolbar) {
		this.appBarLayout = findViewById(R.id.appbar);
		if (toolbar != null) {
			toolbar.setNavigationOnClickListener(this::onNavigationClick);
		}
	}

	private void onNavigationClick(View view) {
		onBackPressed();
	}

	public void showToast(String msg) {
		LogUtils.info(msg);
	}

	public void showWarning(String msg) {
		LogUtils.warning(msg);
	}

	public void showError(String msg) {
		LogUtils.error(msg);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// The list is created before super.onCreate runs, so it already exists for anything that
		// adds a helper during creation.
		backHelpers = CollectionUtils.newArrayList();
		ImmersiveHelper.with(this).setEnabled(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void showErrorDialog(String msg) {
		setLoadingVisible(false);

		// A null or empty message only hides the loading view. Otherwise any earlier dialog is
		// dismissed first, so errorDialog holds at most the one on screen.
		if (!TextUtils.isEmpty(msg)) {
			if (errorDialog != null) {
				errorDialog.dismiss();
				errorDialog = null;
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(getThisActivity());
			builder.setMessage(msg);
			builder.setPositiveButton(R.string.btn_confirm, (dialog, which) -> {
				dialog.dismiss();
			});
			errorDialog = builder.show();
		}
	}

	@Override
	public void onDestroy() {
		// Dismissed before the window goes away, so the dialog does not outlive its activity.
		if (errorDialog != null && errorDialog.isShowing()) {
			errorDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Intentionally saves no instance state
	 */
	@SuppressLint("MissingSuperCall")
	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	public View downloadView;
	public View loadingView;

	public Activity getThisActivity() {
		return this;
	}

	public int colorOf(@ColorRes int id) {
		return getResources().getColor(id);
	}

	public void attachDownloadView(String text) {
		if (downloadView == null) {
			downloadView = getLayoutInflater().inflate(R.layout.dialog_download_progress, rootView, false);
		}

		// A click listener that does nothing makes the overlay consume taps, so views underneath
		// cannot be pressed while it shows.
		downloadView.setOnClickListener(view -> {
			//ignore
		});

		final AppCompatTextView progressText = downloadView.findViewById(R.id.progressText);
		progressText.setText(text);

		// Attached hidden, once; setDownloadVisible(true) shows it.
		setDownloadVisible(false);

		// The view is added only when it has no parent, so repeat calls just update the text.
		if (downloadView.getParent() == null) {
			rootView.addView(downloadView);
		}
	}

	public void setDownloadVisible(boolean visible) {
		if (downloadView != null) {
			downloadView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void updateDownloadProgress(int curSize, int maxSize) {
		if (downloadView != null) {
			// Computed in double: curSize 50 of maxSize 200 gives 25.0, which is shown as "25.0%"
			// with the bar set to 25.
			double percent = ((double) curSize / maxSize) * 100.0;

			final ProgressBar progress = downloadView.findViewById(R.id.progress);
			final AppCompatTextView progressNum = downloadView.findViewById(R.id.progressNum);
			progressNum.setText(percent + "%");
			progress.setProgress((int) percent);
		}
	}

	public void attachLoadingView() {
		if (loadingView == null) {
			loadingView = getLayoutInflater().inflate(R.layout.loading_layout, rootView, false);

			final ProgressImageView imageView = loadingView.findViewById(R.id.login_progress);
			// The overlay is added, hidden, only when its layout has the progress image; otherwise
			// it stays inflated but is never attached.
			if (imageView != null) {
				imageView.setProgressColor(Color.WHITE);

				setLoadingVisible(false);

				rootView.addView(loadingView);
			}
		}
	}

	public void setLoadingVisible(boolean visible) {
		if (loadingView != null) {
			final ProgressImageView imageView = loadingView.findViewById(R.id.login_progress);
			// The progress animation runs only while the overlay is visible.
			if (visible) {
				imageView.startProgress();
			} else {
				imageView.stopProgress();
			}

			loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
