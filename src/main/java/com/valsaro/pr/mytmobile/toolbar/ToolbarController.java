/*
 * Decides how the toolbar's two icon slots look from event-bus messages, Heimdall flags cached in
 * MessagingAndCallbackPreferences, and remote responses. The constructor subscribes to the event
 * bus at once. A tab-pages-downloaded event runs checkToolbarIconStates, which either saves a
 * Heimdall with both features off or fetches Heimdall on a pool thread. The fetch saves the
 * result, redraws both slots, then loads callback appointments, whose first entry fills
 * ScheduleCallModel and can badge the first slot. Each slot keeps a state int that selects the
 * BaseToolbar drawing method. HIDDEN and OVERRIDDEN stop later updates from changing that slot.
 * The subscription ends on the destroy event whose class name matches.
 */
package com.valsaro.pr.mytmobile.toolbar;

import android.os.AsyncTask;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.eventbus.RxBusListener;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.memory.Instances;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.callbackandmessaging.BusEventsCallAndMessaging;
import com.valsaro.pr.mytmobile.callbackandmessaging.messaging.models.ScheduleCallModel;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection.RemoteCallback;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection.RemoteRepository;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.models.listappointments.CallbackAppointmentInformation;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.models.listappointments.CallbackAppointments;
import com.valsaro.pr.mytmobile.cardengine.decorator.PageDecorator;
import com.valsaro.pr.mytmobile.chrome.ChromeManager;
import com.valsaro.pr.mytmobile.common.activity.BusEventsActivityLifecycle;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.home.BusEventsHome;
import com.valsaro.pr.mytmobile.model.ChromeStyle;
import com.valsaro.pr.mytmobile.model.Cta;
import com.valsaro.pr.mytmobile.model.Heimdall;
import com.valsaro.pr.mytmobile.model.RightItem;
import com.valsaro.pr.mytmobile.sharedpreferences.MessagingAndCallbackPreferences;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final public class ToolbarController implements RxBusListener {
    /**
     * Slot states: BADGED, NOT_BADGED and GREYED_OUT are drawn by applyFirstIconState and
     * applySecondIconState, while HIDDEN and OVERRIDDEN fall to their default branch and are
     * treated as final by isSlotOverridden.
     */
    private static final int BADGED = 0;
    private static final int NOT_BADGED = 1;
    private static final int GREYED_OUT = 2;
    private static final int HIDDEN = 3;
    private static final int OVERRIDDEN = 4;

    public BaseToolbar toolbar;

    /**
     * Both slots start as NOT_BADGED, so update calls take effect until a slot is hidden or
     * replaced.
     */
    public int secondIconState = NOT_BADGED;
    public int firstIconState = NOT_BADGED;

    public Disposable eventDisposable;
    public String activityClassName;

    public final ChromeManager chromeManager = AppInstances.chromeManager();
    public final ScheduleCallModel scheduleCallModel = ScheduleCallModel.getInstance();

    /**
     * className is later compared, ignoring case, with the class name in activity destroy events
     * to decide when to unsubscribe.
     */
    public ToolbarController(BaseToolbar toolbar, String className) {
        this.toolbar = toolbar;
        this.activityClassName = className;

        addEventBusListener();
    }

    /**
     * Static forwarders that the anonymous RemoteCallback classes use to reach this controller.
     */
    public static void handleHeimdall(ToolbarController controller, Heimdall heimdall) {
        controller.onHeimdallDataChange(heimdall);
    }

    public static void handleCallbackAppointments(ToolbarController controller, CallbackAppointments callbackAppointments) {
        controller.onCallbackAppointmentsChanged(callbackAppointments);
    }

    @Override
    public void addEventBusListener() {
        TmoLog.d("<Toolbar> Added event bus listener: " + ToolbarController.class.getSimpleName());
        Consumer consumer = (Consumer<BusEvent>) this::onBusEvent;
        // The Disposable is kept so removeEventBusListener can end this subscription.
        eventDisposable = Instances.eventBus().observeOnMain(consumer);
    }

    /**
     * Example: after replaceSecondIconSlot the state is OVERRIDDEN (4), so updateSecondIconSlot
     * returns at once and keeps the replaced image.
     */
    public final boolean isSlotOverridden(int state) {
        return state == HIDDEN || state == OVERRIDDEN;
    }

    /**
     * The result depends on three inputs. Messaging switched off hides the slot. An outage, or
     * disabled navigation, greys it out. Otherwise the badge comes from the event's showBadge
     * flag. A null event, as passed by applyRightIcons and onHeimdallDataChange, always yields
     * NOT_BADGED, which clears any badge.
     */
    public final void updateSecondIconSlot(@Nullable BusEvent event) {
        if (isSlotOverridden(secondIconState)) return;
        Heimdall heimdall = new MessagingAndCallbackPreferences().getHeimdall();

        if (!heimdall.getMessagingTexEnabled()) {
            hideSecondIconSlot();
        } else if (heimdall.getMessagingOutage() || !chromeManager.isNavigationEnabled()) {
            secondIconState = GREYED_OUT;
        } else {
            secondIconState = NOT_BADGED;
            if (event != null) {
                secondIconState = event.getData(BusEventsCallAndMessaging.Data.class).showBadge ? BADGED : NOT_BADGED;
            }
        }
        // After hideSecondIconSlot the state is HIDDEN, so this call only logs and leaves the slot
        // hidden.
        applySecondIconState();
    }

    /**
     * Failure and unauthorized both pass a null Heimdall and then load appointments. A success
     * with a null body does neither: nothing is saved, redrawn or fetched.
     */
    public final void fetchHeimdallData() {
        RemoteRepository.getInstance().heimdallRequest(new RemoteCallback() {
            @Override
            public void onFailed(Throwable t) {
                TmoLog.d("<Toolbar> fetchHeimdallData, onFailed - " + t);
                // A null Heimdall is saved as is, and both slots are shown unbadged.
                ToolbarController.handleHeimdall(ToolbarController.this, null);
                ToolbarController.fetchExistingCallbackAppointments(ToolbarController.this);
            }

            @Override
            public void onSuccess(JsonElement response) {
                TmoLog.d("<Toolbar> fetchHeimdallData, onSuccess - " + response);
                if (response != null) {
                    Heimdall heimdall = new Gson().fromJson(response, Heimdall.class);
                    ToolbarController.handleHeimdall(ToolbarController.this, heimdall);
                    ToolbarController.fetchExistingCallbackAppointments(ToolbarController.this);
                }
            }

            @Override
            public void onUnauthorized() {
                TmoLog.d("<Toolbar> fetchHeimdallData, onUnauthorized");
                ToolbarController.handleHeimdall(ToolbarController.this, null);
                ToolbarController.fetchExistingCallbackAppointments(ToolbarController.this);
            }
        });
    }

    /**
     * Failure and unauthorized pass null, which onCallbackAppointmentsChanged ignores. A success
     * with a null body calls nothing.
     */
    public final void loadExistingCallbackAppointments() {
        RemoteRepository.getInstance().getExistingCallbackAppointments(new RemoteCallback() {
            @Override
            public void onFailed(Throwable t) {
                TmoLog.d("<Toolbar> fetchExisingCallbackAppointments, onFailed - " + t);
                ToolbarController.handleCallbackAppointments(ToolbarController.this, null);
            }

            @Override
            public void onSuccess(JsonElement response) {
                TmoLog.d("<Toolbar> fetchExisingCallbackAppointments, onSuccess - " + response);
                if (response != null) {
                    CallbackAppointments callbackApp = new Gson().fromJson(response, CallbackAppointments.class);
                    ToolbarController.handleCallbackAppointments(ToolbarController.this, callbackApp);
                }
            }

            @Override
            public void onUnauthorized() {
                TmoLog.d("<Toolbar> fetchExisingCallbackAppointments, onUnauthorized");
                ToolbarController.handleCallbackAppointments(ToolbarController.this, null);
            }
        });
    }

    /**
     * HIDDEN and OVERRIDDEN reach the default branch, so a hidden or replaced slot is never
     * redrawn here.
     */
    public final void applySecondIconState() {
        switch (secondIconState) {
            case BADGED:
                TmoLog.d("<Toolbar> messageUsStateObserver, state - BADGED");
                toolbar.showSecondIconSlotWithBadge();
                break;

            case NOT_BADGED:
                TmoLog.d("<Toolbar> messageUsStateObserver, state - NOT_BADGED");
                toolbar.showSecondIconSlotWithoutBadge();
                break;

            case GREYED_OUT:
                TmoLog.d("<Toolbar> messageUsStateObserver, state - GREYED_OUT");
                toolbar.showSecondIconSlotGreyedOut();
                break;

            default:
                TmoLog.d("<Toolbar> callUsStateObserver, state change not observed");
                break;
        }
    }

    /**
     * Disabled navigation does not redraw the slots here. It stores a Heimdall with call-us and
     * messaging off, and the next update call reads those flags and hides both slots.
     */
    public final void checkToolbarIconStates() {
        if (!chromeManager.isNavigationEnabled()) {
            TmoLog.d("<Toolbar> onCheckToolbarIconStates, chromeManager.isNavigationEnabled() = false. Displaying unsupported heimdall");
            Heimdall heimdall = new Heimdall();
            heimdall.setCallUsTexEnabled(false);
            heimdall.setMessagingTexEnabled(false);
            new MessagingAndCallbackPreferences().saveHeimdall(heimdall);
        } else {
            TmoLog.d("<Toolbar> onCheckToolbarIconStates, chromeManager.isNavigationEnabled() = true. Downloading callback appointments and heimdall");
            // The request is started from a pool thread instead of the thread delivering the bus
            // event.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(this::fetchHeimdallData);
        }
    }

    /**
     * Same rules as updateSecondIconSlot, but the badge depends on the stored appointment id.
     * Example: call-us enabled, no outage, navigation on, appointment id "A1" gives BADGED; an
     * empty id gives NOT_BADGED.
     */
    public final void updateFirstIconSlot() {
        if (isSlotOverridden(firstIconState)) return;
        Heimdall heimdall = new MessagingAndCallbackPreferences().getHeimdall();

        if (!heimdall.getCallUsTexEnabled()) {
            hideFirstIconSlot();
        } else if (heimdall.getCallUsOutage() || !chromeManager.isNavigationEnabled()) {
            firstIconState = GREYED_OUT;
        } else {
            if (Strings.isNullOrEmpty(scheduleCallModel.getAppointmentId())) {
                firstIconState = NOT_BADGED;
            } else {
                firstIconState = BADGED;
            }
        }
        applyFirstIconState();
    }

    /**
     * After this the slot stays HIDDEN for this controller: updateFirstIconSlot returns early, and
     * only replaceFirstIconSlot changes the state again, to OVERRIDDEN.
     */
    public void hideFirstIconSlot() {
        if (firstIconState != HIDDEN) {
            toolbar.hideFirstIconSlot();
            firstIconState = HIDDEN;
        }
    }

    public void hideSecondIconSlot() {
        if (secondIconState != HIDDEN) {
            toolbar.hideSecondIconSlot();
            secondIconState = HIDDEN;
        }
    }

    public void hideToolbar() {
        toolbar.hideToolbar();
    }

    /**
     * Null events and unknown names are ignored; matching is by exact event name string.
     */
    public final void onBusEvent(BusEvent event) {
        if (event == null) return;

        switch (event.getName()) {
            case "event.callandmessaging.update.message.icon.badge":
                updateSecondIconSlot(event);
                break;

            case "tabs.event.completed_downloading_tab_pages":
                checkToolbarIconStates();
                break;

            case "home.event.setup.page.designs":
                BusEventsHome.PageDetails pageDetails = event.getData(BusEventsHome.PageDetails.class);
                applyChromeStyle(pageDetails.chromeStyle, pageDetails.cta);
                break;

            case "activity.event.on_resume":
                updateFirstIconSlot();
                break;

            case "activity.event.on_destroy":
                BusEventsActivityLifecycle.Data data = event.getData(BusEventsActivityLifecycle.Data.class);
                // Destroy events from other activities are ignored, so the subscription lives as
                // long as the activity named at construction.
                if (activityClassName.equalsIgnoreCase(data.className))
                    removeEventBusListener();
                break;

            default:
                break;
        }
    }

    @Override
    public void removeEventBusListener() {
        if (eventDisposable != null) {
            eventDisposable.dispose();
            TmoLog.d("<Toolbar> Removed from event bus: " + ToolbarController.class.getSimpleName());
        }
    }

    /**
     * Only the first replacement is drawn. While the state is OVERRIDDEN, later calls with any
     * resId leave the image as it is.
     */
    public void replaceFirstIconSlot(@DrawableRes int resId) {
        if (firstIconState != OVERRIDDEN) {
            toolbar.replaceFirstIconSlot(resId);
            firstIconState = OVERRIDDEN;
        }
    }

    public void replaceSecondIconSlot(@DrawableRes int resId) {
        if (secondIconState != OVERRIDDEN) {
            toolbar.replaceSecondIconSlot(resId);
            secondIconState = OVERRIDDEN;
        }
    }

    public void setTitleIcon(@DrawableRes int resId) {
        toolbar.setTitleIcon(resId);
    }

    public void setToolbarClickListener(@NonNull BaseToolbar.IconClickListener listener) {
        toolbar.setIconClickListener(listener);
    }

    public void setToolbarTitle(@NonNull CharSequence title) {
        toolbar.setToolbarTitle(title);
    }

    public void showToolbar() {
        toolbar.showToolbar();
    }

    @SuppressWarnings("unused")
    public void setToolbarTitle(@NonNull CharSequence title, @ColorInt Integer color) {
        toolbar.setToolbarTitle(title, color);
    }

    public static void fetchExistingCallbackAppointments(ToolbarController controller) {
        controller.loadExistingCallbackAppointments();
    }

    public final void applyFirstIconState() {
        switch (firstIconState) {
            case BADGED:
                TmoLog.d("<Toolbar> callUsStateObserver, state - BADGED");
                toolbar.showFirstIconSlotWithBadge();
                break;

            case NOT_BADGED:
                TmoLog.d("<Toolbar> callUsStateObserver, state - NOT_BADGED");
                toolbar.showFirstIconSlotWithoutBadge();
                break;

            case GREYED_OUT:
                TmoLog.d("<Toolbar> callUsStateObserver, state - GREYED_OUT");
                toolbar.showFirstIconSlotGreyedOut();
                break;

            default:
                TmoLog.d("<Toolbar> callUsStateObserver, state change not observed");
                break;
        }
    }

    /**
     * If the top bar is shown, the page title must be wanted and the Cta payload non-empty. Only
     * then is a styled title set and the right icons refreshed. Otherwise the title is blanked and
     * the icons are left alone. This method only hides the toolbar; showing it again is left to
     * showToolbar.
     */
    public final void applyChromeStyle(@Nullable ChromeStyle chromeStyle, @Nullable Cta cta) {
        if (chromeStyle == null) return;

        if (chromeStyle.getShowsTopBar()) {
            if (chromeStyle.getShowsPageTitle() && !Cta.isCtaPayloadEmpty(cta)) {
                toolbar.setToolbarTitle(
                        PageDecorator.getToolbarTitleFontStyle(chromeStyle, cta), PageDecorator.getToolbarTitleFontColor(chromeStyle));

                applyRightIcons(chromeStyle);
            } else {
                toolbar.setToolbarTitle("");
            }
        } else {
            toolbar.hideToolbar();
        }
    }

    /**
     * These calls draw straight on BaseToolbar without changing the state ints. When navigation is
     * off, or an item is absent, the slot is greyed or hidden, yet later update calls can redraw
     * it from the stored state.
     */
    public final void applyRightIcons(ChromeStyle chromeStyle) {
        if (!chromeManager.isNavigationEnabled()) {
            toolbar.showFirstIconSlotGreyedOut();
            toolbar.showSecondIconSlotGreyedOut();
        } else {
            RightItem rightItem = PageDecorator.getRightIconItem(chromeStyle, "call_us");
            if (rightItem != null) {
                updateFirstIconSlot();
                RightItem firstIcon = PageDecorator.getRightIconItem(chromeStyle, "call_us");
                if (firstIcon != null)
                    toolbar.setFirstIconSlotAccessibilityText(firstIcon.getAccessibilityHint());
            } else {
                toolbar.showFirstIconSlotGreyedOut();
            }

            rightItem = PageDecorator.getRightIconItem(chromeStyle, "chat");
            if (rightItem != null) {
                updateSecondIconSlot(null);
                RightItem secondIcon = PageDecorator.getRightIconItem(chromeStyle, "chat");
                if (secondIcon != null)
                    toolbar.setSecondIconSlotAccessibilityText(secondIcon.getAccessibilityHint());
            } else {
                // secondIconState is unchanged here, so a later updateSecondIconSlot with
                // messaging enabled makes the slot visible again.
                toolbar.hideSecondIconSlot();
            }
        }
    }

    /**
     * The Heimdall is saved even when null. A non-null value recomputes both slots from the saved
     * flags. Null draws both slots unbadged directly, which ignores their HIDDEN or OVERRIDDEN
     * state.
     */
    public final void onHeimdallDataChange(@Nullable Heimdall heimdall) {
        TmoLog.d("<Toolbar> onHeimdallDataChange, heimdall - %s", heimdall);
        new MessagingAndCallbackPreferences().saveHeimdall(heimdall);

        if (heimdall != null) {
            updateFirstIconSlot();
            updateSecondIconSlot(null);
        } else {
            toolbar.showFirstIconSlotWithoutBadge();
            toolbar.showSecondIconSlotWithoutBadge();
        }
    }

    /**
     * Returns early when call-us is off or in outage, or when the list is null or empty. In those
     * cases any earlier appointment id stays in ScheduleCallModel and the badge is unchanged.
     */
    public final void onCallbackAppointmentsChanged(@Nullable CallbackAppointments callbackAppointments) {
        Heimdall callbackHeimdall = new MessagingAndCallbackPreferences().getHeimdall();

        if (!callbackHeimdall.getCallUsTexEnabled()
                || callbackHeimdall.getCallUsOutage()
                || callbackAppointments == null
                || callbackAppointments.getAppointment() == null
                || callbackAppointments.getAppointment().isEmpty()) return;

        TmoLog.d("<Toolbar> onCallbackAppointmentsChanged, number of callbackAppointments - " + callbackAppointments.getAppointment().size());
        // Only the first appointment is used. Example: with two appointments whose first ID is
        // "X", the model's id becomes "X" and updateFirstIconSlot can then show the badged icon.
        CallbackAppointmentInformation slot = callbackAppointments.getAppointment().get(0);
        scheduleCallModel.setAppointmentId(slot.getAppointmentID());
        scheduleCallModel.setAppointmentDate(slot.getSlot().get("startTime").getAsString());
        TmoLog.d("<Toolbar> Appointment id" + scheduleCallModel.getAppointmentId() + " :" + scheduleCallModel.getAppointmentDate());
        updateFirstIconSlot();
    }
}
