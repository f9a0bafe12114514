package com.ralrinor.model

/**
 * By default both requirements are on, and at least 10 likes are needed.
 */
class RateAppCondition(
    var isHaveSubscriptionRequired: Boolean = true,
    var isHaveProfileLikesRequired: Boolean = true,

    /**
     * Minimum required ProfileLikes count to show RateApp Dialog.
     */
    var minRequiredLikesCount: Int = 10
)
