/*
 * App configuration holder; every section is nullable and stays null when it is absent.
 */
package com.ka.baselib.entity

class AppConfigEntity {

    var agreement: AgreementEntity? = null
    var bluetooth: List<String>? = null
    var fieldRange: FieldRangeEntity? = null
    var bluetoothHelpUrl: BluetoothHelpUrl? = null
    var prescriptionPropertyConf: PrescriptionPropertyConf? = null

}
