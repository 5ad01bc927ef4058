package com.valsaro.diagnostics.frameworks.datacollection;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Invariants:
 * 1)the basic task fulfillment is correctly working algorithm
 * 2)an algorithm execution should not be longer than n^2 considering n is number of modules in system
 */
public interface ISorter {

    /**
     * Returns execution order of modules based on their dependencies
     */
    List<ModuleId> getExecutionOrder(Map<ModuleId, Set<ModuleId>> dependencies);

    /**
     * @param modulesToSort   is set of module ids, that should be ordered
     * @param sortedModulesId is the transitive closure over all considered dependencies
     */
    void sort(List<ModuleId> modulesToSort, List<ModuleId> sortedModulesId);

}
