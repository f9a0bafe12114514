/*
 * Carries the option lists for the first questionnaire step: gender, looking-for and relationship
 * status.
 */
package com.ralrinor.model.ui

import com.ralrinor.model.QuestionnaireItem

class FirstQuestionnaireData(
    var gender: List<QuestionnaireItem>? = null,
    var lookingFor: List<QuestionnaireItem>? = null,
    var relationshipStatus: List<QuestionnaireItem>? = null
)
