/*
 * Shows a paged, searchable list of users, switches between three filters with buttons, and opens
 * a viewer profile when a row is picked. Loads start in the view model through loadLikes or
 * loadMore. Every result comes back through the users LiveData into handleLikeUsers, which appends
 * rows to the adapter and the search cache and then reapplies the current query. The two loading
 * flags are shared between that handler and the scroll listener, so another page is requested only
 * after a response has arrived.
 */
package com.ralrinor.ui.fragment.connections.page.likes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.list.ItemSelectedListener
import com.ralrinor.core.ui.list.PaginationRVAdapter
import com.ralrinor.databinding.FragmentLikesListBinding
import com.ralrinor.extension.setTextColorRes
import com.ralrinor.model.like.LikeDirection
import com.ralrinor.model.like.LikeType
import com.ralrinor.model.like.LikeUser
import com.ralrinor.network.responses.LikesListResponse
import com.ralrinor.ui.activity.ViewerProfileActivity
import com.ralrinor.utils.PaginationScrollListener
import com.ralrinor.utils.search.SearchListener
import com.ralrinor.utils.search.SearchUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class LikesListFragment : BaseBindingFragment<FragmentLikesListBinding>(), SearchListener {
    private val viewModel by viewModel<LikesViewModel>()
    private val adapterLikes = PaginationRVAdapter<LikeUser>(LikeUserHolder::class.java)
    private val searchUtils = SearchUtils(adapterLikes)

    /**
     * Both flags start true, so the scroll listener requests nothing until the first successful
     * response sets them from real data.
     */
    private var isLoadingLikes = true
    private var isLastPage = true
    private var isFirstLoadLikes = false

    override fun initBinding(inflater: LayoutInflater): FragmentLikesListBinding {
        return FragmentLikesListBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with the fragment as lifecycle owner, so there is one observer
        // per fragment instance rather than one per created view.
        viewModel.users.observe(this, Observer {
            handleLikeUsers(it)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFilterBt()

        // The full-screen indicator stays up until handleLikeUsers receives a Success or an Error.
        showLoading(true)

        binding.rvLikes.adapter = adapterLikes

        adapterLikes.setOnItemSelectedListener(object : ItemSelectedListener<LikeUser> {
            override fun onItemSelected(data: LikeUser, view: View) {
                ViewerProfileActivity.open(context, data)
            }
        })

        // Later pages show only the adapter's footer loader, because loadMore emits no Processing
        // state.
        binding.rvLikes.addOnScrollListener(object : PaginationScrollListener(binding.rvLikes.layoutManager) {
            override fun loadMoreItems() {
                adapterLikes.showLoading()
                isLoadingLikes = true
                viewModel.loadMore()
            }

            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoadingLikes
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (!isFirstLoadLikes) {
            // A view model kept over a recreation has delivered its last page to this new list.
            searchUtils.clearCache()
            adapterLikes.clear()
            viewModel.loadLikes(LikeType.PROFILE.type, LikeDirection.RECEIVED.type)
            isFirstLoadLikes = true
        }
    }

    override fun search(text: String) {
        searchUtils.search(text, {
            // A row matches when its lowercased name contains the query as typed. A null name
            // gives null, which is not equal to -1, so rows without a name always match.
            !(it.name?.toLowerCase(Locale.getDefault())?.indexOf(text) == -1)
        }, {
            // Gives the match position, or null when the name is null.
            it.name?.toLowerCase(Locale.getDefault())?.indexOf(text)
        })
    }

    private fun setupFilterBt() {
        binding.btLikedMe.setOnClickListener { setBtActive(binding.btLikedMe) }
        binding.btILike.setOnClickListener { setBtActive(binding.btILike) }
        binding.btPhotos.setOnClickListener { setBtActive(binding.btPhotos) }
    }

    private fun setBtActive(bt: Button) {
        // The cache and rows are cleared before the new load, so rows from the previous filter are
        // not kept.
        searchUtils.clearCache()
        adapterLikes.clear()
        clearBackgroundBt()
        bt.setBackgroundResource(R.drawable.button_selector_3)
        bt.setTextColorRes(R.color.white)
        // For example, btILike asks for profile likes in the sent direction, while btPhotos asks
        // for picture likes in the received direction.
        when (bt.id) {
            R.id.btLikedMe -> {
                binding.tvPhrases.text = getString(R.string.people_who_liked_me)
                viewModel.loadLikes(LikeType.PROFILE.type, LikeDirection.RECEIVED.type)
            }
            R.id.btILike -> {
                binding.tvPhrases.text = getString(R.string.people_who_you_like)
                viewModel.loadLikes(LikeType.PROFILE.type, LikeDirection.SENT.type)
            }
            R.id.btPhotos -> {
                binding.tvPhrases.text = getString(R.string.people_who_like_your_photos)
                viewModel.loadLikes(LikeType.PICTURE.type, LikeDirection.RECEIVED.type)
            }
        }
    }

    private fun clearBackgroundBt() {
        listOf(binding.btLikedMe, binding.btILike, binding.btPhotos).forEach {
            it.setBackgroundResource(R.drawable.button_selector_2)
            it.setTextColorRes(R.color.grayLight2)
        }
    }

    private fun handleLikeUsers(source: Source<LikesListResponse>) {
        when (source) {
            is Source.Processing -> showLoading(true)
            is Source.Success -> {
                // A result clears the loading flag, which lets pagination request the next page
                // again.
                isLoadingLikes = false
                adapterLikes.hideLoading()
                source.data?.let {
                    // The scroll listener reads this value to stop requesting pages. An error
                    // leaves it unchanged.
                    isLastPage = it.isLastPage
                    it.list.let { likes ->
                        adapterLikes.addAll(likes)
                        searchUtils.addToCache(likes)
                    }
                }
                showLoading(false)
                // Reapplying the stored query filters the rows just added the same way as the
                // earlier ones.
                search(searchUtils.currentSearchText)
            }
            is Source.Error -> {
                isLoadingLikes = false
                adapterLikes.hideLoading()
                showLoading(false)
                // Rows that were already loaded stay in the list after an error.
                showInfoMessage(source.errorMessage)
            }
        }
    }

    private fun showLoading(isLoading: Boolean) {
        binding.dataLoadingIndicator.root.visibility = if (isLoading) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the list's space in the layout while the indicator
        // shows.
        binding.rvLikes.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
    }
}
