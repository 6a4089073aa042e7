/*
 * Carries the fields of a WeChat Pay payment request as plain mutable strings, each defaulting to
 * empty.
 */
package com.ka.baselib.entity

import com.google.gson.annotations.SerializedName

class PayWxParameter {
    var appId: String = ""//        微信开放平台审核通过的应用APPID
    var tradeType: String = ""//         交易标识
    var openid: String = ""//         微信用户openId
    var partnerId: String = ""//        微信支付分配的商户号
    var prepayId: String = ""//         微信返回的支付交易会话ID
    var nonceStr: String = ""//         随机字符串
    var timeStamp: String = ""//        时间戳
    var sign: String = ""//              签名
    /**
     * Maps the JSON key package, a Kotlin keyword, onto this property.
     */
    @SerializedName("package")
    var packageValue: String = ""//     扩展字段
}
