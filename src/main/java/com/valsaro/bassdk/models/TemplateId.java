package com.valsaro.bassdk.models;

import com.valsaro.commonssdk.utils.BasUtils.BiometryType;
import com.valsaro.commonssdk.utils.BasUtils;

/**
 * The email template the BAS email service sends after a biometric change (its name is the
 * request's "process"). Each change has a fingerprint and a face variant; the getters pick the one
 * of the device's preferred biometry.
 */
public enum TemplateId {
    BIO_AUTH_CREATION,
    BIO_AUTH_CHANGE,
    BIO_AUTH_DELETE,
    FACE_AUTH_CREATION,
    FACE_AUTH_CHANGE,
    FACE_AUTH_DELETE;

    private static boolean isFace() {
        return BasUtils.getBiometricTypePreferred() == BiometryType.FaceId;
    }

    public static TemplateId getBioTemplateCreation() {
        return isFace() ? FACE_AUTH_CREATION : BIO_AUTH_CREATION;
    }

    public static TemplateId getBioTemplateChange() {
        return isFace() ? FACE_AUTH_CHANGE : BIO_AUTH_CHANGE;
    }

    public static TemplateId getBioTemplateDelete() {
        return isFace() ? FACE_AUTH_DELETE : BIO_AUTH_DELETE;
    }
}
