/*
 * Deserializes identity-token claims and derives account facts from the nested entitlement data.
 * Most derived values go through findPrimaryAccount, which picks the first account holding a line
 * with role "D", so isPrePaidSubscriber, userRole and the tst-based type codes all describe that
 * one account. ban reads the first account regardless of roles.
 */
package com.valsaro.pr.mytmobile.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TmoIdToken(
    @SerialName("sub")
    val subject: String? = null,
    val acr: String? = null,
    val amr: List<String>? = null,
    val cnf: String? = null,
    val usn: String? = null,
    @SerialName("ent_type")
    val entType: String? = null,
    val ent: Ent? = null
) {
    // Cached MSISDN, filled lazily from the first "D" line that has a phone number
    private var jwtMsisdn: String? = null

    /**
     * The scan stops at the first matching line; when nothing matches, the cache stays null and
     * every read repeats the scan.
     */
    val msisdn: String?
        get() {
            if (jwtMsisdn == null) {
                ent?.acct?.takeIf { it.isNotEmpty() }?.forEach { acct ->
                    acct.lines?.takeIf { it.isNotEmpty() }?.forEach {
                        it.r?.split(",")?.forEach { role ->
                            if ("D".equals(role, true) && it.phnum != null) {
                                jwtMsisdn = it.phnum
                                return jwtMsisdn
                            }
                        }
                    }
                }
            }
            return jwtMsisdn
        }

    val ban: String?
        get() = ent?.acct?.takeIf { it.isNotEmpty() }?.get(0)?.id

    val is2FAToken: Boolean
        get() = acr?.let {
            // The match is case-sensitive, and a null acr gives false.
            it == "loa3" || it == "loa3sa"

        } ?: false

    /**
     * Falls back to "PREPAID" only when tst is null; an empty tst string is returned as is.
     */
    val accountTypeAndSubType: String
        get() = getAccountTimestamp() ?: if (isPrePaidSubscriber) "PREPAID" else ""

    /**
     * For example, a tst of "IR" gives "POSTPAID" even when t is "PREPAID".
     */
    val accountCategory: String
        get() = if (accountType.isNotEmpty()) "POSTPAID" else (if (isPrePaidSubscriber) "PREPAID" else "")

    val isPrePaidSubscriber: Boolean
        get() = findPrimaryAccount()?.t?.uppercase()?.let { it == "PREPAID" } ?: false

    /**
     * For example, a tst of "IR" gives "R"; a shorter or missing tst gives "".
     */
    val accountSubType: String
        get() = getAccountTimestamp()?.let { timestamp ->
            if (timestamp.length > 1) {
                "${timestamp[1]}"
            } else {
                ""
            }
        } ?: ""

    val accountType: String
        get() = getAccountTimestamp()?.let {
            if (it.isNotEmpty()) "${it.first()}" else ""
        } ?: ""

    val userRole: String
        get() = findPrimaryAccount()?.r ?: ""

    /** Returns the first account having a line whose comma-separated roles include "D". */
    fun findPrimaryAccount(): Acct? {
        // Unlike msisdn, a matching line needs no phone number, so the two may come from different
        // accounts.
        ent?.acct?.let {
            return it.firstOrNull { account ->
                account.lines?.firstOrNull { line ->
                    line.r?.let { roles ->
                        roles.isNotEmpty() && roles.split(",").any { role -> "D".equals(role, true) }
                    } ?: false
                } != null
            }
        }

        return null
    }

    fun getAccountTimestamp(): String? = findPrimaryAccount()?.tst
}
