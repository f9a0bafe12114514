package com.ralrinor.ui.fragment.liker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.databinding.FragmentLikesBinding
import com.ralrinor.model.LikerUser
import com.ralrinor.ui.activity.ViewerProfileActivity
import com.ralrinor.ui.dialog.tutorial.Tutorial
import org.koin.androidx.viewmodel.ext.android.viewModel

class LikerFragment : BaseBindingFragment<FragmentLikesBinding>() {

    private val viewModel by viewModel<LikerViewModel>()
    private lateinit var likesAdapter: LikesAdapter

    /**
     * The fling view asks for more on every layout while the deck is low. These flags keep it from
     * asking while a load runs, or again after an empty answer.
     */
    private var isLoadingPeople = true
    private var isLastPage = false

    override fun initBinding(inflater: LayoutInflater): FragmentLikesBinding =
        FragmentLikesBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.peoples().observe(this) { handlePeoples(it) }
        viewModel.loadPeople()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLiker()
        setupChat()
        binding.ivRefreshLike.setOnClickListener { viewModel.loadPeople() }
        Tutorial.showLikerTutorial(binding)
    }

    override fun onResume() {
        super.onResume()
        if (!likesAdapter.isEmpty) binding.timerView.start()
    }

    override fun onPause() {
        super.onPause()
        // The timer would skip the top card while the user is away, for example on its profile.
        binding.timerView.stop()
        Tutorial.dismissLikerTutorial()
    }

    private fun setupLiker() {
        likesAdapter = LikesAdapter(binding.sfLiker)
        // Each new top card gets the full 5 seconds.
        likesAdapter.setShowingLikerCallback { binding.timerView.start() }
        likesAdapter.setSwipeListener { type, data ->
            when (type) {
                SwipeType.RIGHT -> {
                    binding.timerView.stop()
                    viewModel.likeProfile(data?.userId?.toLong())
                }
                SwipeType.LEFT -> {
                    binding.timerView.stop()
                    viewModel.skipProfile(data?.userId?.toLong())
                }
                SwipeType.LOAD_MORE -> if (!isLoadingPeople && !isLastPage) viewModel.loadPeople()
            }
        }
        // When time runs out the top card is skipped. With no card this throws, and TimerView
        // drops the exception.
        binding.timerView.setTimerStopListener { binding.sfLiker.topCardListener.selectLeft() }
        binding.sfLiker.setOnItemClickListener { _, dataObject ->
            ViewerProfileActivity.open(context, dataObject as LikerUser)
        }
    }

    /**
     * The quick message goes to the person on the top card.
     */
    private fun setupChat() {
        // Typing would take longer than the timer, which would move the message to the next card.
        binding.etChat.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.timerView.stop()
        }
        binding.btSendMessage.setOnClickListener {
            val text = binding.etChat.text.toString()
            val liker = likesAdapter.list.firstOrNull()
            if (text.isBlank() || liker == null) return@setOnClickListener
            viewModel.sendText(text, liker.userId?.toLong())
            binding.etChat.text.clear()
        }
    }

    private fun handlePeoples(source: Source<List<LikerUser>>) {
        when (source) {
            is Source.Processing -> {
                isLoadingPeople = true
                showLoading(true)
            }
            is Source.Success -> {
                isLoadingPeople = false
                showLoading(false)
                source.data?.let {
                    isLastPage = it.isEmpty()
                    likesAdapter.addAll(it)
                }
            }
            is Source.Error -> {
                isLoadingPeople = false
                showLoading(false)
                showInfoMessage(source.errorMessage)
            }
        }
    }

    /**
     * Only an empty deck shows the indicator; loading more keeps the cards on screen.
     */
    private fun showLoading(isLoading: Boolean) {
        binding.dataLoadingIndicator.root.isVisible = isLoading && likesAdapter.isEmpty
    }
}
