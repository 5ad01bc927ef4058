/*
 * Wraps one AlertTipDefinition with runtime state: the Action resolved from resources, a
 * completion state, a count, a type, a category and a listener that receives dismissals. A static
 * EnumMap, built when the class loads, holds one shared instance per definition. The instance
 * methods valueOf and values look entries up in that map, so all callers share and mutate the same
 * objects. A tip must be initialized before getTitle or perform does anything, and deinitialize
 * clears it so it can be initialized again.
 */
package com.valsaro.diagnostics.devicehealth.model;

import android.content.Context;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.action.ActionState;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class AlertTip {
    private Action action;
    private ActionState state = ActionState.NOT_COMPLETED;
    private int alertTipCount;
    private AlertTipType alertTipType;
    private AlertTipCategoryCounter alertTipCategory;
    private AlertTipDefinition definition;
    private AlertTipListener listener;

    /**
     * Filled in the static block with one entry per definition, so a lookup with any non-null
     * definition finds an entry.
     */
    private static EnumMap<AlertTipDefinition, AlertTip> alertTipsMap;

    static {
        alertTipsMap = new EnumMap<>(AlertTipDefinition.class);
        for (AlertTipDefinition definition : AlertTipDefinition.values()) {
            alertTipsMap.put(definition, new AlertTip(definition));
        }
    }

    /**
     * Injection entry point. This instance has no definition and is not in the map, but it can
     * still reach the shared registry through valueOf and values.
     */
    @Inject
    public AlertTip() {
        Injection.instance().getComponent().inject(this);
    }

    public interface AlertTipListener {
        void onAlertTipDismissed(AlertTip alertTip);

        void onAlertTipActionChangeState(AlertTip alertTip, ActionState state);
    }

    /**
     * Returns the tip to the uninitialized state that initialize requires. State, count, type and
     * category are kept.
     */
    public void deinitialize() {
        action = null;
        listener = null;
    }

    /**
     * When no listener is set, the dismissal is only logged.
     */
    public void dismiss() {
        if (listener == null) {
            Timber.e("Listener for AlertTip is not initialized!");
            return;
        }

        listener.onAlertTipDismissed(this);
    }

    public AlertTipCategoryCounter getAlertTipCategory() {
        return alertTipCategory;
    }

    public int getAlertTipCount() {
        return alertTipCount;
    }

    public AlertTipType getAlertTipType() {
        return alertTipType;
    }

    public AlertTipDefinition getDefinition() {
        return definition;
    }

    public AlertTipListener getListener() {
        return listener;
    }

    public Set<DiagnosticTest> getNeededTests() {
        return definition.getCondition().neededTests();
    }

    public synchronized ActionState getState() {
        return state;
    }

    /**
     * Returns an empty string rather than throwing when no action has been built.
     */
    public String getTitle() {
        if (!isInitialized()) {
            Timber.e("Action for AlertTip is not initialized!");
            return "";
        }

        return action.getTitle();
    }

    /**
     * Passes isInitialized() to Constraints.throwIfTrue as a guard against a second
     * initialization, so deinitialize must come first when re-initializing.
     */
    public void initialize(Context context, AlertTipListener listener) {
        Constraints.throwIfTrue(isInitialized());

        action = ActionHelper.getDefinedAction(context, this);
        this.listener = listener;
    }

    /**
     * Builds this tip's action from another tip's definition and leaves the listener unchanged.
     */
    public void initialize(Context context, AlertTip alertTip) {
        Constraints.throwIfTrue(isInitialized());

        action = ActionHelper.getDefinedAction(context, alertTip);
    }

    public boolean isInitialized() {
        return action != null;
    }

    public void perform() {
        if (!isInitialized()) {
            Timber.e("Action for AlertTip is not initialized!");
            return;
        }
    }

    public void setAlertTipCategory(AlertTipCategoryCounter alertTipCategory) {
        this.alertTipCategory = alertTipCategory;
    }

    public synchronized void setAlertTipCount(int alertTipCount) {
        this.alertTipCount = alertTipCount;
    }

    public synchronized void setAlertTipType(AlertTipType alertTipType) {
        this.alertTipType = alertTipType;
    }

    public void setListener(AlertTipListener listener) {
        this.listener = listener;
    }

    public synchronized void setState(ActionState state) {
        this.state = state;
    }

    /**
     * AlertTipDefinition.valueOf throws IllegalArgumentException for an unknown name.
     */
    public AlertTip valueOf(String name) {
        return valueOf(AlertTipDefinition.valueOf(name));
    }

    /**
     * Read-only view backed by the map, ordered by definition declaration order.
     */
    public Collection<AlertTip> values() {
        return Collections.unmodifiableCollection(alertTipsMap.values());
    }

    public AlertTip valueOf(AlertTipDefinition definition) {
        return alertTipsMap.get(definition);
    }

    /**
     * Returns a new modifiable list in argument order; a definition passed twice appears twice.
     */
    public Collection<AlertTip> values(AlertTipDefinition ... definitions) {
        Collection<AlertTip> result = new ArrayList<>();

        for (AlertTipDefinition definition : definitions) {
            result.add(alertTipsMap.get(definition));
        }

        return result;
    }

    /**
     * Creates the registry entries from the static block. The injection call is skipped here,
     * other fields start unset, and state starts as NOT_COMPLETED.
     */
    public AlertTip(AlertTipDefinition definition) {
        this.definition = definition;
    }
}
