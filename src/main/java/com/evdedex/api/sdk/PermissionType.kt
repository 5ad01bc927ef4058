package com.evdedex.api.sdk

/**
 * The device permissions the conversation screen asks for (attachments from the camera or the
 * photo library), reported when the user denies one.
 */
enum class PermissionType {
    CAMERA,
    PHOTO
}
