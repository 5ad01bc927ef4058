package com.valsaro.feature.commerce.presentationmodule.reviews

import android.app.Application
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Collections

/**
 * The product page's reviews button opens the reviews screen, with the reviews and statistics the
 * local reviews server computes, or its error when the server fails.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the reviews list lays out all its rows below its header.
@Config(application = Application::class, qualifiers = "w360dp-h4000dp")
class ProductReviewsTest : ReviewsScreenTesting() {
    @Test
    fun theReviewsButtonShowsTheProductsReviewsAndStatistics() {
        val screen = openReviews()
        screen.click("Reviews ★3.8 (5)")
        settle(30_000) { screen.layOut(); "Best phone yet" in screen.texts() }

        val shown = screen.texts()
        assertTrue(shown.toString(), "Overall Rating: 3.8 out of 5 stars, 5 reviews submitted" in shown)
        // The bars, five stars down to one: 2, 1, 1, 1 and 0 reviews.
        assertEquals(shown.toString(), listOf("(2)", "(1)", "(1)", "(1)", "(0)"), shown.filter { it.matches(Regex("\\(\\d+\\)")) })
        // Most recent first, as the screen asks by default; the other product's review is not among them.
        assertEquals(listOf("Battery drains", "Best phone yet", "Love the screen", "Solid camera", "It's fine"), screen.shownTitles())
        assertTrue(shown.toString(), "pat 3 days ago" in shown)
        val page = reviews.requests.last { it["path"] == listOf("/reviews") }
        assertEquals(listOf("Galaxy S25", "20", "0", "LastModificationTime", "DESC"),
            listOf("productId", "limit", "offset", "sort", "order").map { page[it]?.single() })
    }

    @Test
    fun aServerErrorShowsTheReviewsScreensError() {
        val screen = openReviews()
        reviews.failWith = 500
        screen.click("Reviews ★3.8 (5)")
        settle(30_000) { "Error" in screen.texts() }

        assertTrue(screen.texts().toString(), "Error" in screen.texts())
        assertTrue(screen.texts().toString(), "Best phone yet" !in screen.texts())
    }
}

/** Going back from the reviews resumes the product page, its reviews button still shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h4000dp")
class ProductReviewsBackTest : ReviewsScreenTesting() {
    @Test
    fun goingBackFromTheReviewsShowsTheProductPageAgainWithoutACrash() {
        val crashes: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())
        val main = Thread.currentThread()
        val kept = main.uncaughtExceptionHandler
        main.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val screen = openReviews()
            screen.click("Reviews ★3.8 (5)")
            settle(30_000) { screen.layOut(); "Best phone yet" in screen.texts() }

            screen.onBackPressedDispatcher.onBackPressed()
            settle(30_000) { screen.layOut(); crashes.isNotEmpty() || ("Reviews ★3.8 (5)" in screen.texts() && "Best phone yet" !in screen.texts()) }

            assertEquals(emptyList<Throwable>(), crashes.toList())
            assertTrue(screen.texts().toString(), "Reviews ★3.8 (5)" in screen.texts())
        } finally {
            main.uncaughtExceptionHandler = kept
        }
    }
}
