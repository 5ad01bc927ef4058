/*
 * Exception that records the permission names passed to it, builds its message from them once at
 * construction, and hands back the same array through getInsufficientPermissions.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.system.managers;

public class InsufficientPermissionsException extends Exception {
    private final String[] permissions;

    public InsufficientPermissionsException(String... permissions) {
        super(getExceptionMessage(permissions));
        this.permissions = permissions;
    }

    /**
     * A null or empty array gives the single-line empty-list text; otherwise each name goes on its
     * own tab-indented bullet line.
     */
    private static String getExceptionMessage(String[] permissions) {
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append("Missing following permissions:");
        if (permissions == null || permissions.length <= 0) {
            messageBuilder.append(" <permission list is empty>");
        } else {
            for (String permission : permissions) {
                messageBuilder.append("\n\t* ").append(permission);
            }
        }
        return messageBuilder.toString();
    }

    public String[] getInsufficientPermissions() {
        return permissions;
    }
}
