package com.ralrinor.repositories.lookingfor

import com.ralrinor.core.network.Source
import com.ralrinor.model.QuestionnaireItem

/**
 * Contract for loading looking-for questionnaire items as a Source result.
 */
interface ILookingForRepository {
    suspend fun getLookingFor(): Source<List<QuestionnaireItem>>
}
