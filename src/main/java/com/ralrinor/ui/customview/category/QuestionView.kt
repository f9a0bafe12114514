/*
 * Renders one questionnaire Question as a titled view and writes the user's choices back into that
 * question's Answer objects. createAndAdd builds the view, runs setup and adds it to a parent.
 * setup picks a grid of AnswerHolder rows for CHECK and RADIO questions, or a seek bar for SLIDER.
 * Selection changes edit Answer.isSelected in place, while the slider stores its value as the text
 * of a keyless Answer. Every change calls isChangedCallback.
 */
package com.ralrinor.ui.customview.category

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.ralrinor.core.ui.list.ItemSelectedListener
import com.ralrinor.core.ui.list.SingleHolderRVAdapter
import com.ralrinor.databinding.CustomCategoryViewBinding
import com.ralrinor.extension.isRtl
import com.ralrinor.model.category.Answer
import com.ralrinor.model.category.Question
import com.ralrinor.utils.RangeChangedListener

class QuestionView(
    name: String?,
    val isChangedCallback: () -> Unit,
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    /**
     * The binding is inflated without a parent, and init attaches its root to this frame.
     */
    private val binding = CustomCategoryViewBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
        binding.tvTitle.text = name
    }

    private fun setup(question: Question) {
        // Any other type attaches no adapter, so only the title is shown.
        when (question.type) {
            Question.Type.CHECK -> setupMultiSelectHolderRVAdapter(question)
            Question.Type.RADIO -> setupSingleHolderRVAdapter(question)
            Question.Type.SLIDER -> setupRangeSeekBar(question)
            else -> {}
        }
    }

    /**
     * Multi-select: each tap flips only the tapped answer, so any number of answers can be
     * selected.
     */
    private fun setupMultiSelectHolderRVAdapter(question: Question) =
        SingleHolderRVAdapter<Answer>(AnswerHolder::class.java).apply {
            isEnableMarkSelectedItem = true

            setupRvSpanCount(question)

            setOnItemSelectedListener(object : ItemSelectedListener<Answer> {
                override fun onItemSelected(data: Answer, view: View) {
                    // A null isSelected counts as unselected, so the first tap selects the answer.
                    data.isSelected = !(data.isSelected ?: false)
                    isChangedCallback()
                }
            })
            // The adapter is attached before the answers are added.
            binding.rvQuestion.adapter = this
            addAll(question.answers ?: emptyList())
        }

    /**
     * Single-select: tapping the selected answer clears it and leaves none selected; tapping
     * another answer selects only that one.
     */
    private fun setupSingleHolderRVAdapter(question: Question) =
        SingleHolderRVAdapter<Answer>(AnswerHolder::class.java).apply {
            isEnableMarkSelectedItem = true

            setupRvSpanCount(question)

            setOnItemSelectedListener(object : ItemSelectedListener<Answer> {
                override fun onItemSelected(data: Answer, view: View) {
                    if (data.isSelected == true) {
                        data.isSelected = false
                        isChangedCallback()
                        return
                    }
                    // Clearing every answer first keeps at most one answer selected.
                    question.answers?.forEach { it.isSelected = false }
                    data.isSelected = true
                    isChangedCallback()
                }
            })
            binding.rvQuestion.adapter = this
            addAll(question.answers ?: emptyList())
        }

    /**
     * Picks the number of grid columns from the longest answer text, with missing text counted as
     * 0. For example, a longest answer of 18 characters gives 2 columns.
     */
    private fun setupRvSpanCount(question: Question) {
        val answerTextLengths = question.answers?.map { it.text?.length ?: 0 }
        (binding.rvQuestion.layoutManager as? GridLayoutManager)?.apply {
            val maxAnswerTextLength = answerTextLengths?.max() ?: 0
            spanCount = when {
                maxAnswerTextLength >= 25 -> 1
                maxAnswerTextLength >= 15 -> 2
                else -> 3
            }
        }
    }

    private fun setupRangeSeekBar(question: Question) = with(binding) {
        // On right-to-left layouts the seek bar is mirrored horizontally.
        if (context.isRtl()) {
            sbHeight.scaleX = -1f
        }

        sbHeight.visibility = View.VISIBLE
        rvQuestion.visibility = View.GONE

        // The slider's saved value is the text of the answer whose answerKey is null. Without one,
        // the slider starts at 120.
        val savedAnswer = question.answers?.firstOrNull { it.answerKey == null }
        val initValue = savedAnswer?.text?.toFloat() ?: 120f

        // If setting the progress or the title throws, the exception is ignored.
        try {
            sbHeight.setProgress(initValue)

            tvTitle.text = question.text + " (${initValue.toInt()} cm)"
        } catch (e: Exception) {

        }

        // Each range change updates the title and the stored answer, then notifies the caller.
        sbHeight.setOnRangeChangedListener(RangeChangedListener { currentValue, isFromUser ->
            updateSlider(question, currentValue)

            isChangedCallback()
        })
    }

    /**
     * Shows the value in the title as "<question text> (N cm)" and stores it as text in the
     * keyless answer.
     */
    private fun updateSlider(
        question: Question,
        currentValue: Int,
    ) = with(binding) {
        tvTitle.text = question.text + " ($currentValue cm)"

        // If no keyless answer exists yet, a selected one is created and appended to
        // question.answers.
        var answer = question.answers?.firstOrNull { it.answerKey == null }
        if (answer == null) {
            answer = Answer(text = currentValue.toString(), isSelected = true)
            question.answers?.add(answer)
        } else {
            answer.text = currentValue.toString()
        }

        answer.text = currentValue.toString()
    }

    companion object {
        /**
         * setup is private, so building through this function is what wires the question into the
         * view before the view is added to viewGroup.
         */
        fun createAndAdd(viewGroup: ViewGroup, question: Question, isChangedCallback: () -> Unit) {
            viewGroup.addView(
                QuestionView(
                    name = question.text,
                    isChangedCallback = isChangedCallback,
                    context = viewGroup.context
                ).apply {
                    setup(question)
                })
        }
    }

}
