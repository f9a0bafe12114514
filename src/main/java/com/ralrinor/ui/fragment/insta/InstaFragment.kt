/*
 * Shows a vertical list of InstaHolder rows backed by a string adapter and fills it with fixed
 * sample items once the view exists. Row clicks reach one listener, which tells the clicked views
 * apart by id and only logs which one was tapped.
 */
package com.ralrinor.ui.fragment.insta

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrinor.R
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.list.ItemSelectedListener
import com.ralrinor.core.ui.list.SingleHolderRVAdapter
import com.ralrinor.databinding.FragmentInstaBinding

class InstaFragment : BaseBindingFragment<FragmentInstaBinding>() {

    private val adapterInsta = SingleHolderRVAdapter<String>(InstaHolder::class.java)

    override fun initBinding(inflater: LayoutInflater) = FragmentInstaBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRV()
        initTemporaryTestData()
    }

    private fun setupRV() {
        binding.rvInsta.layoutManager = LinearLayoutManager(requireContext())
        binding.rvInsta.adapter = adapterInsta
        adapterInsta.setOnItemSelectedListener(object : ItemSelectedListener<String> {
            override fun onItemSelected(data: String, view: View) {
                // Ids other than these three are ignored. ivIsLiked is reported by the holder's
                // own click handler before the holder flips the heart.
                when (view.id) {
                    R.id.imShare -> Log.d("InstaFragment", "imShare")
                    R.id.ivChat -> Log.d("InstaFragment", "ivChat")
                    R.id.ivIsLiked -> Log.d("InstaFragment", "ivIsLiked")
                }
            }

        })
    }

    /**
     * Adds twelve items, seven "1" and five "2". InstaHolder draws "1" as a liked post with the
     * first image and "2" as an unliked post with the second image.
     */
    private fun initTemporaryTestData() {
        adapterInsta.addData("1")
        adapterInsta.addData("2")
        adapterInsta.addData("1")
        adapterInsta.addData("1")
        adapterInsta.addData("2")
        adapterInsta.addData("1")
        adapterInsta.addData("2")
        adapterInsta.addData("1")
        adapterInsta.addData("2")
        adapterInsta.addData("1")
        adapterInsta.addData("2")
        adapterInsta.addData("1")
    }

}
