package com.ralrinor.model.category

import android.os.Parcel
import android.os.Parcelable
import com.ralrinor.network.requests.UpdateCategoryRequest
import com.google.gson.annotations.SerializedName

/**
 * A profile category with its questions. categoryCompleted is the share of answered questions,
 * 0 to 100.
 */
data class Category(
    @SerializedName("categoryKey")
    var categoryKey: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("categoryCompleted")
    var categoryCompleted: Int? = null,
    @SerializedName("questions")
    var questions: List<Question>? = null
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes: categoryKey, name, icon, categoryCompleted,
     * questions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(Question.CREATOR)
    )

    /**
     * Builds the request from the current answers: the keys of the selected answers, or for a
     * slider the value text of its answer with no key. Equal answers give equal requests.
     */
    fun toUpdateRequest() = UpdateCategoryRequest(
        categoryKey = categoryKey,
        questions = questions?.map { question ->
            UpdateCategoryRequest.Question(
                questionKey = question.questionKey,
                answerKeys = if (question.type == Question.Type.SLIDER) {
                    question.answers?.filter { it.answerKey == null }?.mapNotNull { it.text }
                } else {
                    question.answers?.filter { it.isSelected == true }?.mapNotNull { it.answerKey }
                } ?: emptyList()
            )
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryKey)
        parcel.writeString(name)
        parcel.writeString(icon)
        // writeValue keeps a null categoryCompleted distinct from 0.
        parcel.writeValue(categoryCompleted)
        parcel.writeTypedList(questions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
