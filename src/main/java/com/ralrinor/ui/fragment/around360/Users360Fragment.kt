/*
 * Shows a paged list of User360 rows from a Users360ViewModel and reacts to each Source state the
 * view model publishes. handleUser360Info takes every state: Processing clears rows and shows the
 * spinner, Success fills the adapter and stores the last-page flag, and Error shows a dialog or a
 * message. Paging runs through a PaginationScrollListener, which is gated by isLoadingUsers360 and
 * isLastPage. setupRV, called from onViewCreated, builds the CircleMenuView, and onPause and
 * onDestroyView then use it. Banner visibility follows showBanner and is checked again on each
 * resume.
 */
package com.ralrinor.ui.fragment.around360

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.ralrinor.R
import com.ralrinor.analytics.values.PurchasePlaceValues
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.databinding.FragmentUsers360Binding
import com.ralrinor.extension.scrollToTop
import com.ralrinor.extension.showAnimation
import com.ralrinor.extension.translationTo
import com.ralrinor.location.DisabledLocationException
import com.ralrinor.model.User360
import com.ralrinor.network.exceptions.ConnectionException
import com.ralrinor.network.responses.Users360Response
import com.ralrinor.ui.activity.MainActivity
import com.ralrinor.ui.activity.UpgradeActivity
import com.ralrinor.ui.activity.ViewerProfileActivity
import com.ralrinor.ui.customview.circlemenu.CircleMenuView
import com.ralrinor.ui.customview.circlemenu.MenuActionListener
import com.ralrinor.ui.dialog.tutorial.Tutorial
import com.ralrinor.utils.PaginationScrollListener
import com.ralrinor.utils.RateAppConditionManager
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class Users360Fragment : BaseBindingFragment<FragmentUsers360Binding>() {
    /**
     * Koin's sharedViewModel scopes the view model to the host activity rather than to this
     * fragment.
     */
    private val viewModel by sharedViewModel<Users360ViewModel>()

    private lateinit var clMenu: CircleMenuView<User360>
    /**
     * Once true, onRVItemAnim skips the layout animation; the Success branch resets it so each
     * successful load plays the animation once.
     */
    private var isFirstAnimItemRV = false
    private var isLastPage = false
    /**
     * Starts true so the scroll listener asks for no next page before the first load has answered.
     */
    private var isLoadingUsers360 = true

    private var turnOnLocationDialog: AlertDialog? = null

    private val adapterUsers360 = User360Adapter()
    /**
     * 200f is the offset that holds the scroll-up button away, and 0f is its shown position;
     * firstVisibleItemPosition animates only from one of these exact values.
     */
    private val ivScrollUpTransformY = 200f
    private var createTime = 0L
    /**
     * 15 × 60,000 ms gives 900,000 ms, stored as an Int.
     */
    private var refreshAfterResumeTime = 15 * DateUtils.MINUTE_IN_MILLIS.toInt()

    override fun initBinding(inflater: LayoutInflater): FragmentUsers360Binding {
        return FragmentUsers360Binding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment, not its view, is the owner; LiveData delivers only while the fragment is
        // started, which comes after onViewCreated, so binding exists when the handler runs.
        viewModel.getUser360Info().observe(this) {
            handleUser360Info(it)
        }

        viewModel.showBanner().observe(this) {
            binding.buyGoldBanner.root.visibility = if (it) View.VISIBLE else View.GONE
        }

        // The first load starts here rather than per view, and the adapter is a field, so a
        // recreated view gets the rows already loaded.
        viewModel.loadUsers360()
        createTime = System.currentTimeMillis()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRV()
        setupBtnClick()
        binding.buyGoldBanner.root.setOnClickListener {
            UpgradeActivity.open(activity, PurchasePlaceValues.BANNER_360)
        }
    }

    override fun onResume() {
        super.onResume()
        // Elapsed time is measured from onCreate or the last such reload; a resume more than 15
        // minutes after it reloads the list.
        if (System.currentTimeMillis() - createTime > refreshAfterResumeTime) {
            viewModel.loadUsers360()
            createTime = System.currentTimeMillis()
        }
        // The slide timer runs only while the fragment is resumed; onPause stops it.
        adapterUsers360.startSlideTimer()
        binding.buyGoldBanner.root.visibility = if (viewModel.isShowBannerSubscribe()) View.VISIBLE else View.GONE
    }

    override fun onPause() {
        super.onPause()
        // clMenu is lateinit and set in setupRV during onViewCreated, which always comes before
        // onPause.
        clMenu.dismiss()
        adapterUsers360.stopSlideTimer()
    }

    override fun onDestroyView() {
        binding.root.removeView(clMenu)
        super.onDestroyView()
    }

    private fun setupBtnClick() {
        binding.ivFilter.setOnClickListener {
            navigateFilterPager()
        }

        binding.ivSorting.setOnClickListener {
            findNavController().navigate(R.id.to_sortingFragment)
        }

        binding.refreshView.setOnRefreshListener {
            viewModel.loadUsers360()
        }
        // The button starts at the away offset; a tap scrolls to the top and animates it back out.
        binding.ivScrollUp.translationY = ivScrollUpTransformY
        binding.ivScrollUp.setOnClickListener {
            binding.rvUsers360.scrollToTop()
            binding.ivScrollUp.translationTo(0f, ivScrollUpTransformY)
        }
    }

    private fun setupRV() {
        onRVItemAnim()
        binding.rvUsers360.adapter = adapterUsers360
        clMenu = CircleMenuView(context, requireView(), adapterUsers360, false)
        clMenu.setMenuActionListener(object : MenuActionListener<User360> {
            override fun onClick(data: User360, action: Int) {
                // Menu action 3 removes the selected user from the list
                if (action == MenuActionListener.Action3) {
                    adapterUsers360.removeSelectedItem()
                }
            }
        })

        // While the menu is open, a row tap only closes it; the profile opens only when no menu
        // shows.
        adapterUsers360.setOnClickListener { data, _ ->
            if (clMenu.isShowing) {
                clMenu.dismiss()
            } else {
                ViewerProfileActivity.open(context, data)
            }
        }

        binding.rvUsers360.addOnScrollListener(object : PaginationScrollListener(binding.rvUsers360.layoutManager) {
            override fun loadMoreItems() {
                // Set before the request so the listener does not call loadMoreItems again. The
                // Success branch clears it, and so does an error shown as a message.
                isLoadingUsers360 = true
                adapterUsers360.showLoading()
                viewModel.loadMoreUsers360()
            }

            override fun isLastPage(): Boolean = isLastPage

            override fun isLoading(): Boolean = isLoadingUsers360

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The menu closes when a drag starts or scrolling stops, but not during a fling's
                // settling phase.
                if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    clMenu.dismiss()
                }
            }

            override fun firstVisibleItemPosition(position: Int) {
                // Position 0 gives 200f, so the button leaves; any later position gives 0f, so it
                // shows. A button mid-animation matches neither branch and is left alone.
                val transformY = if (position == 0) ivScrollUpTransformY else 0f
                when (binding.ivScrollUp.translationY) {
                    0f -> binding.ivScrollUp.translationTo(0f, transformY)
                    ivScrollUpTransformY -> binding.ivScrollUp.translationTo(0f, transformY)
                }
            }
        })
    }

    private fun stopFirstLoadingAnim() {
        (activity as? MainActivity)?.stopFirstLoadingAnimation()
    }

    private fun onRVItemAnim() {
        // The animation plays only when the flag is false, and then the flag is set.
        if (!isFirstAnimItemRV) {
            binding.rvUsers360.showAnimation()
        }
        isFirstAnimItemRV = true
    }

    /**
     * The buttons and a cancel (back or a tap outside) clear turnOnLocationDialog, which lets a
     * later location error show the dialog again.
     */
    private fun showTurnOnLocationDialog(): AlertDialog = AlertDialog.Builder(activity)
        .setMessage(R.string.login_provider_error)
        .setPositiveButton(R.string.yes) { _, _ ->
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            turnOnLocationDialog = null
        }.setNegativeButton(R.string.cancel) { _, _ ->
            turnOnLocationDialog = null
        }.setOnCancelListener {
            turnOnLocationDialog = null
        }.show()

    private fun handleUser360Info(source: Source<Users360Response?>?) {
        // A pull-to-refresh keeps the old rows on screen; addWithClear replaces them when Success
        // arrives.
        if (source is Source.Processing) {
            if (!binding.refreshView.isRefreshing) {
                adapterUsers360.clear()
            }
            binding.ivScrollUp.translationY = ivScrollUpTransformY
            showLoading(true)
        } else if (source is Source.Success) {
            (activity as? MainActivity)?.isHideBottomNavigation = false
            isLoadingUsers360 = false
            adapterUsers360.hideLoading()
            stopFirstLoadingAnim()
            showLoading(false)
            isFirstAnimItemRV = false
            onRVItemAnim()
            val data = source.data
            if (data != null) {
                // The layout animation is removed when rows already exist, so it plays only when
                // the adapter was empty.
                if (adapterUsers360.itemCount > 0) binding.rvUsers360.layoutAnimation = null
                if (binding.refreshView.isRefreshing) {
                    adapterUsers360.addWithClear(data.list)
                } else {
                    // A first page that comes while the screen was away (a filter applied as the
                    // app left) had no Processing here to clear the old rows.
                    if (viewModel.isFirstPage()) adapterUsers360.clear()
                    adapterUsers360.addAll(data.list)
                }
                binding.refreshView.isRefreshing = false
                // When this is true, the pagination listener stops calling loadMoreItems.
                isLastPage = data.isLastPage
                // The not-found dialog needs both an empty page and an empty adapter; an empty
                // later page under 20 shown rows shows nothing.
                if (data.list?.isEmpty() == true && adapterUsers360.itemCount == 0) {
                    showNotFindResult()
                }
            }
            Tutorial.showUsers360Tutorial(binding)
            activity?.let {
                RateAppConditionManager.tryShowRateAppWindow(it)
            }
        } else if (source is Source.Error) {
            binding.refreshView.isRefreshing = false
            when (source.exception) {
                is DisabledLocationException -> {
                    // Only one location dialog is open at a time, and the early return skips the
                    // footer and message handling below.
                    if (turnOnLocationDialog == null) turnOnLocationDialog = showTurnOnLocationDialog()
                    return
                }
                is ConnectionException -> {
                    // The reply dialog can't be cancelled: OK reloads from the first page and
                    // Cancel finishes the activity.
                    showReplyDialog(source.exception.localizedMessage)
                    return
                }
                else -> {}
            }

            // A failed next page drops its footer and lets a later scroll ask for it again.
            isLoadingUsers360 = false
            adapterUsers360.hideLoading()
            showLoading(false)
            showInfoMessage(source.errorMessage)
        }
    }

    /**
     * Used only for ConnectionException, with the exception's localized message as its text.
     */
    private fun showReplyDialog(message: String?) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ ->
                viewModel.loadUsers360()
            }
            .setNeutralButton(R.string.cancel) { _, _ ->
                activity?.finish()
            }
            .show()
    }

    private fun showNotFindResult() {
        // Can't be cancelled; Filter opens the filter pager and Cancel only closes the dialog.
        AlertDialog.Builder(activity)
            .setMessage(R.string.we_could_not_find_results_in_your_area)
            .setCancelable(false)
            .setPositiveButton(R.string.filter) { _, _ -> navigateFilterPager() }
            .setNeutralButton(R.string.cancel) { _, _ -> }
            .show()
    }

    private fun navigateFilterPager() {
        // The bottom navigation stays hidden until the next Success shows it again.
        findNavController().navigate(R.id.to_filterPagerFragment)
        (activity as? MainActivity)?.isHideBottomNavigation = true
    }

    private fun showLoading(isLoading: Boolean) {
        // Once rows exist, loading states leave the list, the spinner and the button as they are,
        // so only a load into an empty adapter switches to the spinner.
        if (adapterUsers360.itemCount > 0) return
        binding.ivScrollUp.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.dataLoadingIndicator.root.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.rvUsers360.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
    }
}
