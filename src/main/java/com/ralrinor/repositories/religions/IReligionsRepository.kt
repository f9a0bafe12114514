package com.ralrinor.repositories.religions

import com.ralrinor.core.network.Source
import com.ralrinor.model.QuestionnaireItem

/**
 * Contract for loading religion questionnaire items as a Source result.
 */
interface IReligionsRepository {
    suspend fun getReligions(): Source<List<QuestionnaireItem>>
}
