/*
 * Maps route group motion to ARouter$$Group$$motion in the caller's map, replacing any entry
 * already stored under the key motion.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$modulemotion implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("motion", ARouter$$Group$$motion.class);
  }
}
