package com.valsaro.testing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.coredata.heimdall.model.Feature
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.auth.AuthState
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.memory.Instances
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.deeplink.handler.NativeFeatureDeeplinkHandler
import com.valsaro.pr.mytmobile.home.NavigateToFragmentCallback
import io.reactivex.disposables.Disposable
import java.time.Duration
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The app's screens as the app opens them: over its Koin graph (AppKoin.kt's startAppGraph), from
// its native-feature deeplink handler, with feature flags from its own cache of the feature service.

/**
 * Starts the app's Koin graph as startAppGraph does, and sets the analytics visitor id the app's
 * start leaves behind (the feature service is asked with it). [stopAppKoin] undoes both.
 */
fun startAppKoin() {
    Analytics.experienceCloudId = "test-visitor"
    startAppGraph(RuntimeEnvironment.getApplication())
}

fun stopAppKoin() {
    Analytics.experienceCloudId = null
    stopKoin()
}

/** A screen of the app that opens native features, as HomeActivity does (a NavigateToFragmentCallback). */
class DeeplinkSource : Activity(), NavigateToFragmentCallback {
    override fun launchFragment(bundle: Bundle) {}
}

/**
 * Follows an in-app link to a native feature ([path], e.g. "profile") through the app's
 * NativeFeatureDeeplinkHandler from a started source screen, and returns the intent it started.
 */
fun openNativeFeature(path: String, additionalParam: Any? = null, cta: CeCta = CeCta(url = path)): Intent? {
    val source = Robolectric.buildActivity(DeeplinkSource::class.java).setup().get()
    GlobalContext.get().get<NativeFeatureDeeplinkHandler>().navigate(source, cta, additionalParam)
    return shadowOf(source).nextStartedActivity
}

/** Records every event broadcast on the app's bus (the one Koin's EventBus and the state machines share). */
fun busEvents(into: MutableList<BusEvent>): Disposable =
    Instances.eventBus().observe { synchronized(into) { into += it } }

/** Runs the main looper and waits (real time, up to [maxMillis]) until [condition]; fails otherwise. */
fun waitFor(maxMillis: Long = 30_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + maxMillis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met in $maxMillis ms")
}

/**
 * Puts [flags] in the app's own cache of the feature service's answer (the entry HeimdallRepository
 * reads before asking the server), as a fetch would have stored them; under each auth state, since
 * the app settles its state (UNKNOWN, then signed out or network-authenticated) in the background.
 */
@OptIn(ExperimentalSerializationApi::class)
fun cacheFeatureFlags(vararg flags: Pair<Features.FeatureFlagName, FeatureFlag>) {
    val koin = GlobalContext.get()
    val features = Features(flags.groupBy({ it.first.featureName }, { it.second.copy(flag = it.first.flagName) })
        .map { (feature, featureFlags) -> Feature(feature.name, featureFlags) })
    runBlocking {
        AuthState.entries.forEach { authState ->
            koin.get<DataStore>().insertEntity(
                name = "$authState.featuresV3.${Locale.getDefault().language}",
                entity = features,
                lifeTime = LifeTime.set(1, TimeUnit.HOURS),
                moshiLegacy = false,
            )
        }
    }
}
