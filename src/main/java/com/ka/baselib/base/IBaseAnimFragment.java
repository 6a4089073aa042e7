/*
 * Fragment base that slides its R.id.content view in when the view is created. On back press it
 * hides that view, plays the exit animation and removes itself from the host activity with a fade.
 */
package com.ka.baselib.base;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.braretro.base.BaseViewModel;
import cn.braretro.base.FragmentBackHelper;

import com.ka.baselib.R;

/**
 * for Fragment with slide in and slide out.
 */
public class IBaseAnimFragment<Q extends BaseViewModel> extends IBaseFragment<Q> implements FragmentBackHelper {
    public View contentView;
    public Animation enterAnimation;
    public Animation exitAnimation;

    /**
     * These defaults are read through getEnterAnimRes and getExitAnimRes. Subclasses change them
     * by assigning these fields or by overriding the getters.
     */
    @AnimRes
    public int enterAnimRes = R.anim.translate_in_from_bottom;
    @AnimRes
    public int exitAnimRes = R.anim.translate_out_from_top;

    public int getEnterAnimRes() {
        return enterAnimRes;
    }

    public int getExitAnimRes() {
        return exitAnimRes;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain a view with id content, or the visibility and animation calls
        // below throw.
        contentView = view.findViewById(R.id.content);
        enterAnimation = AnimationUtils.loadAnimation(getActivity(), getEnterAnimRes());
        exitAnimation = AnimationUtils.loadAnimation(getActivity(), getExitAnimRes());
        contentView.setVisibility(View.VISIBLE);
        contentView.startAnimation(enterAnimation);
    }

    @Override
    public boolean onBackPressed() {
        contentView.setVisibility(View.GONE);
        contentView.startAnimation(exitAnimation);
        // commitAllowingStateLoss lets the removal run even after the activity has saved its
        // state. The method always returns true.
        getHostActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(0, R.anim.alpha_out)
                .remove(this)
                .commitAllowingStateLoss();
        return true;
    }
}
