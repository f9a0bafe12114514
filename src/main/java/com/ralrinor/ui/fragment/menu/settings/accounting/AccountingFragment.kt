/*
 * Shows a back button and a list of AccountHolder rows fed from a SingleHolderRVAdapter of
 * Strings. The adapter is created with the fragment and attached to the RecyclerView in
 * onViewCreated, after which eleven identical entries are added. Back pops the navigation stack.
 */
package com.ralrinor.ui.fragment.menu.settings.accounting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.list.SingleHolderRVAdapter
import com.ralrinor.databinding.FragmentAccountingBinding

class AccountingFragment : BaseBindingFragment<FragmentAccountingBinding>() {

    /**
     * Every item must be a numeric string, since AccountHolder parses it with toLong.
     */
    private val adapterAccounts = SingleHolderRVAdapter<String>(AccountHolder::class.java)

    override fun initBinding(inflater: LayoutInflater): FragmentAccountingBinding =
        FragmentAccountingBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRV()

        setupBtn()

        //TEMPORARY
        initTemporaryTestData()
    }

    private fun setupRV() {
        binding.rvAccount.adapter = adapterAccounts
    }

    private fun setupBtn() {
        // Back pops this destination off the navigation back stack rather than finishing the
        // activity.
        binding.titleView.setOnBackClickListener { findNavController().popBackStack() }
    }

    /**
     * Each entry goes through AccountHolder.bindData, so all rows show the same date text.
     */
    private fun initTemporaryTestData() {
        adapterAccounts.addData("1606119728742")
        adapterAccounts.addData("1606119728742")
        adapterAccounts.addData("1606119728742")
        adapterAccounts.addData("1606119728742")
        adapterAccounts.addData("1606119728742")
        adapterAccounts.addData("1606119728742")
        adapterAccounts.addData("1606119728742")
        adapterAccounts.addData("1606119728742")
        adapterAccounts.addData("1606119728742")
        adapterAccounts.addData("1606119728742")
        adapterAccounts.addData("1606119728742")
    }

}
