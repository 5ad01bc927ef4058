/*
 * Takes a set of module ids whose data changes should be registered.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import java.util.Set;

public interface IDataChangesRegistrator {
    void register(Set<ModuleId> moduleIds);
}
