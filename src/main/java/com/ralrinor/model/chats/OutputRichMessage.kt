package com.ralrinor.model.chats

import java.util.Date

class OutputRichMessage(
        var filePath: String,
        var text: String? = null,
        override var type: String = ChatMessageType.IMAGE.type
) : OutputTextMessage() {

    /**
     * The type is always IMAGE, whatever the type property holds; the date is the moment of
     * conversion.
     */
    override fun toChatMessage(): ChatMessage =
            ChatMessage(data = this.filePath, type = ChatMessageType.IMAGE.type, date = Date())
}
