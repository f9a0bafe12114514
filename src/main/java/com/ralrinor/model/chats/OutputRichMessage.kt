package com.ralrinor.model.chats

class OutputRichMessage(
        var filePath: String,
        var text: String? = null,
        override var type: String = ChatMessageType.IMAGE.type
) : OutputTextMessage() {

    /**
     * The type is always IMAGE, whatever the type property holds; the date is this message's, by
     * which the sent answer finds the shown message.
     */
    override fun toChatMessage(): ChatMessage =
            ChatMessage(data = this.filePath, type = ChatMessageType.IMAGE.type, date = this.date)
}
