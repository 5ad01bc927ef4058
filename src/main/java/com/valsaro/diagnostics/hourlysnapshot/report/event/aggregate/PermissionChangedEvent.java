/*
 * Pairs a permission name with whether it is allowed; equality and hashing use both values.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate;

public class PermissionChangedEvent {

    private String permission_name;

    /**
     * A boxed Boolean, so it can be null; equals and hashCode treat null as its own value.
     */
    private Boolean is_allowed;

    public PermissionChangedEvent(String permissionName, Boolean isAllowed) {
        this.permission_name = permissionName;
        is_allowed = isAllowed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PermissionChangedEvent)) return false;

        PermissionChangedEvent that = (PermissionChangedEvent) o;

        if (permission_name != null ? !permission_name.equals(that.permission_name) : that.permission_name != null)
            return false;
        return is_allowed != null ? is_allowed.equals(that.is_allowed) : that.is_allowed == null;
    }

    @Override
    public int hashCode() {
        // A null name hashes as 0 and a null flag adds 0, and the two are combined by multiplying
        // by 31.
        int result = permission_name != null ? permission_name.hashCode() : 0;
        result = 31 * result + (is_allowed != null ? is_allowed.hashCode() : 0);
        return result;
    }
}
