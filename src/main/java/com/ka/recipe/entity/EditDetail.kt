/*
 * Holds one edit's text fields and carries them across Android Parcels. writeToParcel writes the
 * eight strings in constructor order, and CREATOR.createFromParcel reads them back in that same
 * order, so the two sequences must change together.
 */
package com.ka.recipe.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 编辑详情
 */
@Keep
class EditDetail(
    var title :String?,
    var actionTemplateLog :String?,
    var dailySportTimeLog:String?,
    var frequencyLog:String?,
    var totalSportTimeLog:String?,
    var sportStrengthLog:String?,
    var sportHeartRateLog:String?,
    var editReason:String?
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(actionTemplateLog)
        parcel.writeString(dailySportTimeLog)
        parcel.writeString(frequencyLog)
        parcel.writeString(totalSportTimeLog)
        parcel.writeString(sportStrengthLog)
        parcel.writeString(sportHeartRateLog)
        parcel.writeString(editReason)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditDetail> {
        /**
         * Reads the eight strings by position. A null that writeToParcel wrote comes back as null,
         * which the nullable properties accept.
         */
        override fun createFromParcel(parcel: Parcel): EditDetail {
            return EditDetail(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EditDetail?> {
            return arrayOfNulls(size)
        }
    }

}
