/*
 * Wraps an OkHttp request body so that each chunk written to the network passes through a counting
 * sink, and the running byte total and the full length are handed to a listener on the main
 * thread. The companion builds such a body from a file and turns the counts into whole percentages
 * for an UpdateListener.
 */
package com.ralrinor.network

import android.os.Handler
import android.os.Looper

import java.io.File
import java.io.IOException

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class ProgressRequestBody(
    private val delegate: RequestBody,
    private val listener: (bytesWritten: Long, totalLength: Long) -> Unit
) : RequestBody() {

    private val uiHandler = Handler(Looper.getMainLooper())

    companion object {
        // Percent is 100 * bytesWritten / totalLength in integer math, e.g. 512 of 2048 bytes
        // gives 25; multiplying first keeps small fractions from flooring to 0. A value below the
        // last one reported is dropped, and on reaching 100 suspend() is called before the final
        // progress(100).
        fun createCountingRequestBody(file: File, emitter: UpdateListener?): RequestBody {
            var lastValue = 0L

            return ProgressRequestBody(createRequestBody(file)) { bytesWritten, totalLength ->

                val currentValue = 100 * bytesWritten / totalLength

                if (currentValue < lastValue) {
                    return@ProgressRequestBody
                }

                lastValue = currentValue

                if (lastValue == 100L) {
                    emitter?.suspend()
                }

                emitter?.progress(lastValue.toInt())
            }
        }

        private fun createRequestBody(file: File): RequestBody {
            return file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        }
    }

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun contentLength(): Long {
        return try {
            delegate.contentLength()
        } catch (e: IOException) {
            e.printStackTrace()
            -1
        }
    }

    override fun writeTo(sink: BufferedSink) {
        val countingSink = CountingSink(sink)
        val bufferedSink = countingSink.buffer()
        delegate.writeTo(bufferedSink)
        // Flushing pushes the last buffered bytes through CountingSink; without it they would not
        // be counted or written before writeTo returns.
        bufferedSink.flush()
    }

    inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {

        private var bytesWritten = 0L

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            // The posted block reads bytesWritten when it runs, so queued callbacks may report a
            // later total than the write that posted them.
            uiHandler.post {
                listener(bytesWritten, contentLength())
            }
        }
    }

    interface UpdateListener {
        fun progress(progress: Int)
        fun suspend()
    }

}
