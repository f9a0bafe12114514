package com.ralrinor.model.category

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A question of a profile category. An unknown type from the server is read as null.
 */
data class Question(
    @SerializedName("questionKey")
    var questionKey: String? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("type")
    var type: Type? = null,
    @SerializedName("answers")
    var answers: MutableList<Answer>? = null
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes: questionKey, text, type name, answers.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()?.let { Type.valueOf(it) },
        parcel.createTypedArrayList(Answer.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionKey)
        parcel.writeString(text)
        parcel.writeString(type?.name)
        parcel.writeTypedList(answers)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CHECK allows several answers, RADIO one, SLIDER a number (height in cm).
     */
    enum class Type {
        CHECK,
        RADIO,
        SLIDER
    }

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            return Question(parcel)
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }
}
