package com.ralrinor.model.category

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One answer of a question. A slider question keeps its value in an answer with no answerKey,
 * with the value in text.
 */
data class Answer(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("isSelected")
    var isSelected: Boolean? = null,
    @SerializedName("answerKey")
    var answerKey: String? = null
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes: text, isSelected, answerKey.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // writeValue keeps a null isSelected distinct from false.
        parcel.writeValue(isSelected)
        parcel.writeString(answerKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Answer> {
        override fun createFromParcel(parcel: Parcel): Answer {
            return Answer(parcel)
        }

        override fun newArray(size: Int): Array<Answer?> {
            return arrayOfNulls(size)
        }
    }
}
