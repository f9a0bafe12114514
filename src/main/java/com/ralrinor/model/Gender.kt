/*
 * Maps type strings to genders, and getValueOf compares each constant's type exactly, so both null
 * and "male" give UNKNOWN.
 */
package com.ralrinor.model

enum class Gender(val type: String) {

    MALE("MALE"),
    FEMALE("FEMALE"),
    TRANSGENDER("TRANSGENDER"),
    UNKNOWN("UNKNOWN");

    companion object {

        fun getValueOf(stringValue: String?): Gender {
            values().forEach { gender ->
                if (gender.type == stringValue) {
                    return gender
                }
            }
            return UNKNOWN
        }

    }

}
