/*
 * When ARouter injects into a PatientBasicInfoActivity, copies the intent extras into the target's
 * route-injected fields. The target must be that type or the cast throws.
 */
package com.ka.patients.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ka.baselib.entity.UserInfoEntity;

public class PatientBasicInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PatientBasicInfoActivity substitute = (PatientBasicInfoActivity)target;
    // The field's current value is the default, so isPatient stays false when the extra is absent.
    substitute.isPatient = substitute.getIntent().getBooleanExtra("KEY_IS_PATIENT", substitute.isPatient);
    // userInfo becomes null when no "KEY_INFO" extra is present.
    substitute.userInfo = (UserInfoEntity) substitute.getIntent().getSerializableExtra("KEY_INFO");
  }
}
