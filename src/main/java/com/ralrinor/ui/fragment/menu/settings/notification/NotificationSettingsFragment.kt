/*
 * Shows the notification settings layout inflated through BaseBindingFragment. The only behavior
 * wired here is the title view's back button, which returns to the previous destination.
 */
package com.ralrinor.ui.fragment.menu.settings.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.databinding.FragmentNotificationSettingsBinding

class NotificationSettingsFragment() : BaseBindingFragment<FragmentNotificationSettingsBinding>() {
    override fun initBinding(inflater: LayoutInflater) = FragmentNotificationSettingsBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleView.setOnBackClickListener {
            // Pops this fragment off the NavController stack rather than finishing the activity.
            findNavController().popBackStack()
        }
    }
}
