/*
 * Binds one User360 into a row of the 360 users list. bindData sizes the row, then loads or clears
 * the photo and the photo count, then sets the name text. The base holder drives it through
 * initBinding, bindData and onItemSelected. Row height and photo are reset on every bind, so
 * nothing from a recycled row's earlier user stays in them.
 */
package com.ralrinor.ui.fragment.around360

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.ListItemUsers360Binding
import com.ralrinor.extension.getDisplayWidth
import com.ralrinor.extension.gone
import com.ralrinor.extension.load
import com.ralrinor.extension.visible
import com.ralrinor.model.User360

@ItemLayoutId(id = R.layout.list_item_users_360)
class Users360Holder(override val containerView: View) :
    BaseRVHolder<User360, ListItemUsers360Binding>(containerView) {

    override fun initBinding(v: View): ListItemUsers360Binding {
        return ListItemUsers360Binding.bind(v)
    }

    override fun bindData(dataItem: User360) {
        initImageSize()
        initPhoto(dataItem)
        binding.tvUserName.text = dataItem.getNameAge(30)
    }

    private fun initPhoto(dataItem: User360) {
        dataItem.photos?.run {
            // Inside run, this is the photo list, so the emptiness check and the indexed lookup
            // both refer to it.
            if (!isNullOrEmpty()) {
                val imageUrl = this[dataItem.getPhotoIndex()]
                binding.ivUser.load(imageUrl)
            }
        }
        // With a null or empty photo list, ivUser is emptied of what a recycled row showed.
        if (dataItem.photos.isNullOrEmpty()) {
            Glide.with(binding.ivUser).clear(binding.ivUser)
            binding.ivUser.setImageDrawable(null)
        }
        // photosCount is shown as given, independently of the photos list, so a row with no photo
        // can still show a count above zero.
        binding.tvPhotoCount.text = dataItem.photosCount.toString()
    }

    private fun initImageSize() {
        val displayWidth = (containerView.context as Activity).getDisplayWidth()
        // Row height is half the screen width: a 1080-pixel-wide display gives 540. Width is left
        // to the layout.
        val imageSize = displayWidth / 2
        // The params object is changed in place and then assigned back, so the view requests a new
        // layout with the new height.
        binding.root.layoutParams.also { layoutParams ->
            layoutParams.height = imageSize
        }.let { layoutParams ->
            binding.root.layoutParams = layoutParams
        }
    }

    /**
     * The text is always set. Only gold and new make the label visible with a matching background,
     * and any other value hides it. A hidden label comes back only through one of those two
     * values.
     */
    private fun setUserStatus(dataItem: String) {
        with(binding) {
            tvUserStatus.text = dataItem
            when {
                dataItem == "gold" -> {
                    setTextViewBg(
                        tvUserStatus,
                        R.drawable.bg_user_status_gold
                    )
                }
                dataItem == "new" -> {
                    setTextViewBg(
                        tvUserStatus,
                        R.drawable.bg_user_status_new
                    )
                }
                else -> {
                    tvUserStatus.gone()
                }
            }
        }
    }

    /**
     * Selected rows are fully opaque, and unselected ones are dimmed to 30% opacity.
     */
    override fun onItemSelected(isSelected: Boolean) {
        if (isSelected)
            containerView.alpha = 1F
        else
            containerView.alpha = 0.3F
    }

    private fun setTextViewBg(textView: TextView, res: Int) {
        textView.visible()
        textView.setBackgroundResource(res)
    }
}
