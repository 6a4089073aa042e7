/*
 * Registers group patient: /patient/basicInfo opens PatientBasicInfoActivity and /patient/details
 * opens PatientDetailsActivity. Both classes come from the com.ka.patients package, yet the group
 * is patient, because the group string follows the path, not the package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ka.patients.ui.PatientBasicInfoActivity;
import com.ka.patients.ui.PatientDetailsActivity;

import java.util.Map;

public class ARouter$$Group$$patient implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/patient/basicInfo", RouteMeta.build(RouteType.ACTIVITY, PatientBasicInfoActivity.class, "/patient/basicInfo", "patient", null, -1, -2147483648));
    atlas.put("/patient/details", RouteMeta.build(RouteType.ACTIVITY, PatientDetailsActivity.class, "/patient/details", "patient", null, -1, -2147483648));
  }
}
