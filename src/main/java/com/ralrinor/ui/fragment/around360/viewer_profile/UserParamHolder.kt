/*
 * Shows one question's text and all of its answers joined into a single comma-separated line.
 */
package com.ralrinor.ui.fragment.around360.viewer_profile

import android.annotation.SuppressLint
import android.view.View
import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.ListItemUserParamBinding
import com.ralrinor.model.category.Question

@ItemLayoutId(id = R.layout.list_item_user_param)
class UserParamHolder(
    override val containerView: View
) : BaseRVHolder<Question, ListItemUserParamBinding>(
    containerView
) {
    override fun initBinding(v: View): ListItemUserParamBinding = ListItemUserParamBinding.bind(v)

    @SuppressLint("SetTextI18n")
    override fun bindData(dataItem: Question) = with(binding) {
        tvPamName.text = dataItem.text
        // Example: answers A, B, C give "A, " then "A, B, " then "A, B, C"; the last index adds no
        // separator. Null answers give an empty string.
        tvParamValue.text = dataItem.answers?.foldIndexed("") { index, acc, value ->
            val separator = if (index == (dataItem.answers?.size ?: 0) - 1) "" else ", "
            "$acc${value.text}$separator"
        } ?: ""
    }
}
