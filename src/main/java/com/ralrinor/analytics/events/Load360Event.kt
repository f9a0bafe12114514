/*
 * Reports one page load of 360 users: the page number, how many users came back and the page size.
 */
package com.ralrinor.analytics.events

import android.os.Bundle
import com.ralrinor.analytics.AnalyticEvents
import com.ralrinor.analytics.AnalyticKeys
import com.ralrinor.network.responses.Users360Response

class Load360Event(private val currentPage: Int, private val response: Users360Response?) :
    BaseAnalyticEvent(AnalyticEvents.LOAD_360_EVENT) {

    override val param: Bundle?
        get() {
            val bundle = Bundle()

            bundle.putInt(AnalyticKeys.CURRENT_PAGE.key, currentPage)
            // A null response or null list counts as 0; for example, page 3 with no response logs
            // count 0 and page_size 0.
            bundle.putInt(AnalyticKeys.LOADED_USER_360_COUNT.key, response?.list?.size ?: 0)
            bundle.putInt(AnalyticKeys.PAGE_SIZE.key, response?.pageSize ?: 0)

            return bundle
        }
}
