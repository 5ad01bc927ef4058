package com.valsaro.datarepository.repcallback

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.callbackandmessaging.config.ScheduleCallbackConfig
import com.valsaro.pr.mytmobile.callbackandmessaging.messaging.models.ScheduleCallModel
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui.ScheduleCallActivity
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui.ScheduleCallFragment
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui.ScheduleCallSuccessFragment
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui.SelectTimeFragment
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.AppointmentOptionsViewModel
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.databinding.FragmentCallbackSelectTimeBinding
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import java.net.InetSocketAddress
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Collections
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

// The call-us screen (ScheduleCallActivity, as a screen's call icon opens it through its show
// entry) over RepCallbackRepositoryImpl, at the configuration's UNION host (a local appointment and
// context-store service): it asks for the user's appointments; a booked one is shown on its
// confirmation page, whose cancel button cancels it on the service; without one, its options page
// asks for the callback options, and its call-now button hands the call to the context store and
// dials the care number, while its schedule button opens the time page (SelectTimeFragment), which
// books the chosen slot for the number entered (schedule_call) and shows the booked call.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepCallbackServerTest {
    private val cancelled: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val callsNow: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val scheduled: MutableList<JSONObject> = Collections.synchronizedList(mutableListOf())
    /** The times the service and the app exchange: ISO times with a numeric offset, "+01:00" or "+0100". */
    private val isoTime = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[xxx][xx]")
    /** The callback slots the service offers: three half-hour slots on one local day. */
    private val slots = listOf(9 to 0, 9 to 30, 10 to 0).map { (h, m) ->
        ZonedDateTime.of(2027, 1, 5, h, m, 0, 0, ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx"))
    }
    /** The appointments booked on the service: id to start time. */
    private val booked = Collections.synchronizedMap(linkedMapOf("APPT-7" to "2027-01-05T10:30:00Z"))
    /** Whether the service fails (500) to list the appointments. */
    @Volatile private var listFails = false
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/umw-appointments/messaging/") { ex ->
            val body = ex.requestBody.readBytes().decodeToString()
            val answer = when (ex.requestURI.path.substringAfterLast('/')) {
                "list_appointments" -> if (listFails) null else JSONObject().put("responseStatus", JSONObject().put("code", 100).put("detail", JSONArray()))
                    .put("appointment", JSONArray(booked.map { (id, start) ->
                        JSONObject().put("appointmentID", id).put("status", "SCHEDULED").put("slot", JSONObject().put("startTime", start))
                    }))
                // the options of a skill asked for, listed under the general category
                "options" -> JSONObject(body).optString("skill").takeIf { it.isNotEmpty() }?.let {
                    JSONObject().put("appointments", JSONObject().put("OTHER", JSONObject().put("estimatedWaitTime", 5)
                        .put("slots", JSONArray(slots.map { JSONObject().put("startTime", it) }))))
                }
                // a booked call is cancelled; any other id is a server error
                "cancel_call" -> JSONObject(body).optString("call_id").also { cancelled += it }.takeIf { booked.remove(it) != null }?.let {
                    JSONObject().put("errors", JSONArray()).put("response", JSONObject().put("responseStatus",
                        JSONObject().put("detail", JSONArray()).put("code", 100)))
                }
                // a callback at the asked time is booked under an id made of the number's last digits
                "schedule_call" -> JSONObject(body).also { scheduled += it }.let {
                    val id = "APPT-" + it.getString("callback_msisdn").takeLast(4)
                    booked[id] = it.getString("timing")
                    JSONObject().put("response", JSONObject().put("appointment", JSONObject().put("appointmentID", id)
                        .put("status", "SCHEDULED").put("slot", JSONObject().put("startTime", it.getString("timing")))))
                }
                else -> null
            }?.toString()?.toByteArray()
            if (answer == null) {
                ex.sendResponseHeaders(500, -1); ex.close()
            } else {
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
            }
        }
        createContext("/umw-context-store/messaging/context_store") { ex ->
            val request = JSONObject(ex.requestBody.readBytes().decodeToString())
            callsNow += "${request.optString("page_id")} ${request.optString("skill")}"
            val answer = JSONObject().put("response", JSONObject().put("queued", request.optString("skill"))).toString().toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
        }
        start()
    }

    @Before
    fun setUp() {
        startAppKoin()
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val local = "http://127.0.0.1:${server.address.port}/"
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        fun ApiUrls.local() = copy(union = local)
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices, config)
    }

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty("robolectric.useRealSpinnerSelection")
        stopAppKoin()
    }

    /** Opens the call-us screen as a call icon does, and returns its page of type [T] once shown. */
    private inline fun <reified T : Fragment> openedPage(): T {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ScheduleCallActivity.show(host, "toolbar", "home", true)
        val screen = Robolectric.buildActivity(ScheduleCallActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        var page: T? = null
        waitFor(30_000) {
            page = screen.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
            page?.view != null
        }
        return page!!
    }

    private fun confirmationPage() = openedPage<ScheduleCallSuccessFragment>()

    @Test
    fun withoutABookedCallbackCallNowHandsTheCallToTheContextStoreAndDials() {
        booked.clear()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE)
        val options = openedPage<ScheduleCallFragment>()
        // the options arrive: the call-now button works on them
        waitFor(30_000) { AppointmentOptionsViewModel.waitTime.get() != null }
        assertEquals(5, AppointmentOptionsViewModel.waitTime.get()!!["OTHER"]!!.estimatedWaitTime)
        options.binding!!.scheduleCallNow.performClick()
        var dial: Intent? = null
        waitFor(30_000) {
            dial = dial ?: shadowOf(options.requireActivity()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CALL }
            dial != null
        }
        assertEquals(listOf("home OTHER"), callsNow)
        assertEquals("tel:" + ScheduleCallbackConfig.callUsNumber, dial!!.dataString)
    }

    @Test
    fun whenListingTheAppointmentsFailsTheOptionsPageIsShown() {
        listFails = true
        openedPage<ScheduleCallFragment>()
        waitFor(30_000) { AppointmentOptionsViewModel.waitTime.get() != null }
        assertEquals(5, AppointmentOptionsViewModel.waitTime.get()!!["OTHER"]!!.estimatedWaitTime)
    }

    @Test
    fun aCallbackScheduledAtAChosenTimeIsBookedOnTheServiceAndConfirmed() {
        booked.clear()
        // a spinner reports its selection once laid out, with its selected view, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        val options = openedPage<ScheduleCallFragment>()
        waitFor(30_000) { AppointmentOptionsViewModel.waitTime.get() != null }
        options.binding!!.schedule.performClick()
        val screen = options.requireActivity()
        var page: SelectTimeFragment? = null
        waitFor(30_000) {
            page = screen.supportFragmentManager.fragments.filterIsInstance<SelectTimeFragment>().firstOrNull()
            page?.view != null
        }
        val form = DataBindingUtil.getBinding<FragmentCallbackSelectTimeBinding>(page!!.requireView())!!
        // the day's first slot is preselected; the user asks for the times after it and picks 10:00
        waitFor(30_000) { form.spinnerTime.selectedItem == "9:00 AM" }
        form.etMobile.setText("4255550123")
        form.findTime.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val times = form.selectionList
        times.measure(0, 0); times.layout(0, 0, 1000, 1000)
        val row = (0 until times.childCount).map { times.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.checked_text_time).text == "10:00 AM" }
        row.findViewById<View>(R.id.linear).performClick()
        form.confirm.performClick()
        var done: ScheduleCallSuccessFragment? = null
        waitFor(30_000) {
            done = screen.supportFragmentManager.fragments.filterIsInstance<ScheduleCallSuccessFragment>().firstOrNull()
            done?.view != null
        }
        val sent = scheduled.single()
        assertEquals(listOf("", "OTHER", "4255550123"), listOf(sent.getString("agent_email"), sent.getString("skill"), sent.getString("callback_msisdn")))
        assertEquals(OffsetDateTime.parse(slots[2], isoTime).toInstant(), OffsetDateTime.parse(sent.getString("timing"), isoTime).toInstant())
        assertEquals(done!!.getString(R.string.your_call, "10:00 AM", "01/05/2027"), done!!.binding.scheduledTime.text.toString())
        assertEquals("APPT-0123", ScheduleCallModel.getInstance().appointmentId)
        assertEquals(setOf("APPT-0123"), booked.keys)
    }

    @Test
    fun theBookedCallbackIsShownAndItsCancelButtonCancelsItOnTheService() {
        val page = confirmationPage()
        val status = page.requireView().findViewById<TextView>(R.id.status)
        // the page's cancel button (bound through its layout's binding, without an id)
        page.binding.cancel.performClick()
        waitFor(30_000) { status.text == page.getString(R.string.canceled) }
        assertEquals(listOf("APPT-7"), cancelled)
        assertEquals(emptyMap<String, String>(), booked.toMap())
        assertEquals("", ScheduleCallModel.getInstance().appointmentId)
    }

    @Test
    fun aCancelTheServiceFailsShowsAnAlertAndKeepsTheCallback() {
        val page = confirmationPage()
        // the call is gone from the service by the time the user cancels it: the service fails (500)
        booked.clear()
        page.binding.cancel.performClick()
        waitFor(30_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(listOf("APPT-7"), cancelled)
        assertEquals(android.view.View.VISIBLE, page.binding.cancel.visibility)
        assertEquals("APPT-7", ScheduleCallModel.getInstance().appointmentId)
    }
}
