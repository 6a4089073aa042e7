/*
 * Activity base that fetches view models from its own store by a string key built from the model's
 * class name.
 */
package cn.braretro.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base LiveData Activity
 */
public class BaseLiveDataActivity<T extends BaseViewModel> extends BaseActivity {
	public T viewModel;

	public void initViewModel(Class<T> clazz) {
		viewModel = getViewModel(clazz, false);
	}

	public <Q extends BaseViewModel> Q getViewModel(Class<Q> clazz, boolean isSingle) {
		String key = clazz.getCanonicalName();
		// getCanonicalName is null for local and anonymous classes, so this activity's class name
		// stands in.
		if (key == null) {
			key = getClass().getCanonicalName();
		}

		// With isSingle, the key is prefixed with this activity's toString(), so it maps to its
		// own instance, apart from the shared key.
		key = isSingle ? toString() + ":" + key : key;
		return getViewModelByName(clazz, key);
	}

	public <Q extends BaseViewModel> Q getViewModelByName(Class<Q> clazz, String key) {
		ViewModelProvider viewModelProvider = createViewModelProvider(this);
		return viewModelProvider.get(key, clazz);
	}

	public final ViewModelProvider createViewModelProvider(AppCompatActivity activity) {
		return new ViewModelProvider(activity, activity.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
