/*
 * Builds a fixed list of settings rows, sends taps on them to other screens or to confirmation
 * dialogs, and shows results from SettingViewModel. onCreate fills the adapter and subscribes to
 * three LiveData streams. onResume asks for the balance each time the fragment becomes visible,
 * and a successful balance rewrites the subtitle of the first row. Logout and deactivation both go
 * through a dialog that calls the view model. For both, Processing shows the spinner, Success
 * opens authorization, and Error hides the spinner and shows the message.
 */
package com.ralrinor.ui.fragment.menu.settings

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ralrinor.BuildConfig
import com.ralrinor.R
import com.ralrinor.analytics.values.PurchasePlaceValues
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.list.ItemSelectedListener
import com.ralrinor.core.ui.list.SingleHolderRVAdapter
import com.ralrinor.databinding.FragmentSettingsBinding
import com.ralrinor.model.purchase.PurchasesBalance
import com.ralrinor.model.purchase.SubscriptionState
import com.ralrinor.ui.activity.AuthorizationActivity
import com.ralrinor.ui.activity.ChatActivity
import com.ralrinor.ui.activity.UpgradeActivity
import com.ralrinor.ui.general.TermOfUse
import com.ralrinor.utils.createSpannable
import com.google.gson.JsonElement
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Locale

class SettingsFragment : BaseBindingFragment<FragmentSettingsBinding>() {

    private val viewModel: SettingViewModel by viewModel()

    private val adapterSettings = SingleHolderRVAdapter<SettingItem>(SettingsHolder::class.java)

    override fun initBinding(inflater: LayoutInflater) = FragmentSettingsBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter data is filled here, before any view exists, so the rows are ready when
        // setupRVSettings attaches the adapter in onViewCreated.
        initData()

        // The fragment itself is the lifecycle owner, so each observer is registered once per
        // fragment instance, not once per view.
        viewModel.isLogout().observe(this) {
            handleLogout(it)
        }

        viewModel.getPurchasesBalanceInfo().observe(this) {
            handleBalanceInfo(it)
        }

        viewModel.getDeactivateProfileInfo().observe(this) {
            handleDeactivateProfileInfo(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the membership row after the user comes back from a
        // screen such as UpgradeActivity.
        viewModel.loadBalance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRVSettings()

        // Back closes the whole host activity instead of popping a fragment back stack.
        binding.titleView.setOnBackClickListener { activity?.finish() }
    }

    private fun setupRVSettings() = with(binding) {
        rvSettings.adapter = adapterSettings
        adapterSettings.setOnItemSelectedListener(object : ItemSelectedListener<SettingItem> {
            override fun onItemSelected(data: SettingItem, view: View) {
                navigate(data)
            }
        })
    }

    // Items are identified by their displayed title
    private fun navigate(data: SettingItem) {
        // The first matching branch wins. Rows whose titles match no branch, such as the version
        // row and the id row, do nothing when tapped.
        when (data.title) {
            getString(R.string.membership_status) -> {
                UpgradeActivity.open(context, PurchasePlaceValues.SETTINGS)
            }
            getString(R.string.contact_us) -> ChatActivity.showSupportChat(activity)
            getString(R.string.privacy_terms_of_service) -> TermOfUse.showTermsOfUse(activity)
            getString(R.string.manage_my_block_list) -> {
                navigateTo(R.id.to_blockListFragment)
            }
            getString(R.string.logout) -> showLogoutDialog()
            getString(R.string.deactivate) -> showDeactivateDialog()
        }
    }

    private fun initData() = with(adapterSettings) {
        // Row order matters: handleBalanceInfo assumes that index 0 is this membership row.
        addData(SettingItem(getString(R.string.membership_status), action = getString(R.string.upgrade)))
        addData(SettingItem(getString(R.string.contact_us), action = getString(R.string.online_chat)))
        addData(SettingItem(getString(R.string.privacy_terms_of_service)))
        addData(SettingItem(getString(R.string.manage_my_block_list)))
        addData(
            SettingItem(
                resources.getString(R.string.app_name) + " " + getString(R.string.version),
                action = BuildConfig.VERSION_NAME,
                isHideArrow = true
            )
        )
        addData(
            SettingItem(
                getString(R.string.your_fiix_id),
                action = viewModel.getProfileId().toString(),
                isHideArrow = true
            )
        )
        addData(SettingItem(getString(R.string.logout)))
        // Only the final row hides its divider. The holder makes it INVISIBLE, so the row keeps
        // its height.
        addData(SettingItem(getString(R.string.deactivate), isDividerVisible = false))
    }

    private fun handleLogout(source: Source<Boolean>) {
        // Logout and deactivation use the same spinner and the same outcome handling.
        when (source) {
            is Source.Processing -> binding.pbLoading.visibility = View.VISIBLE
            is Source.Success -> AuthorizationActivity.openOnTop(requireActivity())
            is Source.Error -> {
                binding.pbLoading.visibility = View.GONE
                showInfoMessage(source.errorMessage)
            }
        }
    }

    private fun handleBalanceInfo(source: Source<PurchasesBalance>) = when (source) {
        is Source.Success -> {
            // The row at index 0 is changed in place, and notifyItemChanged(0) makes the adapter
            // rebind it. A Success with null data leaves the row unchanged.
            val item = adapterSettings.data[0]
            source.data?.let {
                item.subTitle = createMembershipDescription(it)
                adapterSettings.notifyItemChanged(0)
            }
        }
        else -> Unit
    }

    private fun handleDeactivateProfileInfo(source: Source<JsonElement>) {
        when (source) {
            is Source.Processing -> binding.pbLoading.visibility = View.VISIBLE
            is Source.Success -> AuthorizationActivity.openOnTop(requireActivity())
            is Source.Error -> {
                binding.pbLoading.visibility = View.GONE
                showInfoMessage(source.errorMessage)
            }
        }
    }

    private fun createMembershipDescription(balance: PurchasesBalance) = createSpannable {
        // The token line appears only when tokens are nonzero. For example, tokens = 3 gives the
        // you-have text, a gold "3", the unused-token text, then a line break.
        if (balance.tokens != 0) {
            normal(getString(R.string.you_currency_have), color = R.color.grayLight2)
            normal(balance.tokens.toString(), color = R.color.gold)
            normal(getString(R.string.unused_token), color = R.color.grayLight2)
            newLine()
        }

        // The subscription state picks the rest of the text, which is added after any token line.
        when (balance.firstSubscriptionState) {
            SubscriptionState.ACTIVE -> {
                balance.firstSubscription?.title?.let { bold(it, color = R.color.grayLight2) }
                newLine()
                bold(getString(R.string.active), color = R.color.green)
            }
            SubscriptionState.NOT_ACTIVE -> {
                // The inactive status appears only when there are no tokens. With 0 tokens and no
                // subscription it shows the red not-active string; with 5 tokens only the token
                // line is shown.
                if (balance.tokens == 0) {
                    // A subscription's renewalStateName takes precedence over the generic
                    // not-active text.
                    val status = balance.firstSubscription?.renewalStateName ?: getString(R.string.not_active)
                    bold(status, color = R.color.red)
                }
            }
            SubscriptionState.CANCELED -> {
                balance.firstSubscription?.title?.let { bold(it, color = R.color.grayLight2) }
                newLine()
                // Without an expiration date, a canceled subscription shows only its title and a
                // line break.
                if (balance.firstSubscription?.expirationDate != null) {
                    // The format gives a two-digit day, the abbreviated month name and a
                    // four-digit year in the device locale. The result is put in place of the
                    // literal "%s" in the canceled string.
                    val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                    bold(
                        getString(R.string.canceled).replace(
                            "%s",
                            dateFormat.format(balance.firstSubscription?.expirationDate),
                            false
                        ),
                        color = R.color.green
                    )
                }
            }
        }
    }

    private fun showDeactivateDialog() {
        // Deactivation starts only from the positive button. The empty negative handler just lets
        // the dialog dismiss.
        AlertDialog.Builder(activity)
            .setMessage(R.string.deactivate_your_account)
            .setPositiveButton(R.string.deactivate) { _, _ ->
                viewModel.deactivateProfile()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
            }
            .show()
    }

    private fun showLogoutDialog() {
        // Logout runs only after OK is pressed. Cancel just dismisses the dialog.
        AlertDialog.Builder(activity)
            .setMessage(R.string.msg_logout)
            .setPositiveButton(R.string.ok) { _, _ ->
                viewModel.logout()
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }
}
