/*
 * Lets a fragment get an image from the camera or the gallery and turns the result into a file
 * path. showSelectDialog offers both sources behind a storage permission check, and each launch
 * uses imageSelectorCode. Before launching the camera, takeFromCamera inserts an empty MediaStore
 * entry and keeps its Uri in selectedPhotoUri. The host's result handler must therefore call
 * getSelectedFilePath on this same instance, which falls back to that Uri when the returned Intent
 * has no data.
 */
package com.ralrinor.core

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.ralrinor.R
import com.ralrinor.core.permisions.BaseDeniedPermissionHandler
import com.ralrinor.core.ui.BaseFragment
import com.ralrinor.extension.STORAGE_PERMISSIONS
import com.ralrinor.utils.ImageUtils
import java.io.File

class ImageSelector(val fragment: Fragment) {

    private val tag = "ImageSelector"
    /**
     * Camera and gallery launches share this request code, so the host cannot tell them apart by
     * code alone.
     */
    val imageSelectorCode = 8374

    private var selectedPhotoUri: Uri? = null

    private var currentCameraPhotoFilePath: String? = null


    /**
     * The dialog is built on the passed fragment, but the intents start through the constructor's
     * fragment, so results arrive there.
     */
    fun showSelectDialog(
        fragment: BaseFragment,
        deniedHandler: BaseDeniedPermissionHandler
    ) {
        val builder = AlertDialog.Builder(fragment.activity)

        builder.setMessage(fragment.getString(R.string.select_images_from_resources))
            .setPositiveButton(fragment.getString(R.string.take_photo)) { dialog: DialogInterface, which: Int ->
                fragment.checkPermission(
                    deniedHandler,
                    STORAGE_PERMISSIONS
                ) { takeFromCamera() }
            }
            .setNeutralButton(R.string.from_your_photo_library) { _: DialogInterface, _: Int ->
                fragment.checkPermission(
                    deniedHandler,
                    STORAGE_PERMISSIONS
                ) { selectOnGallery() }
            }

        builder.show()
    }

    fun takeFromCamera() {
        fragment.activity?.let { activity ->
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Does nothing when no camera app can handle the capture intent or when the MediaStore
            // insert returns null.
            takePictureIntent.resolveActivity(activity.packageManager)?.also {

                createImageFile(activity)?.also {
                    selectedPhotoUri = it
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, it)
                    takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                    fragment.startActivityForResult(takePictureIntent, imageSelectorCode)
                }
            }
        }
    }

    fun selectOnGallery() {
        val getIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        getIntent.type = "image/*"

        fragment.startActivityForResult(getIntent, imageSelectorCode)
    }

    /**
     * Inserts a JPEG row into external image storage and returns its content Uri for the camera to
     * write into. On Android Q and later the row goes under the Pictures directory. Returns null
     * for a null context.
     */
    private fun createImageFile(context: Context?): Uri? {
        context?.contentResolver?.also { resolver ->

            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, ImageUtils.getFileName())
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES
                )
            }

            return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        }
        return null
    }

    fun getSelectedFilePath(intent: Intent?): String? {
        AppLogger.d(tag, intent.toString())
        if (intent == null && currentCameraPhotoFilePath != null) {
            return currentCameraPhotoFilePath
        }

        // Intent data, as a gallery pick returns, wins; otherwise the Uri saved by takeFromCamera
        // is used.
        val selectedPhotoUri = if (intent != null && intent.data != null) {
            intent.data
        } else {
            this.selectedPhotoUri
        }

        var filePath: String? = ImageUtils.getSelectedFilePathFromUriStorage(selectedPhotoUri, fragment.activity)

        // Runs only when the storage-based lookup yields null.
        if (filePath == null) {
            filePath = ImageUtils.getSelectedFilePathFromUriInputStream(selectedPhotoUri, fragment.activity)
        }

        // A null path makes the !! throw, and the exception is swallowed, so null is returned; a
        // path to a missing file also yields null.
        try {
            val file = File(filePath!!)
            if (!file.exists()) {
                file.delete()
                return null
            }
        } catch (ignored: Exception) {

        }

        return filePath
    }


    // A null path is reported as a video.
    fun isVideo(path: String?): Boolean {
        var isVideo = false
        // Matching is a case-sensitive substring search anywhere in the path, so /a/clip.MP4 is
        // not a video while /a/x.mp4.jpg is.
        if (path == null || path.indexOf(".mp4") != -1 || path.indexOf(".mov") != -1 ||
                path.indexOf(".wmv") != -1 || path.indexOf(".mpeg") != -1 ||
                path.indexOf(".flv") != -1 || path.indexOf(".avi") != -1 ||
                path.indexOf(".mkv") != -1 || path.indexOf(".webm") != -1
        ) {
            isVideo = true
        }

        return isVideo
    }
}
