/*
 * Copies the KEY_ID string extra of ReportMotionDataActivity's intent into its patientId when
 * inject receives that activity. Any other target fails the cast. The extra is read as a string
 * just as it was put in.
 */
package com.ka.report.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportMotionDataActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportMotionDataActivity substitute = (ReportMotionDataActivity)target;
    // Without extras, or without the key, each field keeps its current value.
    substitute.patientId = substitute.getIntent().getExtras() == null ? substitute.patientId : substitute.getIntent().getExtras().getString("KEY_ID", substitute.patientId);
  }
}
