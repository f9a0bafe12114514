package com.ralrinor.core.permisions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Told by PermissionManager which permissions were refused: notAllowed may be asked again,
 * notAllowedAsked are refused for good and can only be granted in the app settings.
 */
abstract class BaseDeniedPermissionHandler(protected val activity: Activity) {

    abstract fun handleDeniedPermission(
        activity: Activity,
        notAllowed: List<String>,
        notAllowedAsked: List<String>
    )

    /**
     * Opens this app's page in the system settings.
     */
    protected fun openAppSettings() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)
        )
        activity.startActivity(intent)
    }
}
