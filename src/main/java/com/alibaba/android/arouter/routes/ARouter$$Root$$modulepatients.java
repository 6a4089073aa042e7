/*
 * Maps route groups patient and patients to their own group classes in the caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$modulepatients implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("patient", ARouter$$Group$$patient.class);
    // The keys differ, so this entry does not replace the one for patient.
    routes.put("patients", ARouter$$Group$$patients.class);
  }
}
