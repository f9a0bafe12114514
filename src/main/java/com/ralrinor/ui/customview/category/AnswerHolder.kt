/*
 * Binds an Answer to a list row, showing its text and styling the row as highlighted or grey
 * depending on whether the answer is selected.
 */
package com.ralrinor.ui.customview.category

import android.view.View
import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.HolderItemQuestionnaireBinding
import com.ralrinor.extension.setTextColorRes
import com.ralrinor.model.category.Answer

@ItemLayoutId(id = R.layout.holder_item_questionnaire)
class AnswerHolder(
    override val containerView: View,
) : BaseRVHolder<Answer, HolderItemQuestionnaireBinding>(containerView) {

    override fun initBinding(v: View) = HolderItemQuestionnaireBinding.bind(v)

    override fun bindData(dataItem: Answer) = with(binding) {
        tvValue.text = dataItem.text
        // A null isSelected is drawn as unselected.
        onItemSelected(dataItem.isSelected ?: false)
    }

    /**
     * Both branches set the background and the text colour, so a recycled row never keeps the
     * previous answer's style.
     */
    override fun onItemSelected(isSelected: Boolean) = with(binding) {
        if (isSelected) {
            tvValue.setBackgroundResource(R.drawable.bg_round_corner_6_ligh_blue)
            tvValue.setTextColorRes(R.color.white)
        } else {
            tvValue.setBackgroundResource(R.drawable.bg_round_corner_light_grey)
            tvValue.setTextColorRes(R.color.grayDark)
        }
    }
}
