/*
 * Sends a chat message with an attached file as one multipart request and returns the handled
 * message data. The message's optional fields become form parts, and its file path becomes a
 * single file part that carries the progress listener. Once the handler has produced its Source,
 * the listener is told to suspend and the image cache is cleared.
 */
package com.ralrinor.usecases

import android.content.Context
import com.ralrinor.core.network.Source
import com.ralrinor.model.chats.HandledMessageData
import com.ralrinor.model.chats.OutputRichMessage
import com.ralrinor.network.ProgressRequestBody
import com.ralrinor.network.ServerApi
import com.ralrinor.utils.ImageUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SendRichMessageUseCase(
    private val serverApi: ServerApi,
    private val context: Context
) : BaseUseCase() {

    suspend operator fun invoke(
        message: OutputRichMessage,
        updateListener: ProgressRequestBody.UpdateListener
    ): Source<HandledMessageData> {
        val source = remoteDataHandler.executeNetworkRequest {
            serverApi.sendRichMessage(
                params = message.toMultipartMap(),
                file = message.toFilePart(updateListener)
            ).execute()
        }
        updateListener.suspend()
        ImageUtils.clearCache()
        return source
    }

    private fun OutputRichMessage.toMultipartMap(): LinkedHashMap<String, RequestBody> {
        val map: LinkedHashMap<String, RequestBody> = LinkedHashMap()
        val media = "application/x-www-form-urlencoded".toMediaTypeOrNull()
        // Null fields are left out of the map rather than sent empty. For text "hi", toId 5 and no
        // extra or type, the map holds text="hi" then toId="5", in that insertion order.
        text?.let {
            map["text"] = it.toRequestBody(media)
        }
        toId?.let {
            map["toId"] = it.toString().toRequestBody(media)
        }
        extra?.let {
            map["extra"] = it.toRequestBody(media)
        }
        type?.let {
            map["type"] = it.toRequestBody(media)
        }

        return map
    }

    private suspend fun OutputRichMessage.toFilePart(updateListener: ProgressRequestBody.UpdateListener?): MultipartBody.Part = ImageUtils.getImageMultipartBody(
        context = context,
        paths = filePath,
        paramName = "file",
        updateListener = updateListener
    )
}
