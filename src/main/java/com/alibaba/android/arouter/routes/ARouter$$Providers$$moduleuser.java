/*
 * Adds one provider entry to the map passed to loadInto, mapping the UserService interface name to
 * UserServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.ka.user.component.UserServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$moduleuser implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group users matches the path's first segment and is the key that
    // ARouter$$Root$$moduleuser registers.
    providers.put("com.ka.baselib.arouter.service.UserService", RouteMeta.build(RouteType.PROVIDER, UserServiceImpl.class, "/users/service", "users", null, -1, -2147483648));
  }
}
