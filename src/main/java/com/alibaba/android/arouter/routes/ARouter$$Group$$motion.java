/*
 * Registers the eleven routes of group motion: ten activity pages, plus /motion/service, which
 * yields MotionServiceImpl as a provider. Each key equals the path given to RouteMeta.build, and
 * every group argument is motion, the path's first segment. All keys are distinct, so no put
 * replaces another.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ka.motion.component.MotionServiceImpl;
import com.ka.motion.ui.MotionActivity;
import com.ka.motion.ui.MotionFirstVideoActivity;
import com.ka.motion.ui.MotionGripTestActivity;
import com.ka.motion.ui.MotionRiskTipsActivity;
import com.ka.motion.ui.MotionTestGuideActivity;
import com.ka.motion.ui.MotionToadyTaskActivity;
import com.ka.motion.ui.MotionVideoActivity;
import com.ka.motion.ui.MotionVideoEvaluateActivity;
import com.ka.motion.ui.test.OnlineEstimationActivity;
import com.ka.motion.ui.test.OnlineTestActivity;

import java.util.Map;

public class ARouter$$Group$$motion implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/motion/grip", RouteMeta.build(RouteType.ACTIVITY, MotionGripTestActivity.class, "/motion/grip", "motion", null, -1, -2147483648));
    atlas.put("/motion/home", RouteMeta.build(RouteType.ACTIVITY, MotionActivity.class, "/motion/home", "motion", null, -1, -2147483648));
    // Online evaluation and online test live under /motion/online/ and open classes from the test
    // subpackage of the UI.
    atlas.put("/motion/online/evaluate", RouteMeta.build(RouteType.ACTIVITY, OnlineEstimationActivity.class, "/motion/online/evaluate", "motion", null, -1, -2147483648));
    atlas.put("/motion/online/test", RouteMeta.build(RouteType.ACTIVITY, OnlineTestActivity.class, "/motion/online/test", "motion", null, -1, -2147483648));
    atlas.put("/motion/risk", RouteMeta.build(RouteType.ACTIVITY, MotionRiskTipsActivity.class, "/motion/risk", "motion", null, -1, -2147483648));
    // The same class is also reached by interface name through the modulemotion provider table,
    // whose entry carries this same path.
    atlas.put("/motion/service", RouteMeta.build(RouteType.PROVIDER, MotionServiceImpl.class, "/motion/service", "motion", null, -1, -2147483648));
    atlas.put("/motion/test/guide", RouteMeta.build(RouteType.ACTIVITY, MotionTestGuideActivity.class, "/motion/test/guide", "motion", null, -1, -2147483648));
    atlas.put("/motion/today/task", RouteMeta.build(RouteType.ACTIVITY, MotionToadyTaskActivity.class, "/motion/today/task", "motion", null, -1, -2147483648));
    // /motion/video, /motion/video/evaluate and /motion/video/first are three separate keys in
    // atlas, so neither prefix nor nesting links them.
    atlas.put("/motion/video", RouteMeta.build(RouteType.ACTIVITY, MotionVideoActivity.class, "/motion/video", "motion", null, -1, -2147483648));
    atlas.put("/motion/video/evaluate", RouteMeta.build(RouteType.ACTIVITY, MotionVideoEvaluateActivity.class, "/motion/video/evaluate", "motion", null, -1, -2147483648));
    atlas.put("/motion/video/first", RouteMeta.build(RouteType.ACTIVITY, MotionFirstVideoActivity.class, "/motion/video/first", "motion", null, -1, -2147483648));
  }
}
