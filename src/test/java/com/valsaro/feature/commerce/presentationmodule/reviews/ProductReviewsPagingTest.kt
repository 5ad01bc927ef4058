package com.valsaro.feature.commerce.presentationmodule.reviews

import android.app.Application
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/**
 * A product with more reviews than one page (20): the reviews screen asks for the next page at
 * offset 20 and stops once the pages hold the server's total.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h4000dp")
class ProductReviewsPagingTest : ReviewsScreenTesting(moreReviews = (1..20).map {
    HeldReview("m$it", "Galaxy S25", 4, "Older review $it", "Still good.", "user$it", LocalDate.now().minusDays(30L + it), true)
}) {
    @Test
    fun theScreenPagesThroughTheProductsReviews() {
        // 25 reviews: (5+2+4+3+5 + 20*4)/25 = 3.96.
        val screen = openReviews("Reviews ★4.0 (25)")
        screen.click("Reviews ★4.0 (25)")
        val offsets = { reviews.requests.filter { it["path"] == listOf("/reviews") }.map { it["offset"]?.single() } }
        settle(30_000) { screen.layOut(); offsets().size >= 2 }
        // A moment more, in which a third page would be asked for if paging went past the total.
        settle(1_000) { screen.layOut(); false }

        assertEquals(listOf("0", "20"), offsets())
        assertEquals(screen.texts().toString(), "Battery drains", screen.shownTitles().first())
    }
}
