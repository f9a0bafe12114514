/*
 * Base class for all events: a fixed event kind plus a parameter bundle, which may be null to send
 * no parameters.
 */
package com.ralrinor.analytics.events

import android.os.Bundle
import com.ralrinor.analytics.AnalyticEvents

abstract class BaseAnalyticEvent(val eventType: AnalyticEvents) {
    abstract val param: Bundle?
}
