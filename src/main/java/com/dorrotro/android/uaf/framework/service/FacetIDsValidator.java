/*
 * Decides whether a calling app or web origin may act for an App ID, and returns the facet ID it
 * trusts or throws UafException. validateCaller derives a facet ID from the JSON origin, from the
 * calling package, or from the activity's referrer, and passes it to checkFacetId. checkFacetId
 * accepts some cases directly. Otherwise it opens a per-App-ID SharedPreferences file and has
 * refreshTrustedFacets download the trusted list from the App ID URL, caching the filtered ids and
 * their expiry there for isFacetInIds to read. A public suffix list, loaded once from the SDK
 * config into a static set, limits which HTTPS facets from the downloaded list are kept.
 */
package com.dorrotro.android.uaf.framework.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garletra.android.framework.service.Mfac;
import com.garletra.uaf.ver0100.types.TrustedFacets;
import com.garletra.uaf.ver0100.types.UafException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.dorrotro.android.client.asm.api.uaf.json.Version;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.HttpClient;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.client.utils.StrictTypeAdapter;
import com.dorrotro.android.client.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.Set;

public class FacetIDsValidator {
    /**
     * App ID the caller is checked against; null or empty makes checkFacetId trust any facet, and
     * registrableDomain and findPublicSuffix parse it as a URL.
     */
    public final String appId;
    public final Context context;
    /**
     * Assigned only in checkFacetId, so refreshTrustedFacets and isFacetInIds must not run before
     * it; holds the "ids" string and the "expireTime" millis for this App ID.
     */
    public SharedPreferences preferences;

    /**
     * Static, so it is shared by all instances and filled once per process from the SDK config; an
     * empty set turns suffix checking off.
     */
    public static Set publicSuffixList;

    public FacetIDsValidator(String appId, Context context) {
        this.context = context;
        this.appId = appId;
    }

    /**
     * Name of the preferences file: the SHA-1 of the App ID as 40 lowercase hex characters, giving
     * each App ID its own cache; returns null if SHA-1 is unavailable.
     */
    public final String preferencesFileName() {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(appId.getBytes(Charsets.utf8Charset), 0, appId.length());
            byte[] sha1hash = digest.digest();
            StringBuilder fileName = new StringBuilder();
            for (byte b : sha1hash) {
                // Emits the high nibble and then the low nibble of each byte; the mask after >>>
                // drops the sign bits, so byte 0xFF gives 15 and 15 and appends "ff", and 0x3F
                // appends "3f".
                for (int i = b >>> 4 & 0xF, j = 0; j < 2; i = b & 0xF, j++) {
                    if (0 <= i && i <= 9) {
                        fileName.append((char)('0' + i));
                    } else {
                        fileName.append((char)('a' + i - 10));
                    }
                }
            }
            Logger.i("FacetIDsValidator", "Preferences file name:" + fileName.toString());
            return fileName.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger.w("FacetIDsValidator", "Failed to generate preference file name", e);
        }
        return null;
    }

    /**
     * True only when the string parses as a URL with protocol exactly "https", which is
     * case-sensitive here; any parse failure or other exception gives false rather than an error.
     */
    public static boolean isHttpsUrl(String uri) {
        try {
            URL url = new URL(uri);
            String protocol = url.getProtocol();
            return "https".equals(protocol);
        } catch (MalformedURLException e) {
            Logger.w("FacetIDsValidator", uri + " Invalid URL.");
        } catch (Exception e) {
            Logger.e("FacetIDsValidator", "Error while checking URL protocol is https or not", e);
        }
        return false;
    }

    /**
     * Facet ID of the calling app: from the activity's calling package when an activity is given,
     * otherwise from the first package registered for the uid; null when no package is found.
     */
    public final String getCallingFacetId(int procUid, Activity activity) {
        PackageManager pm = context.getPackageManager();
        String packageName = null;
        if (activity != null) {
            // Android returns null here unless the activity was started for a result, which leads
            // to the null return below.
            packageName = activity.getCallingPackage();
        } else {
            // A shared uid can map to several packages; only the first one is used.
            String[] packages = pm.getPackagesForUid(procUid);
            if (packages == null) {
                return null;
            }
            try {
                PackageInfo info = pm.getPackageInfo(packages[0], 0);
                packageName = info.packageName;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.e("FacetIDsValidator", "Failed to get packageName", e);
                return null;
            }
        }
        if (packageName != null) {
            return Utils.computeFacetID(context, packageName, Utils.Algorithm.SHA1);
        }
        return null;
    }

    /**
     * Checks are tried in order: blank App ID, non-HTTPS App ID, local request, same host as an
     * origin, then the downloaded trusted list. The first that passes returns facetId unchanged,
     * and if none passes a UafException is thrown.
     */
    public final String checkFacetId(String facetId, boolean hasOriginHeader, boolean isLocal, Version authenticatorVersion) {
        Logger.d("FacetIDsValidator", String.format("Checking facet ID: facetID=%s AppID=%s", facetId, appId));
        if (appId != null && !appId.isEmpty()) {
            if (isHttpsUrl(appId)) {
                // Local requests are trusted before the origin or the list is consulted, so no
                // network access happens for them.
                if (isLocal) {
                    Logger.d("FacetIDsValidator", "Facet ID trusted because this is a local request");
                    return facetId;
                }
                try {
                    if (hasOriginHeader) {
                        URL appIdUrl = new URL(appId);
                        URL facetIdUrl = new URL(facetId);
                        if (appIdUrl.getHost().compareToIgnoreCase(facetIdUrl.getHost()) == 0) {
                            Logger.d("FacetIDsValidator", "Facet ID trusted because the host matches the App ID");
                            return facetId;
                        }
                    }
                } catch (MalformedURLException e) {
                    throw new UafException(Outcome.APP_NOT_FOUND, "App ID is an invalid URL");
                }
                // The context from Mfac.Instance() is preferred when it is non-null, and its
                // preferences file is chosen by preferencesFileName.
                Context myCtxt = Mfac.Instance().getContext() != null ? Mfac.Instance().getContext() : context;
                preferences = myCtxt.getSharedPreferences(preferencesFileName(), Context.MODE_PRIVATE);

                // Enum order matters: CheckDefaultPeriod first uses the cached list while it is
                // unexpired, and only if the facet is absent does ForceUpdate download again
                // before the facet is rejected.
                for (CacheUpdateStrategy policy : CacheUpdateStrategy.values()) {
                    refreshTrustedFacets(policy, appId, authenticatorVersion, 0);
                    if (isFacetInIds(facetId)) {
                        Logger.d("FacetIDsValidator", "Facet ID trusted because it is in the list");
                        return facetId;
                    }
                }
            } else if (facetId.equals(appId)) {
                Logger.d("FacetIDsValidator", "Facet ID trusted because it matches the App ID");
                return facetId;
            } else {
                throw new UafException(Outcome.PROTOCOL_ERROR, "App ID is not HTTPS");
            }
        } else {
            Logger.d("FacetIDsValidator", "Facet ID trusted because App ID is blank");
            return facetId;
        }
        throw new UafException(Outcome.APP_NOT_FOUND, "Facet ID is not trusted");
    }

    /**
     * Declaration order is the order checkFacetId tries the strategies, so reordering would force
     * a download on every check.
     */
    public enum CacheUpdateStrategy {
        CheckDefaultPeriod,
        ForceUpdate
    }

    /**
     * Trusted apps list served at the App ID URL
     * @see TrustedFacets
     * @see TrustedFacets#version
     * @see TrustedFacets#ids
     */
    public static class TrustedApps {
        /**
         * Filled by Gson from the JSON document; null when the field is missing.
         */
        TrustedFacets[] trustedFacets;

        /**
         * Null gives false; an empty array is valid; otherwise every entry must report valid.
         */
        public boolean isValid() {
            if (trustedFacets == null)
                return false;
            if (trustedFacets.length > 0) {
                for (TrustedFacets elem : trustedFacets) {
                    if (!elem.isValid())
                        return false;
                }
            }
            return true;
        }
    }

    /**
     * Parses Expires HTTP response header
     * @see HttpClient#getHeader(String, int)
     * @param  expiresStr   Expires value from HTTP response header
     * @return expireTime   expire timestamp (milliseconds)
     */
    public static long parseExpires(String expiresStr) {
        long expireTime;
        try {
            // Expects the HTTP date format with English day and month names and a zone name, such
            // as "Sun, 06 Nov 1994 08:49:37 GMT"; any other shape falls through to the catch.
            SimpleDateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            Date expires = df.parse(expiresStr);
            expireTime = expires.getTime();
        } catch (ParseException e) {
            Logger.e("FacetIDsValidator", "Error while getting expires", e);
            // Schedule update 1 minute later
            Date now = new Date();
            expireTime = now.getTime() + 1000*60;
        }
        return expireTime;
    }

    /**
     * Updates the cached "ids" and "expireTime" in preferences. Following a redirect recurses with
     * the Location URL and recursionLevel + 1, and only the innermost call writes preferences.
     */
    public final void refreshTrustedFacets(CacheUpdateStrategy policy,
                                           String appID,
                                           Version authenticatorVersion,
                                           int recursionLevel) {
        long expireTime = 0;

        // ForceUpdate always fetches; CheckDefaultPeriod fetches only when the stored expiry is in
        // the past, and a missing expiry counts as 0 and is therefore always past.
        if ((policy == CacheUpdateStrategy.ForceUpdate) ||
                ((policy == CacheUpdateStrategy.CheckDefaultPeriod) &&
                        new Date().getTime() > preferences.getLong("expireTime", 0))) {
            // The trusted facets list has expired or there's no cached list to use, so fetch it
            Logger.i("FacetIDsValidator", "Need to update TrustedFacets list based on " + policy + " policy");

            StringBuilder ids = new StringBuilder();

            boolean fallBackToPrefs = false;
            boolean redirected = false;
            try {
                // Connect to URL
                HttpClient facetIdRequestClient = new HttpClient(appID, HttpClient.HttpMethod.GET, context);
                // Restricts the TLS protocol versions when the config provides a list; null leaves
                // the client default.
                JsonElement allowedProtocols = Mfac.Instance().getConfig().get(AppSDKConfig.Key.allowedSslProtocols);
                facetIdRequestClient.setAllowedSSLProtocols((allowedProtocols != null) ? new Gson().fromJson(allowedProtocols, String[].class) : null);
                // Redirects are handled by hand below, so that the authorization header and the
                // HTTPS target can be checked first.
                facetIdRequestClient.setFollowRedirects(false);
                facetIdRequestClient.addHeader("Accept", "application/fido.trusted-apps+json");
                facetIdRequestClient.sendRequest();
                int responseCode = facetIdRequestClient.getStatusCode();
                if ((responseCode >= 300) && (responseCode < 400)) {
                    Logger.i("FacetIDsValidator", "HTTP response status:" + responseCode);
                    boolean redirectAuthorized = false;
                    String authorizedHeader = facetIdRequestClient.getHeader("FIDO-AppID-Redirect-Authorized", 0);
                    // matches("true") requires the whole header to be exactly "true"; "True" or
                    // "true " are refused.
                    if ((authorizedHeader != null) && authorizedHeader.matches("true")) {
                        redirectAuthorized = true;
                    }
                    String location = redirectAuthorized ? facetIdRequestClient.getHeader("Location", 0) : null;
                    if (redirectAuthorized && (location != null) && isHttpsUrl(location)) {
                        // Preferences are left as they are after a redirect
                        redirected = true;
                        // Levels 0 to 4 recurse, so at most five redirects are followed; a sixth
                        // gives up without writing preferences.
                        if (recursionLevel < 5) {
                            refreshTrustedFacets(policy, location, authenticatorVersion, recursionLevel + 1);
                        } else {
                            Logger.e("FacetIDsValidator", "Failed to get FacetIDs list - too much redirections!");
                        }
                        // Returns straight away, and because redirected is true the finally block
                        // below writes nothing, leaving the recursive call's result in place.
                        return;
                    } else {
                        fallBackToPrefs = true;
                        Logger.e("FacetIDsValidator", "Missing or incomplete FIDO-AppID-Redirect-Authorized header");
                    }
                } else if (responseCode == 200) {
                    String json = null;
                    // The "\A" delimiter makes the first token the whole stream, so the body is
                    // read in one piece.
                    Scanner s = new Scanner(facetIdRequestClient.getResponse()).useDelimiter("\\A");
                    if (s.hasNext()) {
                        json = s.next();
                    }
                    s.close();
                    if ((json == null) || (json.length() == 0)) {
                        fallBackToPrefs = true;
                        Logger.e("FacetIDsValidator", "The response is empty");
                    } else {
                        Logger.i("FacetIDsValidator", "facetID file:" + json);
                        // A JSON value that does not fit TrustedApps raises JsonParseException,
                        // which the catch below turns into a fallback.
                        TrustedApps apps = StrictTypeAdapter.GsonBuilder().create().fromJson(json, TrustedApps.class);
                        if (apps.isValid()) {
                            TrustedFacets[] trusted = apps.trustedFacets;
                            Version knownVersion1 = new Version((short)1, (short)0);
                            Version knownVersion2 = new Version((short)1, (short)1);
                            // The suffix comes from the appId field, not from the appID argument,
                            // so a list reached through a redirect is still filtered against the
                            // original App ID host.
                            String publicSuffix = findPublicSuffix(appId);

                            // Only entries with version 1.0 or 1.1 are considered, and their ids
                            // are joined with a trailing comma each, for example "x,y,".
                            for (TrustedFacets elem : trusted) {
                                if (!elem.version.equals(knownVersion1) && !elem.version.equals(knownVersion2)) {
                                    // Use first known version available
                                    continue;
                                }
                                List<String> idsList = elem.ids;
                                if (idsList != null) {
                                    for (String trustedFacetID : idsList) {
                                        if (isFacetMatchingHost(trustedFacetID, publicSuffix)) {
                                            ids.append(trustedFacetID).append(",");
                                        }
                                    }
                                }
                                // Stops after the first known-version entry, even when its ids
                                // list is null, so later entries are never merged.
                                break;
                            }

                            String expires = facetIdRequestClient.getHeader("Expires", 0);
                            // A missing or "0" header leaves expireTime at 0, so the next
                            // CheckDefaultPeriod check downloads again.
                            if ((expires == null) || expires.equals("0")) {
                                Logger.w("FacetIDsValidator", "\"Expires\" header is missing. An update will be enforced for each request");
                            } else {
                                expireTime = parseExpires(expires);
                            }
                        } else {
                            fallBackToPrefs = true;
                            Logger.e("FacetIDsValidator", "Trusted apps structure is invalid");
                        }
                    }
                } else {
                    fallBackToPrefs = true;
                    Logger.e("FacetIDsValidator", "Unexpected HTTP response status:" + responseCode);
                }
            } catch (IOException e) {
                fallBackToPrefs = true;
                Logger.e("FacetIDsValidator", "Failed to retrieve TrustedFacets list", e);
            } catch (JsonParseException e) {
                fallBackToPrefs = true;
                Logger.e("FacetIDsValidator", "Failed at parsing TrustedFacets JSON", e);
            } catch (CertificateEncodingException e) {
                fallBackToPrefs = true;
                Logger.e("FacetIDsValidator", "Failed to encode HTTPS certificate.", e);
            } finally {
                if (!redirected) {
                    // On failure the stored ids are kept, but the expiry is reset to 0 so the next
                    // check tries the download again.
                    if (fallBackToPrefs) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("ids", preferences.getString("ids", ""));
                        editor.putLong("expireTime", 0);
                        editor.apply();
                        Logger.i("FacetIDsValidator", "Updated Preferences:\n" + preferences.getAll());
                    } else {
                        // On success the new list replaces the old one completely, even when
                        // filtering left it empty.
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("ids", ids.toString());
                        editor.putLong("expireTime", expireTime);
                        editor.apply();
                        Logger.i("FacetIDsValidator", "Updated Preferences:\n" + preferences.getAll());
                    }
                }
            }
        } else {
            Logger.i("FacetIDsValidator", "TrustedFacets list is up to date.");
        }
    }


    /**
     * Decides whether an entry from the downloaded list is kept: apk-key-hash facets always are,
     * other non-HTTPS facets never are, and HTTPS facets depend on publicSuffix.
     */
    public final boolean isFacetMatchingHost(String facet, String publicSuffix) {
        if (facet.startsWith("android:apk-key-hash:"))
            return true;

        if (isHttpsUrl(facet)) {
            // A null suffix means the App ID host matched no listed suffix, or failed to parse, so
            // no HTTPS facet is kept.
            if (publicSuffix == null)
                return false;
            else {
                try {
                    URL url = new URL(facet);
                    // An empty suffix means suffix checking is off, so any well-formed HTTPS facet
                    // is kept.
                    if (publicSuffix.isEmpty()) {
                        return true;
                    }
                    String host = url.getHost().toLowerCase(Locale.US);
                    String domain = registrableDomain(publicSuffix);
                    // Example: App ID host "a.b.c.d" with suffix "c.d" gives domain "b.c.d", so
                    // "b.c.d" and "x.b.c.d" pass but "y.c.d" does not.
                    if (domain != null && (host.equals(domain) || host.endsWith("." + domain))) {
                        return true;
                    }
                } catch (MalformedURLException e) {
                    Logger.e("FacetIDsValidator", "Failed to parse URL", e);
                }
            }
        }

        return false;
    }

    /**
     * Returns the App ID host's label just left of the suffix joined to the suffix, the host
     * itself when it equals the suffix, or null when the host does not end with the suffix.
     */
    private String registrableDomain(String publicSuffix) {
        try {
            String host = new URL(appId).getHost().toLowerCase(Locale.US);
            String suffix = publicSuffix.toLowerCase(Locale.US);
            if (host.equals(suffix)) {
                return suffix;
            }
            if (!host.endsWith("." + suffix)) {
                return null;
            }
            // Example: host "a.b.c.d" and suffix "c.d" give rest "a.b"; the text after its last
            // dot is "b", so the result is "b.c.d". For rest "b", lastIndexOf is -1 and the whole
            // of "b" is kept.
            String rest = host.substring(0, host.length() - suffix.length() - 1);
            return rest.substring(rest.lastIndexOf('.') + 1) + "." + suffix;
        } catch (MalformedURLException e) {
            Logger.e("FacetIDsValidator", "Failed to parse URL", e);
            return null;
        }
    }

    public final String findPublicSuffix(String appID) {
        // The lock only guards the one-time load of the newline-separated config value.
        synchronized (this) {
            if (publicSuffixList == null) {
                publicSuffixList = new HashSet<String>();
                JsonElement jsGlobalSuffixList = AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.publicSuffixList);
                String globalSuffixList = jsGlobalSuffixList.getAsString();
                if (!globalSuffixList.isEmpty()) {
                    String[] domains = globalSuffixList.split("\n");
                    publicSuffixList.addAll(Arrays.asList(domains));
                }
            }
        }

        // An empty list returns "", which isFacetMatchingHost treats as checking turned off.
        if (publicSuffixList.isEmpty())
            return "";

        Logger.i("FacetIDsValidator", "TLD checking is enabled.");

        try {
            URL url = new URL(appID);
            String domain = url.getHost();

            // Strips one leading label per pass and returns the first candidate found in the set,
            // which is the longest listed suffix. For host "a.b.c" it tries "a.b.c", "b.c", then
            // "c".
            int pos = -1;
            do {
                domain = domain.substring(pos + 1);

                if (publicSuffixList.contains(domain))
                    return domain;

            } while ((pos = domain.indexOf('.')) != -1);
        } catch (MalformedURLException e) {
            Logger.e("FacetIDsValidator", "Failed to parse URL", e);
        }

        // Reached when no suffix of the host is listed or the URL is malformed.
        return null;
    }

    /**
     * True only for an exact match against the configured allowedBrowsers array; a missing config
     * entry gives false.
     */
    public final Boolean isAllowedBrowser(String facetid) {
        JsonElement allowedBrowsersFacets = AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.allowedBrowsers);

        if (allowedBrowsersFacets != null) {
            Iterator<JsonElement> cntr = allowedBrowsersFacets.getAsJsonArray().iterator();
            while (cntr.hasNext()) {
                String browserFacetID = cntr.next().getAsString();
                if (facetid.equals(browserFacetID)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Matches against the comma-separated "ids" cached in preferences, either by the same scheme,
     * host and port ignoring case and path, or by exact string equality.
     */
    public final boolean isFacetInIds(String facetID) {
        String ids = preferences.getString("ids", null);

        URL facetIDUrl;
        String facetScheme = null;
        try {
            facetIDUrl = new URL(facetID);
            // Non-URL facets such as "android:apk-key-hash:..." throw here because the protocol is
            // unknown, leave facetScheme null, and can then match only by exact equality.
            facetScheme = facetIDUrl.getProtocol()+ "://" +facetIDUrl.getAuthority();
            Logger.d("FacetIDsValidator", "facetURL scheme+host+port: " + facetScheme);
        } catch (MalformedURLException e) {
            facetScheme = null;
        }

        if ((ids == null) || (ids.length() == 0)) {
            Logger.i("FacetIDsValidator", "IDS list is empty");
            return false;
        } else {
            // split drops the trailing empty string left by the final comma written in
            // refreshTrustedFacets.
            String[] trustedFacetIDs = ids.split(",");
            for (String trustedFacetID : trustedFacetIDs) {
                if (facetScheme != null) {
                    try {
                        // If a FacetID from the list points to exactly the same host:port
                        // (ignoring case of course and path) as the current facetID, use it
                        URL trustedFacetIDUrl = new URL(trustedFacetID);
                        if (facetScheme.equalsIgnoreCase(trustedFacetIDUrl.getProtocol() + "://" + trustedFacetIDUrl.getAuthority())) {
                            return true;
                        }
                    } catch (MalformedURLException e) {}
                }

                if (facetID.equals(trustedFacetID)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds the caller's facet ID and checks it against the App ID through checkFacetId. With an
     * origin, the caller must first prove it may act as a browser. Without one, the calling
     * package is used, and the activity's referrer is a last resort.
     */
    public String validateCaller(int procPid,
                                 int procUid,
                                 Activity activity,
                                 String originFromJson,
                                 boolean isLocal,
                                 Version version) {
        String facetId = null;
        boolean hasOriginHeader = (originFromJson != null);
        String referrer = null;
        if (hasOriginHeader) {
            // Check if 'caller' app is using the ACT_AS_WEB_BROWSER permission, and
            // check if https url is valid
            if (isHttpsUrl(originFromJson)) {
                // For a local request the pid and uid must hold the ACT_AS_WEB_BROWSER permission
                // at runtime.
                if (isLocal) {
                    if (context.checkPermission("org.fidoalliance.uaf.permissions.ACT_AS_WEB_BROWSER",
                            procPid, procUid) != PackageManager.PERMISSION_GRANTED) {
                        throw new UafException(Outcome.FAILURE, "ACT_AS_WEB_BROWSER permission denied");
                    }
                } else {
                    // For a non-local request the activity must be non-null, and the caller's
                    // package facet must be in allowedBrowsers.
                    String callingPackage = activity.getCallingPackage();
                    String callerFacet = Utils.computeFacetID(context, callingPackage, Utils.Algorithm.SHA1);
                    if (!isAllowedBrowser(callerFacet)) {
                        throw new UafException(Outcome.FAILURE, "Access denied: " + callingPackage + " is not allowed.");
                    }

                    // The package must also request ACT_AS_WEB_BROWSER in its manifest; a package
                    // that cannot be found counts as not requesting it.
                    PackageManager packageManager = context.getPackageManager();
                    boolean actAsWebBrowser = false;
                    String callingActivity = activity.getCallingPackage();
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(callingActivity,
                                PackageManager.GET_PERMISSIONS);
                        String[] requestedPermissions = packageInfo.requestedPermissions;
                        if (requestedPermissions != null) {
                            for (String permission : requestedPermissions) {
                                if (permission.matches("org.fidoalliance.uaf.permissions.ACT_AS_WEB_BROWSER")) {
                                    actAsWebBrowser = true;
                                    break;
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Logger.e("FacetIDsValidator", "Failed to get requestedPermissions for " + callingActivity, e);
                        actAsWebBrowser = false;
                    }

                    if (!actAsWebBrowser) {
                        throw new UafException(Outcome.FAILURE, "ACT_AS_WEB_BROWSER permission denied");
                    }
                }

                // Retrieve scheme://host:port substring of the URL and use it as facetID
                try {
                    URI origin = new URI(originFromJson);
                    facetId = originFromJson;
                    String path = origin.getPath();
                    if (path.length() > 0) {
                        facetId = origin.getScheme() + "://" + origin.getRawAuthority();
                    }
                    String origScheme = origin.getScheme();
                    int port = origin.getPort();
                    if (port != -1 && origScheme.equalsIgnoreCase("https") && (port == 443)) {
                        String[] tokens = facetId.split(":443");
                        facetId = tokens[0];
                    }
                    if (!facetId.endsWith("/")) {
                        facetId += "/";
                    }
                } catch (URISyntaxException e) {
                    Logger.e("FacetIDsValidator", "Error while resolving FacetID", e);
                    facetId = null;
                }
            } else {
                throw new UafException(Outcome.APP_NOT_FOUND, "Origin is not HTTPS.");
            }
        } else {
            if (isLocal) {
                facetId = getCallingFacetId(procUid, null);
            } else {
                facetId = getCallingFacetId(procUid, activity);
            }
        }

        // Reached when the origin failed to parse or no calling package was found.
        if (facetId == null) {
            Logger.d("FacetIDsValidator", "Trying mReferrer for App Links approved browser");
            if (activity != null) {
                try {
                    // Reads the activity's private mReferrer field by reflection; any failure here
                    // is caught below and ends in the final exception.
                    Field referrerField = Activity.class.getDeclaredField("mReferrer");
                    referrerField.setAccessible(true);
                    referrer = (String) referrerField.get(activity);
                    if (referrer != null ) {
                        Logger.d("FacetIDsValidator", "Possible browser caller is: " + referrer);
                        String callerFacet = Utils.computeFacetID(context, referrer, Utils.Algorithm.SHA1);
                        if (isAllowedBrowser(callerFacet)) {
                            //Check for referrer
                            String facetURL = activity.getReferrer().toString();
                            if (facetURL != null) {
                                Logger.d("FacetIDsValidator", "facetURL from getReferrer() is: " + facetURL);
                                URL facetIDUrl;
                                try {
                                    facetIDUrl = new URL(facetURL);
                                    String facetScheme = facetIDUrl.getProtocol()+ "://" +facetIDUrl.getAuthority();
                                    // The scheme, host and port of the referrer URL are lowercased
                                    // and checked as if they came from an origin, so the same-host
                                    // rule in checkFacetId applies.
                                    facetScheme = facetScheme.toLowerCase();
                                    return checkFacetId(facetScheme, true, isLocal, version);
                                } catch (MalformedURLException e) {}
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.e("FacetIDsValidator", "There was a problem getting the facetURL", e);
                }
            }

            // Thrown when no facet could be derived, including when the referrer is missing, not
            // an allowed browser, or not a URL.
            throw new UafException(Outcome.APP_NOT_FOUND, "Failed to retrieve facetID");
        }
        return checkFacetId(facetId, hasOriginHeader, isLocal, version);
    }
}
