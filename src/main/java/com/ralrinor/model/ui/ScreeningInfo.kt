/*
 * Does the same pairing as FilterByInfo, but is backed by a screening filter and adds lookups for
 * special option positions.
 */
package com.ralrinor.model.ui

import com.ralrinor.model.QuestionnaireItem
import com.ralrinor.model.Users360ScreeningFilter

class ScreeningInfo (var screening: Users360ScreeningFilter? = null,
                     var lookingForList: List<QuestionnaireItem>? = null,
                     var religionList: List<QuestionnaireItem>? = null){


    /**
     * Looking-for items are matched against screening genders. A null screening yields an empty
     * list, and a null lookingForList yields null.
     */
    fun lookingForSelected(): List<QuestionnaireItem>? {
        return lookingForList?.filter {
            screening?.genders?.contains(it.key) ?: false
        }
    }

    fun religionSelected(): List<QuestionnaireItem>? {
        return religionList?.filter {
            screening?.religions?.contains(it.key) ?: false
        }
    }


    /**
     * A null result from findIndexByKey becomes -1, so callers must check for a negative index
     * before using it.
     */
    fun findOtherReligionKeyIndex (): Int {
        return QuestionnaireItem.findIndexByKey(religionList, "OTHER") ?: -1
    }

    fun findAllGenderKeyIndex (): Int {
        return QuestionnaireItem.findIndexByKey(lookingForList, "ALL") ?: -1
    }
}
