package com.valsaro.pr.androidcommon.device

import android.os.Environment

/**
 * State of the shared external storage.
 */
object ExternalStorage {

    @JvmStatic
    fun isWritable(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
}
