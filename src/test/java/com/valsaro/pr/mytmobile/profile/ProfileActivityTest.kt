package com.valsaro.pr.mytmobile.profile

import android.app.Application
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features.FeatureFlagName
import com.valsaro.pr.mytmobile.R
import com.valsaro.testing.cacheFeatureFlags
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.valsaro.testing.stopAppKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The native profile, opened by the "profile" deeplinks while the feature service's flags (the
// app's cached answer) make it native.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileActivityTest {
    @Before
    fun setUp() = startAppKoin()

    @After
    fun tearDown() = stopAppKoin()

    private fun open(path: String, additionalParam: Any? = null): Pair<ProfileActivity, NavHostFragment> {
        val opened = openNativeFeature(path, additionalParam)!!
        assertEquals(ProfileActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, opened).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_profile) as NavHostFragment
        waitFor { host.navController.currentDestination != null }
        return activity to host
    }

    @Test
    fun theProfileOpensOnTheLineChoiceUnderItsTitle() {
        cacheFeatureFlags(FeatureFlagName.PROFILE_IS_NATIVE to FeatureFlag(FeatureFlag.Action.ON))
        val (activity, host) = open("profile")
        assertEquals(R.id.profileLineSelectionFragment, host.navController.currentDestination!!.id)
        assertEquals(activity.getString(R.string.profile_title), activity.findViewById<android.widget.TextView>(R.id.title).text.toString())
    }

    @Test
    fun blockingAsksWhichLineFirstUnlessTheLinkCarriesTheLinesContract() {
        cacheFeatureFlags(
            FeatureFlagName.PROFILE_IS_NATIVE to FeatureFlag(FeatureFlag.Action.ON),
            FeatureFlagName.PROFILE_BLOCKING to FeatureFlag(FeatureFlag.Action.ON),
        )
        val (activity, host) = open("profile/blocking")
        assertEquals(R.id.profileLineSelectionFragment, host.navController.currentDestination!!.id)
        assertEquals(activity.getString(R.string.profile_blocking),
            host.navController.currentBackStackEntry!!.arguments!!.getString(ProfileActivity.PAGE_TITLE))

        val (_, direct) = open("profile/blocking", Bundle().apply { putString(ProfileActivity.CONTRACT_CODE, "C-1") })
        assertEquals(R.id.profileBlockingDetailsFragment, direct.navController.currentDestination!!.id)
        assertEquals("C-1", direct.navController.currentBackStackEntry!!.arguments!!.getString(ProfileActivity.CONTRACT_CODE))
    }
}
