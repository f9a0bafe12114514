package com.ralrinor.extension

import android.Manifest
import android.os.Build

val LOCATION_PERMISSIONS = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION
)

/**
 * Reading the user's images: from Android 13 the media permission, before it external storage.
 */
val STORAGE_PERMISSIONS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
} else {
    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}

/**
 * Exists from Android 13 (TIRAMISU); ask for it only there.
 */
const val NOTIFICATIONS = Manifest.permission.POST_NOTIFICATIONS
