/*
 * Shows one questionnaire option in a list row. bindData puts the item's value into the row's text
 * view. onItemSelected restyles that same view: a light-blue background and white text when
 * selected, and a light-grey background and grey text otherwise.
 */
package com.ralrinor.ui.fragment.authorization.questionnaire

import android.view.View

import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.HolderItemQuestionnaireBinding
import com.ralrinor.model.QuestionnaireItem

@ItemLayoutId(id = R.layout.holder_item_questionnaire)
class QuestionnaireHolder(override val containerView: View) : BaseRVHolder<QuestionnaireItem, HolderItemQuestionnaireBinding>(containerView) {

    /**
     * Binds to the row view passed in, whose layout is set by the ItemLayoutId annotation on the
     * class.
     */
    override fun initBinding(v: View): HolderItemQuestionnaireBinding {
        return HolderItemQuestionnaireBinding.bind(v)
    }

    override fun bindData(dataItem: QuestionnaireItem) {
        binding.tvValue.text = dataItem.value
    }

    /**
     * Changes only colours; the text stays whatever bindData last set.
     */
    override fun onItemSelected(isSelected: Boolean) {
        if (isSelected) {
            binding.tvValue.setBackgroundResource(R.drawable.bg_round_corner_6_ligh_blue)
            binding.tvValue.setTextColor(resources.getColor(R.color.white))
        } else {
            binding.tvValue.setBackgroundResource(R.drawable.bg_round_corner_light_grey)
            binding.tvValue.setTextColor(resources.getColor(R.color.grayLight3))
        }
    }
}
