/*
 * Binds one User360 into a square photo tile with "first name, age" text and a background that
 * shows whether the adapter marks this position as selected. Sizing runs before the photo load on
 * each bind, and the selection state is read from the adapter on every bind rather than stored in
 * the holder, so a recycled holder always reflects its current position.
 */
package com.ralrinor.ui.fragment.selectlikeprofile

import android.app.Activity
import android.view.View
import com.bumptech.glide.Glide
import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.core.ui.list.MultiSelectHolderRVAdapter
import com.ralrinor.databinding.ListItemUsersSelectBinding
import com.ralrinor.extension.getDisplayWidth
import com.ralrinor.extension.load
import com.ralrinor.model.User360

@ItemLayoutId(id = R.layout.list_item_users_select)
class ProfileHolder(override val containerView: View) : BaseRVHolder<User360, ListItemUsersSelectBinding>(containerView) {

    override fun initBinding(v: View): ListItemUsersSelectBinding {
        return ListItemUsersSelectBinding.bind(v)
    }

    override fun bindData(dataItem: User360) {
        initImageSize()
        initPhoto(dataItem)

        binding.tvUserInfo.text = "${dataItem.firstName}, ${dataItem.age}"

        // A null adapter, or one that is not a MultiSelectHolderRVAdapter, counts as not selected.
        val isSelected = (adapter as? MultiSelectHolderRVAdapter<User360>)?.isSelected(position) == true
        if (isSelected) {
            containerView.setBackgroundResource(R.drawable.button_selector_3)
        } else {
            containerView.setBackgroundResource(R.color.white)
        }
    }


    private fun initPhoto(dataItem: User360) {
        val list = dataItem.photos
        // A null or empty photo list empties ivUser of what a recycled row showed.
        if (!list.isNullOrEmpty()) {
            // Only the first photo is shown.
            binding.ivUser.load(list[0])
        } else {
            Glide.with(binding.ivUser).clear(binding.ivUser)
            binding.ivUser.setImageDrawable(null)
        }
    }

    private fun initImageSize() {
        // For example 1080 / 3.2 = 337.5, truncated to 337 px, which is used for both sides so the
        // image stays square.
        val w = ((containerView.context as Activity).getDisplayWidth() / 3.2).toInt()
        binding.ivUser.layoutParams.width = w
        binding.ivUser.layoutParams.height = w
    }
}
