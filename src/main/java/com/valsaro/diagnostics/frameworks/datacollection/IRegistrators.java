/*
 * Bundles the four registrators a module uses: data changes, data types, events and dependencies.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

public interface IRegistrators {

    IDataChangesRegistrator getDataChangesRegistrator();

    IDataTypeRegistrator getDataTypeRegistrator();

    IEventRegistrator getEventRegistrator();

    IDependencyRegistrator getDependencyRegistrator();

}
