// Stand-in for the RxPermissions library (com.github.tbruyelle:rxpermissions 3.x, not served by Maven Central):
// only the members this app calls.
package com.tbruyelle.rxpermissions3;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    static final String TAG = RxPermissions.class.getSimpleName();

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /**
     * Emits one Boolean, true only if every permission is granted, then completes. When all are
     * already granted nothing is asked; otherwise the system dialog is shown through a headless
     * fragment and its answer is emitted. Subscribe on the main thread.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            // With no permissions given this emits true, whereas the library throws
            // IllegalArgumentException.
            if (isGranted(permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            getRxPermissionsFragment().requestPermissions(permissions, granted -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(granted);
                    emitter.onComplete();
                }
            });
        });
    }

    private boolean isGranted(String... permissions) {
        Context context = activity != null ? activity : fragment.requireContext();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RxPermissionsFragment getRxPermissionsFragment() {
        FragmentManager fragmentManager = activity != null
                ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RxPermissionsFragment rxPermissionsFragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (rxPermissionsFragment == null) {
            rxPermissionsFragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(rxPermissionsFragment, TAG).commitNow();
        }
        return rxPermissionsFragment;
    }
}
