/*
 * Hosts a two-page pager, with the chat for one selected visitor on page 0 and the full visitors
 * list on page 1. Up to three avatar buttons show the first three entries of the activity's shared
 * profileEvents list. Tapping one moves to page 0 and, if it differs from the last pick, hands
 * that entry to the single chat fragment through updateProfile. The highlight is kept in step with
 * page changes through lastSelectedBtId. New events from the view model fill a free second or
 * third slot and are appended to the shared list. The adapter is filled in onCreate, while the
 * buttons and pager are wired in onViewCreated.
 */
package com.ralrinor.ui.fragment.visitorsonline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.ralrinor.R
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.viewpager.PagerScreen
import com.ralrinor.core.ui.viewpager.ScreenPagerAdapter
import com.ralrinor.databinding.FragmentVisitorsOverlayBinding
import com.ralrinor.extension.loadRound
import com.ralrinor.extension.scaleSelected
import com.ralrinor.model.events.ViewProfileEvent
import com.ralrinor.ui.activity.VisitorsOverlayActivity
import com.ralrinor.ui.fragment.connections.page.visitors.VisitorsListFragment
import com.ralrinor.utils.OnPageChangeHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class VisitorsOverlayFragment : BaseBindingFragment<FragmentVisitorsOverlayBinding>(),
    View.OnClickListener {

    private val viewModel: VisitorsOverlayViewModel by viewModel()
    /**
     * Starts on the first visitor button, matching the initial highlight in setupBts and the
     * profile loaded in setupPvAdapter.
     */
    private var lastSelectedBtId: Int? = R.id.ivVisitor1

    /**
     * One chat fragment is reused for every visitor; its content is swapped through updateProfile
     * instead of adding pages.
     */
    private val visitorChatFragment = VisitorChatFragment()
    private val visitorsListFragment = VisitorsListFragment()

    private val fragmentAdapter: ScreenPagerAdapter by lazy {
        ScreenPagerAdapter(childFragmentManager)
    }

    override fun initBinding(inflater: LayoutInflater): FragmentVisitorsOverlayBinding {
        return FragmentVisitorsOverlayBinding.inflate(inflater)
    }

    /**
     * The list lives in the activity and is shared; setSelected reads element i for slot i, and
     * addViewProfileEvent appends to it.
     */
    private fun getProfileEvents() = (activity as VisitorsOverlayActivity).profileEvents

    /**
     * Order matters: setupBts pairs event i with button i, and ivAllVisitors is last, so take(3)
     * never reaches it.
     */
    private fun getBtnList(): List<ImageView> {
        return listOf(
            binding.ivVisitor1,
            binding.ivVisitor2,
            binding.ivVisitor3,
            binding.ivAllVisitors
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupPvAdapter()

        viewModel.viewProfileEvent.observe(this) { viewProfileEvent ->
            handleViewProfileEvent(viewProfileEvent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPv()
        setupBts()
    }

    private fun setupPvAdapter() {
        val profileEvents = (activity as VisitorsOverlayActivity).profileEvents
        visitorChatFragment.updateProfile(profileEvents?.first())
        visitorChatFragment.rootFragment = this
        val visitorChatScreen = PagerScreen(getString(R.string.visitors), visitorChatFragment)
        val visitorsListScreen = PagerScreen(getString(R.string.visitors), visitorsListFragment)

        fragmentAdapter.add(visitorChatScreen)
        fragmentAdapter.add(visitorsListScreen)
    }

    private fun setupBts() {
        getBtnList().forEach { view ->
            view.setOnClickListener(this)
        }

        binding.ivVisitor1.scaleSelected(true, false)

        // With two events, slots 1 and 2 become visible again below and slot 3 stays invisible,
        // which later lets handleViewProfileEvent fill it.
        getBtnList().forEach { view ->
            if(view.id != R.id.ivAllVisitors) {
                view.visibility = View.INVISIBLE
            }
        }

        getProfileEvents()?.take(3)?.forEachIndexed { index, viewProfileEvent ->
            val btn = getBtnList()[index]
            btn.loadRound(viewProfileEvent.profileImage)
            btn.visibility = View.VISIBLE
        }

        // This replaces the onClick listener set above for this button, so onClick never receives
        // ivAllVisitors.
        binding.ivAllVisitors.setOnClickListener {
            clearBtsScale()
            binding.ivAllVisitors.scaleSelected(true)
            binding.pager.currentItem = 1
        }

        binding.ivBack.setOnClickListener {
            activity?.finish()
        }
    }

    private fun setupPv() {

        binding.pager.adapter = fragmentAdapter
        binding.pager.addOnPageChangeListener(object : OnPageChangeHandler() {
            // Runs on swipes and on programmatic moves; page 1 highlights the all-visitors button,
            // and any other page re-highlights the last visitor with fromPageChange true, so no
            // profile is reloaded.
            override fun onPageSelected(position: Int) {

                clearBtsScale()

                if(position == 1) {
                    binding.ivAllVisitors.scaleSelected(true)
                } else {
                    setSelected(lastSelectedBtId, true)
                }
            }
        })

    }

    override fun onClick(v: View?) {
        setSelected(v?.id, false)
    }

    private fun setSelected(id: Int?, fromPageChange: Boolean) {
        // If this changes the page, onPageSelected calls back in with fromPageChange true, which
        // only redoes the highlight.
        binding.pager.currentItem = 0

        clearBtsScale()

        // Stays -1 for a null id or any id outside the three visitor slots, so no profile change
        // follows.
        var index = -1

        when (id) {
            R.id.ivVisitor1 -> {
                binding.ivVisitor1.scaleSelected(true)
                index = 0
            }
            R.id.ivVisitor2 -> {
                binding.ivVisitor2.scaleSelected(true)
                index = 1
            }
            R.id.ivVisitor3 -> {
                binding.ivVisitor3.scaleSelected(true)
                index = 2
            }
        }

        // Reloads only on a tap of a different slot; tapping ivVisitor2 after ivVisitor1 gives
        // index 1 and passes element 1 to updateProfile, while tapping the same slot again only
        // re-highlights.
        if(!fromPageChange) {
            if(index != -1) {
                if (id != lastSelectedBtId) {
                    visitorChatFragment.updateProfile(getProfileEvents()?.get(index))
                    binding.pager.adapter?.notifyDataSetChanged()
                }
            }
        }

        // Recorded even for page-change calls and for ids outside the slots.
        lastSelectedBtId = id
    }

    private fun handleViewProfileEvent(viewProfileEvent: ViewProfileEvent) {
        // An event already in the list, by equality, is ignored.
        if(getProfileEvents()?.contains(viewProfileEvent) == true) {
            return
        }

        // Put the new visitor into the first free slot, if any
        if(binding.ivVisitor2.visibility == View.INVISIBLE) {
            // When neither slot is invisible, the event is neither shown nor added to the list.
            addViewProfileEvent(binding.ivVisitor2, viewProfileEvent)
        } else if(binding.ivVisitor3.visibility == View.INVISIBLE) {
            addViewProfileEvent(binding.ivVisitor3, viewProfileEvent)
        }
    }

    /**
     * The new element lands at the slot's index only if the list length equals that index
     * beforehand, as setupBts leaves it.
     */
    private fun addViewProfileEvent(iv: ImageView, viewProfile: ViewProfileEvent) {
        iv.visibility = View.VISIBLE
        iv.loadRound(viewProfile.profileImage)

        getProfileEvents()?.add(viewProfile)
    }

    /**
     * Clears all four buttons so that only one highlight remains after the caller sets its own.
     */
    private fun clearBtsScale() {
        getBtnList().forEach {view ->
            view.scaleSelected(false)
        }
    }

}
