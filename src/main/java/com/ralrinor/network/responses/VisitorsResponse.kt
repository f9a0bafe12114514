/*
 * Holds one page of visitors with size, timestamp and limit, though only the list decides the last
 * page.
 */
package com.ralrinor.network.responses

import com.ralrinor.model.Visitor
import com.google.gson.annotations.SerializedName

data class VisitorsResponse(
    @SerializedName(value = "list")
    var list: List<Visitor>? = null,
    @SerializedName(value = "pageSize")
    var pageSize: Int? = null,
    @SerializedName(value = "unixTimestamp")
    var unixTimestamp: Long? = null,
    @SerializedName(value = "pageSizeLimit")
    var pageSizeLimit: Int? = null
) {
    /**
     * Only a present, empty list ends paging, so a null list or a short page such as 5 of 20 still
     * gives false.
     */
    val isLastPage: Boolean
        get() = list != null && list!!.isEmpty()
}
