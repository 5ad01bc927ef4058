/*
 * Holds ID token claims and derives subscriber facts from the ent entitlement data. msisdn and
 * accountObject walk every account in ent.acct and each of its lines. They split each line's r
 * value on commas and look for the first token equal to "D", case ignored. msisdn keeps that
 * line's phone number in a private cache, while accountObject yields the owning account, which
 * isPrePaidSubscriber and accountType read. ban instead takes the first account's id with no such
 * search.
 */
package com.valsaro.pr.mytmobile.login.models

import com.google.gson.annotations.Expose
import com.valsaro.pr.androidcommon.string.Strings
import com.valsaro.pr.mytmobile.model.TmoModel
import java.util.Locale
import java.util.StringTokenizer
import kotlin.jvm.JvmField

class IdToken : TmoModel()
{
    @Expose
    var aT: String? = null

    @Expose
    var amr: List<String> = mutableListOf()

    @Expose
    var aud: String? = null

    @Expose
    var authTime: Int? = null

    @Expose
    var cnf: String? = null

    @Expose
    var ent: Ent? = null

    @Expose
    var entType: String? = null

    @Expose
    var exp: Int? = null

    @Expose
    var iat: Int? = null

    @Expose
    var iss: String? = null

    @Expose
    @JvmField
    var sub: String? = null

    @Expose
    var usn: String? = null

    @Expose
    var acr: String? = null

    // Cached msisdn, resolved once from the entitlement lines.
    private var jwtMsisdn: String? = null

    val msisdn: String?
        get()
        {
            // An empty cached value counts as unset, so the scan reruns on each access until a
            // phone number is found; a null result is never cached.
            if (jwtMsisdn.isNullOrEmpty())
            {
                ent?.acct?.let { acctList ->
                    acctList.forEach { accountInfo ->
                        accountInfo?.lines?.forEach { lineInfo ->
                            if (lineInfo.r.isNullOrEmpty().not())
                            {
                                val rList = StringTokenizer(lineInfo.r, ",")
                                while (rList.hasMoreTokens())
                                {
                                    rList.nextToken().let {
                                        // For r = "S,d" the tokens are "S" and "d", and "d"
                                        // matches; a matching line with a null phnum is passed
                                        // over, so the search goes on to later lines and accounts.
                                        if (Strings.notNullOrEmpty(it) && it.equals("D", true))
                                        {
                                            lineInfo.phnum?.let { phnum ->
                                                jwtMsisdn = phnum
                                                return jwtMsisdn
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return jwtMsisdn
        }

    /**
     * Unlike msisdn, this returns the account of the first "D" line even when that line has no
     * phone number, and it rescans on every access.
     */
    private val accountObject: Acct?
        get()
        {
            ent?.acct?.forEach { acct ->
                acct?.let { account ->
                    account.lines?.let {
                        it.forEach { lines ->
                            lines.r.let { lineList ->
                                if (lineList.isNullOrEmpty().not())
                                {
                                    val rList = StringTokenizer(lineList, ",")
                                    while (rList.hasMoreTokens())
                                    {
                                        rList.nextToken().let {
                                            if (Strings.notNullOrEmpty(it) && it.equals("D", true))
                                                return account
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return null
        }

    fun isPrePaidSubscriber(): Boolean
    {
        // Returns false when no "D" account exists or its t is null; t is upper-cased with the
        // default locale before the comparison.
        return accountObject?.let {
            it.t?.uppercase(Locale.getDefault()) == PREPAID
        } ?: false
    }

    val ban: String?
        get()
        {
            ent?.acct?.let {
                if (it.isNotEmpty())
                    // Reads the first account whatever its lines hold; the result is null when
                    // acct is null or empty.
                    return it[0].id
            }
            return null
        }

    val accountType: String
        get()
        {
            val result = accountObject?.let {
                // A present tst wins; otherwise the result is "PREPAID" or an empty string, and it
                // is also an empty string when no "D" account exists.
                it.tst ?: if (isPrePaidSubscriber()) PREPAID else ""
            }

            return result ?: ""
        }

    public companion object
    {
        private const val D_KEY = "D"
        private const val PREPAID = "PREPAID"
    }
}
