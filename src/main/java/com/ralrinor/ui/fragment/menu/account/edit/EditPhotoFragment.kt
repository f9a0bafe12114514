/*
 * Shows the current profile's photos in a zoomable pager and lets the user set one as the primary
 * photo, delete one, or upload a new one picked through ImageSelector. Photo lists come from the
 * shared AccountViewModel. The updatedProfilePhotos states, which are Processing, Success and
 * Error, drive showLoading, updatePhotos and showPhotoInfo. Upload progress arrives through a
 * callback that is set on each pick and removed in onDestroy. Loading state, upload progress and
 * the shown photo's type all write isEnabled on the same control buttons.
 */
package com.ralrinor.ui.fragment.menu.account.edit

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.ralrinor.R
import com.ralrinor.core.ImageSelector
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.databinding.FragmentEditPhotoBinding
import com.ralrinor.extension.startInfinityRotate
import com.ralrinor.model.ProfilePhoto
import com.ralrinor.network.responses.PhotosResponse
import com.ralrinor.ui.customview.ImagePagerView
import com.ralrinor.ui.fragment.menu.account.AccountViewModel
import com.ralrinor.ui.general.DeniedPermissionHandler
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EditPhotoFragment : BaseBindingFragment<FragmentEditPhotoBinding>() {

    override fun initBinding(inflater: LayoutInflater) = FragmentEditPhotoBinding.inflate(inflater)

    /**
     * Koin's sharedViewModel scopes this to the activity, so other account fragments share the
     * same currentProfile.
     */
    private val viewModel by sharedViewModel<AccountViewModel>()
    private lateinit var imageSelector: ImageSelector
    private lateinit var deniedHandler: DeniedPermissionHandler
    /**
     * This is read anew on each access. A null profile or null photo list gives an empty list.
     */
    private val photos get() = viewModel.currentProfile?.profilePhotos ?: listOf()
    /**
     * This stays null until onViewCreated fills it, and the safe calls that read it do nothing
     * while it is null.
     */
    private var controlViews: List<View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is bound to this fragment's lifecycle. A zoomed pager is first reset to
        // scale 1, and only an unzoomed one pops the back stack.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.ipvProfile.scale != 1f) {
                    binding.ipvProfile.setScale(1f)
                } else {
                    findNavController().popBackStack()
                }
            }
        })
        // The fragment, not its view, owns this observer, so the subscription lasts until
        // onDestroy.
        viewModel.updatedProfilePhotos().observe(this) { handleUpdatePhoto(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageSelector = ImageSelector(this)
        deniedHandler = DeniedPermissionHandler(requireActivity())
        binding.apply {
            bSetProfile.setOnClickListener {
                // The pager's current page index is used directly as an index into photos.
                val id = photos[ipvProfile.currentItem].id
                viewModel.setPrimaryPhoto(id)
            }
            bDelete.setOnClickListener { deletePhoto() }
            ivClose.setOnClickListener { findNavController().popBackStack() }
            ivAddPhoto.setOnClickListener { imageSelector.showSelectDialog(this@EditPhotoFragment, deniedHandler) }
        }
        setupIpv()
        // This groups the three controls so that showLoading and setProgressUpload toggle them
        // together.
        controlViews = listOf(binding.bSetProfile, binding.bDelete, binding.ivAddPhoto)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a pick with RESULT_OK is used: a cancelled one ends here. Videos are rejected because
        // only photos can be uploaded.
        if (resultCode != Activity.RESULT_OK) return
        val path = imageSelector.getSelectedFilePath(data) ?: return
        if (imageSelector.isVideo(path)) showInfoMessage(getString(R.string.error_media_file))
        else {
            // The bar spins and is shown here, and setProgressUpload hides it again on -1.
            binding.pbProgress.apply {
                startInfinityRotate()
                visibility = View.VISIBLE
            }
            // The callback is registered before uploadPhoto starts.
            viewModel.setUploadPhotoProgress { setProgressUpload(it) }
            viewModel.uploadPhoto(path)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.removeUploadPhotoProgress()
    }

    private fun setupIpv() {
        binding.ipvProfile.setupImage(photos.mapNotNull { it.path })
        binding.ipvProfile.isZoom = true
        binding.ipvProfile.setImageCountPosition(ImagePagerView.TOP)
        // With no arguments this is null and falls back to 0, and Bundle.getInt gives 0 for an
        // absent key.
        val currPosition = arguments?.getInt(CURRENT_PHOTO_INDEX)
        showPhotoInfo(currPosition ?: 0)
        binding.ipvProfile.currentItem = currPosition ?: 0
        binding.ipvProfile.setPageSelectListener {
            showPhotoInfo(it)
        }
    }

    private fun showPhotoInfo(position: Int) {
        if (photos.isEmpty()) return
        // This clamps the index: with three photos, position 5 shows the third photo. Position 0
        // gives the same photo as photos[0].
        val photo = if (position >= photos.size) {
            photos.last()
        } else {
            if (position == 0) {
                photos.first()
            } else photos[position]
        }

        // Builds text such as "12 likes". A null extendedData or count is appended as the text
        // null.
        binding.tvLikeCount.text = StringBuilder()
            .append(photo.extendedData?.likesCount)
            .append(' ')
            .append(getString(R.string.likes))
            .toString()

        // The profile photo can be neither deleted nor set as profile again.
        val isNotPrimaryPhoto = photo.photoType != ProfilePhoto.PhotoType.PROFILE.type
        // Enabled state is left alone while pbLoading is visible, so a page swipe during a request
        // cannot re-enable controls that showLoading disabled. Alpha is still updated.
        if (binding.pbLoading.visibility != View.VISIBLE) {
            binding.bDelete.isEnabled = isNotPrimaryPhoto
            binding.bSetProfile.isEnabled = isNotPrimaryPhoto
        }

        if (isNotPrimaryPhoto) {
            binding.apply {
                bDelete.alpha = 1f
                tvDelete.alpha = 1f
                bSetProfile.alpha = 1f
                tvSetProfile.alpha = 1f
            }
        } else {
            binding.apply {
                bDelete.alpha = 0.5f
                tvDelete.alpha = 0.5f
                bSetProfile.alpha = 0.5f
                tvSetProfile.alpha = 0.5f
            }
        }
    }

    private fun deletePhoto() {
        // The photo id is read when OK is pressed, not when the dialog opens.
        AlertDialog.Builder(activity)
            .setMessage(getString(R.string.delete) + "?")
            .setPositiveButton(R.string.ok) { _, _ ->
                val id = photos[binding.ipvProfile.currentItem].id
                viewModel.deletePhoto(id)
            }
            .setNegativeButton(getString(R.string.cancel)) { _, _ -> }
            .show()
    }

    private fun handleUpdatePhoto(source: Source<PhotosResponse>) {
        when (source) {
            is Source.Processing -> showLoading(true)
            is Source.Success -> {
                showLoading(false)
                updatePhotos(source.data?.list)
            }
            is Source.Error -> {
                showLoading(false)
                // Delete and set-profile stay disabled on the profile photo.
                showPhotoInfo(binding.ipvProfile.currentItem)
                showInfoMessage(source.errorMessage)
            }
        }
    }

    private fun setProgressUpload(progress: Int) {
        // A value of -1 ends the upload. Any other value disables the controls and sets the bar,
        // while -1 stops the spin, hides the bar and re-enables the controls.
        if (progress != -1) {
            controlViews?.forEach { it.isEnabled = false }
            binding.pbProgress.progress = progress
        } else {
            binding.pbProgress.clearAnimation()
            binding.pbProgress.visibility = View.GONE
            controlViews?.forEach { it.isEnabled = true }
        }
    }

    private fun updatePhotos(list: List<ProfilePhoto>?) {
        // The page index is kept across the reload. showPhotoInfo clamps it if the new list is
        // shorter.
        val currItem = binding.ipvProfile.currentItem
        binding.ipvProfile.setupImage(list?.mapNotNull { it.path })
        // The saved index is restored after setupImage replaces the pages.
        binding.ipvProfile.currentItem = currItem
        showPhotoInfo(currItem)
    }

    private fun showLoading(isLoad: Boolean) {
        binding.pbLoading.visibility = if (isLoad) View.VISIBLE else View.GONE
        // showLoading shares controlViews with setProgressUpload, so whichever call runs last
        // decides the enabled state.
        controlViews?.forEach { it.isEnabled = !isLoad }
    }

    companion object {
        /**
         * This is the argument key that setupIpv reads for the page to open on.
         */
        const val CURRENT_PHOTO_INDEX = "CurrentPhotoIndex"
    }
}
