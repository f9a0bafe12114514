/*
 * Shows the paged list of blocked users and lets the user unblock one through a confirmation
 * dialog. BlockUsersViewModel supplies two LiveData streams, observed from onCreate: block-user
 * pages, which are appended to a PaginationRVAdapter, and unblock results, which remove the
 * matching row. A scroll listener asks for the next page while isLoadingBlock and isLastPage allow
 * it, and the handlers reset those flags when a response arrives.
 */
package com.ralrinor.ui.fragment.menu.settings.block_list

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.list.ItemSelectedListener
import com.ralrinor.core.ui.list.PaginationRVAdapter
import com.ralrinor.databinding.FragmentBlockListBinding
import com.ralrinor.model.like.LikeUser
import com.ralrinor.network.responses.LikesListResponse
import com.ralrinor.utils.PaginationScrollListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class BlockListFragment : BaseBindingFragment<FragmentBlockListBinding>() {

    private val viewModel by viewModel<BlockUsersViewModel>()

    private val adapterBlock = PaginationRVAdapter<LikeUser>(BlockHolder::class.java)
    /**
     * Starts true because onCreate already requests the first page, so the scroll listener does
     * not ask for another before it returns.
     */
    private var isLoadingBlock = true
    private var isLastPage = false
    /**
     * -1 means no unblock is pending. It is set when the dialog is confirmed and read when the
     * result succeeds.
     */
    private var unblockUserId = -1L

    override fun initBinding(inflater: LayoutInflater): FragmentBlockListBinding =
        FragmentBlockListBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observing and loading here rather than in onViewCreated requests the first page once per
        // fragment instance, not each time the view is rebuilt.
        viewModel.getBlockUsers().observe(this) { handleBlockUsers(it) }
        viewModel.getIsUserUnblock().observe(this) { handleUnblockUser(it) }

        viewModel.loadBlockUsers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRV()

        setupBtn()
    }

    private fun setupRV() {
        binding.rvBlock.adapter = adapterBlock

        adapterBlock.setOnItemSelectedListener(object : ItemSelectedListener<LikeUser> {
            override fun onItemSelected(data: LikeUser, view: View) {
                showUnblockDialog(data)
            }
        })

        binding.rvBlock.addOnScrollListener(object :
            PaginationScrollListener(binding.rvBlock.layoutManager) {
            override fun loadMoreItems() {
                // Set before the request so that isLoading() reports true and further scroll
                // events do not start a second load for the same page.
                isLoadingBlock = true
                adapterBlock.showLoading()
                viewModel.loadBlockUsers()
            }

            override fun isLastPage(): Boolean = isLastPage

            override fun isLoading(): Boolean = isLoadingBlock
        })
    }

    private fun setupBtn() {
        binding.titleView.setOnBackClickListener { findNavController().popBackStack() }
    }

    private fun handleBlockUsers(source: Source<LikesListResponse>) {
        when (source) {
            is Source.Processing -> {
                showLoading(true)
            }

            is Source.Success -> {
                // This runs before addAll. On the first page the adapter is still empty, so
                // showLoading gets past its early return and hides the indicator.
                showLoading(false)
                isLoadingBlock = false
                adapterBlock.hideLoading()
                // A success with null data leaves the list and isLastPage unchanged.
                source.data?.let {
                    adapterBlock.addAll(it.list)
                    isLastPage = it.isLastPage
                }
            }

            is Source.Error -> {
                showLoading(false)
                // Ends the load as a success does, so scrolling asks for the page again.
                isLoadingBlock = false
                adapterBlock.hideLoading()
                showInfoMessage(source.errorMessage)
            }
        }
    }

    private fun handleUnblockUser(source: Source<Boolean>) {
        when (source) {
            is Source.Processing -> {
                showLoading(true, false)
            }

            is Source.Success -> {
                // The row is found by the id saved in the dialog, and only the first match is
                // removed.
                val indexToDelete = adapterBlock.data.indexOfFirst { it.profileId == unblockUserId }
                adapterBlock.removeAt(indexToDelete)

                showLoading(false, false)
            }

            is Source.Error -> {
                showLoading(false, false)
                showInfoMessage(source.errorMessage)
            }
        }
    }

    private fun showUnblockDialog(profile: LikeUser) {
        val builder = AlertDialog.Builder(activity)
            .setMessage("${getString(R.string.unblock)} ${profile.name}?")
            .setPositiveButton(R.string.ok) { _, _ ->
                viewModel.unblockUser(profile.profileId)
                // A null profileId is stored as -1, the same value as no pending unblock.
                unblockUserId = profile.profileId ?: -1
            }.setNegativeButton(R.string.cancel) { dialog, _ -> }

        builder.show()
    }

    private fun showLoading(isLoading: Boolean, isHideRV: Boolean = true) {
        // Example: while later pages load, itemCount is nonzero and isHideRV is true, so this
        // returns and only the adapter's footer shows loading. An empty list instead gets the full
        // indicator with the RecyclerView made invisible.
        if (adapterBlock.itemCount != 0 && isHideRV) return

        binding.dataLoadingIndicator.root.visibility =
            if (isLoading) View.VISIBLE else View.GONE

        if (isHideRV) {
            binding.rvBlock.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        }
    }

}
