/*
 * Shows the upgrade screen as a list of program options and routes a tapped option to its
 * destination. The list is filled in code with a single be-subscriber item. The close icon
 * finishes the hosting activity instead of popping navigation.
 */
package com.ralrinor.ui.fragment.menu.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ralrinor.R
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.list.ItemSelectedListener
import com.ralrinor.core.ui.list.SingleHolderRVAdapter
import com.ralrinor.databinding.FragmentUpgradeBinding

class UpgradeFragment : BaseBindingFragment<FragmentUpgradeBinding>() {

    /**
     * Created once per fragment instance, so it outlives each view the fragment creates.
     */
    private val adapterPreferredProgram = SingleHolderRVAdapter<PreferredProgramItem>(
        PreferredProgramHolder::class.java
    )

    override fun initBinding(inflater: LayoutInflater) = FragmentUpgradeBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener {
            activity?.finish()
        }

        setupRv()
    }

    private fun setupRv() {
        binding.rvPreferredProgram.adapter = adapterPreferredProgram
        adapterPreferredProgram.setOnItemSelectedListener(object :
            ItemSelectedListener<PreferredProgramItem> {
            override fun onItemSelected(data: PreferredProgramItem, view: View) {
                // Destinations are chosen by comparing titles. Only be_subscriber maps to an
                // action, and -1 marks an option with nowhere to go.
                val navigationId = when (data.title) {
                    getString(R.string.be_subscriber) -> R.id.to_upgradeBeSubscriberFragment
                    else -> -1
                }

                if (navigationId != -1) findNavController().navigate(navigationId)
            }
        })

        // Clearing first keeps a recreated view from showing the item twice, because the adapter
        // keeps its data between views.
        adapterPreferredProgram.clear()
        adapterPreferredProgram.addData(PreferredProgramItem(
            getString(R.string.be_subscriber),
            getString(R.string.subscription_unlocks_unlimited_conversations),
        ))
    }


}
