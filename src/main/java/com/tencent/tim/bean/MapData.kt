/*
 * Id and name pair that Gson can fill from JSON and that Android can pass around as a Parcelable,
 * with CREATOR rebuilding single instances and arrays.
 */
package com.tencent.tim.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MapData @JvmOverloads constructor(
    @JvmField
    @SerializedName("id")
    var id: Int = 0,
    @JvmField
    @SerializedName("name")
    var name: String? = null
) : Parcelable {
    /**
     * Reads the int before the string, the same order writeToParcel writes them; swapping either
     * side would misread the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MapData> {
        override fun createFromParcel(parcel: Parcel): MapData {
            return MapData(parcel)
        }

        override fun newArray(size: Int): Array<MapData?> {
            return arrayOfNulls(size)
        }
    }

}
