/*
 * Registers group user: six activity pages for BMI, doctor follow, login, code login, material and
 * settings. The user service provider sits in group users, so a lookup of /user/service finds
 * nothing in this table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ka.user.ui.doctor.DoctorFollowActivity;
import com.ka.user.ui.login.LoginActivity;
import com.ka.user.ui.login.LoginCodeActivity;
import com.ka.user.ui.material.MaterialActivity;
import com.ka.user.ui.material.PersonBmiActivity;
import com.ka.user.ui.setting.SetActivity;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/bmi", RouteMeta.build(RouteType.ACTIVITY, PersonBmiActivity.class, "/user/bmi", "user", null, -1, -2147483648));
    atlas.put("/user/doctor/follow", RouteMeta.build(RouteType.ACTIVITY, DoctorFollowActivity.class, "/user/doctor/follow", "user", null, -1, -2147483648));
    // /user/login and /user/login/code are separate keys, opening LoginActivity and
    // LoginCodeActivity.
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/login", "user", null, -1, -2147483648));
    atlas.put("/user/login/code", RouteMeta.build(RouteType.ACTIVITY, LoginCodeActivity.class, "/user/login/code", "user", null, -1, -2147483648));
    // /user/material and /user/bmi both open classes from the material subpackage.
    atlas.put("/user/material", RouteMeta.build(RouteType.ACTIVITY, MaterialActivity.class, "/user/material", "user", null, -1, -2147483648));
    // The path segment set opens SetActivity, which comes from the setting subpackage.
    atlas.put("/user/set", RouteMeta.build(RouteType.ACTIVITY, SetActivity.class, "/user/set", "user", null, -1, -2147483648));
  }
}
