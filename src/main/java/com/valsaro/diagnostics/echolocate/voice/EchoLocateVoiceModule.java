/*
 * Routes voice-call diagnostic broadcasts to per-action handlers and manages the lifetime of voice
 * sessions. setRegisteredSystemActions and setRegisteredDataTypes declare the broadcasts, the
 * local event, the timeout trigger and the record types the module uses. handleIntent dispatches
 * each delivered event by its action string and closes a session when the delayed broadcast from
 * EchoLocateCallEndedThresholdLauncher arrives. It also forwards voice location updates to
 * LocationUpdateHandler. handleTimeout ends 24-hour voice sessions on its trigger, and isEnabled
 * switches the module off from the shared configuration.
 */
package com.valsaro.diagnostics.echolocate.voice;

import android.content.Context;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.EchoLocateIntents;
import com.valsaro.diagnostics.echolocate.EchoLocateModule;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils;
import com.valsaro.diagnostics.echolocate.MissingExtrasException;
import com.valsaro.diagnostics.echolocate.location.LocationUpdateEvent;
import com.valsaro.diagnostics.echolocate.location.LocationUpdateHandler;
import com.valsaro.diagnostics.echolocate.voice.data.CommonVoiceData;
import com.valsaro.diagnostics.echolocate.voice.data.DetailedCallState;
import com.valsaro.diagnostics.echolocate.voice.data.RadioBearerHandoverState;
import com.valsaro.diagnostics.echolocate.voice.data.UiCallState;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallAppTriggered;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallImsSignallingMessage;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallPhoneRTPDLStat;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallPhoneRTPULStat;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallSetting;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceSession;
import com.valsaro.diagnostics.echolocate.voice.intenthandlers.DetailedCallStateHandler;
import com.valsaro.diagnostics.echolocate.voice.intenthandlers.UiCallStateHandler;
import com.valsaro.diagnostics.echolocate.voice.intenthandlers.VoiceCallAppTriggeredHandler;
import com.valsaro.diagnostics.echolocate.voice.intenthandlers.VoiceCallImsSignallingMessageHandler;
import com.valsaro.diagnostics.echolocate.voice.intenthandlers.VoiceCallPhoneRTPDLStatHandler;
import com.valsaro.diagnostics.echolocate.voice.intenthandlers.VoiceCallPhoneRTPULStatHandler;
import com.valsaro.diagnostics.echolocate.voice.intenthandlers.VoiceCallSettingHandler;
import com.valsaro.diagnostics.echolocate.voice.intenthandlers.VoiceRadioBearerHandoverStateHandler;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IDataTypeRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.IEventRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.Timeout;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Defines module requirements, defines causes why it should not gather data in certain condition and which how.
 */
public class EchoLocateVoiceModule extends EchoLocateModule {


    /**
     * Injected in the constructor; used both for the end-call broadcast and for the 24-hour
     * timeout.
     */
    @Inject
    public EchoLocateUtils echoLocateUtils;

    /**
     * Applies location updates to stored records of the class mapped from the requesting action.
     */
    @Inject
    public LocationUpdateHandler locationUpdateHandler;

    /**
     * The parent constructor runs first, then injection fills the two public fields; they stay
     * null until the inject call returns.
     */
    public EchoLocateVoiceModule(PermissionChecker permissionChecker, Context context) {
        super(permissionChecker, context);
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public ModuleId getId() {
        return ModuleId.ECHO_LOCATE_VOICE;
    }

    /**
     * No setup is needed on start or on a new configuration, so both hooks are left empty.
     */
    @Override
    public void onStart(IDaoContainer daoContainer) {

    }

    @Override
    public void onNewConfiguration(IDaoContainer daoContainer) {

    }

    /**
     * Each event gets a fresh handler built with the DAO container and context, so no handler
     * state carries over from one event to the next.
     */
    @Override
    public void handleIntent(Event event, IDaoContainer daoContainer) throws SQLException {
        Timber.i("Intent with action: " + event.getAction() + " delivered");

        // Only MissingExtrasException is caught and logged here; SQLException, which this method
        // declares, is not caught.
        try {
            switch (event.getAction()) {
                case "diagandroid.phone.detailedCallState":
                    new DetailedCallStateHandler(daoContainer, context).execute(context, event.getIntent(), event.getOccurrenceTime());
                    break;
                case "diagandroid.phone.AppTriggeredCall":
                    new VoiceCallAppTriggeredHandler(daoContainer, context).execute(context, event.getIntent(), event.getOccurrenceTime());
                    break;
                case "diagandroid.phone.CallSetting":
                    new VoiceCallSettingHandler(daoContainer, context).execute(context, event.getIntent(), event.getOccurrenceTime());
                    break;
                case "diagandroid.phone.imsSignallingMessage":
                    new VoiceCallImsSignallingMessageHandler(daoContainer, context).execute(context, event.getIntent(), event.getOccurrenceTime());
                    break;
                case "diagandroid.phone.RTPDLStat":
                    new VoiceCallPhoneRTPDLStatHandler(daoContainer, context).execute(context, event.getIntent(), event.getOccurrenceTime());
                    break;
                case "diagandroid.phone.RTPULStat":
                    new VoiceCallPhoneRTPULStatHandler(daoContainer, context).execute(context, event.getIntent(), event.getOccurrenceTime());
                    break;
                case "diagandroid.phone.UICallState":
                    new UiCallStateHandler(daoContainer, context).execute(context, event.getIntent(), event.getOccurrenceTime());
                    break;
                case "diagandroid.phone.VoiceRadioBearerHandoverState":
                    new VoiceRadioBearerHandoverStateHandler(daoContainer, context).execute(context, event.getIntent(), event.getOccurrenceTime());
                    break;
                // Arrives one minute after EchoLocateCallEndedThresholdLauncher.launch, carrying
                // the extras of the intent the launcher was built from, and that intent is passed
                // to closeVoiceSession.
                case EchoLocateCallEndedThresholdLauncher.END_CALL_THRESHOLD:
                    echoLocateUtils.closeVoiceSession(daoContainer, event.getIntent(), event.getOccurrenceTime());
                    break;
                // A local event; events whose type is not voice return at once, without logging.
                case "VOICE_LOCATION_UPDATED_EVENT":
                    final LocationUpdateEvent locationUpdateEvent = LocationUpdateEvent.fromIntent(event.getIntent());
                    if (!locationUpdateEvent.getEchoLocateType().equals(Type.VOICE)) {
                        return;
                    }
                    // Maps the action that asked for the location to its record class; an action
                    // missing from EchoLocateIntents.ACTION_CLASS_MAPPING is only logged, and no
                    // record is updated.
                    Class requestedClass = EchoLocateIntents.ACTION_CLASS_MAPPING.get(locationUpdateEvent.getRequestingEventAction());
                    if (requestedClass != null) {
                        locationUpdateHandler.execute(locationUpdateEvent, DataType.of(requestedClass), daoContainer);
                    } else {
                        Timber.d("Can't get class from location request");
                    }
                    break;
                // Any other action is logged and ignored.
                default:
                    Timber.i("Action not handled by Echo Locate Voice: %s", event.getAction());
                    break;
            }
        } catch (MissingExtrasException missingExtrasException) {
            Timber.e(missingExtrasException);
        }
    }

    @Override
    public void handleTimeout(Event event, IDaoContainer daoContainer) throws SQLException {
        // Only the 24-hour trigger registered in setRegisteredSystemActions is acted on; it calls
        // markAll24hVoiceSessionsAsEnded with the event time.
        if (Timeout.TWENTY_FOUR_HOURS_WAKEFUL_MODIFIABLE.equals(event.getTimeout())) {
            echoLocateUtils.markAll24hVoiceSessionsAsEnded(daoContainer, event.getOccurrenceTime());
        }
    }

    @Override
    public boolean isEnabled() {
        // Because && binds tighter than ||, the module is off when both the general and the voice
        // flags are off, or when the handshake asks to stop voice collection. Example: general
        // off, voice on, stop false gives enabled; general on, voice off, stop true gives
        // disabled.
        if (!echoLocateConfiguration.isEchoLocateEnabled() && !echoLocateConfiguration.isEchoLocateVoiceEnabled()
                || echoLocateAppHandshakeConfiguration.isVoiceStopDataCollection()){
            Timber.d("Echo Locate Voice disabled");
            return false;
        }
        return true;
    }

    @Override
    public void setRegisteredDataTypes(IDataTypeRegistrator dataTypeRegistrator) {
        // Registers the ten voice record classes in one call.
        Set<DataType<?>> dataTypeSet = new HashSet<>();
        dataTypeSet.add(DataType.of(CommonVoiceData.class));
        dataTypeSet.add(DataType.of(DetailedCallState.class));
        dataTypeSet.add(DataType.of(RadioBearerHandoverState.class));
        dataTypeSet.add(DataType.of(UiCallState.class));
        dataTypeSet.add(DataType.of(VoiceCallAppTriggered.class));
        dataTypeSet.add(DataType.of(VoiceCallImsSignallingMessage.class));
        dataTypeSet.add(DataType.of(VoiceCallPhoneRTPDLStat.class));
        dataTypeSet.add(DataType.of(VoiceCallPhoneRTPULStat.class));
        dataTypeSet.add(DataType.of(VoiceCallSetting.class));
        dataTypeSet.add(DataType.of(VoiceSession.class));
        dataTypeRegistrator.register(dataTypeSet);
    }

    @Override
    public void setRegisteredSystemActions(IEventRegistrator eventRegistrator) {
        // The eight phone broadcasts plus END_CALL_THRESHOLD are the system actions that match the
        // cases in handleIntent.
        Set<String> actionSet = new HashSet<>();
        actionSet.add("diagandroid.phone.detailedCallState");
        actionSet.add("diagandroid.phone.AppTriggeredCall");
        actionSet.add("diagandroid.phone.CallSetting");
        actionSet.add("diagandroid.phone.imsSignallingMessage");
        actionSet.add("diagandroid.phone.RTPDLStat");
        actionSet.add("diagandroid.phone.RTPULStat");
        actionSet.add("diagandroid.phone.UICallState");
        actionSet.add("diagandroid.phone.VoiceRadioBearerHandoverState");
        actionSet.add(EchoLocateCallEndedThresholdLauncher.END_CALL_THRESHOLD);
        eventRegistrator.registerActions(actionSet);
        // The voice location event is registered as a local action rather than a system one, and
        // the 24-hour trigger is the one handleTimeout checks for.
        eventRegistrator.registerLocalActions(Collections.singletonList("VOICE_LOCATION_UPDATED_EVENT"));
        eventRegistrator.registerTrigger(Timeout.TWENTY_FOUR_HOURS_WAKEFUL_MODIFIABLE);
    }
}
