/*
 * Collects answers from the profile creation flow and turns them into multipart form parts for the
 * upload request. Text fields become a map of named parts, and the photo becomes a separate file
 * part built from its path. Two flags report whether each questionnaire step has all its answers.
 */
package com.ralrinor.network.requests

import android.content.Context
import android.location.Address
import com.ralrinor.utils.ImageUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Every field is mutable and nullable so the object can be filled in step by step; a null field is
 * left out of the request.
 */
data class CreateProfileRequest(
    var phoneNumber: String? = null,
    var userAddress: Address? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var dateOfBirth: String? = null,
    var genderKey: String? = null,
    var lookingForKey: String? = null,
    var religionKey: String? = null,
    var relationshipKey: String? = null,
    var educationKey: String? = null,
    var personalityKey: String? = null,
    var photoFilePath: String? = null,
) {
    /**
     * These are the part names sent to the server; lookingForKey goes out as partnerPreference and
     * relationshipKey as relationStatus.
     */
    companion object {
        private const val COUNTRY = "country"
        private const val COUNTRY_CODE = "countryCode"
        private const val CITY = "city"
        private const val PHOTO = "photo"
        private const val FIRST_NAME = "firstName"
        private const val LAST_NAME = "lastName"
        private const val DATE_OF_BIRTH = "dateOfBirth"
        private const val GENDER = "gender"
        private const val PARTNER_PREFERENCES = "partnerPreference"
        private const val RELIGION = "religion"
        private const val RELATION_STATUS = "relationStatus"
        private const val EDUCATION = "education"
        private const val PERSONALITY = "personality"
    }

    /**
     * True once gender, partner preference and relationship status are all chosen.
     */
    val isInitedFirstQuestionnaireInfo: Boolean
        get() = genderKey != null && lookingForKey != null && relationshipKey != null

    /**
     * True once religion, education and personality are all chosen.
     */
    val isInitedSecondQuestionnaireInfo: Boolean
        get() = religionKey != null && educationKey != null && personalityKey != null

    /**
     * A linked map keeps insertion order, so parts go out in the order put below; with only
     * firstName set, the map holds that single entry.
     */
    fun toMultipartMap() =
        linkedMapOf<String, RequestBody>().apply {
            // The same media type is used for every text part.
            val mediaType = "application/x-www-form-urlencoded".toMediaTypeOrNull()

            // Address parts need both an address and the specific field, so an address with a
            // country name but no locality yields country but no city.
            userAddress?.let { userAddress ->
                userAddress.countryName?.let { countryName ->
                    put(COUNTRY, countryName.toRequestBody(mediaType))
                }
            }

            userAddress?.let { userAddress ->
                userAddress.locality?.let { locality ->
                    put(CITY, locality.toRequestBody(mediaType))
                }
            }

            userAddress?.let { userAddress ->
                userAddress.countryCode?.let { countryCode ->
                    put(COUNTRY_CODE, countryCode.toRequestBody(mediaType))
                }
            }

            firstName?.let { firstName ->
                put(FIRST_NAME, firstName.toRequestBody(mediaType))
            }

            lastName?.let { lastName ->
                put(LAST_NAME, lastName.toRequestBody(mediaType))
            }

            dateOfBirth?.let { dateOfBirth ->
                put(DATE_OF_BIRTH, dateOfBirth.toRequestBody(mediaType))
            }

            genderKey?.let { genderKey ->
                put(GENDER, genderKey.toRequestBody(mediaType))
            }

            lookingForKey?.let { lookingForKey ->
                put(PARTNER_PREFERENCES, lookingForKey.toRequestBody(mediaType))
            }

            religionKey?.let { religionKey ->
                put(RELIGION, religionKey.toRequestBody(mediaType))
            }

            relationshipKey?.let { relationshipKey ->
                put(RELATION_STATUS, relationshipKey.toRequestBody(mediaType))
            }

            educationKey?.let { educationKey ->
                put(EDUCATION, educationKey.toRequestBody(mediaType))
            }

            personalityKey?.let { personalityKey ->
                put(PERSONALITY, personalityKey.toRequestBody(mediaType))
            }
        }

    /**
     * Delegates to ImageUtils with the stored path and the part name photo, and may suspend while
     * the part is built.
     */
    suspend fun getFilePart(context: Context): MultipartBody.Part =
        ImageUtils.getImageMultipartBody(context, photoFilePath, PHOTO)
}
