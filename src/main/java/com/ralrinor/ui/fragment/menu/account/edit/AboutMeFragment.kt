/*
 * Edits the profile's about-me text. The field is prefilled from the shared AccountViewModel's
 * current profile, and saving rejects text containing a URL before calling updateAboutMe. Profile
 * updates are observed for the fragment's whole life but handled only after a save, so earlier
 * emissions are ignored. Success pops back, while an error clears the flag, hides the progress bar
 * and shows the message.
 */
package com.ralrinor.ui.fragment.menu.account.edit

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ralrinor.R
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.databinding.FragmentAboutMeBinding
import com.ralrinor.extension.containsURL
import com.ralrinor.extension.showInfo
import com.ralrinor.model.Profile
import com.ralrinor.ui.fragment.menu.account.AccountViewModel
import com.ralrinor.utils.KeyboardManager
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AboutMeFragment : BaseBindingFragment<FragmentAboutMeBinding>() {

    private val viewModel by sharedViewModel<AccountViewModel>()

    /**
     * Gates handleProfile and is set only by a save that passed the URL check.
     */
    private var isTapSave: Boolean = false

    override fun initBinding(inflater: LayoutInflater) = FragmentAboutMeBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.getProfile().observe(this) { if (isTapSave) handleProfile(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.etAboutMe.setText(viewModel.currentProfile?.aboutMe)
        binding.btCancel.setOnClickListener { findNavController().popBackStack() }
        binding.btSave.setOnClickListener { saveAboutMe() }
        KeyboardManager.showKeyBoard(binding.etAboutMe)
    }

    private fun saveAboutMe() {
        KeyboardManager.hideKeyBoard(activity)
        // Trimmed before both the URL check and the update; null if the field has no text.
        val aboutMeText = binding.etAboutMe.text?.toString()?.trim()

        if(aboutMeText?.containsURL() == true){
            AlertDialog.Builder(context).showInfo(getString(R.string.publication_of_links_forbidden))
            return
        }

        // Set before the request so the Processing emission is already handled.
        isTapSave = true
        viewModel.updateAboutMe(aboutMeText)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard that onViewCreated showed, when the screen goes away.
        KeyboardManager.hideKeyBoard(activity)
    }

    private fun handleProfile(source: Source<Profile>) {
        when (source) {
            is Source.Processing -> binding.pbUpdate.visibility = View.VISIBLE
            is Source.Success -> {
                findNavController().popBackStack()
            }
            is Source.Error -> {
                // Cleared so later emissions are ignored until the next save.
                isTapSave = false
                binding.pbUpdate.visibility = View.GONE
                showInfoMessage(source.errorMessage)
            }
        }
    }
}
