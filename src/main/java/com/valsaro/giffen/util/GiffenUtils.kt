/*
 * Holds the regex patterns and validators for form input, phone number helpers, a check of the
 * active SIMs' MCCs against a config allow list, and accessibility helpers. Every validator
 * returns null when the value passes and the given error text when it fails, so callers can show
 * the result directly as a field error. The validators call matcher(...).matches(), which must
 * cover the whole string, so the patterns without ^ and $ still match the full input.
 * getSimNetworkMCCs feeds hasUSSimNetworkMCC, which first checks MCCConfig.enable and then
 * compares against allowedMcc.
 */
package com.valsaro.giffen.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.SubscriptionManager
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat
import com.valsaro.giffen.core.config.model.MCCConfig
import com.valsaro.pr.androidcommon.log.TmoLog
import java.util.regex.Pattern

val ZIP_CODE_PATTERN: Pattern = Pattern.compile("\\d{5}")

val ACCOUNT_NUMBER_PIN_PATTERN: Pattern = Pattern.compile("^[a-zA-Z0-9]{1,50}$")

val SSN_PATTERN: Pattern = Pattern.compile("\\d{9}")

/**
 * Ten digits with a first digit of 1 to 9, so "2065550100" passes and "0123456789" fails.
 */
val PHONE_NUMBER_PATTERN: Pattern = Pattern.compile("[1-9][0-9]{9}")

/**
 * One or more runs of letters or digits, each pair split by a single whitespace character, with at
 * most one trailing whitespace; "Ann Lee " passes, while " Ann" and "Ann  Lee" fail.
 */
val NAME_PATTERN: Pattern = Pattern.compile("^[0-9a-zA-Z]+(\\s[0-9a-zA-Z]+)*\\s?$")

/**
 * Matches exactly one character, so a matches() call with this pattern tests one character at a
 * time.
 */
val ALLOWED_CHARS_PATTERN: Pattern = Pattern.compile("[0-9a-zA-Z\\s]")

val ADDRESS_PATTERN: Pattern = Pattern.compile("^[#.0-9a-zA-Z\\s,-]+$")

val ALPHA_NUMERIC_PATTERN: Pattern = Pattern.compile("[a-zA-Z0-9]+")

val EMAIL_ADDRESS: Pattern =
    Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,85})+")

/**
 * Date written as MMDDYYYY with a year from 1900 to 2099; "07041999" passes and "13011999" fails
 * on the month.
 */
val DATE_PATTERN: Pattern = Pattern.compile("(0[1-9]|1[012])(0[1-9]|[12][0-9]|3[01])(19|20)\\d\\d")

fun validateEmpty(value: String, errorText: String): String? {
    return if (value.isNotEmpty()) null else errorText
}

fun validateName(value: String, errorText: String): String? {
    return if (value.isNotEmpty() && NAME_PATTERN.matcher(value).matches()) null else errorText
}

/**
 * Unlike validateName, an empty value passes here, and only a non-empty value has to match
 * NAME_PATTERN.
 */
fun validateNonEmptyName(value: String, errorText: String): String? {
    return if (value.isEmpty() || NAME_PATTERN.matcher(value).matches()) null else errorText
}

fun validateZipCode(value: String, errorText: String): String? {
    return if (value.isNotEmpty() && ZIP_CODE_PATTERN.matcher(value).matches()) null else errorText
}

fun validateAlphaNumeric(value: String, errorText: String): String? {
    return if (value.isNotEmpty() && ALPHA_NUMERIC_PATTERN.matcher(value).matches()) null else errorText
}

/**
 * Uses the same pattern as validateAccountNumber: 1 to 50 ASCII letters or digits.
 */
fun validateTransferPin(value: String, errorText: String): String? {
    return if (value.isNotEmpty() && ACCOUNT_NUMBER_PIN_PATTERN.matcher(value).matches()) null else
        errorText
}

fun validateAccountNumber(value: String, errorText: String): String? {
    return if (value.isNotEmpty() && ACCOUNT_NUMBER_PIN_PATTERN.matcher(value).matches()) null else
        errorText
}

fun validateSsn(value: String, errorText: String): String? {
    return if (value.isNotEmpty() && SSN_PATTERN.matcher(value).matches()) null else errorText
}

fun validatePhoneNumber(value: String, errorText: String): String? {
    return if (value.isNotEmpty() && PHONE_NUMBER_PATTERN.matcher(value).matches()) null else
        errorText
}

fun validateDate(value: String, errorText: String): String? {
    return if (value.isNotEmpty() && DATE_PATTERN.matcher(value).matches()) null else errorText
}

fun validateEmail(value: String, errorText: String): String? {
    return if (value.isNotEmpty() && EMAIL_ADDRESS.matcher(value).matches()) null else
        errorText
}

fun validateAddressName(value: String, errorText: String): String? {
    return if (value.isNotEmpty() && ADDRESS_PATTERN.matcher(value).matches()) null else errorText
}

fun isSamsungDevice(): Boolean =
    Build.MANUFACTURER.equals("Samsung", ignoreCase = true)

/**
 * Drops every character that is not 0 to 9, so "(206) 555-0100" becomes "2065550100".
 */
fun digitOnlyPhoneNumber(phoneNum: String): String {
    return phoneNum.replace(Regex("[^0-9]"), "")
}

/**
 * The length checks count every character, so input that still has separators falls through and
 * comes back unchanged. For example, "2065550100" gives "206-555-0100" and "12065550100" gives "1
 * 206-555-0100".
 */
fun formatPhoneNumber(phoneNum: String): String {
    return when {
        phoneNum.length == 10 -> {
            val areaCode = phoneNum.substring(0, 3)
            val firstPart = phoneNum.substring(3, 6)
            val secondPart = phoneNum.substring(6)
            "$areaCode-$firstPart-$secondPart"
        }

        phoneNum.length == 11 && phoneNum.startsWith("1") -> {
            val areaCode = phoneNum.substring(1, 4)
            val firstPart = phoneNum.substring(4, 7)
            val secondPart = phoneNum.substring(7)
            "1 $areaCode-$firstPart-$secondPart"
        }

        else -> phoneNum
    }
}

/**
 * Return the list of active subscription info mccs.
 *
 * Returns null when there is no READ_PHONE_STATE permission, no subscription manager,
 * or no active subscription info list.
 */
@SuppressLint("MissingPermission")
fun getSimNetworkMCCs(context: Context): List<String>? {
    // The cast is nullable, so a missing subscription service gives a null result rather than
    // throwing.
    val subscriptionManager = context.getSystemService(
        Context.TELEPHONY_SUBSCRIPTION_SERVICE
    ) as SubscriptionManager?
    val hasPhoneStatePermission = (ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.READ_PHONE_STATE
    ) == PackageManager.PERMISSION_GRANTED)
    // Without READ_PHONE_STATE the subscription list is not read at all, which is why the
    // MissingPermission lint check is suppressed above.
    return if (hasPhoneStatePermission) {
        // From Android Q the code reads the string MCC, and before that it reads the integer mcc
        // and converts it to a string; a null active list gives null, not an empty list.
        subscriptionManager?.activeSubscriptionInfoList?.let { subs ->
            subs.map { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) it.mccString.toString() else it.mcc.toString() }
                .also { TmoLog.d("Giffen get activeSubscriptionInfo mccs: $it") }
        }
    } else {
        TmoLog.d(
            "Giffen No READ_PHONE_STATE permission granted to get activeSubscriptionInfo for mccs, return null"
        )
        null
    }
}

/**
 * Check if any active SIM MCC is contained in the config's allowed MCCs.
 *
 * Return null if there is no config, MCC blocking is disabled, or no MCCs could be read.
 */
fun hasUSSimNetworkMCC(context: Context, mccConfig: MCCConfig?): Boolean? {
    // Null means "no decision", as distinct from false, which means the MCCs were read and none is
    // allowed.
    if (mccConfig == null) {
        return null
    }
    if (!mccConfig.enable) {
        TmoLog.d("Giffen MCC blocking is disabled from config, return null")
        return null
    }
    // An empty MCC list becomes null, the same as an unreadable one. For example, MCCs ["310",
    // "234"] with "310" in allowedMcc give true.
    return getSimNetworkMCCs(context)?.takeIf { it.isNotEmpty() }?.let { mccs ->
        mccs.any { mccConfig.allowedMcc.contains(it) }
    }
}

fun isAccessibilityEnabled(context: Context): Boolean {
    // The cast is non-null, so this throws if the accessibility service is unavailable.
    return (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled
}

fun announce(context: Context, view: View, announcement: String) {
    val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // Nothing is sent when accessibility is off, so callers need not check first.
    if (!am.isEnabled) return
    val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
    event.className = view.javaClass.name
    event.packageName = view.context.packageName
    // Clears the event's text list before adding, so the event carries only this one announcement.
    event.text.apply {
        clear()
        add(announcement)
    }
    am.sendAccessibilityEvent(event)
}
