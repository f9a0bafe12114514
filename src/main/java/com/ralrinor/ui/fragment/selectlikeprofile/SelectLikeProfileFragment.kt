/*
 * Shows a multi-select list of profiles through ProfileHolder and hides the main activity's bottom
 * navigation while the fragment is resumed. The adapter belongs to the fragment rather than its
 * view, so its items outlive view recreation and are attached again to the new RecyclerView in
 * onViewCreated.
 */
package com.ralrinor.ui.fragment.selectlikeprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.list.MultiSelectHolderRVAdapter
import com.ralrinor.databinding.FragmentSelectLikeProfileBinding
import com.ralrinor.model.User360
import com.ralrinor.ui.activity.MainActivity

class SelectLikeProfileFragment : BaseBindingFragment<FragmentSelectLikeProfileBinding>() {

    private var adapterUsers = MultiSelectHolderRVAdapter<User360>(ProfileHolder::class.java)

    override fun initBinding(inflater: LayoutInflater): FragmentSelectLikeProfileBinding {
        return FragmentSelectLikeProfileBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Five identical users aged 25 with null photos, so every tile takes the cleared-image
        // path in ProfileHolder. They are added in onCreate, which runs once per fragment
        // instance, so a view rebuilt from the back stack does not add them twice.
        val age = 25
        adapterUsers.addData(
            User360(null, null, age, "", "", "Jessica")
        )
        adapterUsers.addData(
            User360(null, null, age, "", "", "Jessica")
        )
        adapterUsers.addData(
            User360(null, null, age, "", "", "Jessica")
        )
        adapterUsers.addData(
            User360(null, null, age, "", "", "Jessica")
        )
        adapterUsers.addData(
            User360(null, null, age, "", "", "Jessica")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.include.btNext.text = "Ok, Thanks"
        binding.rvUsers.adapter = adapterUsers

        binding.include.btNext.setOnClickListener {
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.isHideBottomNavigation = true
    }

    override fun onPause() {
        super.onPause()
        (activity as? MainActivity)?.isHideBottomNavigation = false
    }
}
