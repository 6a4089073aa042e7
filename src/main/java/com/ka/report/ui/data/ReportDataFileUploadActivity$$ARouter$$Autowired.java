/*
 * Copies the KEY_INFO string extra of ReportDataFileUploadActivity's intent into its info when
 * inject receives that activity. The string is kept as given, and the activity parses it as JSON
 * itself.
 */
package com.ka.report.ui.data;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportDataFileUploadActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportDataFileUploadActivity substitute = (ReportDataFileUploadActivity)target;
    // Without extras, or without the key, each field keeps its current value.
    substitute.info = substitute.getIntent().getExtras() == null ? substitute.info : substitute.getIntent().getExtras().getString("KEY_INFO", substitute.info);
  }
}
