/*
 * Shared date patterns and fixed labels for chat screens; the formats use the default locale, e.g.
 * messageDateFormat gives 14:05.
 */
package com.ralrinor.ui.fragment.connections.page.chats

import java.text.SimpleDateFormat

val messageDateFormat = SimpleDateFormat("HH:mm")
val chatDateFormat = SimpleDateFormat("MMM d")
val dividerFormat = SimpleDateFormat("dd-MM-yyyy")
val visitorsFormat = SimpleDateFormat("MMM dd HH:mm")
val youConstant = "You"

val imageConstant = "Image"
val stickerConstant = "Sticker"
