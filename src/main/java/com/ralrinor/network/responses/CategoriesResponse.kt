/*
 * Holds a parsed categories payload: optional header and description text around a list of
 * Category items, each defaulting to null.
 */
package com.ralrinor.network.responses

import com.ralrinor.model.category.Category
import com.google.gson.annotations.SerializedName

data class CategoriesResponse(
    @SerializedName("headerText")
    val headerText: String? = null,
    @SerializedName("categories")
    val categories: List<Category>? = null,
    @SerializedName("descriptionText")
    val descriptionText: String? = null
)
