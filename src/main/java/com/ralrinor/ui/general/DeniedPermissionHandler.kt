/*
 * Handles the denial callback of BaseDeniedPermissionHandler by finishing the activity, or by
 * running an optional callback and then showing a dialog that can send the user to the app
 * settings. Callers set the three listeners and the public flags before a denial arrives, and each
 * setter replaces any earlier listener.
 */
package com.ralrinor.ui.general

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.ralrinor.R
import com.ralrinor.core.permisions.BaseDeniedPermissionHandler

class DeniedPermissionHandler(activity: Activity) : BaseDeniedPermissionHandler(activity) {

    private var handleDeniedPermission: (() -> Unit)? = null
    private var handleGoToSetting: (() -> Unit)? = null
    private var handleNegativePermission: (() -> Unit)? = null

    var dialog: AlertDialog? = null
    var isNeedFinishActivity = false
    var isShowDialog = true

    fun setDeniedPermissionListener(handleDeniedPermission: () -> Unit) {
        this.handleDeniedPermission = handleDeniedPermission
    }

    fun setGoToSettingListener(handleGoToSetting: () -> Unit) {
        this.handleGoToSetting = handleGoToSetting
    }

    fun setNegativeButtonListener(handleNegativePermission: () -> Unit) {
        this.handleNegativePermission = handleNegativePermission
    }

    override fun handleDeniedPermission(
        activity: Activity,
        notAllowed: List<String>,
        notAllowedAsked: List<String>
    ) {
        // When isNeedFinishActivity is set and notAllowedAsked is empty, the activity closes and
        // neither the listener nor the dialog runs.
        if (isNeedFinishActivity && notAllowedAsked.isEmpty()) {
            activity.finish()
            return
        }

        handleDeniedPermission?.invoke()

        if (!isShowDialog) {
            return
        }

        // The dialog cannot be cancelled, so the user must pick a button; the go-to-setting
        // listener runs before the settings screen opens.
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.permission_denied)
            .setMessage(R.string.permission_message)
            .setCancelable(false)
            .setPositiveButton(R.string.yes) { _, _ ->
                handleGoToSetting?.invoke()
                openAppSettings()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                handleNegativePermission?.invoke()
            }
            .create()
            .apply { show() }
    }
}
