/*
 * Fills a ReportDataFileDetailActivity's info and fileRecordJson fields from the KEY_INFO and
 * KEY_DATA string extras of its intent. A field is left unchanged when the intent carries no
 * extras or the key is missing, since its current value is passed as the default.
 */
package com.ka.report.ui.data

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReportDataFileDetailActivity$$ARouter$$Autowired`  : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ReportDataFileDetailActivity
    substitute.info = if (substitute.intent.extras == null) substitute.info else substitute.intent.extras!!.getString("KEY_INFO",substitute.info)
    substitute.fileRecordJson = if (substitute.intent.extras == null) substitute.fileRecordJson else substitute.intent.extras!!.getString("KEY_DATA",substitute.fileRecordJson)

  }
}
