/*
 * Shows a liked user's picture and name as a list row, and hides the photo count and photo icon
 * that the shared layout holds. Each bind also sets the row height from the display width, which
 * it reads by casting the row's context to Activity, so that context must be an Activity.
 */
package com.ralrinor.ui.fragment.connections.page.likes

import android.app.Activity
import android.view.View
import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.ListItemUsers360Binding
import com.ralrinor.extension.getDisplayWidth
import com.ralrinor.extension.load
import com.ralrinor.model.like.LikeUser

@ItemLayoutId(id = R.layout.list_item_users_360)
class LikeUserHolder(
    override val containerView: View
) : BaseRVHolder<LikeUser, ListItemUsers360Binding>(containerView) {

    override fun initBinding(v: View): ListItemUsers360Binding {
        return ListItemUsers360Binding.bind(v)
    }

    override fun bindData(dataItem: LikeUser) {
        binding.ivUser.load(dataItem.picture)
        binding.tvUserName.text = dataItem.name
        binding.tvPhotoCount.visibility = View.GONE
        binding.ivIconPhoto.visibility = View.GONE
        initImageSize()
    }

    // Item height is half of the display width
    private fun initImageSize() {
        val width = (containerView.context as Activity).getDisplayWidth()
        // For a display 1080 pixels wide the row is 540 pixels tall, and the width stays as the
        // layout sets it.
        val height = width / 2
        val newLayout = binding.root.layoutParams
        newLayout.height = height
        binding.root.layoutParams = newLayout
    }
}
