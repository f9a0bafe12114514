/*
 * Lists the parameter and user-property names used by the analytics code. key is the exact string
 * written into a Bundle or passed to setUserProperty.
 */
package com.ralrinor.analytics

enum class AnalyticKeys(val key: String) {
    DEVICE_ID("device_id"),
    GENDER("gender"),
    AGE("age"),
    RELATIONSHIP("relationship"),
    RELIGION("religion"),
    EDUCATION("education"),
    USER_ID("user_id"),
    LOOKING_FOR("looking_for"),
    ENVIRONMENT("environment"),
    PLATFORM("platform"),
    COUNTRY_CODE("country_code"),
    LOADED_USER_360_COUNT("loaded_user_360_count"),
    PAGE_SIZE("page_size"),
    CURRENT_PAGE("current_page"),
    RADIUS("radius"),
    MAX_AGE("max_age"),
    MIN_AGE("min_age"),
    CHAT_COMPANION_ID("chat_companion_id"),
    /**
     * Unlike every other key, this one is upper case, so thread ids are reported under a name
     * cased differently from the rest.
     */
    THREAD_ID("THREAD_ID"),
    INITIATED_PURCHASE_PLACE("initiated_purchase_place"),
}
