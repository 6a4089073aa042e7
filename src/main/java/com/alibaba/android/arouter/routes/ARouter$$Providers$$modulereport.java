/*
 * Adds one provider entry to the map passed to loadInto, mapping the ReportService interface name
 * to ReportServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.ka.report.component.ReportServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$modulereport implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path /report/service is in group report, which is the key that
    // ARouter$$Root$$modulereport registers.
    providers.put("com.ka.baselib.arouter.service.ReportService", RouteMeta.build(RouteType.PROVIDER, ReportServiceImpl.class, "/report/service", "report", null, -1, -2147483648));
  }
}
