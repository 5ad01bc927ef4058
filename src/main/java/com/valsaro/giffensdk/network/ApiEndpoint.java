/*
 * Lists three relative API paths as enum constants; each path is fixed at construction and exposed
 * both through a public final field and through getPath.
 */
package com.valsaro.giffensdk.network;

import org.jetbrains.annotations.NotNull;

public enum ApiEndpoint {

    RESERVE_ESIM_API("acms/enterprise-testdrive/v1/reserve-esim"),
    GET_ICCID_STATUS_API("acms/enterprise-testdrive/v1/iccid-status"),
    GET_CUSTOMER_STATUS_API("acms/enterprise-testdrive/v1/customer-status");

    @NotNull
    public final String path;

    ApiEndpoint(String path) {
        this.path = path;
    }

    @NotNull
    public final String getPath() {
        return path;
    }
}
