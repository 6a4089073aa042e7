/*
 * Holds one prescription stage and passes it between Android components as a Parcel. writeToParcel
 * and CREATOR write and read strings and ints in one fixed order. Derived read-only properties
 * split the strength and heart-rate strings into two-part lists and format the week span for
 * display.
 */
package com.ka.recipe.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import androidx.annotation.Keep

/**
 * 处方详情
 */
@Keep
class PrescriptionDetailResp(
    var prescriptionId :String?,
    var patientId:String?,
    var id :String?,
    var actionTemplateId :String,
    var actionTemplateName:String?,
    var startWeek:String?,
    var endWeek:String?,
    var level:String?,
    var dailySportTime:Int = 0,
    var frequency:Int = 0,
    var totalSportTime:Int = 0,
    var sportStrength:String?,
    var sportHeartRate:String?
):Parcelable{

    /**
     * The order is positional: eight strings, then the three ints, then two strings.
     * createFromParcel must read in exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prescriptionId)
        parcel.writeString(patientId)
        parcel.writeString(id)
        parcel.writeString(actionTemplateId)
        parcel.writeString(actionTemplateName)
        parcel.writeString(startWeek)
        parcel.writeString(endWeek)
        parcel.writeString(level)
        parcel.writeInt(dailySportTime)
        parcel.writeInt(frequency)
        parcel.writeInt(totalSportTime)
        parcel.writeString(sportStrength)
        parcel.writeString(sportHeartRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrescriptionDetailResp> {
        override fun createFromParcel(parcel: Parcel): PrescriptionDetailResp {
            // actionTemplateId is non-null, so a null read at the fourth position throws at !!.
            // The ints come back as written, so the constructor defaults apply only when an object
            // is built directly.
            return PrescriptionDetailResp(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<PrescriptionDetailResp?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Yields the two comma-separated parts, e.g. "3,5" gives ["3","5"]. Empty or null text, or any
     * other count of parts such as "3" or "1,2,3", gives an empty list.
     */
    val strengthList :List<String> get() {
        if (TextUtils.isEmpty(sportStrength)){
            return arrayListOf()
        }
        val split = sportStrength!!.split(",")
        if (split.size != 2){
            return arrayListOf()
        }
        return split.toList()
    }

    /**
     * Same rule as strengthList.
     */
    val heartRateList :List<String> get() {
        if (TextUtils.isEmpty(sportHeartRate)){
            return arrayListOf()
        }
        val split = sportHeartRate!!.split(",")
        if (split.size != 2){
            return arrayListOf()
        }
        return split.toList()
    }

    /**
     * With startWeek "1" and endWeek "4" this gives "第1~4周". A null week is interpolated as the
     * text "null".
     */
    val weekRange :String get() {
        return "第$startWeek~$endWeek"+"周"
    }

}
