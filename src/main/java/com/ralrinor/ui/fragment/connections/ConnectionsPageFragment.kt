package com.ralrinor.ui.fragment.connections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.viewpager.PagerScreen
import com.ralrinor.core.ui.viewpager.ScreenPagerAdapter
import com.ralrinor.databinding.FragmentConnectionsBinding
import com.ralrinor.model.Badges
import com.ralrinor.ui.activity.MainActivity
import com.ralrinor.ui.fragment.connections.page.chats.ChatsListFragment
import com.ralrinor.ui.fragment.connections.page.likes.LikesListFragment
import com.ralrinor.ui.fragment.connections.page.visitors.VisitorsListFragment
import com.ralrinor.utils.search.SearchListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale

class ConnectionsPageFragment : BaseBindingFragment<FragmentConnectionsBinding>() {

    /**
     * Shared with MainActivity, which loads the badges and keeps them for the menu item.
     */
    private val viewModel: ConnectionsViewModel by sharedViewModel()

    private lateinit var connectionsPagerAdapter: ScreenPagerAdapter
    private lateinit var chatsListFragment: ChatsListFragment

    override fun initBinding(inflater: LayoutInflater): FragmentConnectionsBinding =
        FragmentConnectionsBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        chatsListFragment = ChatsListFragment()
        chatsListFragment.incrementChatBadge = { unreadIncrement -> incrementChatBadge(unreadIncrement) }

        // Tab order matches the badge order in updateTabBadges.
        val screens = arrayOf(
            PagerScreen(getString(R.string.online_chat), chatsListFragment),
            PagerScreen(getString(R.string.likes), LikesListFragment()),
            PagerScreen(getString(R.string.visitors), VisitorsListFragment()),
        )
        connectionsPagerAdapter = ScreenPagerAdapter(childFragmentManager, screens.toMutableList())

        // Messages received before this screen opened are in the chats list it loads.
        viewModel.clearLastMessages()

        viewModel.badges.observe(this) {
            if (it is Source.Success) updateTabBadges(it.data)
        }
        viewModel.receiveMessage.observe(this) {
            chatsListFragment.updateLastMessages(it)
            // The view model posts the same growing list, so handed-on messages are dropped.
            viewModel.clearLastMessages()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Every page stays alive, so the chats page can take messages from any tab.
            connectionsPager.offscreenPageLimit = 2
            // The adapter goes first: BadgesTabLayout adds its badge views to the tabs it finds.
            connectionsPager.adapter = connectionsPagerAdapter
            connectionsTabLayout.setupWithViewPager(connectionsPager)

            etSearch.doAfterTextChanged { search(it.toString()) }
        }
    }

    /**
     * The pages lower-case the names but not the text, so the text is lower-cased here.
     */
    private fun search(text: String) {
        val searchText = text.lowercase(Locale.getDefault())
        connectionsPagerAdapter.pageList.forEach { (it.fragment as? SearchListener)?.search(searchText) }
    }

    /**
     * Changes the message count that MainActivity keeps, so the menu item and the tabs show it.
     */
    private fun incrementChatBadge(unreadIncrement: Int) {
        val mainActivity = activity as? MainActivity ?: return
        mainActivity.badges?.run {
            messageCount = messageCount?.plus(unreadIncrement)?.coerceAtLeast(0)
        }
        mainActivity.updateBadges()
        updateTabBadges(mainActivity.badges)
    }

    private fun updateTabBadges(badges: Badges?) {
        binding.connectionsTabLayout.updateBadges(
            listOf(badges?.messageCount, badges?.likesCount, badges?.visitorsCount)
        )
    }
}
