/*
 * Holds an access token, a refresh token and a role list mapped by Gson names, and answers each
 * role check by membership in that list.
 */
package com.ralrinor.model

import com.google.gson.annotations.SerializedName

class AccessCredential(
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("refreshToken")
    val refreshToken: String,
    @SerializedName("userRoles")
    private val userRoles: List<String>
) {

    fun getUserRoles(): List<String> {
        return userRoles
    }

    /**
     * Matching is exact and case-sensitive, and several checks can be true when the list holds
     * more than one role.
     */
    fun isAnonymousRole(): Boolean {
        return userRoles.contains(ROLE_ANONYMOUS)
    }

    fun isCandidateRole(): Boolean {
        return userRoles.contains(ROLE_CANDIDATE)
    }

    fun isUserRole(): Boolean {
        return userRoles.contains(ROLE_USER)
    }

    companion object {

        const val ROLE_ANONYMOUS = "ROLE_ANONYMOUS"

        const val ROLE_CANDIDATE = "ROLE_CANDIDATE"

        const val ROLE_USER = "ROLE_USER"

    }

}
