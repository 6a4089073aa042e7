package cn.braretro.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Base lazy fragment
 */
public abstract class BaseLazyFragment<Q extends BaseViewModel> extends BaseLiveDataFragment<Q> {
	/**
	 * Did fragment view is show
	 */
	public boolean isUserVisible;
	/**
	 * Did fragment view is created
	 */
	public boolean isViewCreated;
	/**
	 * Did load data from fragment
	 */
	public boolean isLoaded;

	/**
	 * Visibility comes from the hint; loading starts only once the view exists and the fragment is
	 * visible.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			isUserVisible = true;
			onVisible();
		} else {
			isUserVisible = false;
			onInvisible();
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		isViewCreated = true;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Retried after creation, since the visibility hint may arrive before the view exists.
		onVisible();
	}

	/**
	 * Did fragment visible to load data
	 */
	public boolean canLoad() {
		// isLoaded is never set in this class; subclasses must set it in loadData or every visible
		// transition loads again.
		return isViewCreated && isUserVisible && !isLoaded;
	}

	public void onVisible() {
		if (canLoad()) {
			loadData();
		}
	}

	public void onInvisible() {

	}

	public abstract void loadData();
}
