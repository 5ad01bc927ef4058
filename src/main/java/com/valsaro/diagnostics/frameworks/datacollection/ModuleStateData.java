/*
 * Holds the per-module flags and collaborators that decide when a module may begin collecting.
 * Dependencies are registered with setRequiredDependencies, each starting as not started, and then
 * flipped by setDependencyStarted and setDependencyStopped. canStartModule combines those flags
 * with the working and starting-event flags, and wasEventRequested filters incoming events through
 * an optional intent matcher.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

/*
 * Class holding transient state information that is maintained
 * for each module by the {@link ModulesExecutor}.
 */
public class ModuleStateData {
    public boolean hasStartingEventOccurred = false;

    /**
     * Keyed by the ids of modules this module depends on; true means that dependency has been
     * reported started, and EnumMap keeps the keys in ModuleId declaration order.
     */
    private Map<ModuleId, Boolean> requiredDependencies = new EnumMap<ModuleId, Boolean>(ModuleId.class);

    private boolean isWorking = false;

    private IModuleDataQuery dataQueryHandler;
    private DaoContainer daoContainer;
    private IModuleTaskExecutor taskExecutor;
    private Utils.ISimpleIntentMatcher matcher;

    /**
     * @return true if the module data collection can be started
     */
    public boolean canStartModule() {
        // Start is allowed only when every dependency is true, the module is not already working
        // and the starting event has been seen; with no dependencies the loop does nothing. For
        // example, {BATTERY=true, WIFI_TRAFFIC=false} gives false whatever the other two flags
        // are.
        boolean canStartModule = true;
        for (Boolean dependencyStarted : requiredDependencies.values()) {
            if (!dependencyStarted) {
                canStartModule = false;
                break;
            }
        }
        if (isWorking) {
            canStartModule = false;
        }
        if (!hasStartingEventOccurred) {
            canStartModule = false;
        }
        return canStartModule;
    }

    public DaoContainer getDaoContainer() {
        return daoContainer;
    }

    public IModuleDataQuery getDataQueryHandler() {
        return dataQueryHandler;
    }

    public Set<ModuleId> getRequiredDependenciesIds() {
        // The key set is a live view of the map, so it reflects later calls to
        // setRequiredDependencies.
        return requiredDependencies.keySet();
    }

    public IModuleTaskExecutor getTaskExecutor() {
        return taskExecutor;
    }

    public boolean isHasStartingEventOccurred() {
        return hasStartingEventOccurred;
    }

    public boolean isWorking() {
        return isWorking;
    }

    public void setDaoContainer(DaoContainer daoContainer) {
        this.daoContainer = daoContainer;
    }

    public void setDataQueryHandler(IModuleDataQuery dataQueryHandler) {
        this.dataQueryHandler = dataQueryHandler;
    }

    public void setDependencyStarted(ModuleId id) {
        // Only ids earlier given to setRequiredDependencies pass this check, which runs before the
        // map is changed.
        Constraints.throwIfFalse(requiredDependencies.containsKey(id));

        requiredDependencies.put(id, true);
    }

    public void setDependencyStopped(ModuleId id) {
        Constraints.throwIfFalse(requiredDependencies.containsKey(id));

        requiredDependencies.put(id, false);
    }

    public void setHasStartingEventOccurred(boolean hasStartingEventOccurred) {
        this.hasStartingEventOccurred = hasStartingEventOccurred;
    }

    public void setIsWorking(boolean isWorking) {
        this.isWorking = isWorking;
    }

    public void setRequiredDependencies(Set<ModuleId> moduleIds) {
        // Clearing first makes the new set replace the old one rather than extend it, and every
        // dependency reverts to not started.
        requiredDependencies.clear();

        for (ModuleId id : moduleIds) {
            requiredDependencies.put(id, false);
        }
    }

    public void setTaskExecutor(IModuleTaskExecutor taskExecutor) {
        this.taskExecutor = taskExecutor;
    }

    /**
     * @return true if this module is interested for such event
     */
    public boolean wasEventRequested(Event event) {
        // Only intent events are filtered, and only when a matcher is set; otherwise every event
        // counts as requested.
        if (matcher != null && event.isIntentType()) {
            return matcher.isMatched(event.getIntent());
        }
        return true;
    }
}
