package com.valsaro.commonssdk.models

import androidx.annotation.Keep

/**
 * The SDK features and REM reports that the configuration service switches on or off; their
 * flags are kept in [RunTimeVariables] under each constant's name.
 */
@Keep
enum class ConfigService {
    BIO,
    BIO_FACE,
    BIO_FINGER_PRINT,
    SIGN_UP,
    FALLBACK_LOGIN,
    FORGOT_PASSWORD,
    NOT_ME,
    STAY_LOGIN,
    SHAPE,
    ENABLE_DAS_NETAUTH,
    UNAUTHENTICATED_PAYMENT,
    WAIT_FOR_NETWORK_DAT,
    USE_IP_FOR_NETAUTH,
    MULTI_CARRIER_TOKEN,
    ALWAYS_SEND_PUSH,
    ENABLE_PUSH_UPDATE,
    ENABLE_REM_NSEEMAIL,
    ENABLE_REM_ACCESSTOKEN,
    ENABLE_REM_BIOPUSH,
    ENABLE_REM_FIRSTNAME,
    ENABLE_REM_USERPROFILE,
    ENABLE_REM_AUTHCODE,
    ENABLE_REM_SETBIOENABLED,
    ENABLE_REM_DATTAKEN,
    ENABLE_REM_CONFIGSERVICE,
    ENABLE_REM_LOGOUT,
    ENABLE_REM_DATCERTIFICATE,
    ENABLE_REM_UPDATE_PROFILE
}
