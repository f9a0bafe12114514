/*
 * Formats profile text for display: a name with an optional age, and a spannable of profile
 * details built through a TextStyleBuilder.
 */
package com.ralrinor.utils

import android.content.Context
import com.ralrinor.R
import com.ralrinor.model.Profile

object UserInfoUtils {

    fun getNameAge(firstName: String?, age: Int? = null, maxLength: Int = 17): String {
        var nameAge = ""
        // A name is cut only when it is longer than maxLength + 3 characters, and then to
        // maxLength characters plus an ellipsis. With 17, a 20-character name stays whole and a
        // 21-character name is cut to 17.
        nameAge += if ((firstName?.length ?: 0) > maxLength + 3) {
            firstName?.take(maxLength) + '\u2026'
        } else {
            firstName
        }
        return nameAge.plus(if (age == null) "" else ", $age")
    }

    fun getInfoSpannable(context: Context, profile: Profile?) =
        context.createSpannable {
            normal("${context.getString(R.string.from)} ${profile?.city},")
            addTextDetail(profile?.country)
            addTextDetail(profile?.gender)
            addTextDetail(profile?.occupation)
            addTextDetail(profile?.religion)
            addTextDetail(profile?.greeting)
            addTextDetail(profile?.personality)
            addTextDetail(profile?.education)
            addTextDetail(profile?.relationStatus)
        }

    private fun TextStyleBuilder.addTextDetail(text: String?) {
        // Null, empty and the literal "NULL" are skipped, and each kept detail ends with a comma.
        if (text != null && text != "" && text != "NULL") {
            normal("${text},")
        }
    }

}
