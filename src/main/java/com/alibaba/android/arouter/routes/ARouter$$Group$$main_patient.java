/*
 * Registers the one route of group main_patient: /main_patient/patient opens MainActivity. As in
 * every entry, the group argument repeats the path's first segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ka.patient.ui.MainActivity;

import java.util.Map;

public class ARouter$$Group$$main_patient implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main_patient/patient", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main_patient/patient", "main_patient", null, -1, -2147483648));
  }
}
