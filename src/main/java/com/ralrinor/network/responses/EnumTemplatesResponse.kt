/*
 * Wraps the templates JSON array as QuestionnaireItem objects, defaulting to null.
 */
package com.ralrinor.network.responses

import com.ralrinor.model.QuestionnaireItem
import com.google.gson.annotations.SerializedName

data class EnumTemplatesResponse(
    @SerializedName("templates")
    var templates: List<QuestionnaireItem>? = null
)
