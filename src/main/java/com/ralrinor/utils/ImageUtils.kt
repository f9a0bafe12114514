package com.ralrinor.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.ralrinor.core.AppLogger
import com.ralrinor.network.ProgressRequestBody
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

/**
 * Image files of the app: picked images and upload copies in a cache folder, and the user's own
 * profile image kept in the app's files for showing offline.
 */
object ImageUtils {

    private const val CACHE_DIRECTORY = "images"
    private const val PROFILE_IMAGE_DIRECTORY = "profile_image"

    private const val JPEG_QUALITY = 85
    private const val PROFILE_IMAGE_SIZE = 512

    private val uiHandler = Handler(Looper.getMainLooper())
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The cache folder last used, so clearCache needs no context.
     */
    private var cacheDirectory: File? = null

    /**
     * Builds the file part named paramName from the image file at paths, with upload progress sent
     * to updateListener.
     */
    suspend fun getImageMultipartBody(
        context: Context,
        paths: String?,
        paramName: String,
        updateListener: ProgressRequestBody.UpdateListener? = null
    ): MultipartBody.Part = withContext(Dispatchers.IO) {
        val imageFile = File(requireNotNull(paths) { "No image path" })
        val body = ProgressRequestBody.createCountingRequestBody(imageFile, updateListener)
        MultipartBody.Part.createFormData(paramName, imageFile.name, body)
    }

    /**
     * Deletes the picked images and upload copies.
     */
    fun clearCache() {
        cacheDirectory?.listFiles()?.forEach { it.delete() }
    }

    /**
     * Path of the saved profile image, or null when none is saved. Each save gets a new name, so
     * an image loader does not show an older one from its cache.
     */
    fun getProfileImage(context: Context): String? =
        getProfileImageDirectory(context).listFiles()
            ?.maxByOrNull { it.lastModified() }
            ?.absolutePath

    /**
     * Saves the image at imageUrl (a URL or a file path) as the profile image, in the background,
     * then runs onSaved on the main thread. onSaved runs also when imageUrl is null or the image
     * cannot be had; the previous image then stays.
     */
    fun saveLocalProfileImage(imageUrl: String?, context: Context, onSaved: (() -> Unit)? = null) {
        val appContext = context.applicationContext
        ioScope.launch {
            try {
                if (imageUrl != null) {
                    val bitmap = Glide.with(appContext)
                        .asBitmap()
                        .load(imageUrl)
                        .submit(PROFILE_IMAGE_SIZE, PROFILE_IMAGE_SIZE)
                        .get()
                    val directory = getProfileImageDirectory(appContext)
                    val imageFile = File(directory, "profile_${System.currentTimeMillis()}.jpg")
                    FileOutputStream(imageFile).use {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it)
                    }
                    directory.listFiles()?.filter { it != imageFile }?.forEach { it.delete() }
                }
            } catch (e: Exception) {
                AppLogger.printException(e)
            }
            onSaved?.let { uiHandler.post(it) }
        }
    }

    fun removeProfileImage(context: Context) {
        getProfileImageDirectory(context).listFiles()?.forEach { it.delete() }
    }

    /**
     * A new image name from the current time, e.g. IMG_20240131_142501_123.jpg.
     */
    fun getFileName(): String =
        "IMG_${SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())}.jpg"

    /**
     * The file path that MediaStore holds for uri, or null when it has none or the app cannot read
     * that file.
     */
    fun getSelectedFilePathFromUriStorage(uri: Uri?, context: Context?): String? {
        if (uri == null || context == null) return null
        return try {
            context.contentResolver.query(
                uri,
                arrayOf(MediaStore.MediaColumns.DATA),
                null,
                null,
                null
            )?.use { cursor ->
                val columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (columnIndex != -1 && cursor.moveToFirst()) cursor.getString(columnIndex) else null
            }?.takeIf { File(it).canRead() }
        } catch (e: Exception) {
            AppLogger.printException(e)
            null
        }
    }

    /**
     * Copies the content of uri into the cache and returns the copy's path, or null when it cannot
     * be read.
     */
    fun getSelectedFilePathFromUriInputStream(uri: Uri?, context: Context?): String? {
        if (uri == null || context == null) return null
        return try {
            val file = File(getCacheDirectory(context), getFileName())
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use { output -> input.copyTo(output) }
                file.absolutePath
            }
        } catch (e: Exception) {
            AppLogger.printException(e)
            null
        }
    }

    private fun getCacheDirectory(context: Context): File =
        File(context.cacheDir, CACHE_DIRECTORY).apply { mkdirs() }.also { cacheDirectory = it }

    private fun getProfileImageDirectory(context: Context): File =
        File(context.filesDir, PROFILE_IMAGE_DIRECTORY).apply { mkdirs() }
}
