/*
 * Provides an abstract fragment base that inflates the layout whose id each subclass returns, runs
 * runtime-permission checks and shows single-button info dialogs. onCreate builds a
 * PermissionManager from the host activity, and the other members hand permission requests and
 * their results to that same instance. checkPermission and onRequestPermissionsResult therefore
 * need onCreate to have run while the fragment had an activity.
 */
package com.ralrinor.core.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.ralrinor.R
import com.ralrinor.core.permisions.BaseDeniedPermissionHandler
import com.ralrinor.core.permisions.PermissionManager

abstract class BaseFragment : Fragment() {
    /**
     * Lateinit and set only in onCreate when activity is non-null, so any access before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var permissionManager: PermissionManager

    abstract fun getInflateLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { permissionManager = PermissionManager(it) }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(getInflateLayoutId(), container, false)

    fun checkPermission(
        deniedHandler: BaseDeniedPermissionHandler,
        permissions: Array<String>,
        grantedCall: () -> Unit
    ) {
        permissionManager.checkPermission(
            this,
            deniedHandler,
            permissions,
            object : PermissionManager.Companion.GrantedListener {
                override fun onGranted() {
                    grantedCall()
                }
            }
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards every result so the manager can match requestCode to its pending check and call
        // the granted or denied path.
        permissionManager.handleRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    protected fun showInfoMessage(
        resIdString: Int,
        callback: (() -> Unit)? = null,
    ) = showInfoMessage(getString(resIdString), callback)

    protected fun showInfoMessage(
        msg: String?,
        callback: (() -> Unit)? = null,
    ) {
        // A null message shows no dialog, so the callback never runs.
        if (msg == null) return
        AlertDialog.Builder(activity)
            .setMessage(msg)
            .setPositiveButton(R.string.ok) { _, _ -> callback?.let { it() } }
            .show()
    }
}
