/*
 * Checks Android runtime permissions for one activity and reports the outcome through a granted
 * listener or a denied handler. Each checkPermission call stores its handler and listener in
 * shared fields. If every permission is already held, it calls the listener at once; otherwise it
 * starts a system request under a fixed request code. The host must pass its
 * onRequestPermissionsResult data to handleRequestPermissionsResult, which reads those stored
 * fields, so a newer check replaces the callbacks of one still pending.
 */
package com.ralrinor.core.permisions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class PermissionManager(private val activity: Activity) {

    /**
     * handleRequestPermissionsResult ignores results carrying any other request code.
     */
    private val requestPermissionCode = 16546

    private var deniedPermissionHandler: BaseDeniedPermissionHandler? = null
    private var grantedListener: Companion.GrantedListener? = null

    fun checkPermission(
        fragment: Fragment,
        deniedHandler: BaseDeniedPermissionHandler,
        permissions: Array<String>,
        grantedListener: Companion.GrantedListener
    ) {
        this.deniedPermissionHandler = deniedHandler
        this.grantedListener = grantedListener

        val permissionsList = findNotAllowedPermissions(permissions)
        if (permissionsList.isEmpty()) {
            this.grantedListener?.onGranted()
        } else {
            // Results of this request go to the fragment's own onRequestPermissionsResult, so the
            // fragment must forward them here.
            fragment.requestPermissions(
                permissions,
                requestPermissionCode
            )
        }
    }

    fun checkPermission(
        deniedHandler: BaseDeniedPermissionHandler,
        permissions: Array<String>,
        grantedListener: Companion.GrantedListener
    ) {
        this.deniedPermissionHandler = deniedHandler
        this.grantedListener = grantedListener

        val permissionsList = findNotAllowedPermissions(permissions)
        if (permissionsList.isEmpty()) {
            this.grantedListener?.onGranted()
        } else {
            activity.requestPermissions(
                permissions,
                requestPermissionCode
            )
        }
    }

    /**
     * Returns the permissions not currently granted, in input order; an empty input gives an empty
     * array.
     */
    private fun findNotAllowedPermissions(permissions: Array<String>): Array<String> {
        val permissionsList: MutableList<String> = mutableListOf()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionsList.add(permission)
            }
        }
        return permissionsList.toTypedArray()
    }

    fun handleRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode != requestPermissionCode) {
            return
        }
        val denied: MutableList<String> = mutableListOf()
        val permanently: MutableList<String> = mutableListOf()
        // grantResults is read at the same index, so it must be at least as long as permissions.
        permissions.forEachIndexed { index, permission ->
            val isGranted: Boolean = grantResults[index] == PackageManager.PERMISSION_GRANTED
            val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
            // Denied without a rationale means the system will no longer ask the user
            when {
                isGranted.not() && showRationale.not() -> permanently.add(permission)
                isGranted.not() && showRationale -> denied.add(permission)
            }
        }
        // The granted listener runs only when no permission was denied; otherwise the handler gets
        // both lists, either of which may be empty.
        if (denied.isEmpty() && permanently.isEmpty()) {
            grantedListener?.onGranted()
        } else {
            deniedPermissionHandler?.handleDeniedPermission(activity, denied, permanently)
        }
    }

    companion object {
        /**
         * Returns false at the first missing permission; an empty array returns true.
         */
        fun isHasPermission(activity: Activity, permissions: Array<String>): Boolean {
            permissions.forEach {
                if (ContextCompat.checkSelfPermission(
                        activity,
                        it
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
            return true
        }

        interface GrantedListener {
            fun onGranted()
        }
    }
}
