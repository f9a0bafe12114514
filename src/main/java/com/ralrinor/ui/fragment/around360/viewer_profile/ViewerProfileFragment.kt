/*
 * Shows another user's profile with a collapsing toolbar, a photo pager, detail text, a like
 * button, a report button and an optional chat pager. The hosting ViewerProfileActivity supplies
 * the user to show and whether chat is shown. onCreate subscribes to the shared view model and
 * asks it to load the profile, and onViewCreated wires listeners and paints whatever is already
 * known. Each successful load stores the profile in the view model and redraws the like state, the
 * details and the chat page, which reuses one ProfileChatFragment held by this fragment.
 */
package com.ralrinor.ui.fragment.around360.viewer_profile

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.viewpager.PagerScreen
import com.ralrinor.core.ui.viewpager.ScreenPagerAdapter
import com.ralrinor.databinding.FragmentViewerProfileBinding
import com.ralrinor.extension.addSizeHeightListener
import com.ralrinor.extension.isRtl
import com.ralrinor.extension.setBGDrawableRes
import com.ralrinor.model.Profile
import com.ralrinor.model.ProfilePhoto
import com.ralrinor.model.like.LikeType
import com.ralrinor.network.responses.ProfileInfoResponse
import com.ralrinor.ui.activity.ViewerProfileActivity
import com.ralrinor.ui.customview.ImagePagerView
import com.ralrinor.ui.dialog.block.BlockDialogFragment
import com.ralrinor.ui.general.ImageViewerFragment
import com.ralrinor.utils.KeyboardManager
import com.ralrinor.utils.UserInfoUtils
import com.google.android.material.appbar.AppBarLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kotlin.math.abs

class ViewerProfileFragment : BaseBindingFragment<FragmentViewerProfileBinding>() {

    /**
     * Koin's sharedViewModel scopes this to the activity, so currentProfile and userInfo persist
     * while navigating to the detail fragment and back.
     */
    private val viewModel by sharedViewModel<ViewerViewModel>()
    /**
     * Created once per fragment instance and reused whenever setupChat builds a new pager adapter.
     */
    private val profileChatFragment = ProfileChatFragment()
    private var connectionsPagerAdapter: ScreenPagerAdapter? = null

    override fun initBinding(inflater: LayoutInflater): FragmentViewerProfileBinding =
        FragmentViewerProfileBinding.inflate(inflater)

    /**
     * Null when the host is not a ViewerProfileActivity, in which case a null profile id is passed
     * on.
     */
    internal fun getCurrent360User() = (activity as? ViewerProfileActivity)?.current360User
    /**
     * A null result matches neither true nor false, so chat still gets set up but the keyboard
     * listener and the image-click guard are skipped.
     */
    private fun isShowChat() = (activity as? ViewerProfileActivity)?.isShowChat

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so the profile is requested once per fragment instance rather
        // than on every view recreation.
        viewModel.profile.observe(this) { handleProfile(it) }
        viewModel.info.observe(this) { handleProfileInfo(it) }
        viewModel.message.observe(this) {
            if (it is Source.Error)
                Toast.makeText(context, it.errorMessage, Toast.LENGTH_SHORT).show()
        }
        viewModel.loadUserProfile(getCurrent360User()?.profileId)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners go in first; showUserName then paints the activity's name and first photo,
        // and showUserDetail overwrites them if a profile is already loaded.
        setupViews()
        setLikeProfile()
        setupHideTvDetail()
        showUserName()
        showUserDetail()
    }

    override fun onPause() {
        super.onPause()
        KeyboardManager.hideKeyBoard(activity)
    }

    private fun setupViews() {
        // The block flag may still be null here, before the chat has loaded.
        binding.messageSender.blockChat(profileChatFragment.isBlockSendMessage)
        if (isShowChat() == false) {
            binding.includeReport.root.isGone = true
            binding.messageSender.isGone = true
        }
        binding.ivBackViewerProfile.setOnClickListener { activity?.finish() }

        // Reads the cached info so a recreated view, for example after returning from the detail
        // screen, restores the button before handleProfileInfo fires again.
        if (!viewModel.userInfo?.list.isNullOrEmpty())
            binding.tvMoreInfo.isVisible = true else binding.tvMoreInfo.isGone = true

        binding.tvMoreInfo.setOnClickListener {
            findNavController().navigate(R.id.to_viewingProfileDetailFragment)
        }

        binding.ipvUser360.setImageClickListener { position, _, iv ->
            if (profileChatFragment.isBlockSendMessage == null && isShowChat() == true)
                return@setImageClickListener

            if (viewModel.currentProfile == null)
                return@setImageClickListener

            ImageViewerFragment.show(
                iv,
                this,
                position,
                R.id.navHostFragmentViewerProfile,
                viewModel.currentProfile?.profilePhotos,
                binding.ipvUser360.currentItem
            ) { photoId ->
                viewModel.like(getCurrent360User()?.profileId, photoId, LikeType.PICTURE)
            }
        }
        // The pager's own counter is hidden; tvPhotoCount shows the 1-based position over the
        // total, so the third of five photos reads "3/5".
        binding.ipvUser360.setImageCountPosition(ImagePagerView.HIDE)
        binding.ipvUser360.setPageSelectListener {
            binding.tvPhotoCount.text =
                "${it + 1}/${viewModel.currentProfile?.profilePhotos?.count()}"
        }

        binding.includeReport.btReportUser.setOnClickListener {
            BlockDialogFragment.show(this, getCurrent360User()?.profileId) {
                activity?.finish()
            }
        }
        binding.includeLike.btLike.setOnClickListener {
            // The flag is set locally before the request, so repeated taps send only one like and
            // the button restyles at once.
            if (viewModel.currentProfile?.extendedData?.likedByMe == true) return@setOnClickListener
            viewModel.currentProfile?.extendedData?.likedByMe = true
            setLikeProfile()
            viewModel.like(
                getCurrent360User()?.profileId,
                getCurrent360User()?.profileId,
                LikeType.PROFILE
            )
        }

        if (isShowChat() == true)
            // Collapsing the app bar when the keyboard opens keeps the chat input area on screen.
            KeyboardManager.addStatusChangeListener(this) {
                if (it == KeyboardManager.KeyboardStatus.OPEN)
                    binding.appBarLayout.setExpanded(false)
            }

        if (context?.isRtl == true) {
            binding.toolbar.scaleX = -1f
            binding.ivBackViewerProfile.scaleX = -1f

        }


    }

    private fun setLikeProfile() {
        val extendedData = viewModel.currentProfile?.extendedData ?: return
        if ((extendedData.hasThread == true || extendedData.likesMe == true) && extendedData.likedByMe == false) {
            binding.includeLike.root.isGone = true
        } else {
            binding.includeLike.root.isGone = !viewModel.isAllowedLike()
            if (extendedData.likedByMe == true)
                binding.includeLike.btLike.setBGDrawableRes(R.drawable.bg_badge)
            else
                binding.includeLike.btLike.setBGDrawableRes(R.drawable.button_selector_gray)
        }
    }

    private fun handleProfile(it: Source<Profile>?) {
        when (it) {
            is Source.Processing -> showLoad(true)
            is Source.Success -> {
                // Stored before the calls below, since setLikeProfile and showUserDetail read
                // currentProfile rather than the event.
                viewModel.currentProfile = it.data
                setLikeProfile()
                profileChatFragment.currentProfile = it.data
                showUserDetail()
            }
            is Source.Error -> {
                // A failed load cannot show anything, so confirming the dialog closes the
                // activity.
                AlertDialog.Builder(context)
                    .setMessage(it.errorMessage)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        activity?.finish()
                    }.show()
                showLoad(false)
            }
        }
    }

    private fun handleProfileInfo(it: Source<ProfileInfoResponse>?) {
        if (it is Source.Success) {
            // The loading indicator is hidden here or on a profile error, not on profile success.
            showLoad(false)
            if (!it.data?.list.isNullOrEmpty())
                binding.tvMoreInfo.isVisible = true else binding.tvMoreInfo.isGone = true
        }
    }

    private fun showLoad(isLoad: Boolean) {
        binding.dataLoadingIndicator.root.isVisible = isLoad
    }

    private fun showUserName() {
        if (getCurrent360User()?.firstName == null) return

        binding.collapsingToolbarLayout.title = getCurrent360User()?.getNameAge()
        // Shows only the first photo the activity already has until the full profile list arrives.
        binding.ipvUser360.setupImage(listOf(getCurrent360User()?.photos?.first()).requireNoNulls())
    }

    private fun showUserDetail() {
        if (viewModel.currentProfile == null) return

        binding.collapsingToolbarLayout.title = viewModel.currentProfile?.nameAge

        binding.tvDetail.text =
            UserInfoUtils.getInfoSpannable(requireContext(), viewModel.currentProfile)
        // The first PROFILE photo, or the first photo when none is of that type or the list is
        // null.
        val pos = viewModel.currentProfile?.profilePhotos
            ?.indexOfFirst { it.photoType == ProfilePhoto.PhotoType.PROFILE.type }?.coerceAtLeast(0) ?: 0
        binding.ipvUser360.setupImage(viewModel.currentProfile?.profilePhotos?.mapNotNull { it.path })
        binding.ipvUser360.currentItem = pos
        // If the PROFILE photo is at index 2 of 4, the pager opens there and the label reads
        // "3/4".
        binding.tvPhotoCount.text = "${pos + 1}/${viewModel.currentProfile?.profilePhotos?.count()}"

        if (isShowChat() == false)
            binding.messageSender.isGone = true
        setupChat()
    }

    private fun setupChat() {
        if (isShowChat() == false) return

        // A fresh adapter on the child fragment manager is built on each call, that is, on every
        // profile success and view creation.
        connectionsPagerAdapter = ScreenPagerAdapter(childFragmentManager)
        binding.pager.adapter = connectionsPagerAdapter

        profileChatFragment.rootFragment = this
        profileChatFragment.messageSender = binding.messageSender

        connectionsPagerAdapter?.add(
            PagerScreen(getString(R.string.likes), profileChatFragment)
        )

        binding.pager.invalidate()
    }

    private fun setupHideTvDetail() {
        // Combined height of the detail and last-message texts, used to limit how far the pager scrolls up
        var tvDetailHeight = 0
        // A tvDetail size change resets the sum to its own height; a last-message size change adds
        // its height to the sum.
        binding.tvDetail.addSizeHeightListener { tvDetailHeight = it.height }
        binding.tvLastMessage.addSizeHeightListener { tvDetailHeight += it.height }
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset: Int ->
                try {
                    binding.tvDetail.translationY = verticalOffset.toFloat()
                    binding.tvMoreInfo.translationY = verticalOffset.toFloat()
                    binding.tvLastMessage.translationY = verticalOffset.toFloat()
                    // With a combined height of 300, an offset of -120 moves the pager up 120,
                    // while -450 pins it at -300 as the texts keep moving.
                    if (abs(verticalOffset) <= tvDetailHeight) {
                        binding.pager.translationY = verticalOffset.toFloat()
                    } else if (abs(verticalOffset) > tvDetailHeight) {
                        binding.pager.translationY = -tvDetailHeight.toFloat()
                    }
                    // An offset of 0 gives alpha 1, -100 gives 0.5 and -200 gives 0; past -200 the
                    // value would be negative, so the last alpha is kept.
                    val alpha = 1 + (verticalOffset.toFloat() / 200)
                    if (alpha < 0) return@OnOffsetChangedListener
                    binding.bgTitleView.alpha = alpha
                } catch (ex: Exception) {
                }
            })
    }

}
