/*
 * Contract for reading and clearing a legacy user token.
 */
package com.ralrinor.storages.compatibility

interface IOldFiixCompatibilityStorage {

    fun getOldRalriNorUserToken(): String?

    fun clearData()
}
