package com.valsaro.tmoid.sdk.impl.inbound.dat;

/**
 * The kind of device auth token (DAT): one got through the SIM's AKA token, through an FCM push,
 * through the login (L), or none. Stored by name in the DAT info.
 */
public enum DatType {
    AKAdat, Fdat, Ldat, NoDat
}
