/*
 * Shows a rate-the-app screen whose button opens the app's Play Store page, falling back to the
 * web store page when no app handles the market scheme. While the screen is visible, the host
 * MainActivity hides its bottom navigation. The flag is set in onResume and only cleared in
 * onDestroy, so it stays hidden while this fragment exists. This matters if other screens are
 * stacked above it.
 */
package com.ralrinor.ui.fragment.menu.rate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ralrinor.R
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.databinding.FragmentRateBinding
import com.ralrinor.ui.activity.MainActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class RateFragment : BaseBindingFragment<FragmentRateBinding>() {
    override fun initBinding(inflater: LayoutInflater) =
        FragmentRateBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tv5Stars.text = getString(R.string.rate_fiix_n5_stars)
        binding.ivBackRate.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.vBgBtnRate.setOnClickListener {
            openRatePlayMarket()
        }
    }

    /**
     * Runs on every resume, so returning from the store re-applies the hidden state.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.isHideBottomNavigation = true
    }

    /**
     * Restoring visibility here rather than in onPause keeps the bar hidden during the round trip
     * to the store.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as? MainActivity)?.isHideBottomNavigation = false
    }

    private fun rateApp() {
        activity?.let { activity ->
            val manager: ReviewManager = ReviewManagerFactory.create(activity)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We got the ReviewInfo object
                    val reviewInfo: ReviewInfo = task.result
                    val flow = manager.launchReviewFlow(activity, reviewInfo)
                    flow.addOnCompleteListener { reviewTask ->
                        // The outcome of the review flow is ignored.
                        reviewTask.isSuccessful
                    }
                }
            }
        }
    }

    private fun openRatePlayMarket() {
        // The store listing is looked up by the app's own application id, taken from the current
        // context.
        val packageName = context?.packageName
        val uri = Uri.parse("market://details?id=$packageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
        // MULTIPLE_TASK together with NEW_DOCUMENT opens it as a separate task instead of inside
        // this app's task.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }
}
