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

/**
 * The reviews screen's sort option: another option asks the reviews server again and shows the
 * order it answers. In a test class (and so a JVM) of its own: run before another test in one JVM,
 * it left that test's product page at its loading spinner.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the reviews list lays out all its rows below its header.
@Config(application = Application::class, qualifiers = "w360dp-h4000dp")
class ProductReviewsSortTest : ReviewsScreenTesting() {
    @Test
    fun anotherSortOptionAsksTheServerAgainAndShowsItsOrder() {
        val screen = openReviews()
        screen.click("Reviews ★3.8 (5)")
        settle(30_000) { screen.layOut(); "Best phone yet" in screen.texts() }

        screen.click("Most Recent")
        screen.chooseFromMenu("Highest to Lowest Rating")
        val highestFirst = listOf("Best phone yet", "Love the screen", "Solid camera", "It's fine", "Battery drains")
        settle(30_000) { screen.layOut(); screen.shownTitles() == highestFirst }

        assertEquals(highestFirst, screen.shownTitles())
        val page = reviews.requests.last { it["path"] == listOf("/reviews") }
        assertEquals(listOf("Rating", "DESC"), listOf(page["sort"]?.single(), page["order"]?.single()))
    }
}
