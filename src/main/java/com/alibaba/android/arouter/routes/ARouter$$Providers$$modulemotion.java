/*
 * RouteTables puts this motion provider into Warehouse.providersIndex under its interface name,
 * since the class fits the Providers pattern there. Its RouteMeta is built exactly like the
 * /motion/service entry of group motion.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.ka.motion.component.MotionServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$modulemotion implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Keyed by the service interface name so interface lookups find MotionServiceImpl; group
    // "motion" matches the path's first segment.
    providers.put("com.ka.baselib.arouter.service.PlanService", RouteMeta.build(RouteType.PROVIDER, MotionServiceImpl.class, "/motion/service", "motion", null, -1, -2147483648));
  }
}
