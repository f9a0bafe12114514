/*
 * Holds one page of User360 entries with its size, timestamp and limit, which together show
 * whether more pages follow.
 */
package com.ralrinor.network.responses

import com.ralrinor.model.User360
import com.google.gson.annotations.SerializedName

class Users360Response(@SerializedName(value = "list")
                       var list: List<User360>? = null, @SerializedName(value = "pageSize")
                       var pageSize: Int? = null, @SerializedName(value = "unixTimestamp")
                       var unixTimestamp: Long? = null, @SerializedName(value = "pageSizeLimit")
                       var pageSizeLimit: Int? = null) {
    /**
     * Read as (pageSize ?: 0) < (pageSizeLimit ?: 0): a page of 12 under a limit of 20 is the last
     * one, but a full page of 20, or missing values giving 0 < 0, is not.
     */
    val isLastPage: Boolean
        get() = pageSize ?: 0 < pageSizeLimit ?: 0
}
