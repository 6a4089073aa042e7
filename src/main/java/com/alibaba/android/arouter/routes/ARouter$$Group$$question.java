/*
 * Registers group question: two activity pages, /question/list and /question/main, plus
 * /question/service, which yields QuestionServiceImpl as a provider. Every key repeats its path
 * argument exactly, so a lookup by path finds the entry stored under it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ka.question.component.QuestionServiceImpl;
import com.ka.question.ui.QuestionActivity;
import com.ka.question.ui.QuestionListActivity;

import java.util.Map;

public class ARouter$$Group$$question implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/question/list", RouteMeta.build(RouteType.ACTIVITY, QuestionListActivity.class, "/question/list", "question", null, -1, -2147483648));
    atlas.put("/question/main", RouteMeta.build(RouteType.ACTIVITY, QuestionActivity.class, "/question/main", "question", null, -1, -2147483648));
    // This is the group's only PROVIDER entry; the other two open activities.
    atlas.put("/question/service", RouteMeta.build(RouteType.PROVIDER, QuestionServiceImpl.class, "/question/service", "question", null, -1, -2147483648));
  }
}
