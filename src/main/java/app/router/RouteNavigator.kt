/*
 * Opens app screens through ARouter by path string. Each method builds a request for one fixed
 * path, may attach string, boolean or serializable extras, a transition or intent flags, and then
 * navigates from the given context. The object holds no state, so calls can come in any order.
 * Each target screen must be registered under the same path and must read the same extra keys that
 * are set here.
 */
package app.router

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.ka.baselib.R
import com.ka.baselib.entity.UserInfoEntity

object RouteNavigator {

    /**
     * The login, risk, test guide and video routes use the left_in/right_out animation pair; the
     * two main screens use the opposite pair, right_in/left_out.
     */
    fun navigateToLogin(cxt: Context) {
        val loginPath = "/user/login"
        ARouter.getInstance().build(loginPath)
            .withTransition(R.anim.left_in, R.anim.right_out)
            .navigation(cxt)
    }

    fun navigateToSettings(cxt: Context) {
        val setPath = "/user/set"
        ARouter.getInstance().build(setPath)
            .navigation(cxt)
    }

    fun navigateToMaterial(cxt: Context) {
        val materialPath = "/user/material"
        ARouter.getInstance().build(materialPath)
            .navigation(cxt)
    }

    fun navigateToDoctorFollow(cxt: Context) {
        val path = "/user/doctor/follow"
        ARouter.getInstance().build(path)
            .navigation(cxt)
    }

    fun navigateToQuestionMain(cxt: Context) {
        val path = "/question/main"
        ARouter.getInstance().build(path)
            .navigation(cxt)
    }

    fun navigateToBmi(cxt: Context) {
        val bmiPath = "/user/bmi"
        ARouter.getInstance().build(bmiPath)
            .navigation(cxt)
    }

    fun navigateToQuestionList(cxt: Context) {
        val listPath = "/question/list"
        ARouter.getInstance().build(listPath)
            .navigation(cxt)
    }

    fun navigateToMotionHome(cxt: Context) {
        val homePath = "/motion/home"
        ARouter.getInstance().build(homePath)
            .navigation(cxt)
    }

    fun navigateToTodayTask(cxt: Context) {
        val path = "/motion/today/task"
        ARouter.getInstance().build(path)
            .navigation(cxt)
    }

    fun navigateToRiskAssessment(cxt: Context) {
        val path = "/motion/risk"
        ARouter.getInstance().build(path)
            .withTransition(R.anim.left_in, R.anim.right_out)
            .navigation(cxt)
    }

    fun navigateToTestGuide(cxt: Context) {
        val guidePath = "/motion/test/guide"
        ARouter.getInstance().build(guidePath)
            .withTransition(R.anim.left_in, R.anim.right_out)
            .navigation(cxt)

    }

    /**
     * The model string goes under KEY_INFO. The plain, first and evaluate video routes all use
     * this one key, so their screens read their input the same way.
     */
    fun navigateToMotionVideo(cxt: Context, model: String) {
        val path = "/motion/video"
        ARouter.getInstance().build(path)
            .withTransition(R.anim.left_in, R.anim.right_out)
            .withString("KEY_INFO", model)
            .navigation(cxt)
    }

    fun navigateToFirstVideo(cxt: Context, model: String) {
        val path = "/motion/video/first"
        ARouter.getInstance().build(path)
            .withTransition(R.anim.left_in, R.anim.right_out)
            .withString("KEY_INFO", model)
            .navigation(cxt)
    }

    fun navigateToEvaluateVideo(cxt: Context, model: String) {
        val path = "/motion/video/evaluate"
        ARouter.getInstance().build(path)
            .withTransition(R.anim.left_in, R.anim.right_out)
            .withString("KEY_INFO", model)
            .navigation(cxt)
    }

    fun navigateToOnlineEvaluate(cxt: Context) {
        val onlineEvaluatePath = "/motion/online/evaluate"
        ARouter.getInstance().build(onlineEvaluatePath)
            .navigation(cxt)
    }

    /**
     * Unlike the online evaluate route, this one carries the model under KEY_INFO and sets no
     * transition.
     */
    fun navigateToOnlineTest(cxt: Context, model: String) {
        val onlineTestPath = "/motion/online/test"
        ARouter.getInstance().build(onlineTestPath)
            .withString("KEY_INFO", model)
            .navigation(cxt)
    }

    /**
     * The patient id goes under KEY_INFO here, while navigateToMotionReport and the other patient
     * routes put it under KEY_ID, so each receiving screen must read the matching key.
     */
    fun navigateToReportData(cxt: Context, patientId: String) {
        val reportPath = "/report/data"
        ARouter.getInstance().build(reportPath)
            .withString("KEY_INFO", patientId)
            .navigation(cxt)
    }

    fun navigateToMotionReport(cxt: Context, patientId: String) {
        val reportPath = "/report/data/motion"
        ARouter.getInstance().build(reportPath)
            .withString("KEY_ID", patientId)
            .navigation(cxt)
    }

    /**
     * Two extras are sent: the model under KEY_INFO and the patient id under KEY_ID.
     */
    fun navigateToReportCheck(cxt: Context, model: String, patientId: String) {
        val reportPath = "/report/data/check"
        ARouter.getInstance().build(reportPath)
            .withString("KEY_INFO", model)
            .withString("KEY_ID", patientId)
            .navigation(cxt)
    }

    fun navigateToFileUpload(cxt: Context, model: String) {
        val reportPath = "/report/data/file/upload"
        ARouter.getInstance().build(reportPath)
            .withString("KEY_INFO", model)
            .navigation(cxt)
    }

    /**
     * The model goes under KEY_INFO and the second string under KEY_DATA, so the detail screen
     * receives both.
     */
    fun navigateToFileDetail(cxt: Context, model: String, data: String) {
        val reportPath = "/report/data/file/detail"
        ARouter.getInstance().build(reportPath)
            .withString("KEY_INFO", model)
            .withString("KEY_DATA", data)
            .navigation(cxt)
    }

    /**
     * Here the model goes under KEY_DATA rather than KEY_INFO as in navigateToReportCheck, while
     * the patient id still goes under KEY_ID.
     */
    fun navigateToReportDetail(cxt: Context, model: String, patientId: String) {
        val reportPath = "/report/data/detail"
        ARouter.getInstance().build(reportPath)
            .withString("KEY_DATA", model)
            .withString("KEY_ID", patientId)
            .navigation(cxt)
    }

    /**
     * isMotionPage is sent under the generic KEY_BOOLEAN key, and the device screen reads it from
     * there.
     */
    fun navigateToBleDevice(cxt: Context, isMotionPage: Boolean) {
        val bleDeviceActivity = "/ble/device"
        ARouter.getInstance().build(bleDeviceActivity)
            .withBoolean("KEY_BOOLEAN", isMotionPage)
            .navigation(cxt)
    }

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of this screen in the task to the
     * front instead of stacking a new copy. KEY_KEY is always false here, as it is in
     * navigateToPatientMain.
     */
    fun navigateToDoctorMain(cxt: Context) {
        val path = "/main_doctor/doctor"
        ARouter.getInstance().build(path)
            .withTransition(R.anim.right_in, R.anim.left_out)
            .withBoolean("KEY_KEY", false)
            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            .navigation(cxt)
    }

    fun navigateToPatientMain(cxt: Context) {
        val path = "/main_patient/patient"
        ARouter.getInstance().build(path)
            .withTransition(R.anim.right_in, R.anim.left_out)
            .withBoolean("KEY_KEY", false)
            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            .navigation(cxt)
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing message list instance.
     */
    fun navigateToMessageList(cxt: Context) {
        val messageListActivity = "/message/list"
        ARouter.getInstance().build(messageListActivity)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation(cxt)
    }

    fun navigateToPatientDetails(cxt: Context, patientId: String) {
        val path = "/patient/details"
        ARouter.getInstance().build(path)
            .withString("KEY_ID", patientId)
            .navigation(cxt)
    }

    /**
     * The role flag goes under KEY_IS_PATIENT and the nullable user info is attached as a
     * Serializable under KEY_INFO.
     */
    fun navigateToBasicInfo(cxt: Context, isPatient: Boolean, info: UserInfoEntity?) {
        val infoPath = "/patient/basicInfo"
        ARouter.getInstance().build(infoPath)
            .withBoolean("KEY_IS_PATIENT", isPatient)
            .withSerializable("KEY_INFO", info)
            .navigation(cxt)
    }

    /**
     * The four prescription routes below differ only in path; each one passes just the patient id
     * under KEY_ID.
     */
    fun navigateToPrescriptionMade(cxt: Context, patientId: String) {
        val prescriptionMadeActivity = "/recipe/prescription/made"
        ARouter.getInstance().build(prescriptionMadeActivity)
            .withString("KEY_ID", patientId)
            .navigation(cxt)
    }

    fun navigateToPrescriptionList(cxt: Context, patientId: String) {
        val prescriptionListActivity = "/recipe/prescription/list"
        ARouter.getInstance().build(prescriptionListActivity)
            .withString("KEY_ID", patientId)
            .navigation(cxt)
    }

    fun navigateToPrescriptionDetail(cxt: Context, patientId: String) {
        val prescriptionDetailActivity = "/recipe/prescription/detail"
        ARouter.getInstance().build(prescriptionDetailActivity)
            .withString("KEY_ID", patientId)
            .navigation(cxt)
    }

    fun navigateToPrescriptionChange(cxt: Context, patientId: String) {
        val changeActivity = "/recipe/prescription/change"
        ARouter.getInstance().build(changeActivity)
            .withString("KEY_ID", patientId)
            .navigation(cxt)
    }
}
