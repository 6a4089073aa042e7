/*
 * Response holding an evaluation upload's result and code strings, both empty by default.
 */
package com.ka.motion.entity.rsp

import java.io.Serializable

class EvaluateUploadRsp : Serializable{
    var result: String =""
    var code:String = ""//原评估结果
}
