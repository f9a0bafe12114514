/*
 * Shows the profile picture and a fixed list of menu rows, and starts the screen or action that
 * matches the tapped row. The rows are added to the adapter when the fragment is created. The
 * list's click listener is attached once the view exists. A click is routed by the row's icon
 * resource. The isUpdateProfileImage flag links the account-screen launches to onResume, so the
 * picture is reloaded after the user returns. onActivityResult turns a picked contact into a
 * prefilled SMS.
 */
package com.ralrinor.ui.fragment.menu

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ralrinor.R
import com.ralrinor.analytics.values.PurchasePlaceValues
import com.ralrinor.core.PhoneNumberSelector
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.list.ItemSelectedListener
import com.ralrinor.core.ui.list.SingleHolderRVAdapter
import com.ralrinor.databinding.FragmentMenuBinding
import com.ralrinor.extension.loadRound
import com.ralrinor.ui.activity.AccountActivity
import com.ralrinor.ui.activity.UpgradeActivity
import com.ralrinor.utils.ImageUtils

class MenuFragment : BaseBindingFragment<FragmentMenuBinding>() {

    /**
     * Used only in onActivityResult, to read a phone number out of a contact-pick result.
     */
    private val phoneNumberSelector = PhoneNumberSelector()

    /**
     * Set just before the account screen opens. onResume clears it and reloads the profile image
     * once, so a plain resume does not reload it.
     */
    private var isUpdateProfileImage = false

    private val adapterMenu = SingleHolderRVAdapter<MenuItem>(MenuHolder::class.java)

    override fun initBinding(inflater: LayoutInflater): FragmentMenuBinding {
        return FragmentMenuBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The rows are filled here because onCreate runs once per fragment instance. onViewCreated
        // can run again for the same instance, and adapterMenu is a field that outlives the view.
        setupMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the image once when the view is built. Later changes are picked up through the
        // isUpdateProfileImage check in onResume.
        binding.ivProfile.loadRound(ImageUtils.getProfileImage(requireContext()))
        setupRVMenu()
        binding.ivAccount.setOnClickListener {
            isUpdateProfileImage = true
            AccountActivity.open(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isUpdateProfileImage) {
            isUpdateProfileImage = false
            binding.ivProfile.loadRound(ImageUtils.getProfileImage(requireContext()))
        }
    }

    private fun setupRVMenu() {
        adapterMenu.selectedListener = object : ItemSelectedListener<MenuItem> {
            override fun onItemSelected(data: MenuItem, view: View) {
                // The icon resource picks the action. Branches that act on their own return early.
                // Only the settings branch yields a navigation action id, which the trailing apply
                // passes to navigate. An unmatched icon gives null, and nothing happens.
                when (data.resIcon) {
                    R.drawable.ic_edit -> {
                        isUpdateProfileImage = true
                        AccountActivity.open(this@MenuFragment)
                        return
                    }
                    R.drawable.ic_upgrade -> {
                        // context is nullable here. It is passed through as is.
                        UpgradeActivity.open(context, PurchasePlaceValues.SETTINGS)
                        return
                    }
                    R.drawable.ic_setting -> R.id.to_settingsActivity
                    R.drawable.ic_plus -> {
                        share()
                        return
                    }
                    R.drawable.ic_star -> {
                        openRatePlayMarket()
                        return
                    }
                    else -> null
                }?.apply { findNavController().navigate(this) }
            }
        }
        binding.rvMenu.adapter = adapterMenu
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the phone number picker
        if (requestCode == PhoneNumberSelector.SELECT_CONTACT_REQUEST) {
            // A null number (no usable result) skips the SMS step entirely.
            phoneNumberSelector.extractPhoneNumber(activity, data)?.apply {
                // The "sms" URI scheme with the number opens a messaging app addressed to that
                // contact. sms_body prefills the invite text.
                val smsIntent = Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", this, null))
                smsIntent.putExtra("sms_body", getString(R.string.invite_sms_text))
                startActivity(smsIntent)
            }
        }
    }

    private fun openRatePlayMarket() {
        val packageName = context?.packageName
        val uri = Uri.parse("market://details?id=$packageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // These flags launch the store as a separate document and task, without a history entry,
        // so it stays out of this app's back stack.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            startActivity(goToMarket)
        } catch (ignored: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    private fun share() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_sms_text))
        // A chooser with no title lets the user pick the app to share with. Nothing launches while
        // the fragment has no activity.
        activity?.startActivity(Intent.createChooser(intent, null))
    }

    private fun setupMenu() {
        adapterMenu.addData(MenuItem(R.drawable.ic_edit, getString(R.string.edit_profile)))
        adapterMenu.addData(MenuItem(R.drawable.ic_upgrade, getString(R.string.upgrade)))
        adapterMenu.addData(MenuItem(R.drawable.ic_setting, getString(R.string.settings)))
        adapterMenu.addData(MenuItem(R.drawable.ic_plus, getString(R.string.invite_friends)))
        // The last row passes false, so no separator is drawn below the end of the list.
        adapterMenu.addData(
            MenuItem(
                R.drawable.ic_star,
                getString(R.string.rate_us), false
            )
        )
    }
}
