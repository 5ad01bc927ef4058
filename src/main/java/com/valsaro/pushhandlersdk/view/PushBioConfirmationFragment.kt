/*
 * Shows the screen that asks the user to confirm a push sign-in request, then hands off to
 * PushBioAuthenticationFragment with a pair of validity and status strings. The view model is
 * built lazily on first access, and its factory lambda also reads the activity's intent extras to
 * set the requester name and the app language. onCreateView binds the layout and requests the map.
 * onViewCreated parses the location, binds the view model, logs the notification click, starts
 * validatePushRequest, observes results and wires the buttons. onMapReady draws a fixed marker,
 * and the confirm handler checks the expiry against network time.
 */
package com.valsaro.pushhandlersdk.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.AsdkLocale
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.valsaro.pushhandlersdk.R
import com.valsaro.pushhandlersdk.model.Location
import com.valsaro.pushhandlersdk.viewmodel.PushBioConfirmationViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import push.PushBioConfirmationViewModelFactory
import push.BioConfirmationBindingBase
import push.PushHandlerImpl

class PushBioConfirmationFragment : Fragment(), OnMapReadyCallback {
    /**
     * Emptied on every onDestroyView.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Assigned in onCreateView, so any use before that, such as in onViewCreated without a view,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var pushBioConfirmationBinding: BioConfirmationBindingBase
    /**
     * Written as a side effect of the view model factory lambda. A missing PUSH_REQUESTER extra
     * becomes the text "null" through toString().
     */
    private var requesterName : String = ""
    private var googleMap: GoogleMap? = null
    /**
     * This lambda runs only when the view model is first created, which here happens on the first
     * access in onViewCreated. The language and requester updates therefore happen then, and they
     * are skipped entirely when the intent has no extras.
     */
    private val viewModel: PushBioConfirmationViewModel by viewModels {
        var extras = hashMapOf<String, String>()
        requireActivity().intent.extras?.let {
            requesterName = it.getString("PUSH_REQUESTER").toString()
            // An oauthParam value that is not a HashMap throws ClassCastException here. Its key
            // and value types are not checked.
            val oauthParam = it.getSerializable("oauthParam") as HashMap<String, String>?
            if (oauthParam != null) {
                extras = oauthParam
            }
            // If locale is passed as a variable add them to language
            if (extras.containsKey("language")) {
                // "en" selects ENGLISH, and any other value, for example "fr", selects SPANISH.
                val locale = if ("en" == extras["language"]) {
                    AppLocale.ENGLISH
                } else AppLocale.SPANISH
                RunTimeVariables.getInstance().language = locale.id
            }
            // Runs whenever extras exist, even without a language key, using the language already
            // held in RunTimeVariables.
            val asdkLocale = AsdkLocale()
            asdkLocale.updateAppResources(this.requireContext(), AppLocale.getLanguage(
                RunTimeVariables.getInstance().language
            ))
        }
        // extras stays empty when the intent has no extras or no oauthParam.
        PushBioConfirmationViewModelFactory((this@PushBioConfirmationFragment).requireContext(), PushHandlerImpl(
            this@PushBioConfirmationFragment.activity), extras, requesterName)
    }

    /**
     * start observing changes in the viewModel
     * show the authentication fragment in case of unexpected failures
     */
    private fun observeChanges() {
        // The first value of each emitted pair is the push validity and the second is the push
        // status. Both are passed through unchanged.
        viewModel.statusData.observe(
                viewLifecycleOwner
        ) { response ->
            showAuthenticationFragment(response.first, response.second)
        }

        viewModel.errorMessageData.observe(
                viewLifecycleOwner
        ) {
            // Any error message, whatever its content, maps to the same cancelled/failure result.
            showAuthenticationFragment("cancelled", "failure")
        }
    }

    /**
     * show the authentication fragment with the given push validity and push status
     */
    private fun showAuthenticationFragment(isPushValid: String, pushStatus: String) {
        val activity = this@PushBioConfirmationFragment.requireActivity()
        val intent = activity.intent
        intent?.let {
            // Skips the fragment transaction if the activity is finishing or already destroyed.
            if (!activity.isDestroyed && !activity.isFinishing) {
                // If the intent has no extras, newBundle is null and the new fragment receives
                // null arguments.
                val newBundle = intent.extras
                newBundle?.putString("is_push_valid", isPushValid)
                newBundle?.putString("push_status", pushStatus)
                val pushBioAuthenticationFragment = PushBioAuthenticationFragment()
                pushBioAuthenticationFragment.arguments = newBundle
                (activity as BioActivity).supportFragmentManager.beginTransaction()
                        .replace(R.id.container_layout, pushBioAuthenticationFragment).commit()
            }
        }
    }
    /**
     * In case of deny notification shows authentication fragment
     */
    private fun onDeniedClick(view: View) {
        // Only logs the tap. The result is always denied/cancelled.
        TmoAnalytics.cardClickEvent("page", viewModel.signInTypeName).cardId("Nope_not_me")
            .cardRenderUuid("not_me_uuid").variantId("Nope_not_me_v1").build()
        showAuthenticationFragment("denied", "cancelled")
    }

    /**
     * In case of confirm notification, marks the push as approved if it has not expired,
     * else as expired
     */
    fun onConfirmClick(view: View) {
        TmoAnalytics.cardClickEvent("page", viewModel.signInTypeName).componentId(
            PushBioConfirmationViewModel::class.java.name
        ).cardId("Yes_its_me").cardRenderUuid("yes_its_me_uuid").variantId("Yes_its_me_v1").build()
        with(viewModel) {
            // Throws NullPointerException if response has no value yet, for example when the
            // button is tapped before the push request has produced one.
            val expiryRespone = response.value!!
            val calender = Calendar.getInstance()
            calender.timeZone = TimeZone.getTimeZone("GMT")
            // Uses NetworkTime's system or cached time, read in GMT, as "now".
            calender.timeInMillis = NetworkTime.instance.getSystemOrCachedTime()
            val currentTime = calender.time
            // A null expiresIn counts as valid.
            val isValid: Boolean = expiryRespone.expiresIn?.run {
                // Expects text such as a weekday abbreviation, day, month abbreviation, year,
                // HH:mm:ss and a zone name in US English. Malformed text makes parse throw
                // ParseException.
                val simpleDateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
                val expiresDate = simpleDateFormat.parse(this)
                // after is strict, so an expiry exactly equal to now counts as expired.
                expiresDate.after(currentTime)
            } ?: true

            if (isValid) {
                // An approval carries the server's status through. An expiry instead uses the
                // literal "status".
                statusResult.value = Pair("approved", expiryRespone.status)
            } else {
                statusResult.value = Pair("expired", "status")
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val fragmentView =
                inflater.inflate(R.layout.fragment_push_bio_confirmation, container, false)
        pushBioConfirmationBinding = BioConfirmationBindingBase.bind(fragmentView)
        // The cast throws if the layout has no SupportMapFragment with id map. onMapReady is
        // called later, asynchronously.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        return fragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.viewCache.clear()
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // Both gestures are disabled so the map stays fixed on the marker.
        googleMap?.uiSettings?.isScrollGesturesEnabled = false
        googleMap?.uiSettings?.isZoomGesturesEnabled = false
        // Reading viewModel here can create it if it does not exist yet, which runs the factory
        // lambda.
        with(viewModel) {
            // The location comes from the push extras (onViewCreated), and no marker is drawn if
            // it is still null at this moment.
            val location = locationData.value
            location?.run {
                val latLng = LatLng(location.latitude, location.longitude)
                //adds marker with pink color
                val hsv : FloatArray = FloatArray(3)
                // Only the hue is used, because defaultMarker takes a hue value in degrees.
                Color.colorToHSV(Color.parseColor("#E20074"), hsv);
                googleMap?.addMarker(MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.defaultMarker(hsv[0])))
                // Centers on the marker at zoom level 10.5.
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10.5f))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with pageViewStart in onResume, so each visible period is logged as one start and
        // stop.
        TmoAnalytics.pageViewStop("True Native", viewModel.signInTypeName).componentId(
            PushBioConfirmationFragment::class.java.name
        ).build()
    }

    override fun onResume() {
        super.onResume()
        TmoAnalytics.pageViewStart("True Native", viewModel.signInTypeName).componentId(
            PushBioConfirmationFragment::class.java.name
        ).build()
        TmoAnalytics.pageViewAdobe("True Native", viewModel.signInTypeName).componentId(
            PushBioConfirmationFragment::class.java.name
        ).build()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            requireActivity().intent.extras?.run {
                val url = this?.getString("notification_url")
                val authenticationOrder = this?.getStringArray("notification_authentication_order")
                // Location is optional. Malformed JSON is logged and the location is left
                // unchanged.
                if (containsKey("location")) {
                    val locationRef = this.getString("location")
                    locationRef?.run {
                        try {
                            val gson = Gson()
                            val location = gson.fromJson(locationRef, Location::class.java)
                            this@with.location.value = location
                        } catch (e: Exception) {
                            AsdkLog.e(e)
                        }
                    }
                }
                // The binding is set after the location so the first binding pass sees it.
                // executePendingBindings applies the bindings immediately instead of on the next
                // frame.
                pushBioConfirmationBinding.setViewModel(viewModel)
                pushBioConfirmationBinding.lifecycleOwner = this@PushBioConfirmationFragment
                pushBioConfirmationBinding.executePendingBindings()

                //track the notification click
                TmoAnalytics.notificationClickEvent(
                        getString("notification_title") ?: ""
                ).notificationBody(getString("notification_body") ?: "")
                        .notificationDestination(authenticationOrder?.get(0) ?: "").build()

                //start push request
                validatePushRequest(url)
            }
        }

        // Observers attach after the request starts. LiveData delivers the latest value once the
        // owner is active, so an early result is not lost.
        observeChanges()

        pushBioConfirmationBinding.firstButton.setOnClickListener(this::onDeniedClick)

        // Confirm only writes statusResult. Navigation happens when an observed result arrives.
        pushBioConfirmationBinding.secondButton.setOnClickListener(this::onConfirmClick)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
