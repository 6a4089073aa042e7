/*
 * Group patients registers nothing, so loading it leaves atlas unchanged and lookups under it find
 * no route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$patients implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No @Route of the module has a path under /patients/, so this group holds no route.
  }
}
