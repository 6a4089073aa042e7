/*
 * Registers the single route of group fragment, mapping /fragment/FragmentActivity to
 * com.ka.baselib.base.FragmentActivity as an activity; the group string matches the path's first
 * segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ka.baselib.base.FragmentActivity;

import java.util.Map;

public class ARouter$$Group$$fragment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/fragment/FragmentActivity", RouteMeta.build(RouteType.ACTIVITY, FragmentActivity.class, "/fragment/FragmentActivity", "fragment", null, -1, -2147483648));
  }
}
