/*
 * Lists the class files in the routes package on each class-path directory. It instantiates those
 * whose names fit the Root, Interceptors or Providers table pattern and lets each fill its own
 * Warehouse index. Group classes do not fit the pattern and are never instantiated here. Any
 * failure aborts the whole load with an IllegalStateException.
 */
package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;

/**
 * Loads the route tables (ARouter's own and the app's) into the Warehouse before ARouter.init. On a
 * phone ARouter finds them by scanning the dex files; on a JVM that scan finds nothing, so they are
 * looked up here among the class files of their package on the class path.
 */
public final class RouteTables {
    private static final String PACKAGE = "com.alibaba.android.arouter.routes";

    private RouteTables() {
    }

    public static void load() {
        try {
            Enumeration<URL> dirs = RouteTables.class.getClassLoader().getResources(PACKAGE.replace('.', '/'));
            while (dirs.hasMoreElements()) {
                URL dir = dirs.nextElement();
                // Only directory URLs are listed; a jar or any other protocol yields no names, so
                // its tables are skipped rather than failing.
                String[] names = "file".equals(dir.getProtocol()) ? new File(dir.toURI()).list() : null;
                for (String name : names == null ? new String[0] : names) {
                    // \w+ excludes '$', so a nested class file such as ARouter$$Root$$app$1.class
                    // is skipped.
                    if (!name.matches("ARouter\\$\\$(Root|Interceptors|Providers)\\$\\$\\w+\\.class")) {
                        continue;
                    }
                    // Needs a public no-argument constructor; the class name is the file name with
                    // .class removed.
                    Object table = Class.forName(PACKAGE + "." + name.replace(".class", "")).getConstructor().newInstance();
                    if (table instanceof IRouteRoot) {
                        ((IRouteRoot) table).loadInto(Warehouse.groupsIndex);
                    } else if (table instanceof IInterceptorGroup) {
                        ((IInterceptorGroup) table).loadInto(Warehouse.interceptorsIndex);
                    } else if (table instanceof IProviderGroup) {
                        ((IProviderGroup) table).loadInto(Warehouse.providersIndex);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the route tables", e);
        }
    }
}
