/*
 * Holds the user profile that UserCache stores as JSON, along with code constants for gender,
 * training target and end cause. Registration progress lives in the step field, which
 * UserCache.isRegsCompleted reads. getSexName turns the stored gender code into a display label.
 */
package com.ka.baselib.entity

import java.io.Serializable

class UserInfoEntity : Serializable {
    /**
     * The target codes are not in declaration order: keep vigour is 3, lower medicine 4 and
     * postoperative recovery 5, and these numbers are what the target field holds.
     */
    companion object {
        /**
         * Gender is stored as these lowercase codes, not as display text.
         */
        const val GENDER_MALE = "male"
        const val GENDER_FEMALE = "female"

        /**
         * 降压目标
         */
        const val TARGET_REDUCE_PRESSURE = 1
        /**
         * 减重目标
         */
        const val TARGET_REDUCE_WEIGHT = 2
        /**
         * 术后康复目标
         */
        const val TARGET_POSTOPERATIVE_RECOVERY = 5
        /**
         * 保持活力目标
         */
        const val TARGET_KEEP_VIGOUR = 3
        /**
         * 减少药物使用
         */
        const val TARGET_LOWER_MEDICINE = 4

        /**
         * 结束原因-→太简单不愿再锻炼
         */
        const val END_CAUSE_SO_EASY = "01"
        /**
         * 结束原因-→太劳累不想运动
         */
        const val END_CAUSE_SO_HARD = "02"

        /**
         * 结束原因-→为防止不在规定锻炼时间内
         */
        const val END_CAUSE_LIMIT = "03"

        /**
         * 结束原因-→其他
         */
        const val END_CAUSE_OTHER = "99"
    }

    /**
     * 用户token
     */
    var token: String = ""

    /**
     * 用户ID
     */
    var id: String = ""
    /**
     * 姓名
     */
    var name: String = ""
    /**
     * 手机号码
     */
    var phone: String = ""

    /**
     * 用户头像
     */
    var headImg: String? = ""

    /**
     * 性别
     */
    var gender: String = ""

    /**
     * 生日
     */
    var birthday: String = ""

    /**
     * 身高
     */
    var height: Int = 0

    /**
     * 体重
     */
    var weight: Float = 0f

    /**
     * BMI
     */
    var bmi: Float = 0f

    /**
     * 用药情况
     */
    var medicineHis: String = ""

    /**
     * 疾病史
     */
    var diseaseHis: String = ""

    /**
     * 年龄
     */
    var age: String? = ""
    /**
     * 编号
     */
    var num: String = ""

    /**
     * 医院id
     */
    var hospitalId: String = ""

    /**
     * 医院名称
     */
    var hospitalName: String = ""

    /**
     * 职称
     */
    var jobTitle: String = ""
    /**
     * 科室id
     */
    var departmentId: String = ""

    /**
     * 科室名
     */
    var departmentName: String = ""

    /**
     * 检测报告
     */
    var testReportUrl: String? = null

    /**
     * 处方报告
     */
    var prescriptionReportUrl: String? = null

    /**
     * 完成度，(0:未开始，1:个人信息完成，2:测血压完成,3：测血糖完成，4：设定目标完成，5：制定处方完成（可以开始运动）)
     */
    var step: Int = 0

    /**
     * 目标（TARGET_*），0 为未选
     */
    var target: Int = 0


    /**
     * 用户阶段状态 ST-正常期 SH-提醒期 ED-依从期
     */
    var patientStatus: String? = null

    /**
     * 用户阶段状态标签
     */
    var patientStatusText: String? = null

    /**
     * 执行率
     */
    var executeRate: String? = null

    /**
     * 性别
     */
    fun getSexName(): String {
        // Maps the stored gender code to a Chinese label; an empty, unknown or differently cased
        // code returns an empty string rather than failing.
        return when (gender) {
            GENDER_MALE -> {
                "男"
            }
            GENDER_FEMALE -> {
                "女"
            }
            else -> {
                ""
            }

        }
    }

}
