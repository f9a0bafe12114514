/*
 * Carries the option lists for the second questionnaire step: education, religion and personality.
 */
package com.ralrinor.model.ui

import com.ralrinor.model.QuestionnaireItem

class SecondQuestionnaireData(
    var educations: List<QuestionnaireItem>? = null,
    var religion: List<QuestionnaireItem>? = null,
    var personality: List<QuestionnaireItem>? = null
)
