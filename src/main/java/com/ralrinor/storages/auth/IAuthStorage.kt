/*
 * Contract for persisting registration, refresh and user-data tokens plus a gender key, deriving
 * phone number and profile id, and clearing all of them.
 */
package com.ralrinor.storages.auth

import com.ralrinor.model.Gender

interface IAuthStorage {

    fun getPhoneNumber(): String?

    fun getUserProfileId(): Long?

    fun saveRegistrationAuthToken(token: String)

    fun getRegistrationAuthToken(): String?

    fun saveRefreshToken(token: String)

    fun getRefreshToken(): String?

    fun saveUserDataAuthToken(token: String)

    fun getUserDataAuthToken(): String?

    fun saveGenderKey(genderKey: String)

    fun getGender(): Gender?

    fun isAllowedLike(): Boolean

    fun clearData()

}
