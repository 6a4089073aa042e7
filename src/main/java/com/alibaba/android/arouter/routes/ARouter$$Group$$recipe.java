/*
 * Registers group recipe: four activity pages under /recipe/prescription/, for change, made, list
 * and temp, each opening the prescription activity of the same name. All four share the group
 * recipe and the same trailing arguments, and none is a provider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ka.recipe.ui.prescription.PrescriptionChangeActivity;
import com.ka.recipe.ui.prescription.PrescriptionListActivity;
import com.ka.recipe.ui.prescription.PrescriptionMadeActivity;
import com.ka.recipe.ui.prescription.PrescriptionTempActivity;

import java.util.Map;

public class ARouter$$Group$$recipe implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The segment after /prescription/ is lower case, and the class name adds the Prescription
    // prefix: change becomes PrescriptionChangeActivity.
    atlas.put("/recipe/prescription/change", RouteMeta.build(RouteType.ACTIVITY, PrescriptionChangeActivity.class, "/recipe/prescription/change", "recipe", null, -1, -2147483648));
    atlas.put("/recipe/prescription/made", RouteMeta.build(RouteType.ACTIVITY, PrescriptionMadeActivity.class, "/recipe/prescription/made", "recipe", null, -1, -2147483648));
    atlas.put("/recipe/prescription/list", RouteMeta.build(RouteType.ACTIVITY, PrescriptionListActivity.class, "/recipe/prescription/list", "recipe", null, -1, -2147483648));
    atlas.put("/recipe/prescription/temp", RouteMeta.build(RouteType.ACTIVITY, PrescriptionTempActivity.class, "/recipe/prescription/temp", "recipe", null, -1, -2147483648));
  }
}
