package com.valsaro.testing

import android.app.Application
import android.os.Looper
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import org.robolectric.Shadows.shadowOf
import androidx.startup.AppInitializer
import com.google.firebase.FirebaseApp
import com.valsaro.datarepository.di.dataRepositoryModule
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.pr.androidcommon.memory.Instances
import com.valsaro.pr.messaging.msdkClientModule
import com.valsaro.pr.network.apigee.ApigeeInitializer
import com.valsaro.pr.mytmobile.application.di.appModule
import com.valsaro.pr.mytmobile.application.di.appPresentationModule
import com.valsaro.pr.mytmobile.application.di.messagingModule
import com.valsaro.pr.mytmobile.commerce.di.commerceFeatureModule
import com.valsaro.pr.mytmobile.home.di.homeModule
import com.valsaro.pr.mytmobile.preauthentication.di.preAuthenticationModule
import com.valsaro.pr.mytmobile.quarara.di.quararaModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/**
 * Starts Koin on [app] with the modules TMobileApplication.initKoin lists (as startAppKoin does), after what
 * runs before the app's onCreate on a device. Stop it with stopKoin() in @After.
 */
fun startAppGraph(app: Application) {
    // A device's runtime always has a default handler; Crashlytics hands uncaught exceptions on to
    // it, and without one it ends the process (the whole test run).
    if (Thread.getDefaultUncaughtExceptionHandler() == null) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("Exception in thread \"${thread.name}\"")
            e.printStackTrace()
        }
    }
    // What the manifest's FirebaseInitProvider does, and the sign-in SDK's entry point once built.
    if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
    AsdkContextProvider.context = app
    // The token library's own Koin application takes its context from its androidx.startup initializer.
    AppInitializer.getInstance(app).initializeComponent(ApigeeInitializer::class.java)
    // appDataModule is internal to the app: read through its file class.
    val appDataModule = Class.forName("com.valsaro.pr.mytmobile.application.di.AppDataModuleKt")
        .getMethod("getAppDataModule").invoke(null) as Module
    startKoin {
        androidContext(app)
        modules(appModule, appDataModule, appPresentationModule, dataRepositoryModule, preAuthenticationModule,
            messagingModule, msdkClientModule, homeModule, commerceFeatureModule, quararaModule)
    }
}

/**
 * The next event on the app's bus that [matches], as an Rx observer gets it. (The bus's flow side
 * stops delivering once collectors of screens that earlier tests left open fill its buffer.)
 */
fun nextBusEvent(matches: (BusEvent) -> Boolean): CompletableFuture<BusEvent> {
    val next = CompletableFuture<BusEvent>()
    val subscription = Instances.eventBus().observe { if (matches(it)) next.complete(it) }
    next.whenComplete { _, _ -> subscription.dispose() }
    return next
}

/** Runs the main looper until [event] arrives (at most 15 s) and returns it. */
fun awaitOnMain(event: CompletableFuture<BusEvent>): BusEvent {
    val end = System.currentTimeMillis() + 15_000
    while (!event.isDone && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    return event.get(1, TimeUnit.SECONDS)
}
