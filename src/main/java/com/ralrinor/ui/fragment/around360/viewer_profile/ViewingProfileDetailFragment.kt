/*
 * Shows the detail page of a viewed profile: a title with name and age, a spannable summary of the
 * cached profile, and a list of question rows. The ViewerViewModel comes from Koin's
 * sharedViewModel, so it is scoped to the host activity and data loaded by other screens is reused
 * here. Observers set up in onCreate fill the title and the list. The summary text is read once
 * from currentProfile when the view is built.
 */
package com.ralrinor.ui.fragment.around360.viewer_profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.list.SingleHolderRVAdapter
import com.ralrinor.databinding.FragmentViewingProfileDetailBinding
import com.ralrinor.model.Profile
import com.ralrinor.model.category.Question
import com.ralrinor.network.responses.ProfileInfoResponse
import com.ralrinor.utils.UserInfoUtils

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ViewingProfileDetailFragment : BaseBindingFragment<FragmentViewingProfileDetailBinding>() {

    private val viewModel by sharedViewModel<ViewerViewModel>()
    /**
     * The adapter lives on the fragment rather than the view, so its rows survive view recreation
     * and onViewCreated can check them.
     */
    private val adapterUserParam = SingleHolderRVAdapter<Question>(UserParamHolder::class.java)

    override fun initBinding(inflater: LayoutInflater) = FragmentViewingProfileDetailBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.apply {
            // The fragment itself is the owner, so LiveData delivers the latest Source once the
            // fragment starts, including results loaded before this screen opened.
            info.observe(this@ViewingProfileDetailFragment, this@ViewingProfileDetailFragment::handleProfileInfo)
            profile.observe(this@ViewingProfileDetailFragment, this@ViewingProfileDetailFragment::handleProfile)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            rvDetail.layoutManager = LinearLayoutManager(activity)
            rvDetail.adapter = adapterUserParam
            // Hidden until rows exist. A list filled during an earlier view stays visible when the
            // view is rebuilt.
            rvDetail.visibility = if (adapterUserParam.data.isNotEmpty()) View.VISIBLE else View.GONE

            // Read once, not observed. If the profile has not loaded yet, currentProfile is null
            // and this text is not refreshed later.
            tvDetail.text = UserInfoUtils.getInfoSpannable(requireContext(), viewModel.currentProfile)

            titleView.setOnBackClickListener { findNavController().popBackStack() }
        }
    }

    /**
     * Processing is ignored. A Success with null data shows an empty list, and an Error goes to
     * showInfoMessage.
     */
    private fun handleProfileInfo(src: Source<ProfileInfoResponse>) {
        when (src) {
            is Source.Processing -> {}
            is Source.Success -> showInfo(src.data?.list ?: listOf())
            is Source.Error -> showInfoMessage(src.errorMessage)
        }
    }

    /**
     * Only a Success with non-null data changes the title. For example, first name X and age 30
     * give "X, 30".
     */
    private fun handleProfile(src: Source<Profile>) {
        (src as? Source.Success)?.data?.let {
            binding.titleView.setTitle("${it.firstName}, ${it.age}")
        }
    }

    /**
     * Makes the list visible even for an empty result, and replaces the previous rows instead of
     * appending to them.
     */
    private fun showInfo(list: List<Question>) {
        binding.rvDetail.visibility = View.VISIBLE
        adapterUserParam.addWithClear(list)
    }
}
