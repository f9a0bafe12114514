/*
 * Lists the three message kinds, each paired with its lowercase type string, such as "text".
 */
package com.ralrinor.model.chats

enum class ChatMessageType(val type: String) {
    IMAGE("image"),
    TEXT("text"),
    GIFT("gift")
}
