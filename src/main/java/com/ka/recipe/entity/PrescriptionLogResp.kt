/*
 * Holds one prescription change log and carries it across Parcels, nesting each EditDetail through
 * its own writeToParcel and CREATOR. The optional list is written as a presence flag, then a
 * count, then the items. createFromParcel reads those markers back in the same order before the
 * trailing strings.
 */
package com.ka.recipe.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 处方修改日志
 */
@Keep
class PrescriptionLogResp(
    var prescriptionId:String,
    var id:String,
    var editDetail: List<EditDetail>?,
    var createDateTime:String?,
    var editReason:String?
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prescriptionId)
        parcel.writeString(id)
        // 处理 editDetail 的序列化
        val details = editDetail
        // Flag 0 marks a null list, which stays distinct from an empty one, since an empty list
        // writes 1 and then size 0.
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(details.size)
            for (detail in details) {
                detail.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(createDateTime)
        parcel.writeString(editReason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrescriptionLogResp> {
        override fun createFromParcel(parcel: Parcel): PrescriptionLogResp {
            // Both ids are non-null properties, so a null read here throws at !!.
            val prescriptionId = parcel.readString()!!
            val id = parcel.readString()!!
            // 处理 editDetail 的反序列化
            val editDetail = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<EditDetail>(size)
                var index = 0
                while (index != size) {
                    list.add(EditDetail.CREATOR.createFromParcel(parcel))
                    index++
                }
                list
            }
            val createDateTime = parcel.readString()
            val editReason = parcel.readString()
            return PrescriptionLogResp(prescriptionId, id, editDetail, createDateTime, editReason)
        }

        override fun newArray(size: Int): Array<PrescriptionLogResp?> {
            return arrayOfNulls(size)
        }
    }
}
