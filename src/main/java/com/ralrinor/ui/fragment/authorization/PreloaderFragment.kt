/*
 * Shows an animated progress bar while the activity-scoped AuthorizationViewModel creates the user
 * account. The result observer is attached in onCreate, before createAccount() is called. On
 * success with non-null credentials it resets the analytics user id, logs a sign-up event built
 * from the view model's profileData, opens MainActivity and finishes the current activity; on
 * error it logs the server message and shows the user-facing one.
 */
package com.ralrinor.ui.fragment.authorization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.ralrinor.R
import com.ralrinor.analytics.FBAnalyticsTracker
import com.ralrinor.analytics.events.SignUpEvent
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.databinding.FragmentPreloaderBinding
import com.ralrinor.model.AccessCredential
import com.ralrinor.ui.activity.MainActivity
import com.ralrinor.utils.FBLogger

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PreloaderFragment : BaseBindingFragment<FragmentPreloaderBinding>() {

    /**
     * sharedViewModel scopes the instance to the host activity, so profileData and account state
     * are the same object the other authorization fragments use.
     */
    private val viewModel: AuthorizationViewModel by sharedViewModel()

    override fun initBinding(inflater: LayoutInflater): FragmentPreloaderBinding {
        return FragmentPreloaderBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment itself as lifecycle owner, so the subscription spans the
        // whole fragment lifetime rather than a single view instance.
        viewModel.createAccountInfo().observe(this) { source ->
            handleCreatingAccount(source)
        }
        viewModel.createAccount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressBar.startAnim()
    }

    private fun handleCreatingAccount(source: Source<AccessCredential>) {
        when (source) {
            is Source.Success -> {
                val accessCredential = source.data
                // A Success carrying null data takes no action, so the progress bar keeps
                // animating and no navigation happens.
                accessCredential?.let {
                    accessCredential.isUserRole()
                    FBAnalyticsTracker.reInitUserId()
                    FBAnalyticsTracker.logFBAnalyticsEvent(SignUpEvent(viewModel.profileData))
                    activity?.let {
                        MainActivity.open(it)
                        // The animation is stopped here only; the error branch leaves it running
                        // while the message is shown.
                        binding.progressBar.stopAnim()
                        it.finish()
                    }
                }
            }

            is Source.Error -> {
                FBLogger.d("create user account error " + source.serverErrorMessage)
                showInfoMessage(source.errorMessage)
            }

            else -> Unit
        }
    }

    override fun getInflateLayoutId() = R.layout.fragment_preloader
}
