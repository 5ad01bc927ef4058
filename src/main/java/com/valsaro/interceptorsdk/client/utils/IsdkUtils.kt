/*
 * Provides static helpers for the interceptor client: mapping an interceptor type to its intent
 * action, formatting the current time, and checking whether this app's first signing certificate
 * equals supplied bytes. isSameSignature chains getSigningInfo, signingToByteArray and
 * signaturesMatch, turning any exception into false.
 */
package com.valsaro.interceptorsdk.client.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager.GET_SIGNATURES
import android.content.pm.PackageManager.GET_SIGNING_CERTIFICATES
import android.content.pm.Signature
import android.os.Build
import com.valsaro.interceptorsdk.client.InterceptorType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class IsdkUtils private constructor() {

    companion object {
        /**
         * Returns false when sig1 is null, and a null sig2 is compared as an empty array, so sig1
         * = [1, 2] with sig2 = null gives false.
         */
        fun signaturesMatch(sig1: ByteArray?, sig2: ByteArray?): Boolean {
            return if (sig1 != null)
                sig1.contentEquals(sig2 ?: byteArrayOf())
            else false
        }

        /**
         * Only REPORT has an action; every other type gets an empty string.
         */
        fun getAction(type: InterceptorType): String{
            when(type){
                InterceptorType.REPORT -> return IsdkConstants.INTENT_REPORT_ACTION
                else -> return ""
            }
        }

        @SuppressLint("SimpleDateFormat")
        fun getCurrentTimeStamp(): String {
            // A new formatter is built on each call, giving local time with milliseconds and a
            // numeric zone offset.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
            return sdf.format(Date())
        }

        fun getSigningInfo(context: Context, archiveFilePath: String? = null): Array<Signature>? {
            var signingInfo: Array<Signature>? = null
            try {
                val pm = context.packageManager
                val versionCode = Build.VERSION.SDK_INT
                // From API 28 (P) certificates are requested and read from
                // signingInfo.apkContentsSigners; older levels use the signatures field, so the
                // flag and the branch below must agree.
                val flag = if (versionCode >= Build.VERSION_CODES.P) GET_SIGNING_CERTIFICATES else GET_SIGNATURES

                // archiveFilePath is looked up as a package name, defaulting to this app's own
                // package; any exception, such as an unknown package, leaves the result null.
                val packageInfo = pm.getPackageInfo(archiveFilePath ?: context.packageName, flag)

                if (versionCode >= Build.VERSION_CODES.P) {
                    val signingInfo1 = packageInfo.signingInfo
                    signingInfo = signingInfo1.apkContentsSigners
                } else {
                    signingInfo = packageInfo.signatures
                }
            } catch (ignored: Exception) {
            }

            return signingInfo
        }

        fun isSameSignature(context: Context, externalSignatures: ByteArray?): Boolean {
            var retval: Boolean
            try {
                retval =
                    signaturesMatch(signingToByteArray(getSigningInfo(context)), externalSignatures)
            } catch (e: Exception) {
                retval = false
            }

            return retval
        }

        /**
         * Converts every signature and keeps the first; a null array gives null, while an empty
         * array throws from get(0), which isSameSignature turns into false.
         */
        fun signingToByteArray(signatures: Array<Signature>?): ByteArray? {
            return signatures?.map{it.toByteArray()}?.get(0)
        }
    }
}
