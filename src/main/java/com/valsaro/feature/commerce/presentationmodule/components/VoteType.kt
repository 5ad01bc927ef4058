package com.valsaro.feature.commerce.presentationmodule.components

/**
 * A shopper's helpfulness vote on a review; NONE when no vote has been cast or it was taken back.
 */
enum class VoteType {
    POSITIVE,
    NEGATIVE,
    NONE,
}
