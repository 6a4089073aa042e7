/*
 * Registers the two routes of group ble: /ble/device opens DeviceActivity, and /ble/service yields
 * DeviceServiceImpl as a provider. Putting a path that is already in atlas replaces its entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ka.ble.component.DeviceServiceImpl;
import com.ka.ble.ui.DeviceActivity;

import java.util.Map;

public class ARouter$$Group$$ble implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ble/device", RouteMeta.build(RouteType.ACTIVITY, DeviceActivity.class, "/ble/device", "ble", null, -1, -2147483648));
    atlas.put("/ble/service", RouteMeta.build(RouteType.PROVIDER, DeviceServiceImpl.class, "/ble/service", "ble", null, -1, -2147483648));
  }
}
