/*
 * When ARouter injects into a PatientDetailsActivity, fills its userInfo and patientId from the
 * intent extras.
 */
package com.ka.patients.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ka.baselib.entity.UserInfoEntity;

public class PatientDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PatientDetailsActivity substitute = (PatientDetailsActivity)target;
    // userInfo becomes null when no "KEY_INFO" extra is present.
    substitute.userInfo = (UserInfoEntity) substitute.getIntent().getSerializableExtra("KEY_INFO");
    // If there is no extras bundle, or it has no KEY_ID string, patientId keeps the value it
    // already held, because that value is also the getString default.
    substitute.patientId = substitute.getIntent().getExtras() == null ? substitute.patientId : substitute.getIntent().getExtras().getString("KEY_ID", substitute.patientId);
  }
}
