/*
 * Holds a contact's profile as read by Gson, and every field defaults to null so that absent JSON
 * keys simply stay null.
 */
package com.ralrinor.model.chats

import com.google.gson.annotations.SerializedName

data class Contact(
    @SerializedName("country")
    var country: String? = null,

    @SerializedName("city")
    var city: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("picture")
    var picture: String? = null,

    @SerializedName("aboutMe")
    var aboutMe: String? = null,

    @SerializedName("age")
    var age: Int? = null

)
