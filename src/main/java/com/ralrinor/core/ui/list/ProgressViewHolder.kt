/*
 * Holds the loading row view; it has nothing to bind because its item is the null placeholder.
 */
package com.ralrinor.core.ui.list

import android.view.View

import com.ralrinor.R
import com.ralrinor.databinding.ListItemLoadingBinding

@ItemLayoutId(id = R.layout.list_item_loading)
class ProgressViewHolder(
    override val containerView: View
) : BaseRVHolder<Any, ListItemLoadingBinding>(containerView) {

    override fun initBinding(v: View) = ListItemLoadingBinding.bind(v)

    override fun bindData(dataItem: Any) {
    }
}
