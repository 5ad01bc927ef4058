package com.valsaro.giffen

import android.app.Application
import android.os.Looper
import android.telephony.euicc.EuiccManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import com.valsaro.giffen.init.CardProspectProgress
import com.valsaro.giffen.ui.instruction.ActivateESimViewModel
import com.valsaro.giffen.ui.secondaryline.SecondaryLineActivateViewModel
import com.valsaro.testing.click
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import com.valsaro.testing.waitFor
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.valsaro.giffen.ui.instruction.switch_.ESimDownloadViewModel as SwitchESimDownloadViewModel

// The pages that come after a step of giffen's SDK (GiffenService: reserving, installing or
// checking an eSIM, which the native giffensdk library does): the secondary line's are opened by their registered
// destinations through the very navigation callbacks that the steps' view models are handed and call
// once the SDK step succeeds, and show the bundled content.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenServicePagesTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun theSecondaryLinesSubmitOpensTheActivationWhoseOrderCheckOpensTheSamsungDownloadAndSwitch() = AnsweringDabServer { call, _ ->
        if (call == "POST /v1/order-status/ORD-1") buildJsonObject {
            put("orderId", "ORD-1"); put("status", "Completed"); put("subStatus", null as String?)
            put("firstName", "Grace"); put("lastName", "Hopper")
            putJsonArray("orderLines") { addJsonObject { put("simType", "ESIM"); put("lineStatus", "Activated"); put("phoneNumber", "2065550111") } }
            put("shippingDetails", null as String?)
        } else null
    }.use { server ->
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(EuiccManager::class.java)).setIsEnabled(true)
        val activity = openGiffenFlow(server.baseUrl, CardProspectProgress.PROSPECT_SWITCHING.value, "ORD-1", "INV-1")
        waitFor(60_000) { "Order verification primary button text" in activity.texts() }
        activity.typeInto("Last name text field", "Hopper")
        activity.typeInto("Zip code text field", "98101")
        activity.click("Order verification primary button text")
        waitFor(30_000) { activity.texts().contains("Compatible no port in button text") }
        activity.click("Compatible no port in button text")
        waitFor(30_000) { activity.texts().contains("Secondary line compatible success button text") }
        // the line's order is submitted (SecondaryLineActivateViewModel.onLineOrderSubmit)
        activity.calls(activity.viewModel<SecondaryLineActivateViewModel>(), "navigateToActivateESimLineAction")
        waitFor(30_000) { activity.texts().let { "Account setup primary button" in it && "Secondary line compatible success button text" !in it } }
        activity.shows("Success title", "Success subtitle", "Account setup primary button")
        activity.calls(activity.viewModel<ActivateESimViewModel>(), "navigateToSamsungDownload")
        waitFor(30_000) { activity.texts().let { "Esim samsung download instructions title" in it && "Account setup primary button" !in it } }
        activity.shows("Esim samsung download instructions title", "Esim samsung download instructions subtitle")
        activity.calls(activity.viewModel<SwitchESimDownloadViewModel>(), "navigateToNextAction")
        waitFor(30_000) { activity.texts().let { "Esim samsung switch instructions title" in it && "Esim samsung download instructions title" !in it } }
        activity.shows("Esim samsung switch instructions title", "Esim samsung switch instructions subtitle")
    }
}

/**
 * The view model of type [T] that the page on top holds: giffen's screens keep theirs in their
 * navigation entry's store (which the activity's navigation view model keeps) or the activity's.
 */
internal inline fun <reified T : ViewModel> MainActivity.viewModel(): T =
    heldViewModels().filterIsInstance<T>().lastOrNull() ?: throw AssertionError("no ${T::class.simpleName} is held")

internal fun ViewModelStore.all() = keys().mapNotNull { get(it) }

internal fun MainActivity.heldViewModels(): List<ViewModel> {
    val own = viewModelStore.all()
    val entries = own.flatMap { vm ->
        generateSequence<Class<*>>(vm.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
            .mapNotNull { f -> f.isAccessible = true; f.get(vm) as? Map<*, *> }
            .flatMap { it.values.asSequence() }.filterIsInstance<ViewModelStore>().flatMap { it.all() }.toList()
    }
    return own + entries
}

internal fun MainActivity.shows(vararg shown: String) =
    texts().let { all -> shown.forEach { assertTrue(all.toString(), it in all) } }

/** Calls the navigation callback that [viewModel] was handed as [name], as the view model calls it. */
@Suppress("UNCHECKED_CAST")
internal fun MainActivity.calls(viewModel: ViewModel, name: String) {
    val field = viewModel.javaClass.getDeclaredField(name).apply { isAccessible = true }
    (field.get(viewModel) as () -> Unit).invoke()
    shadowOf(Looper.getMainLooper()).idle()
}
