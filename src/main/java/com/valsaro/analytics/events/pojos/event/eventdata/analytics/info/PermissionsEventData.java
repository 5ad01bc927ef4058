/*
 * Info event that carries a list of Permission entries under the key permissions.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PermissionsEventData extends InfoObjectEvent {
    @SerializedName("permissions")
    @Expose
    private List<Permission> permissions;

    public List<Permission> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<Permission> permissions) {
        this.permissions = permissions;
    }

    /**
     * Stores the list by reference and does not remove duplicates, so duplicate permission names
     * are kept as given.
     */
    public PermissionsEventData withPermissions(List<Permission> permissions) {
        this.permissions = permissions;
        return this;
    }
}
