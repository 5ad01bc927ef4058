/*
 * Carries which module's storage lost data, the removed items, and the storage size and name, all
 * set in the constructor and read back through getters.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;

import java.util.ArrayList;
import java.util.List;

public class DataRemovedEvent {
    private ModuleId moduleId;
    private List<StoredData> removedData;
    private long storageSize;
    private String storageName;

    public DataRemovedEvent(ModuleId moduleId, long storageSize, List<? extends StoredData> removedData, String storageName) {
        this.moduleId = moduleId;
        this.storageSize = storageSize;
        // Copies the list so later changes to the caller's list do not reach this event; a null
        // list throws here.
        this.removedData = new ArrayList<>(removedData);
        this.storageName = storageName;
    }

    public ModuleId getModuleId() {
        return moduleId;
    }

    /**
     * Returns the held copy itself, so changes made through it are seen by every other holder of
     * this event.
     */
    public List<StoredData> getRemovedData() {
        return removedData;
    }

    public String getStorageName() {
        return storageName;
    }

    public long getStorageSize() {
        return storageSize;
    }
}
