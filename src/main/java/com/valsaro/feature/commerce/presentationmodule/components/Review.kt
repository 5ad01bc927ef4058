/*
 * Lays out one review as a padded column of rating stars, title, author line, review text, an
 * optional recommendation line and a row of two vote buttons. The composable keeps no state of its
 * own. The current vote is read from review.currentVote, and every tap goes out through onVote, so
 * the caller decides what a repeat tap or a switched vote means. The talkback description of each
 * vote button comes from voteContext, which picks the singular or plural template by count.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewsStrings
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewData

/**
 * One review of the reviews list: its stars, title, author and date, text, the recommendation
 * line (only when the reviewer answered), and the helpfulness vote buttons with their counts.
 * A tap on a vote button reports that [VoteType] to [onVote]; the button of the current vote is
 * marked selected.
 */
@Composable
fun Review(
    review: ReviewData,
    reviewsStrings: ReviewsStrings,
    modifier: Modifier = Modifier,
    onVote: (VoteType) -> Unit,
) {
    // Short alias for the helpfulness strings, which the label, both buttons and both vote
    // descriptions draw on.
    val helpfulness = reviewsStrings.helpfulnessStrings
    Column(
        modifier = modifier.padding(horizontal = TMO_SCREEN_PADDING),
        verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size8),
    ) {
        // The rating is turned into a Float for HalfStarRating, which fills one star for each
        // whole value reached, so a rating of 3 shows three filled and two outlined stars out of
        // the default five.
        HalfStarRating(averageRating = review.rating.toFloat())
        Text(text = review.title, style = TMOTheme.types.bodyMdStrong.copy(color = TMOTheme.colors.text_primary))
        // Nickname and submission date are joined with one space into a single line, and the date
        // is shown exactly as the review data holds it.
        Text(
            text = "${review.userNickname} ${review.submissionDate}",
            style = TMOTheme.types.bodySmNormal.copy(color = TMOTheme.colors.text_primary),
        )
        // The body text is shown in full, with no line limit or truncation here.
        Text(text = review.reviewText, style = TMOTheme.types.bodyMdNormal.copy(color = TMOTheme.colors.text_primary))
        // A null isRecommended leaves the line out entirely. True or false picks the matching
        // text, while the semantics description is the same status string for either answer.
        review.isRecommended?.let { recommended ->
            Text(
                text = if (recommended) reviewsStrings.recommendedText else reviewsStrings.notRecommendedText,
                modifier = Modifier.semantics { contentDescription = reviewsStrings.recommendStatusDescription },
                style = TMOTheme.types.bodySmNormal.copy(color = TMOTheme.colors.text_primary),
            )
        }
        // The row is the helpfulness label followed by the positive and the negative vote button,
        // all centred vertically.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = helpfulness.isHelpfulLabel, style = TMOTheme.types.bodySmNormal.copy(color = TMOTheme.colors.text_primary))
            TextButton(
                onClick = { onVote(VoteType.POSITIVE) },
                modifier = Modifier.semantics {
                    // A count of exactly 1 picks the singular template; 0 or any other count picks
                    // the plural one, with {{voteCount}} replaced by the number.
                    contentDescription = voteContext(review.positiveFeedbackCount, helpfulness.isHelpfulVoteContextSingularTemplate, helpfulness.isHelpfulVoteContextPluralTemplate)
                    // Only the button matching currentVote reports selected, so with NONE neither
                    // button does.
                    selected = review.currentVote == VoteType.POSITIVE
                },
            ) {
                // The visible text is the label with the positive count in parentheses, so a count
                // of 3 ends the text in "(3)".
                Text("${helpfulness.helpfulButtonContentDescription} (${review.positiveFeedbackCount})")
            }
            TextButton(
                onClick = { onVote(VoteType.NEGATIVE) },
                modifier = Modifier.semantics {
                    // Same rule as the positive button, using the negative count and the
                    // not-helpful templates.
                    contentDescription = voteContext(review.negativeFeedbackCount, helpfulness.isNotHelpfulVoteContextSingularTemplate, helpfulness.isNotHelpfulVoteContextPluralTemplate)
                    selected = review.currentVote == VoteType.NEGATIVE
                },
            ) {
                // Ends in the negative count in parentheses, in the same way as the positive
                // button.
                Text("${helpfulness.notHelpfulButtonContentDescription} (${review.negativeFeedbackCount})")
            }
        }
    }
}

// Fills the singular or plural vote template with the count.
private fun voteContext(count: Int, singular: String, plural: String): String =
    (if (count == 1) singular else plural).replace("{{voteCount}}", count.toString())
