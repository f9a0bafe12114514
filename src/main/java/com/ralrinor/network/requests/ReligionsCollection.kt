/*
 * Kinds of religion list, sent by collectionType; ALL sends the value FULL.
 */
package com.ralrinor.network.requests

enum class ReligionsCollection(val collectionType: String) {

    PREFERRED("PREFERRED"),
    PERSONAL("PERSONAL"),
    ALL("FULL"),

}
