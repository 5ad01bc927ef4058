/*
 * Base type for the serializable parameters each fix executor receives. Subclasses add their own
 * fields, and every subclass shares the list of permission names exposed through getPermissions.
 */
package com.valsaro.diagnostics.devicehelp.core;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.util.ToStringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class DeviceHelpFixParameters implements Serializable {
    private static final long serialVersionUID = -5733701745335785889L;
    private List<String> permissions;

    /**
     * Never returns null. When no list was set, a new empty list is returned on each call, so
     * anything added to it is not kept.
     */
    @NonNull
    public List<String> getPermissions() {
        return permissions == null ? new ArrayList<>() : permissions;
    }

    public String toString() {
        return ToStringUtil.toString(this);
    }
}
