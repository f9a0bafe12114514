/*
 * Binds one upgrade option card in a RecyclerView. It sets the title, a round profile image and a
 * card color that cycles by adapter position. Per-option decorations are chosen by comparing the
 * title with localized string resources. setIvUserTopMargin converts a dp value to pixels and
 * writes the modified layout params back to the image view.
 */
package com.ralrinor.ui.fragment.menu.upgrade

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.databinding.ListItemPreferredProgramBinding
import com.ralrinor.extension.getDp
import com.ralrinor.extension.loadRound
import com.ralrinor.extension.setCardColor
import com.ralrinor.utils.Colors
import com.ralrinor.utils.ImageUtils

@ItemLayoutId(id = R.layout.list_item_preferred_program)
class PreferredProgramHolder(
    override val containerView: View
) : BaseRVHolder<PreferredProgramItem, ListItemPreferredProgramBinding>(containerView) {

    override fun initBinding(v: View) = ListItemPreferredProgramBinding.bind(v)

    override fun bindData(item: PreferredProgramItem) {

        binding.tvTitle.text = item.title
        binding.ivUser.loadRound(ImageUtils.getProfileImage(containerView.context))
        // The modulo wraps the index. With three colors, position 4 gets color index 1.
        binding.contentCard.setCardColor(Colors.upgradeColors[position % Colors.upgradeColors.size])

        // Matches on the displayed text, so a title must equal the resource string exactly. A
        // title matching no branch keeps whatever visibility and margin this recycled holder last
        // set.
        when (item.title) {
            resources.getString(R.string.be_subscriber) -> {
                binding.ivCrow.visibility = View.VISIBLE
                binding.ivGlasses.visibility = View.GONE
                setIvUserTopMargin(28)
            }
            resources.getString(R.string.incognito_mode) -> {
                binding.ivCrow.visibility = View.GONE
                binding.ivGlasses.visibility = View.VISIBLE
                setIvUserTopMargin(8)
            }
            resources.getString(R.string.buy_tokens) -> {
                binding.ivCrow.visibility = View.GONE
                binding.ivGlasses.visibility = View.GONE
                setIvUserTopMargin(8)
                // Replaces the profile image loaded above with the token icon.
                binding.ivUser.loadRound(R.drawable.ic_by_token)
            }
        }


    }

    private fun setIvUserTopMargin(value: Int) {
        val topMargin = containerView.context.getDp(value)
        val layoutParams: ConstraintLayout.LayoutParams = binding.ivUser.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = topMargin.toInt()
        // Reassigning layoutParams makes the view request a new layout. Only mutating the existing
        // object would not trigger one.
        binding.ivUser.layoutParams = layoutParams
    }

}
