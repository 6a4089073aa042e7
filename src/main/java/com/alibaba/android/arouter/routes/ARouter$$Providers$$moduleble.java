/*
 * Maps the interface name com.ka.baselib.arouter.service.BleService to DeviceServiceImpl, so a
 * lookup by interface finds the same provider that group ble lists under /ble/service.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.ka.ble.component.DeviceServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$moduleble implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.ka.baselib.arouter.service.BleService", RouteMeta.build(RouteType.PROVIDER, DeviceServiceImpl.class, "/ble/service", "ble", null, -1, -2147483648));
  }
}
