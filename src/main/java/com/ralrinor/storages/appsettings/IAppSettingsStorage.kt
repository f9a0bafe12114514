/*
 * Contract for storing and reading the app's first-open flag.
 */
package com.ralrinor.storages.appsettings

interface IAppSettingsStorage {

    fun saveFirstOpen(firstOpen: Boolean)

    fun isWasFirstOpen(): Boolean

}
