/*
 * Common fragment base that finds its toolbar and app bar and registers itself with its
 * BaseActivity as a back handler when it implements FragmentBackHelper. It routes loading and
 * error display through the host. The host reference is set in onAttach, so methods that use
 * getHostActivity need the fragment attached to a BaseActivity.
 */
package cn.braretro.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.executor.util.DialogUtils;
import app.executor.util.LogUtils;

import com.google.android.material.appbar.AppBarLayout;

public class BaseFragment extends Fragment {

	@Nullable
	public Toolbar toolbar;
	@Nullable
	public AppBarLayout appBarLayout;
	public BaseActivity hostActivity;

	public RecyclerView.RecycledViewPool recycledViewPool;

	public void setRecycledViewPool(RecyclerView.RecycledViewPool pool) {
		this.recycledViewPool = pool;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof BaseActivity) {
			hostActivity = (BaseActivity) context;
		}

		if (this instanceof FragmentBackHelper) {
			getHostActivity().addBackHelper((FragmentBackHelper) this);
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// The fragment's own view is searched first, with the activity's toolbar and app bar as
		// the fallback, so title changes reach whichever toolbar is found.
		toolbar = view.findViewById(R.id.toolbar);
		if (toolbar == null) {
			toolbar = requireActivity().findViewById(R.id.toolbar);
		}

		appBarLayout = view.findViewById(R.id.appbar);
		if (appBarLayout == null) {
			appBarLayout = requireActivity().findViewById(R.id.appbar);
		}

		// A title passed in the launching intent as EXTRA_TITLE is applied once the toolbar is
		// known.
		if (requireActivity().getIntent() != null && getActivity().getIntent().hasExtra(Intent.EXTRA_TITLE)) {
			setTitle(getActivity().getIntent().getStringExtra(Intent.EXTRA_TITLE));
		}
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	// Removed on detach, the counterpart of onAttach: a view rebuilt from the back stack keeps it.
	@Override
	public void onDetach() {
		super.onDetach();

		if (this instanceof FragmentBackHelper) {
			getHostActivity().removeBackHelper((FragmentBackHelper) this);
		}
	}

	public void showToast(String msg) {
		LogUtils.info(msg);
	}

	public void showWarning(String msg) {
		LogUtils.error(msg);
	}

	public void setTitle(String title) {
		if (toolbar != null) {
			toolbar.setTitle(title);
		}
	}

	public void setActivityLoading(boolean visible) {
		// getActivity is null once the fragment is detached, and in that case nothing happens.
		BaseActivity activity = (BaseActivity) getActivity();
		if (activity != null) {
			activity.setLoadingVisible(visible);
		}
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// The forward slide is always applied here, without checking the host's
		// isTransitionEnabled.
		requireActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	public BaseActivity getHostActivity() {
		return hostActivity;
	}

	public void finishActivity() {
		getHostActivity().finish();
	}

	public void showErrorDialog(String msg) {
		setActivityLoading(false);

		if (!TextUtils.isEmpty(msg)) {
			DialogUtils.showMessage(getActivity(), msg, (dialog, which) -> {
				dialog.dismiss();
			}, R.string.btn_confirm);
		}
	}

	public void handleErrorCode(int errorCode, String errDescription) {
		// Codes 10001 to 10003 are dropped silently. Any other code, say 500, shows
		// errDescription, and an empty description shows nothing because showErrorDialog skips it.
		switch (errorCode) {
			// these codes show no error dialog
			case 10001:
			case 10002:
			case 10003:
				break;
			default:
				showErrorDialog(errDescription);
				break;
		}
	}
}
