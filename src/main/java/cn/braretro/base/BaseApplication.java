package cn.braretro.base;

import android.app.Application;

/**
 * Base application of the app.
 */
public class BaseApplication extends Application {
}
