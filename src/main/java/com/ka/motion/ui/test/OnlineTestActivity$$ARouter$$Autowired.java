/*
 * ARouter's field injector for OnlineTestActivity. inject first looks up the SerializationService,
 * then casts the target and sets info from the intent extras. A target of another class throws
 * ClassCastException at the cast.
 */
package com.ka.motion.ui.test;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OnlineTestActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OnlineTestActivity substitute = (OnlineTestActivity)target;
    // When the intent has no extras, info keeps its current value. Otherwise the "KEY_INFO" extra
    // is used, falling back to that value.
    substitute.info = substitute.getIntent().getExtras() == null ? substitute.info : substitute.getIntent().getExtras().getString("KEY_INFO", substitute.info);
  }
}
