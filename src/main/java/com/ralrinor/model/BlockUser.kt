/*
 * Describes blocking a profile by its id with an optional reason string, and the nested enum
 * spells out the four allowed reason values.
 */
package com.ralrinor.model

import com.google.gson.annotations.SerializedName

data class BlockUser(
    @SerializedName("targetProfileId")
    val targetProfileId: Long,
    @SerializedName("blockType")
    val blockType: String? = null // [GENERAL, SPAM, OFFENSIVE, FAKE]
) {
    enum class Type(val type: String) {
        GENERAL("GENERAL"),
        SPAM("SPAM"),
        OFFENSIVE("OFFENSIVE"),
        FAKE("FAKE")
    }
}
