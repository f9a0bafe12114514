/*
 * Shows a profile screen with a name and age toolbar, an info text, an about-me text, a photo
 * pager and a list of category progress rows. onCreate subscribes to three LiveData streams on the
 * Koin view model shared with the host activity, then starts loading. onViewCreated draws whatever
 * the view model already caches, so a recreated view is filled at once. Profile and photo updates
 * swap a loading overlay with the content. A failed profile load closes the activity. Taps lead to
 * the edit-info, about-me, edit-photo and category screens.
 */
package com.ralrinor.ui.fragment.menu.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.list.ItemSelectedListener
import com.ralrinor.core.ui.list.SingleHolderRVAdapter
import com.ralrinor.databinding.FragmentAccountBinding
import com.ralrinor.extension.gone
import com.ralrinor.extension.isRtl
import com.ralrinor.extension.visible
import com.ralrinor.model.Profile
import com.ralrinor.model.ProfilePhoto
import com.ralrinor.model.category.Category
import com.ralrinor.network.responses.CategoriesResponse
import com.ralrinor.network.responses.PhotosResponse
import com.ralrinor.ui.customview.ImagePagerView
import com.ralrinor.ui.fragment.menu.account.category.CategoryFragment
import com.ralrinor.ui.fragment.menu.account.edit.EditPhotoFragment
import com.ralrinor.ui.general.DeniedPermissionHandler
import com.ralrinor.utils.UserInfoUtils
import com.google.android.material.appbar.AppBarLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AccountFragment : BaseBindingFragment<FragmentAccountBinding>() {
    override fun initBinding(inflater: LayoutInflater) = FragmentAccountBinding.inflate(inflater)

    /**
     * Scoped to the host activity, so currentProfile and currentCategories outlive this fragment's
     * view.
     */
    private val viewModel: AccountViewModel by sharedViewModel()
    private var deniedHandler: DeniedPermissionHandler? = null
    /**
     * Created once per fragment and reused by every showCategories call, which replaces its items.
     */
    private val adapterExpanding = SingleHolderRVAdapter<Category>(ExpandingHolder::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observers use the fragment, not the view, as lifecycle owner, and are attached
        // before loadData so this load's results reach them.
        viewModel.getProfile().observe(this, ::handleProfile)
        viewModel.updatedProfilePhotos().observe(this, ::handleUpdatePhotos)
        viewModel.categories().observe(this, ::handleCategories)
        viewModel.loadData()
        deniedHandler = DeniedPermissionHandler(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // A null profile is skipped. Null categories become an empty list, which clears the
        // adapter.
        showUI(viewModel.currentProfile)
        showCategories(viewModel.currentCategories ?: emptyList())
    }

    private fun setupViews() {
        binding.ivBackAccount.setOnClickListener { activity?.finish() }

        binding.ivEditAccountInfo.setOnClickListener {
            findNavController().navigate(R.id.to_editAccountInfoFragment)
        }
        binding.ipvProfile.setImageCountPosition(ImagePagerView.TOP)
        binding.flowAddPhoto.setOnClickListener {
            navigateToEditPhoto()
        }
        binding.tvAboutMe.setOnClickListener {
            findNavController().navigate(R.id.to_aboutMeFragment)
        }
        // set custom dynamic toolbar title transparency
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            val fade = 1 + offset.toFloat() / 200
            // The offset is 0 when the bar is fully expanded and negative as it collapses, so fade
            // = 1 + offset/200. For example, -100 gives 0.5 and -200 gives 0. Past -200 the value
            // is negative and the alpha keeps its last value.
            if (fade < 0) {
                return@OnOffsetChangedListener
            }
            binding.bgTitleView.alpha = fade
        })
    }

    private fun handleProfile(source: Source<Profile>) {
        when (source) {
            is Source.Processing -> showLoading(true)
            is Source.Success -> {
                showLoading(false)
                showUI(source.data)
            }
            is Source.Error -> {
                showLoading(false)
                showInfoMessage(source.errorMessage) {
                    activity?.finish()
                }
            }
        }
    }

    private fun handleUpdatePhotos(source: Source<PhotosResponse>) {
        when (source) {
            is Source.Processing -> showLoading(true)
            is Source.Success -> {
                showLoading(false)
                setupIpv(source.data?.list)
            }
            is Source.Error -> {
                showLoading(false)
                showInfoMessage(source.errorMessage)
            }
        }
    }

    private fun handleCategories(source: Source<CategoriesResponse>) {
        // Category loads never show the overlay. On an error the list already shown is kept.
        if (source is Source.Processing) return
        if (source is Source.Success) source.data?.categories?.let { showCategories(it) }
    }

    /**
     * The overlay and the app bar with the scroll content are always shown in turn, never
     * together.
     */
    private fun showLoading(isLoad: Boolean) {
        if (isLoad) {
            binding.include.root.visible()
            binding.appBarLayout.gone()
            binding.svContent.gone()
        } else {
            binding.include.root.gone()
            binding.appBarLayout.visible()
            binding.svContent.visible()
        }
    }

    private fun showUI(profile: Profile?) {
        if (profile == null) return
        binding.toolbar.title = profile.nameAge
        // On right-to-left layouts the toolbar and back icon are mirrored with scaleX -1. Nothing
        // here sets them back to 1.
        if (context?.isRtl() == true) {
            binding.toolbar.scaleX = -1f
            binding.ivBackAccount.scaleX = -1f
        }
        binding.tvUserInfo.text = UserInfoUtils.getInfoSpannable(requireContext(), profile)
        binding.tvAboutMe.text = profile.aboutMe
        setupIpv(profile.profilePhotos)
    }

    private fun showCategories(categories: List<Category>) {
        // The adapter and its listener are set again on each call. A tapped category is passed as
        // a Parcelable under CATEGORY_KEY.
        binding.rvExpanding.adapter = adapterExpanding
        adapterExpanding.setOnItemSelectedListener(object : ItemSelectedListener<Category> {
            override fun onItemSelected(data: Category, view: View) {
                val args = Bundle().apply {
                    putParcelable(CategoryFragment.CATEGORY_KEY, data)
                }
                findNavController().navigate(R.id.to_categoryFragment, args)
            }
        })
        adapterExpanding.addWithClear(categories)
    }

    private fun setupIpv(list: List<ProfilePhoto>?) {
        // Photos with a null path are dropped before reaching the pager.
        binding.ipvProfile.setupImage(list?.mapNotNull { photo -> photo.path })
        // This selects the first PROFILE-type photo, so types [other, PROFILE] give 1. With no
        // match indexOfFirst gives -1, which is passed on unchanged. A null list gives 0.
        binding.ipvProfile.currentItem = (list?.indexOfFirst {
            it.photoType == ProfilePhoto.PhotoType.PROFILE.type
        } ?: 0)
    }

    private fun navigateToEditPhoto() {
        // This returns when the profile, its photo list, or the list is null or empty. The edit
        // screen opens only with at least one photo, at the pager's current index.
        if (viewModel.currentProfile?.profilePhotos?.isEmpty() != false) {
            return
        }
        val args = Bundle().apply {
            putInt(EditPhotoFragment.CURRENT_PHOTO_INDEX, binding.ipvProfile.currentItem)
        }
        findNavController().navigate(R.id.to_editPhotoFragment, args)
    }
}
