/*
 * Fragment base whose view models live in the host activity's store and use the same key scheme as
 * BaseLiveDataActivity. Fragments and the activity that ask for one class without isSingle
 * therefore get the same instance.
 */
package cn.braretro.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public class BaseLiveDataFragment<T extends BaseViewModel> extends BaseFragment {

	public T viewModel;

	public void onViewModelError(BaseViewModel model) {

	}

	public void initViewModel(Class<T> clazz) {
		viewModel = getViewModel(clazz, false, true);
	}

	/**
	 * Get the viewModel associate to activity
	 */
	public final <Q extends BaseViewModel> Q getViewModel(Class<Q> clazz, boolean isSingle, boolean isRegisterError) {
		String key = clazz.getCanonicalName();
		if (key == null) {
			key = getClass().getCanonicalName();
		}

		// With isSingle, the key is prefixed with this fragment's toString(), giving it a model
		// that no other fragment shares.
		key = isSingle ? toString() + ":" + key : key;
		return getViewModelByName(clazz, key, isRegisterError);
	}

	/**
	 * Obtain viewModel
	 */
	public final <Q extends BaseViewModel> Q getViewModelByName(Class<Q> clazz, String key, boolean isRegisterError) {
		ViewModelProvider viewModelProvider = createViewModelProvider(getHostActivity());

		Q model = viewModelProvider.get(key, clazz);
		// A fetch with isRegisterError passes the model to the onViewModelError hook, which does
		// nothing here; initViewModel always asks for this.
		if (isRegisterError) {
			onViewModelError(model);
		}
		return model;
	}

	/**
	 * Create viewmodel provider
	 */
	public final ViewModelProvider createViewModelProvider(AppCompatActivity activity) {
		return new ViewModelProvider(activity, activity.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
