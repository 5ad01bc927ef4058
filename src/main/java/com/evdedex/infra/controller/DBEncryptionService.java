package com.evdedex.infra.controller;

import com.evdedex.infra.utils.EncryptionVersion;

/**
 * The encryption version the app writes stored messages with: the SDK's key (DBEncryptionHelper).
 */
public final class DBEncryptionService {

    private DBEncryptionService() {
    }

    public static EncryptionVersion getAppEncryptionVersion() {
        return EncryptionVersion.VERSION_1;
    }
}
