/*
 * Turns a server error payload into an exception message: a message passed to the constructor
 * wins, and otherwise one is pulled from the JSON error body.
 */
package com.ralrinor.network.exceptions

import com.ralrinor.network.responses.errors.BaseError
import com.google.gson.Gson
import com.google.gson.JsonElement

class ServerException(private var jsonError: JsonElement? = null, message: String? = null) :
    RuntimeException(message) {

    private val gson = Gson()
    private val errorJsonField = "error"

    override val message: String?
        get() {
            return if (super.message != null) super.message else getServerErrorMessage()
        }

    /**
     * Tries the message inside the "error" object, then a top-level "message" string, then "error"
     * read as a string; for example, {"error":"e"} yields e.
     */
    fun getServerErrorMessage(): String? {
        val error = getError(BaseError::class.java)?.message
        val message = jsonError?.asJsonObject?.get("message")?.asString
        // If "error" is an object, asString throws, and that exception's text takes its place.
        val errorField = try {
            jsonError?.asJsonObject?.get(errorJsonField)?.asString
        } catch (e: Exception) {
            e.localizedMessage
        }

        when {
            error != null -> return error
            message != null -> return message
            errorField != null -> return errorField
            else -> return null
        }
    }

    /**
     * Returns null unless "error" exists and is a JSON object; in that case Gson builds the
     * requested type from it.
     */
    fun <T> getError(type: Class<T>): T? {
        val error = jsonError?.asJsonObject?.get(errorJsonField) ?: return null
        if (!error.isJsonObject) return null
        return gson.fromJson(error, type)
    }
}
