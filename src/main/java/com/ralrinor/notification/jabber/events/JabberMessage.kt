/*
 * Holds a chat message payload as a Gson-mapped data class, where @SerializedName fixes each JSON
 * key so renaming a property won't change the wire format.
 */
package com.ralrinor.notification.jabber.events

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so Kotlin also emits a no-arg constructor for
 * Gson, and keys missing from the JSON stay null.
 */
data class JabberMessage(
    @SerializedName("messageExtra")
    val messageExtra: String? = null,
    @SerializedName("vBadge")
    val vBadge: Int? = null,
    @SerializedName("messageId")
    val messageId: Long? = null,
    @SerializedName("blur")
    val blur: Boolean? = null,
    @SerializedName("lBadge")
    val lBadge: Int? = null,
    @SerializedName("picture")
    val picture: String? = null,
    @SerializedName("tBadge")
    val tBadge: String? = null,
    @SerializedName("threadId")
    val threadId: Long? = null,
    @SerializedName("messageType")
    val messageType: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("mBadge")
    val mBadge: Int? = null,
    @SerializedName("from")
    val from: Long? = null,
    @SerializedName("to")
    val to: Long? = null,
    @SerializedName("messageData")
    val messageData: String? = null
)
