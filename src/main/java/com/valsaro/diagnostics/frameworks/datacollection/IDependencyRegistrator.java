/*
 * Registers sets of module ids as either optional or required dependencies, through separate
 * calls.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import java.util.Set;

public interface IDependencyRegistrator {
    void registerOptionalDependencies(Set<ModuleId> moduleIds);

    void registerRequiredDependencies(Set<ModuleId> moduleIds);
}
