/*
 * Registers group report: seven activity pages under /report/data, plus /report/service, which
 * yields ReportServiceImpl as a provider. The classes come from two packages, com.ka.report.ui and
 * its data subpackage, but the group is report for all eight, and each key repeats its path
 * argument.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ka.report.component.ReportServiceImpl;
import com.ka.report.ui.ReportMotionDataActivity;
import com.ka.report.ui.ReportTestActivity;
import com.ka.report.ui.data.ReportDataActivity;
import com.ka.report.ui.data.ReportDataDetailActivity;
import com.ka.report.ui.data.ReportDataFileActivity;
import com.ka.report.ui.data.ReportDataFileDetailActivity;
import com.ka.report.ui.data.ReportDataFileUploadActivity;

import java.util.Map;

public class ARouter$$Group$$report implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/report/data", RouteMeta.build(RouteType.ACTIVITY, ReportDataActivity.class, "/report/data", "report", null, -1, -2147483648));
    // The key check leads to ReportDataFileActivity; callers must use /report/data/check, since
    // the key, not the class name, is what is looked up.
    atlas.put("/report/data/check", RouteMeta.build(RouteType.ACTIVITY, ReportDataFileActivity.class, "/report/data/check", "report", null, -1, -2147483648));
    atlas.put("/report/data/detail", RouteMeta.build(RouteType.ACTIVITY, ReportDataDetailActivity.class, "/report/data/detail", "report", null, -1, -2147483648));
    atlas.put("/report/data/file/detail", RouteMeta.build(RouteType.ACTIVITY, ReportDataFileDetailActivity.class, "/report/data/file/detail", "report", null, -1, -2147483648));
    atlas.put("/report/data/file/upload", RouteMeta.build(RouteType.ACTIVITY, ReportDataFileUploadActivity.class, "/report/data/file/upload", "report", null, -1, -2147483648));
    // /report/data/motion and /report/data/test open classes from com.ka.report.ui, not from the
    // data subpackage.
    atlas.put("/report/data/motion", RouteMeta.build(RouteType.ACTIVITY, ReportMotionDataActivity.class, "/report/data/motion", "report", null, -1, -2147483648));
    atlas.put("/report/data/test", RouteMeta.build(RouteType.ACTIVITY, ReportTestActivity.class, "/report/data/test", "report", null, -1, -2147483648));
    // This is the only provider in the group.
    atlas.put("/report/service", RouteMeta.build(RouteType.PROVIDER, ReportServiceImpl.class, "/report/service", "report", null, -1, -2147483648));
  }
}
