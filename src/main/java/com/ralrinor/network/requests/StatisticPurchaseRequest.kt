/*
 * Carries an optional causer id and service type, serialized by Gson under the same field names.
 * It also travels between Android components as a Parcelable, where the fields are read back in
 * the same order they are written.
 */
package com.ralrinor.network.requests

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StatisticPurchaseRequest(
    @SerializedName("causerId") val causerId: Long? = null,
    @SerializedName("serviceType") val serviceType: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<StatisticPurchaseRequest> {

        override fun createFromParcel(parcel: Parcel): StatisticPurchaseRequest {
            return StatisticPurchaseRequest(parcel)
        }

        override fun newArray(size: Int): Array<StatisticPurchaseRequest?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. readValue gives back null when
     * causerId was null, and the safe cast turns any non-Long value into null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(causerId)
        parcel.writeString(serviceType)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class Type(val type: String) {
        FREE_CHATTING("FREE_CHATTING")
    }
}
