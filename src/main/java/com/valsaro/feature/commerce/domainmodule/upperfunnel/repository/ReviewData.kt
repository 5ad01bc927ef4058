/*
 * Holds one product review, with its rating, title and text, the author's nickname, the submission
 * date kept as a string, any images, and counts of positive and negative feedback.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.repository

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductImage
import com.valsaro.feature.commerce.presentationmodule.components.VoteType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Images default to an empty persistent list and currentVote to VoteType.NONE, so callers may
 * leave both out; isRecommended is nullable, so null stays distinct from true and false.
 */
data class ReviewData(
    val id: String,
    val productId: String,
    val rating: Int,
    val title: String,
    val reviewText: String,
    val userNickname: String,
    val submissionDate: String,
    val isRecommended: Boolean?,
    val images: ImmutableList<ProductImage> = persistentListOf(),
    val negativeFeedbackCount: Int,
    val positiveFeedbackCount: Int,
    val currentVote: VoteType = VoteType.NONE
)
