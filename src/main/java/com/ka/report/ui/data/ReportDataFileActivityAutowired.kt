/*
 * Copies the KEY_INFO and KEY_ID string extras from the launching intent into a
 * ReportDataFileActivity's info and id fields. When the intent has no extras, or a key is absent,
 * the field keeps its current value, because that value is passed as getString's default.
 */
package com.ka.report.ui.data

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReportDataFileActivity$$ARouter$$Autowired`  : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ReportDataFileActivity
    substitute.info = if (substitute.intent.extras == null) substitute.info else substitute.intent.extras!!.getString("KEY_INFO",substitute.info)
    substitute.id = if (substitute.intent.extras == null) substitute.id else substitute.intent.extras!!.getString("KEY_ID",substitute.id)

  }
}
