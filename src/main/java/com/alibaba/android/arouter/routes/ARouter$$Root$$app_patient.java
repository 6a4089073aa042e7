/*
 * Maps the route group name main_patient to the class ARouter$$Group$$main_patient in the map
 * passed in, storing the class rather than an instance.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app_patient implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("main_patient", ARouter$$Group$$main_patient.class);
  }
}
