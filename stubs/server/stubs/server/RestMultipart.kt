/*
 * Stand-in for the app's REST backend, which can't be had here: the reading of multipart/form-data
 * request bodies (profile forms, photos and chat images).
 */
package stubs.server

/**
 * The parts of one multipart/form-data body, by part name. Text parts are read as UTF-8, whatever
 * media type they carry.
 */
class RestMultipart(private val parts: Map<String, Part>) {

    class Part(val fileName: String?, val contentType: String?, val bytes: ByteArray)

    fun text(name: String): String? = parts[name]?.let { String(it.bytes, Charsets.UTF_8) }

    fun file(name: String): Part? = parts[name]?.takeIf { it.bytes.isNotEmpty() }

    companion object {
        private val nameRegex = Regex("(?:^|;)\\s*name=\"([^\"]*)\"")
        private val fileNameRegex = Regex("filename=\"([^\"]*)\"")
        private val headerEnd = "\r\n\r\n".toByteArray(Charsets.ISO_8859_1)

        /**
         * Returns null when the content type is not multipart or has no boundary.
         */
        fun parse(contentType: String?, body: ByteArray): RestMultipart? {
            if (contentType == null || !contentType.startsWith("multipart/", ignoreCase = true)) return null
            val boundary = contentType.split(";")
                .map { it.trim() }
                .firstOrNull { it.startsWith("boundary=", ignoreCase = true) }
                ?.substringAfter("=")
                ?.trim('"')
                ?: return null
            val delimiter = "--$boundary".toByteArray(Charsets.ISO_8859_1)
            val parts = LinkedHashMap<String, Part>()
            var position = indexOf(body, delimiter, 0)
            while (position >= 0) {
                var start = position + delimiter.size
                // "--" right after a delimiter closes the body.
                if (startsWith(body, start, "--")) break
                if (startsWith(body, start, "\r\n")) start += 2
                // The delimiter is matched anywhere in the body, not only at the start of a line
                // as multipart bodies require, so part bytes that hold --boundary in mid-line end
                // the part there.
                val next = indexOf(body, delimiter, start)
                if (next < 0) break
                var end = next
                if (end - 2 >= start && startsWith(body, end - 2, "\r\n")) end -= 2
                val headersEnd = indexOf(body, headerEnd, start)
                if (headersEnd in start until end) {
                    val headers = String(body, start, headersEnd - start, Charsets.UTF_8).split("\r\n")
                    val disposition = headers.firstOrNull { it.startsWith("Content-Disposition:", ignoreCase = true) }
                    val type = headers.firstOrNull { it.startsWith("Content-Type:", ignoreCase = true) }
                        ?.substringAfter(":")?.trim()
                    val name = disposition?.substringAfter(":")?.let { nameRegex.find(it)?.groupValues?.get(1) }
                    if (name != null) {
                        val fileName = fileNameRegex.find(disposition)?.groupValues?.get(1)
                        // A repeated part name keeps only the last such part, although
                        // multipart/form-data allows several parts with the same name, such as
                        // several files.
                        parts[name] = Part(fileName, type, body.copyOfRange(headersEnd + headerEnd.size, end))
                    }
                }
                position = next
            }
            return RestMultipart(parts)
        }

        private fun startsWith(data: ByteArray, at: Int, text: String): Boolean =
            at + text.length <= data.size && text.indices.all { data[at + it] == text[it].code.toByte() }

        private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
            var index = from
            while (index <= data.size - pattern.size) {
                var matched = true
                for (offset in pattern.indices) {
                    if (data[index + offset] != pattern[offset]) {
                        matched = false
                        break
                    }
                }
                if (matched) return index
                index++
            }
            return -1
        }
    }
}
