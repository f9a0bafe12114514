/*
 * Gson-mapped visitor event carrying sender and recipient ids, display data and a type string; the
 * nested enum maps its constant to that string.
 */
package com.ralrinor.notification.jabber.events

import com.google.gson.annotations.SerializedName

data class JabberVisitor(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("from")
    val from: Long? = null,
    @SerializedName("to")
    val to: Long? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("picture")
    val picture: String? = null
) {
    /**
     * The wire value is the lowercase string in type, not the constant name VISITOR.
     */
    enum class Type(val type: String){
        VISITOR("visitor")
    }
}
