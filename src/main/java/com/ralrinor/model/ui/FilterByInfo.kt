/*
 * Pairs a saved filter with the option lists it picks from, so the screen can recover which items
 * are chosen.
 */
package com.ralrinor.model.ui

import com.ralrinor.model.QuestionnaireItem
import com.ralrinor.model.Users360Filter

class FilterByInfo (var users360Filter: Users360Filter? = null,
                    var lookingForList: List<QuestionnaireItem>? = null,
                    var religionList: List<QuestionnaireItem>? = null){


    /**
     * Keeps items whose key is in the filter's genders. A null filter or genders gives an empty
     * list, and a null lookingForList gives null.
     */
    fun lookingForSelected(): List<QuestionnaireItem>? {
        return lookingForList?.filter {
            users360Filter?.genders?.contains(it.key) ?: false
        }
    }

    fun religionSelected(): List<QuestionnaireItem>? {
        return religionList?.filter {
            users360Filter?.religions?.contains(it.key) ?: false
        }
    }


}
