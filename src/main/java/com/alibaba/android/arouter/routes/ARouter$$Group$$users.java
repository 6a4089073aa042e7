/*
 * Registers group users, whose only route, /users/service, yields UserServiceImpl as a provider;
 * the user pages themselves are in group user, a different group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ka.user.component.UserServiceImpl;

import java.util.Map;

public class ARouter$$Group$$users implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/users/service", RouteMeta.build(RouteType.PROVIDER, UserServiceImpl.class, "/users/service", "users", null, -1, -2147483648));
  }
}
