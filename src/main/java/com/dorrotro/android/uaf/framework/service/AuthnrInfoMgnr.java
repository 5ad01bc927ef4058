/*
 * Caches, per primary server URI, the authenticator list returned by an ASM GetInfo request.
 * getAuthenticatorsInfo fetches on a cache miss. Once two seconds have passed since the shared
 * lastRefreshTime, it refetches every cached URI and then resets that timestamp.
 * fetchAuthenticatorsInfo sends the request, parses the JSON reply and stores only non-empty
 * lists.
 */
package com.dorrotro.android.uaf.framework.service;

import com.dorrotro.android.client.asm.api.AsmException;
import com.dorrotro.android.client.asm.api.uaf.json.ASMRequest;
import com.dorrotro.android.client.asm.api.uaf.json.ASMResponse;
import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;
import com.dorrotro.android.client.asm.api.uaf.json.GetInfoOut;
import com.dorrotro.android.client.asm.api.uaf.json.Version;
import com.dorrotro.android.client.utils.JsonObjectAdapter;
import com.dorrotro.android.client.utils.Logger;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * handler for getting authenticator info
 *
 *         call {@link #getAuthenticatorsInfo(String)} to get the cached or freshly fetched list
 */

public class AuthnrInfoMgnr {

    private static final String TAG = "AuthnrInfoMgnr";

    private final static int   CACHE_EXPIRATION_MS   = 2000; // 2 second
    /**
     * One timestamp covers every URI, and it starts at construction, so entries first expire two
     * seconds after the manager is created.
     */
    public        long         lastRefreshTime       = System.currentTimeMillis();
    public  final Map          infoCache = new ConcurrentHashMap();

    public AuthnrInfoMgnr() {

    }

    public final void fetchAuthenticatorsInfo(final String primaryServerUri) {
        ASMRequest request = new ASMRequest();
        request.requestType = ASMRequest.RequestType.GetInfo;
        request.asmVersion = new Version((short) 1, (short) 0);

        ASMResponse response = AuthenticatorManager.executeAsmRequest(request, primaryServerUri);

        GetInfoOut authenticatorList = JsonObjectAdapter.GsonBuilder()
                .create().fromJson(response.responseData, GetInfoOut.class);
        ArrayList <AuthenticatorInfo> result = authenticatorList.Authenticators;

        if (result!=null && result.size() > 0){
            // Empty or missing lists are not stored, so an earlier entry for this URI stays in
            // place.
            infoCache.put(primaryServerUri, result);

        }
        else
            Logger.e(TAG,"getAuthenticatorsInfo failed to getInfo ");

    }


    public ArrayList <AuthenticatorInfo> getAuthenticatorsInfo(String primaryServerUri)
    {
        try {
            // For example, reading a cached URI 1500 ms after the last refresh returns the cached
            // list; at 2000 ms or later every cached URI is refetched.
            if (!infoCache.containsKey(primaryServerUri) || System.currentTimeMillis() - lastRefreshTime >= CACHE_EXPIRATION_MS)
            {
                if(System.currentTimeMillis() - lastRefreshTime >= CACHE_EXPIRATION_MS)
                {
                    for(String primaryServer:(Set<String>)infoCache.keySet())
                        fetchAuthenticatorsInfo(primaryServer);
                    lastRefreshTime = System.currentTimeMillis();
                }
                // A URI that was never cached is not among the refreshed keys, so it still needs
                // its own fetch.
                if (!infoCache.containsKey(primaryServerUri))
                    fetchAuthenticatorsInfo(primaryServerUri);
            }
        } catch (AsmException e) {
            // The remaining fetches are skipped, and lastRefreshTime stays unchanged if the
            // refresh loop threw.
            Logger.w(TAG, "getAuthenticatorsInfo failed", e);
        }

        // Null when no fetch has yet stored a list for this URI.
        return (ArrayList <AuthenticatorInfo> )infoCache.get(primaryServerUri);

    }
}
