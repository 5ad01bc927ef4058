/*
 * Describes one configurable Android resource by its integer id, its name and which of four value
 * kinds it holds.
 */
package com.evdedex.infra.configuration;

public class ConfigurableResource {

    public enum ResourceType {Integer, Boolean, Dimension, String}

    public int resourceId;
    public String resourceName;
    public ResourceType resourceType;

    public ConfigurableResource(int resourceid, String resourceName, ResourceType resourceType) {
        this.resourceId = resourceid;
        this.resourceName = resourceName;
        this.resourceType = resourceType;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public ResourceType getResourceType() {
        return resourceType;
    }

    @Override
    public String toString() {
        // Prints the name lowercased, e.g. "Max_Size" as "max_size".
        return resourceName.toLowerCase();
    }
}
