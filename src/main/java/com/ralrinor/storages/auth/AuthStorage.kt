/*
 * Keeps authentication tokens and a gender key in one private SharedPreferences file, committing
 * each write synchronously. The token getters turn a missing or empty stored string into null, so
 * after clearData, which writes empty strings, they read back as absent. Phone number and profile
 * id are not stored separately but decoded on each call from the user-data token through
 * AccessTokenUtils.
 */
package com.ralrinor.storages.auth

import android.content.Context
import android.content.SharedPreferences
import com.ralrinor.model.Gender
import com.ralrinor.utils.AccessTokenUtils

class AuthStorage(val context: Context) : IAuthStorage {

    private val preferencesName = "CredentialStorage"
    private val registrationTokenKey = "registrationTokenKey"
    private val userDataTokenKey = "userDataTokenKey"
    private val refreshTokenTokenKey = "refreshTokenTokenKey"
    private val genderKey = "GenderKey"


    /**
     * Each access opens a fresh editor, so every save call builds and commits its own edit.
     */
    private val editor: SharedPreferences.Editor
        get() = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit()

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)


    override fun getPhoneNumber(): String? =
        getUserDataAuthToken()?.let { AccessTokenUtils.getDecodeUserPhoneNumber(it) }

    override fun getUserProfileId(): Long? =
        getUserDataAuthToken()?.let { AccessTokenUtils.getDecodeUserId(it) }

    override fun saveRegistrationAuthToken(token: String) {
        editor.putString(registrationTokenKey, token).commit()
    }


    override fun getRegistrationAuthToken(): String? {
        val token = preferences.getString(registrationTokenKey, "")
        return if (token.isNullOrEmpty()) null else token
    }


    override fun saveRefreshToken(token: String) {
        editor.putString(refreshTokenTokenKey, token).commit()
    }

    override fun getRefreshToken(): String? {
        val token = preferences.getString(refreshTokenTokenKey, "")
        return if (token.isNullOrEmpty()) null else token
    }


    override fun saveUserDataAuthToken(token: String) {
        editor.putString(userDataTokenKey, token).commit()
    }


    override fun getUserDataAuthToken(): String? {
        val token = preferences.getString(userDataTokenKey, "")
        return if (token.isNullOrEmpty()) null else token
    }


    override fun saveGenderKey(genderKey: String) {
        editor.putString(this.genderKey, genderKey).commit()
    }

    override fun getGender(): Gender? {
        return Gender.getValueOf(preferences.getString(genderKey, ""))
    }

    /**
     * Likes are allowed for any stored value other than the male type, including an empty or
     * missing gender.
     */
    override fun isAllowedLike(): Boolean {
        return preferences.getString(genderKey, "") != Gender.MALE.type
    }

    /**
     * Clears by overwriting with empty strings rather than removing keys; the token getters map
     * these back to null.
     */
    override fun clearData() {
        saveRegistrationAuthToken("")
        saveRefreshToken("")
        saveUserDataAuthToken("")
        saveGenderKey("")
    }
}
