/*
 * Holds one page of liking users with its size, timestamp and limit; the limit marks the final
 * page.
 */
package com.ralrinor.network.responses

import com.ralrinor.model.like.LikeUser
import com.google.gson.annotations.SerializedName

data class LikesListResponse(
    @SerializedName(value = "list")
    var list: List<LikeUser>? = null,
    @SerializedName(value = "pageSize")
    var pageSize: Int? = null,
    @SerializedName(value = "unixTimestamp")
    var unixTimestamp: Long? = null,
    @SerializedName(value = "pageSizeLimit")
    var pageSizeLimit: Int? = null
) {
    /**
     * The final page is one shorter than the limit, as (pageSize ?: 0) < (pageSizeLimit ?: 0): 7
     * of 20 gives true, and 20 of 20 gives false.
     */
    val isLastPage: Boolean
        get() = pageSize ?: 0 < pageSizeLimit ?: 0
}
