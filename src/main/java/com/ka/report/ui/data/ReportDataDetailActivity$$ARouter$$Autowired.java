/*
 * Fills two fields of ReportDataDetailActivity from its intent's extras when inject receives that
 * activity: keyData from KEY_DATA and keyId from KEY_ID, both read as strings. The extras are
 * checked separately for each field, so a missing key leaves only its own field as it was.
 */
package com.ka.report.ui.data;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportDataDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportDataDetailActivity substitute = (ReportDataDetailActivity)target;
    // Without extras, or without the key, each field keeps its current value.
    substitute.keyData = substitute.getIntent().getExtras() == null ? substitute.keyData : substitute.getIntent().getExtras().getString("KEY_DATA", substitute.keyData);
    substitute.keyId = substitute.getIntent().getExtras() == null ? substitute.keyId : substitute.getIntent().getExtras().getString("KEY_ID", substitute.keyId);
  }
}
