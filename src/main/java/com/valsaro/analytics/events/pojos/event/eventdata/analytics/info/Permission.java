/*
 * One permission entry, made of a name and whether it is allowed. It is used as an element of the
 * list in PermissionsEventData.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Permission {
    @SerializedName("permission_name")
    @Expose
    private String permissionName;
    /**
     * The field is a boxed Boolean, so null (never set) is distinct from false. With Gson's
     * default null handling, an unset is_allowed key is omitted.
     */
    @SerializedName("is_allowed")
    @Expose
    private Boolean isAllowed;

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public Permission withPermissionName(String permissionName) {
        this.permissionName = permissionName;
        return this;
    }

    public Boolean getIsAllowed() {
        return isAllowed;
    }

    public void setIsAllowed(Boolean isAllowed) {
        this.isAllowed = isAllowed;
    }

    public Permission withIsAllowed(Boolean isAllowed) {
        this.isAllowed = isAllowed;
        return this;
    }
}
