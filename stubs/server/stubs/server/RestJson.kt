/*
 * Stand-in for the app's REST backend, which can't be had here: its JSON, date, token and image
 * helpers.
 */
package stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.awt.Color
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

object RestJson {

    /** Null values are left out, so a missing key and a null value read alike on the app side. */
    val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    private val random = SecureRandom()

    fun toJson(value: Any?): String = gson.toJson(value)

    /** An empty object when the body is empty or is not a JSON object. */
    fun parseObject(body: ByteArray): JsonObject? = try {
        val element = JsonParser.parseString(String(body, Charsets.UTF_8))
        if (element.isJsonObject) element.asJsonObject else if (element.isJsonNull) JsonObject() else null
    } catch (e: Exception) {
        null
    }

    fun string(body: JsonObject, key: String): String? =
        body.get(key)?.takeIf { it.isJsonPrimitive }?.asString

    fun long(body: JsonObject, key: String): Long? =
        string(body, key)?.let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() }

    fun int(body: JsonObject, key: String): Int? = long(body, key)?.toInt()

    fun boolean(body: JsonObject, key: String): Boolean? = string(body, key)?.toBooleanStrictOrNull()

    fun strings(body: JsonObject, key: String): List<String>? =
        body.get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { element ->
            if (element.isJsonPrimitive) element.asString else null
        }

    /** ISO-8601 in UTC with milliseconds, e.g. 2025-01-02T03:04:05.123Z, which Gson's default Date adapter reads. */
    fun date(millis: Long): String = Instant.ofEpochMilli(millis).toString()

    /**
     * A JWT-shaped token: base64 header, base64 claims and an HMAC-SHA256 signature, all in the
     * standard base64 alphabet, which is what the app decodes.
     */
    fun token(claims: Map<String, Any?>, key: ByteArray): String {
        val encoder = Base64.getEncoder()
        val header = encoder.encodeToString(toJson(mapOf("alg" to "HS256", "typ" to "JWT")).toByteArray())
        val payload = encoder.encodeToString(toJson(claims).toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }
        val signature = encoder.encodeToString(mac.doFinal("$header.$payload".toByteArray()))
        return "$header.$payload.$signature"
    }

    fun randomBytes(size: Int): ByteArray = ByteArray(size).also { random.nextBytes(it) }

    fun randomString(): String = Base64.getUrlEncoder().withoutPadding().encodeToString(randomBytes(24))

    /** Digits only, so the app's SMS reader can take it as the first run of digits. */
    fun randomDigits(count: Int): String = (1..count).map { random.nextInt(10) }.joinToString("")

    /** The image media type read from the file's first bytes, or null when it is not an image. */
    fun imageType(bytes: ByteArray): String? {
        fun startsWith(vararg values: Int) =
            bytes.size >= values.size && values.indices.all { bytes[it] == values[it].toByte() }
        return when {
            startsWith(0x89, 'P'.code, 'N'.code, 'G'.code) -> "image/png"
            startsWith(0xFF, 0xD8) -> "image/jpeg"
            startsWith('G'.code, 'I'.code, 'F'.code, '8'.code) -> "image/gif"
            startsWith('R'.code, 'I'.code, 'F'.code, 'F'.code) && bytes.size >= 12 &&
                    String(bytes, 8, 4, Charsets.ISO_8859_1) == "WEBP" -> "image/webp"
            else -> null
        }
    }

    /** A square PNG of one colour, filled whole or as a circle. */
    fun png(size: Int, rgb: Int, circle: Boolean): ByteArray {
        val image = BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB)
        val graphics = image.createGraphics()
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        graphics.color = Color(rgb)
        if (circle) graphics.fillOval(0, 0, size, size) else graphics.fillRect(0, 0, size, size)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** A PNG copy no larger than maxSize on its longer side, or null when the image can't be read. */
    fun thumbnail(bytes: ByteArray, maxSize: Int): ByteArray? {
        val source = try {
            ImageIO.read(ByteArrayInputStream(bytes))
        } catch (e: Exception) {
            null
        } ?: return null
        val scale = minOf(1.0, maxSize.toDouble() / maxOf(source.width, source.height))
        val width = maxOf(1, (source.width * scale).toInt())
        val height = maxOf(1, (source.height * scale).toInt())
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
        val graphics = image.createGraphics()
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR)
        graphics.drawImage(source, 0, 0, width, height, null)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
