package com.evdedex.infra.utils;

/**
 * How a stored value is encrypted: not at all, or with the SDK's first key version.
 */
public enum EncryptionVersion {
    NONE,
    VERSION_1
}
