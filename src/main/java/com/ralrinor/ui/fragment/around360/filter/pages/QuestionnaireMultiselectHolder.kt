/*
 * Renders one questionnaire answer as a chip coloured by whether the multi-select adapter marks
 * its position as selected, and on click keeps the "ALL" item exclusive of every other choice.
 * Clicking "ALL" resets the selection to just that item, and picking another item drops a lone
 * "ALL". A deselect is refused when it would leave nothing selected. If the adapter is not a
 * MultiSelectHolderRVAdapter, rows bind as unselected and clicks do nothing.
 */
package com.ralrinor.ui.fragment.around360.filter.pages

import android.view.View
import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.core.ui.list.MultiSelectHolderRVAdapter
import com.ralrinor.databinding.HolderItemQuestionnaireBinding
import com.ralrinor.model.QuestionnaireItem

@ItemLayoutId(id = R.layout.holder_item_questionnaire)
class QuestionnaireMultiselectHolder(
    override val containerView: View
) : BaseRVHolder<QuestionnaireItem, HolderItemQuestionnaireBinding>(
    containerView
) {
    private val allKey = "ALL"

    override fun initBinding(v: View): HolderItemQuestionnaireBinding = HolderItemQuestionnaireBinding.bind(v)

    override fun bindData(dataItem: QuestionnaireItem) = with(binding) {
        tvValue.text = dataItem.value

        // A failed cast gives false, so the row gets the unselected styling.
        val isSelected = (adapter as? MultiSelectHolderRVAdapter<QuestionnaireItem>)?.isSelected(position) ?: false
        if (isSelected) {
            tvValue.setBackgroundResource(R.drawable.bg_round_corner_6_ligh_blue)
            tvValue.setTextColor(resources.getColor(R.color.white))
        } else {
            tvValue.setBackgroundResource(R.drawable.bg_round_corner_light_grey)
            tvValue.setTextColor(resources.getColor(R.color.grayLight3))
        }
    }

    override fun onItemClicked() = with(adapter as? MultiSelectHolderRVAdapter<QuestionnaireItem>) {
        if (this == null) return@with

        // If "ALL" sits beside any other item, the selection is wiped before this click is
        // applied.
        if (selectedData().toList().find { it.key == allKey } != null && selectedData().toList().size > 1) {
            clearSelected()
        }

        if (dataItem?.key == allKey) {
            // Example: selection {A, B}, click "ALL" gives {ALL}, and the full refresh repaints A
            // and B as unselected.
            clearSelected()
            addToSelected(dataItem)
            notifyDataSetChanged()
        } else {
            if (isSelected(adapterPosition)) {
                // Example: selection {A}, click A returns here and A stays selected.
                if (selectedData().toList().size == 1) return@with
                removeFromSelected(dataItem)
            } else {
                // Example: selection {ALL}, click B gives {B}, and notifyDataSetChanged also
                // repaints the "ALL" row.
                if (selectedData().toList().size == 1 && selectedData().toList()[0].key == allKey) {
                    clearSelected()
                }
                addToSelected(dataItem)
                notifyDataSetChanged()
            }
            notifyItemChanged(adapterPosition)
        }
    }
}
