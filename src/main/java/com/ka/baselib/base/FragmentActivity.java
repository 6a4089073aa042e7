/*
 * Hosts any fragment that ARouter can look up by path. startActivity puts the fragment path and an
 * optional argument Bundle into the route. onCreate injects them, builds the fragment through
 * ARouter, hands it the Bundle as its arguments and places it in the window content. Activity
 * results are forwarded to that fragment.
 */
package com.ka.baselib.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ka.baselib.R;

import com.gyf.immersionbar.ImmersionBar;

/**
 * for fragment host activity.
 */
@Route(path = "/fragment/FragmentActivity")
public class FragmentActivity extends IBaseActivity {

    @Autowired
    public String path;
    @Autowired
    public Bundle bundle;

    public Fragment fragment;

    /**
     * Same as the three-argument form but with no arguments, so the fragment gets null arguments.
     */
    public static void startActivity(Context context, String fragmentPath) {
        ARouter.getInstance()
                .build("/fragment/FragmentActivity")
                .withTransition(R.anim.right_in, R.anim.left_out)
                .withString("path", fragmentPath)
                .withBundle("bundle", null)
                .navigation(context);
    }

    public static void startActivity(Context context, String fragmentPath, Bundle args) {
        ARouter.getInstance()
                .build("/fragment/FragmentActivity")
                .withTransition(R.anim.right_in, R.anim.left_out)
                .withString("path", fragmentPath)
                .withBundle("bundle", args)
                .navigation(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rootView is set to the decor view before the loading overlay is attached to it.
        rootView = (ViewGroup) getWindow().getDecorView();
        attachLoadingView();
        // Fills path and bundle before they are used to build the fragment. The route must resolve
        // to a Fragment, or the cast below fails.
        ARouter.getInstance().inject(this);
        fragment = (Fragment) ARouter.getInstance()
                .build(path)
                .withBundle("bundle", bundle)
                .navigation();
        // Replaces whatever arguments ARouter set, so the fragment reads the caller's keys
        // directly. The Bundle may be null.
        fragment.setArguments(bundle);
        // The fragment goes into android.R.id.content, so this activity sets no layout of its own.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit();
        ImmersionBar.with(this).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the hosted fragment, so it can handle requests it started
        // through the activity.
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
