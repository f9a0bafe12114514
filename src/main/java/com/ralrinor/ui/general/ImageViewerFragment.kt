/*
 * Shows a full-screen, zoomable photo pager that opens from a tapped thumbnail with a
 * shared-element move transition. The companion show() builds the fragment and inflates its view
 * early, so the placeholder image can be the shared element before the transaction commits. Once
 * the view exists, the placeholder shows the thumbnail's drawable while the pager fades in after a
 * delay. The back button, the close icon and a drag-to-dismiss gesture each pop the back stack. An
 * optional like button marks the current photo and passes its id to the caller.
 */
package com.ralrinor.ui.general

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionInflater
import com.ralrinor.R
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.databinding.FragmentImageViewerBinding
import com.ralrinor.extension.setBGDrawableRes
import com.ralrinor.model.ProfilePhoto
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every parameter has a default, so the fragment manager can rebuild the viewer on restore; it
 * then comes back without its image, photos or like button, and closes as usual.
 */
class ImageViewerFragment(
    private val targetDrawable: Drawable? = null,
    private val transitionName: String = "",
    private val photos: List<ProfilePhoto>? = null,
    private val currentItem: Int = 0,
    private var likeCallback: ((Long?) -> Unit)? = null
) : BaseBindingFragment<FragmentImageViewerBinding>() {

    /**
     * Back first resets a zoomed pager to scale 1, and only an unzoomed pager closes the viewer.
     * The callback is added with this fragment as its lifecycle owner, so it stops intercepting
     * back once the fragment is destroyed.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.pager.scale != 1f) {
                binding.pager.setScale(1f)
            } else {
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun initBinding(inflater: LayoutInflater): FragmentImageViewerBinding =
        FragmentImageViewerBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
        // With no context attached, no shared-element transition is set.
        sharedElementEnterTransition =
            context?.let { TransitionInflater.from(it).inflateTransition(android.R.transition.move) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // This name must equal the one show() passes to addSharedElement, or the move transition
        // has nothing to match.
        ViewCompat.setTransitionName(binding.ivImageDetail, transitionName)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivImageDetail.setImageDrawable(targetDrawable)
        binding.ivClose.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        setupPage()
        // A viewer built without a callback, including one rebuilt on restore, hides the like
        // button.
        if (likeCallback != null) {
            setupBtLike()
        } else {
            binding.includeLike.root.visibility = View.GONE
        }
    }

    private fun setupPage() {
        // Photos with a null path are left out of the pager.
        binding.pager.setupImage(photos?.mapNotNull {
            it.path
        })
        binding.pager.currentItem = currentItem
        binding.pager.setScaleType(ImageView.ScaleType.FIT_CENTER)
        binding.pager.isZoom = true
        setLikeProfile(photos?.get(currentItem)?.extendedData?.likedByMe ?: false)
        binding.pager.setPageSelectListener {
            setLikeProfile(photos?.get(it)?.extendedData?.likedByMe ?: false)
        }

        // show the pager after a short delay and hide the placeholder image once the first page has loaded
        var isPagerShow = false
        // These flags let whichever finishes second, the delay or the first image load, retire the
        // placeholder. If the image loads at 200 ms, the coroutine sets the placeholder to GONE at
        // 400 ms. If it loads at 600 ms, the listener makes the placeholder transparent then.
        var isFirstImageLoad = false

        lifecycleScope.launch {
            // The pager stays transparent for 400 ms so the shared-element move can play on the
            // placeholder.
            delay(400)
            isPagerShow = true
            binding.pager.alpha = 1f
            if (isFirstImageLoad) {
                binding.ivImageDetail.visibility = View.GONE
            }
        }

        binding.pager.setImageLoadedListener {
            isFirstImageLoad = true
            if (isPagerShow) {
                binding.ivImageDetail.alpha = 0f
            }
        }

        binding.pager.setMoveDismissCallback {
            parentFragmentManager.popBackStack()
        }
    }

    private fun setupBtLike() {
        binding.includeLike.root.visibility = View.VISIBLE
        binding.includeLike.btLike.setOnClickListener {
            // A like cannot be undone here: clicking an already-liked photo does nothing.
            val isLiked =
                photos?.get(binding.pager.currentItem)?.extendedData?.likedByMe == true
            if (isLiked) return@setOnClickListener
            // This line is reached only when likedByMe is not true, so it sets likedByMe to true
            // wherever extendedData exists.
            photos?.get(binding.pager.currentItem)
                ?.extendedData?.likedByMe =
                photos?.get(binding.pager.currentItem)?.extendedData?.likedByMe != true
            setLikeProfile(photos?.get(binding.pager.currentItem)?.extendedData?.likedByMe == true)
            // The callback runs even when the photo has no extendedData, and it gets a null id
            // when no photo is at the current index.
            likeCallback?.invoke(photos?.get(binding.pager.currentItem)?.id)
        }
    }

    private fun setLikeProfile(isLike: Boolean) {
        if (isLike) {
            binding.includeLike.btLike.setBGDrawableRes(R.drawable.bg_badge)
        } else {
            binding.includeLike.btLike.setBGDrawableRes(R.drawable.button_selector_gray)
        }
    }

    companion object {
        private const val imageTransitionName = "ImageTransitionName"

        fun show(
            targetImage: ImageView?,
            targetFragment: Fragment,
            param: Any?,
            containerViewId: Int,
            urls: List<String>? = listOf(),
            currentItem: Int,
        ) {
            // URL-only photos get no like callback, so the like button stays hidden for them.
            show(targetImage, targetFragment, param, containerViewId, urls?.map {
                ProfilePhoto(path = it)
            }, currentItem, null)
        }

        fun show(
            targetImage: ImageView?,
            targetFragment: Fragment,
            param: Any?,
            containerViewId: Int,
            photos: List<ProfilePhoto>? = listOf(),
            currentItem: Int,
            likeCallback: ((Long?) -> Unit)? = null,
        ) {

            // Without a source image there is no drawable or shared element, so nothing opens.
            if (targetImage == null) return
            // Adding param keeps names apart between call sites; for example, a param of 7 gives
            // "ImageTransitionName7".
            val transitionName = imageTransitionName + param
            val fragment = ImageViewerFragment(
                targetDrawable = targetImage.drawable,
                transitionName = transitionName,
                photos = photos,
                currentItem = currentItem,
                likeCallback = likeCallback
            )
            // The view is inflated here so that fragment.binding.ivImageDetail exists when
            // addSharedElement needs it below.
            with(LayoutInflater.from(targetImage.context)) {
                fragment.onCreateView(this, null, null)
            }


            ViewCompat.setTransitionName(targetImage, transitionName)
            // The outgoing screen fades out on exit and on pop exit. Adding to the back stack is
            // what lets every popBackStack call above close the viewer.
            targetFragment.parentFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.no_anim,
                    R.anim.exit_alpha,
                    R.anim.no_anim,
                    R.anim.exit_alpha
                )
                .addSharedElement(fragment.binding.ivImageDetail, transitionName)
                .replace(containerViewId, fragment)
                .addToBackStack(null)
                .commit()
        }
    }
}
