/*
 * Shows a paged, searchable list of profile visitors. It requests the first page on the first
 * resume and more pages as the user scrolls. Each Source result from the view model goes through
 * handleVisitors, which appends the page to the adapter and the search cache, then reapplies the
 * current search text. isLoadingVisitors and isLastPage are shared between handleVisitors and the
 * scroll listener, so only one page request is made at a time. Profile-view events move an
 * existing visitor, or insert a new one, at the top.
 */
package com.ralrinor.ui.fragment.connections.page.visitors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.list.ItemSelectedListener
import com.ralrinor.core.ui.list.PaginationRVAdapter
import com.ralrinor.databinding.FragmentVisitorsListBinding
import com.ralrinor.model.Visitor
import com.ralrinor.model.events.ViewProfileEvent
import com.ralrinor.network.responses.VisitorsResponse
import com.ralrinor.ui.activity.ViewerProfileActivity
import com.ralrinor.ui.dialog.tutorial.Tutorial
import com.ralrinor.utils.PaginationScrollListener
import com.ralrinor.utils.search.SearchListener
import com.ralrinor.utils.search.SearchUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date
import java.util.Locale

class VisitorsListFragment : BaseBindingFragment<FragmentVisitorsListBinding>(), SearchListener {

    val viewModel by viewModel<VisitorsViewModel>()
    val adapterVisitors = PaginationRVAdapter<Visitor>(VisitorsHolder::class.java)
    private val searchUtils = SearchUtils(adapterVisitors)

    /**
     * Set from each successful page; once true, the scroll listener stops asking for more pages.
     */
    internal var isLastPage = false
    /**
     * Starts true so the scroll listener asks for no page before the first result arrives; each
     * result clears it.
     */
    internal var isLoadingVisitors = true
    /**
     * Only the first onResume of this fragment instance requests the first page; a view model kept
     * over a recreation pages again from there, and the page it last delivered is dropped.
     */
    private var isFirstLoadVisitors = false

    override fun initBinding(inflater: LayoutInflater) = FragmentVisitorsListBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered once per fragment instance with the fragment as owner, so the observers stay
        // in place while the view is rebuilt.
        viewModel.visitors.observe(this) { handleVisitors(it) }
        viewModel.viewProfileEvent.observe(this) { addVisitor(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Has no effect once the adapter holds rows, so a rebuilt view over loaded data shows the
        // list at once.
        showLoading(true)
        setupRV()
    }

    override fun search(text: String) {
        // A visitor passes when its lowercased name contains the text. A null name makes indexOf
        // yield null, which is not -1, so nameless visitors always pass. The second lambda gives
        // the match position.
        searchUtils.search(text, filter = { it.name?.lowercase(Locale.getDefault())?.indexOf(text) != -1 }) {
            it.name?.lowercase(Locale.getDefault())?.indexOf(text)
        }
    }

    override fun onResume() {
        super.onResume()
        Tutorial.showVisitors(binding)
        if (!isFirstLoadVisitors) {
            isFirstLoadVisitors = true
            // Cache and adapter are emptied before page one, so the list starts from nothing.
            searchUtils.clearCache()
            adapterVisitors.clear()
            viewModel.loadViews(isFirstPage = true)
        }
    }

    private fun addVisitor(event: ViewProfileEvent) = with(adapterVisitors) {
        val visitorPosition = data.indexOfFirst { it.profileId == event.profileId }

        // A known visitor gets the current time as its visit date, is rebound and moved to the
        // top. An unknown one is built from the event and inserted at the top. Either way the list
        // scrolls to 0 so the change is visible.
        if (visitorPosition != -1) {
            data[visitorPosition].created = Date()
            updateItem(visitorPosition)
            moveItemToTop(visitorPosition)
            binding.rvVisitors.scrollToPosition(0)
        } else {
            addDataToTop(event.toVisitor())
            binding.rvVisitors.scrollToPosition(0)
        }
    }

    private fun setupRV() = with(binding) {
        rvVisitors.layoutManager = LinearLayoutManager(context)
        rvVisitors.adapter = adapterVisitors
        adapterVisitors.setOnItemSelectedListener(object : ItemSelectedListener<Visitor> {
            override fun onItemSelected(data: Visitor, view: View) {
                ViewerProfileActivity.open(context, data)
            }
        })

        rvVisitors.addOnScrollListener(object : PaginationScrollListener(rvVisitors.layoutManager as LinearLayoutManager) {
            override fun loadMoreItems() {
                viewModel.loadViews()
                // Set right after the request so further scroll callbacks do not ask for the same
                // page before handleVisitors clears the flag.
                isLoadingVisitors = true
                adapterVisitors.showLoading()
            }

            override fun isLastPage() = this@VisitorsListFragment.isLastPage
            override fun isLoading() = isLoadingVisitors
        })
    }

    private fun handleVisitors(source: Source<VisitorsResponse>) {
        when (source) {
            is Source.Processing -> showLoading(true)
            is Source.Error -> {
                showLoading(false)
                adapterVisitors.hideLoading()
                // Clearing the flag on error lets a later scroll retry the page.
                isLoadingVisitors = false
                showInfoMessage(source.errorMessage)
            }
            is Source.Success -> {
                showLoading(false)
                adapterVisitors.hideLoading()
                // With null data, the loading flag is still cleared, but isLastPage and the list
                // stay unchanged.
                source.data?.let {
                    isLastPage = it.isLastPage
                    adapterVisitors.addAll(it.list)
                    searchUtils.addToCache(it.list)
                }
                isLoadingVisitors = false
                // Reapplies the active search so the rows of the new page are filtered too.
                search(searchUtils.currentSearchText)
            }
        }
    }

    private fun showLoading(isLoading: Boolean) = with(binding) {
        // The full-screen indicator is used only while the list is empty. After that, paging
        // progress shows through the adapter's loading row.
        if (adapterVisitors.itemCount != 0) return@with
        dataLoadingIndicator.root.isVisible = isLoading
        rvVisitors.isInvisible = isLoading
    }
}
