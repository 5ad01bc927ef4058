package com.valsaro.datsdk;

import android.content.Context;

import androidx.annotation.Keep;

import com.valsaro.commonssdk.Result;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthRequestConfig;
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthToken;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import io.reactivex.Observable;

import java.util.HashMap;

import kotlinx.coroutines.flow.Flow;

/**
 * The DatSdkAgent interface is used to obtain a DAT from DAT Endpoint.
 */
@Deprecated
@Keep
public interface DatSdkAgent {

    /**
     * The older synchronous getters below throw ASDKException directly, while the Observable-based
     * methods report failures inside DatResponse.
     */
    @Deprecated
    String getTransID() throws ASDKException;

    // get current Dat
    @Deprecated
    String getCurrentDat() throws ASDKException;

    // get current Enriched Dat
    @Deprecated
    String getCurrentEnrichedDat() throws ASDKException;

    // get current AKA DAT
    @Deprecated
    String getCurrentAka() throws ASDKException;

    // get current dat based on datType
    @Deprecated
    String getCurrentDat(int datType) throws ASDKException;

    // get LSDK Current Dat
    @Deprecated
    String getCurrentLDat() throws ASDKException;

    //get current DATType
    @Deprecated
    int getDatType() throws ASDKException;

    /**
     * Unlike getDat and getDatForASDK, this variant can throw ASDKException itself, so callers
     * need both a try block and an error check on the response.
     */
    Observable<DatResponse> getDatToken() throws ASDKException;

    /**
     * Use this to get a DAT for ASDK.
     *
     * @return DAT is returned as part of DatResponse wrapped in Observable
     * @see Observable
     * @see DatResponse
     */
    Observable<DatResponse> getDatForASDK();

    /**
     * Use this to get a DAT.
     *
     * @return DAT is returned as part of DatResponse wrapped in Observable
     * @see Observable
     * @see DatResponse
     */
    Observable<DatResponse> getDat();

    /*
    Use this to get an Enriched DAT
    * */
    @Deprecated
    Observable<DatResponse> getEnrichedDat();

    /**
     * Use this to clear the cached DAT
     */
    void clearDat(Context context);

    /**
     * Use this to dispose the external connections if any
     */
    void disconnect();

    /**
     * Fetches the AKA DAT for network authentication.
     *
     * @param imsi imsi is Subscriber Id
     *
     * @return will have akaDat and session action errors if any
     */
    Observable<DatResponse> fetchAkaDatForNetworkAuth(String imsi, Boolean canGet, HashMap<String, String> requestMap);

    // Asynchronous observable to get Aka token
    Observable<DatResponse> getAkaDat();

    // Asynchronous observable to get the LDAT
    Observable<DatResponse> getLDat();

    // this API is used to get the NetworkAuth Token Details needed
    Flow<Result<NetworkAuthToken>> getNetworkAuthenticationToken(NetworkAuthRequestConfig requestConfig);
}
