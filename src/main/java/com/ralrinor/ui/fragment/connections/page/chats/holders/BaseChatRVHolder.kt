/*
 * Base for chat list holders, adding click forwarding and a delivery-status icon on top of
 * BaseRVHolder. Subclasses register the holder, or one of their child views, as a click listener.
 * onClick then passes the bound item, the clicked view and the layout position to
 * chatItemSelectedListener. initMessageState turns a numeric status into a tinted icon for the
 * outgoing holders.
 */
package com.ralrinor.ui.fragment.connections.page.chats.holders

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.model.chats.MessageState
import com.ralrinor.ui.fragment.connections.page.chats.conversation.ChatItemSelectedListener

abstract class BaseChatRVHolder<DATA, BINDING : ViewBinding>(containerView: View) :
    BaseRVHolder<DATA, BINDING>(containerView),
    View.OnClickListener {

    /**
     * While null, clicks still run super.onClick but are reported nowhere; a tap with no bound
     * dataItem is never reported either.
     */
    var chatItemSelectedListener: ChatItemSelectedListener<DATA>? = null

    override fun onClick(v: View) {
        super.onClick(v)
        dataItem?.let {
            chatItemSelectedListener?.onItemSelected(it, v, layoutPosition)
        }
    }


    /**
     * Sent shows a black single check, received a black double check and read a white double
     * check. Any other state the lookup returns shows a white clock.
     */
    fun initMessageState(state: Int?): Drawable {
        return when (MessageState.getStateByValue(state)) {
            MessageState.MESSAGE_SENT ->
                changeDrawableColor(
                    R.drawable.ic_baseline_done_24,
                    ContextCompat.getColor(itemView.context, R.color.black)
                )
            MessageState.MESSAGE_RECEIVED ->
                changeDrawableColor(
                    R.drawable.ic_baseline_done_all_24,
                    ContextCompat.getColor(itemView.context, R.color.black)
                )
            MessageState.MESSAGE_READ ->
                changeDrawableColor(
                    R.drawable.ic_baseline_done_all_24,
                    ContextCompat.getColor(itemView.context, R.color.white)
                )
            else ->
                changeDrawableColor(
                    R.drawable.ic_baseline_access_time_24,
                    ContextCompat.getColor(itemView.context, R.color.white)
                )
        }
    }

    private fun changeDrawableColor(icon: Int, newColor: Int): Drawable {
        // mutate gives this drawable its own state, so the SRC_IN filter tints only this copy and
        // not other users of the same icon; the !! throws if the resource can't be loaded.
        val drawable: Drawable = ContextCompat.getDrawable(itemView.context, icon)!!
            .mutate()
        drawable.colorFilter = PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN)
        return drawable
    }
}
