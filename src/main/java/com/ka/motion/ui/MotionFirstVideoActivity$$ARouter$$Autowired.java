/*
 * ARouter's field injector for MotionFirstVideoActivity. inject first looks up the
 * SerializationService, then casts the target and sets infoJson from the intent extras. A target
 * of another class throws ClassCastException at the cast.
 */
package com.ka.motion.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MotionFirstVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MotionFirstVideoActivity substitute = (MotionFirstVideoActivity)target;
    // When the intent has no extras, infoJson keeps its current value. Otherwise the "KEY_INFO" extra
    // is used, falling back to that value.
    substitute.infoJson = substitute.getIntent().getExtras() == null ? substitute.infoJson : substitute.getIntent().getExtras().getString("KEY_INFO", substitute.infoJson);
  }
}
