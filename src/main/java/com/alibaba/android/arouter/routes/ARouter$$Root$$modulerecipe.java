/*
 * Maps route group recipe to ARouter$$Group$$recipe in the caller's map, keyed by the group name
 * rather than by a full path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$modulerecipe implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("recipe", ARouter$$Group$$recipe.class);
  }
}
