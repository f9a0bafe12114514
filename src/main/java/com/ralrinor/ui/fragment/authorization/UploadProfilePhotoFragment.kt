/*
 * Lets the user pick a profile photo from the camera or gallery during the authorization flow,
 * shows a preview, and hands the chosen path on. The camera and gallery buttons go through
 * checkPermission before ImageSelector starts the pick. The result comes back in onActivityResult,
 * which stores the path and shows it with Glide. Next copies the path into the shared view model,
 * saves a local copy and navigates on. The handler and selector are set in onCreate, so they exist
 * before any listener or result callback uses them.
 */
package com.ralrinor.ui.fragment.authorization

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.ralrinor.R
import com.ralrinor.core.ImageSelector
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.databinding.FragmentUploadProfilePhotoBinding
import com.ralrinor.extension.STORAGE_PERMISSIONS
import com.ralrinor.ui.general.DeniedPermissionHandler
import com.ralrinor.utils.ImageUtils

import java.io.File

import kotlin.LazyThreadSafetyMode

import org.koin.androidx.viewmodel.ext.android.getViewModel

class UploadProfilePhotoFragment : BaseBindingFragment<FragmentUploadProfilePhotoBinding>() {

    lateinit var imageSelector: ImageSelector
    /**
     * Null until a photo is picked or restored from the view model; goToNextStep will not move on
     * while it is null.
     */
    private var currentSelectedPhotoFilePath: String? = null
    private lateinit var deniedHandler: DeniedPermissionHandler

    // Shared with the hosting activity so all authorization steps use the same view model
    private val viewModel: AuthorizationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().getViewModel<AuthorizationViewModel>()
    }

    override fun initBinding(inflater: LayoutInflater): FragmentUploadProfilePhotoBinding {
        return FragmentUploadProfilePhotoBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            deniedHandler = DeniedPermissionHandler(it)
        }
        // Built here, before onViewCreated wires the buttons and before onActivityResult reads
        // imageSelectorCode.
        imageSelector = ImageSelector(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.include.btNext.setOnClickListener {
            goToNextStep()
        }
        binding.btTakePhoto.setOnClickListener {
            // The camera opens only through the callback given to checkPermission for
            // STORAGE_PERMISSIONS.
            checkPermission(deniedHandler, STORAGE_PERMISSIONS) {
                imageSelector.takeFromCamera()
            }
        }
        binding.btGallery.setOnClickListener {
            checkPermission(deniedHandler, STORAGE_PERMISSIONS) {
                imageSelector.selectOnGallery()
            }
        }
        binding.include2.ivBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // Redisplays and takes again the path kept in the shared view model from an earlier pass.
        viewModel.profileData.photoFilePath?.let {
            currentSelectedPhotoFilePath = it
            showSelectedImage(it)
        }
    }

    private fun goToNextStep() {
        if (currentSelectedPhotoFilePath == null) {
            showInfoMessage(R.string.please_choose_profile_photo)
        } else {
            // Stored in the shared view model before navigating, so coming back to this screen
            // restores the photo in onViewCreated.
            viewModel.profileData.photoFilePath = currentSelectedPhotoFilePath
            ImageUtils.saveLocalProfileImage(currentSelectedPhotoFilePath, requireContext())
            findNavController().navigate(R.id.to_userLocationFragment)
        }
    }

    private fun showSelectedImage(filePath: String) {
        activity?.let {
            // Skipped when the fragment has no activity, so no load is started then.
            Glide.with(it).load(File(filePath)).into(binding.ivMainProfilePhoto)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, or a cancelled pick, leave the earlier path and preview unchanged,
        // as does a null path from getSelectedFilePath.
        if (requestCode == imageSelector.imageSelectorCode && resultCode == Activity.RESULT_OK) {
            imageSelector.getSelectedFilePath(data)?.let {
                currentSelectedPhotoFilePath = it
                showSelectedImage(it)
            }
        }
    }
}
