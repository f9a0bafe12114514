/*
 * Binds a category to a list row whose expanding view shows the completion value, a round-loaded
 * icon and the name. A null completion shows 0 and a null name shows empty text. The row layout
 * comes from the ItemLayoutId annotation.
 */
package com.ralrinor.ui.fragment.menu.account

import android.app.Activity
import android.view.View
import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.ListItemProfileExpandingBinding
import com.ralrinor.extension.getDisplayWidth
import com.ralrinor.extension.loadRound
import com.ralrinor.model.category.Category

@ItemLayoutId(id = R.layout.list_item_profile_expanding)
class ExpandingHolder(
        override val containerView: View
) : BaseRVHolder<Category, ListItemProfileExpandingBinding>(containerView) {

    override fun initBinding(v: View): ListItemProfileExpandingBinding =
            ListItemProfileExpandingBinding.bind(v)

    override fun bindData(dataItem: Category) {
        binding.expandingView.value = dataItem.categoryCompleted ?: 0
        binding.expandingView.image.loadRound(dataItem.icon)
        binding.expandingView.title = dataItem.name ?: ""
        initImageSize()
    }

    private fun initImageSize() {
        // On every bind the shadow is set to a square a quarter of the display width, so 1080 px
        // gives 270 px. The row's context must be an Activity for this cast to succeed.
        val targetSize = (containerView.context as Activity).getDisplayWidth() / 4
        binding.expandingView.binding.vBGShadow.layoutParams.width = targetSize
        binding.expandingView.binding.vBGShadow.layoutParams.height = targetSize
    }
}
