/*
 * Describes one sticker read by Gson, where the JSON "path" key fills url and "thumb" holds the
 * thumbnail.
 */
package com.ralrinor.model.chats

import com.google.gson.annotations.SerializedName

data class ChatSticker(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("path")
    val url: String? = null,
    @SerializedName("thumb")
    val thumb: String? = null,
)
