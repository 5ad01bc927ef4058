/*
 * Builds signed proof-of-possession tokens for HTTP requests. Header names are joined into an ehts
 * list and header values into a signing source, then the query string or body is appended to both.
 * The source is hashed with SHA-256 through ShieldSignature, and a DatPop holding ehts, that hash
 * and popTokenTTL produces the JWT as a Flow. The buildPop methods share this path and differ in
 * whether they take a URL or a body, whether headers may be null, and whether the Base64 hash and
 * JWT variants are used.
 */
package com.valsaro.popsigning

import android.net.Uri
import android.util.Pair
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import java.security.PrivateKey

/*
This class has functions to provide POP generation for HTTP GET and POST calls.
 */
class IAMHttpUtils(val popTokenTTL : Long = RunTimeVariables.getInstance().popTokenTTL) {

    companion object

    // This method helps to build Pair<ehts, md5Source> for a query string if the endpoint has query params.
    fun buildPairWithQuery(origEhts: String, origMd5Source: String, url: String) : Pair<String, String> {
        // encodedQuery keeps percent-escapes as written, so the signed text matches the request
        // line; it is null when the URL has no query.
        var urlParams = Uri.parse(url).encodedQuery
        var pair: Pair<String, String>? = null
        urlParams?.let {
            // Example: ehts a;b and source 12 with query x=1 give a;b;query and 12x=1, because the
            // query is appended raw with no separator.
            val ehts = "$origEhts;query"
            val md5Source = "$origMd5Source$it"
            pair = Pair(ehts, md5Source)
        }
        // Without a query both inputs pass through unchanged, so pair is non-null by the cast
        // below.
        if (pair == null) pair = Pair(origEhts, origMd5Source)

        AsdkLog.d("ehts : ${pair?.first}")
        AsdkLog.d("md5Source : ${pair?.second}")
        return pair as Pair<String, String>
    }

    // This method helps to build Pair<ehts, md5Source> for a request body.
    fun buildPairWithBody(origEhts: String, origMd5Source: String, postBody: String, isBase64: Boolean) : Pair<String, String> {
        // Only the non-Base64 path strips backslashes, so a body {"p":"a\/b"} is signed as
        // {"p":"a/b"}; the Base64 path signs the body exactly as given.
        val md5Source = if(!isBase64) origMd5Source + postBody.replace("\\", "") else origMd5Source + postBody
        val ehts = "$origEhts;body"
        return Pair(ehts, md5Source)
    }

    /**
     * Joins header names with semicolons in the map's iteration order, e.g. {a=1, b=2} gives a;b;
     * an empty map gives an empty string.
     */
    fun buildEhts(headers: Map<String, String>) : String {
        var firstTime = true
        val sb = StringBuilder()
        for(key in headers.keys) {
            if(!firstTime) sb.append(";")
            sb.append(key)
            firstTime = false
        }
        return sb.toString()
    }

    /**
     * Concatenates values with no separator in the same iteration order as buildEhts, e.g. {a=1,
     * b=2} gives 12, so names in ehts line up with their values in the source.
     */
    fun buildMd5Source(headers: Map<String, String>) : String {
        val sb = StringBuilder()
        for(value in headers.entries) {
            sb.append(value.value)
        }
        return sb.toString()
    }

    @Throws(Exception::class)
    fun buildPopForGet(url: String?, headers: Map<String, String>?, key: PrivateKey? = null) : Flow<String> {
        // Null headers start both strings empty; a null url skips the query step.
        var ehts = if(headers != null) buildEhts(headers) else ""
        var md5Source = if(headers != null) buildMd5Source(headers) else ""
        url?.let {
            val pair = buildPairWithQuery(ehts, md5Source, it)
            ehts = pair.first
            md5Source = pair.second
        }
        val md5SourceInSHA256 = ShieldSignature.getHash(ShieldSignature.HashAlgorithm.SHA256, md5Source)
        val pop = DatPop(ehts, md5SourceInSHA256, popTokenTTL)
        // The log line runs for each JWT as the returned Flow is collected.
        return pop.getJwt(key).onEach { AsdkLog.d("jwt : %s", it) }
    }

    @Throws(Exception::class)
    fun buildPopForGetWithBase64(url: String?, headers: Map<String, String>, key: PrivateKey) : Flow<String> {
        var ehts = buildEhts(headers)
        var md5Source = buildMd5Source(headers)
        url?.let {
            val pair = buildPairWithQuery(ehts, md5Source, it)
            ehts = pair.first
            md5Source = pair.second
        }
        // Unlike buildPopForGet, this uses the Base64 hash and getJwtBase64 with the required key.
        val md5SourceInSHA256 = ShieldSignature.getHashWithBase64(ShieldSignature.HashAlgorithm.SHA256, md5Source)
        val pop = DatPop(ehts, md5SourceInSHA256, popTokenTTL)
        val jwt = pop.getJwtBase64(key)
        AsdkLog.d("jwt : %s", jwt)
        return jwt
    }

    @Throws(Exception::class)
    fun buildPopForPost(headers: Map<String, String>?, postBody: String?, key: PrivateKey? = null) : Flow<String> {
        var ehts = if(headers != null) buildEhts(headers) else ""
        var md5Source = if(headers != null) buildMd5Source(headers) else ""
        // A null body adds nothing, so ehts gets no ;body suffix.
        postBody?.let {
            val pair = buildPairWithBody(ehts, md5Source, it, false)
            ehts = pair.first
            md5Source = pair.second
        }
        val md5SourceInSHA256 = ShieldSignature.getHash(ShieldSignature.HashAlgorithm.SHA256, md5Source)
        val pop = DatPop(ehts, md5SourceInSHA256, popTokenTTL)
        return pop.getJwt(key).onEach { AsdkLog.d("jwt : %s", it) }
    }

    @Throws(Exception::class)
    fun buildPopForPostWithBase64(headers: Map<String, String>, postBody: String, key: PrivateKey) : Flow<String> {
        var ehts = buildEhts(headers)
        var md5Source = buildMd5Source(headers)
        // The body is always appended here, with backslashes kept.
        val info = buildPairWithBody(ehts, md5Source, postBody, true)
        ehts = info.first
        md5Source = info.second
        val md5SourceInSHA256 = ShieldSignature.getHashWithBase64(ShieldSignature.HashAlgorithm.SHA256, md5Source)
        val pop = DatPop(ehts, md5SourceInSHA256, popTokenTTL)
        return pop.getJwtBase64(key).onEach { AsdkLog.v("jwt : %s", it) }
    }

    @Throws(Exception::class)
    fun buildPopWithBase64(headers: Map<String, String>, body: String?) : Flow<String> {
        var ehts = buildEhts(headers)
        var md5Source = buildMd5Source(headers)
        body?.let {
            val pair = buildPairWithBody(ehts, md5Source, it, true)
            ehts = pair.first
            md5Source = pair.second
        }
        AsdkLog.d("ehts : $ehts")
        AsdkLog.d("md5Source : $md5Source")
        val md5SourceInSHA256 = ShieldSignature.getHashWithBase64(ShieldSignature.HashAlgorithm.SHA256, md5Source)
        val pop = DatPop(ehts, md5SourceInSHA256, popTokenTTL)
        return pop.getJwtBase64().onEach { AsdkLog.v("jwt : %s", it) }
    }
}
