// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/** Builds the header view of every SmartRefreshLayout created afterwards. */
public interface DefaultRefreshHeaderCreator {
    @NonNull
    View createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
