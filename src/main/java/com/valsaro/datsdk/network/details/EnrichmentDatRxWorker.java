package com.valsaro.datsdk.network.details;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.valsaro.datsdk.DatSdkAgent;
import com.valsaro.datsdk.DatSdkAgentImpl;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.datsdk.network.RanRxWorker;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Fetches one enrichment dat token when an LTE/RAN connection is available and returns it in the
 * success output data under ENRICHMENT_DAT_TOKEN_OUTPUT.
 */
public class EnrichmentDatRxWorker extends RanRxWorker {

    // name of the key to retrieve the param
    /**
     * Input parameter must be set to retrieve the Enrichment dat token in doWork output
     */
    public static final String TRANS_ID_INPUT = "trans_id";
    /**
     * Input parameter must be set to retrieve the Enrichment dat token in doWork output
     */
    public static final String CLIENT_ID_INPUT = "client_id";
    /**
     * Input parameter must be set to retrieve the Enrichment dat token in doWork output
     */
    public static final String ENVIRONMENT_INPUT = "environment_id";
    /**
     * Output parameter retrieved in Result.SUCCESS  data object that contain
     */
    public static final String ENRICHMENT_DAT_TOKEN_OUTPUT = "enrichment_dat_token";
    /**
     * Constructor for {@link EnrichmentDatRxWorker}
     * @param appContext argument
     * @param workerParams Argument
     */
    public EnrichmentDatRxWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /**
     * This method will execute the enrichemnet dat token once lte/ran conn is detected
     * @return enrichment dat token
     */
    @NonNull
    @Override
    public Single<Result> doTheWork() {

        // single that contains data object with the token
        return Single.create(new SingleOnSubscribe<DatSdkAgent>() {
            @Override
            public void subscribe(SingleEmitter<DatSdkAgent> result) throws Exception {
                try {
                    Data inputData = getInputData();

                    // The trans id, client id and environment are read from the input data that
                    // WifiWorker passes through unchanged.
                    DatSdkAgent datSdkAgent = DatSdkAgentImpl.getInstance(getApplicationContext(),
                            inputData.getString(ENVIRONMENT_INPUT),
                            inputData.getString(CLIENT_ID_INPUT),
                            inputData.getString(TRANS_ID_INPUT));

                    // If the build throws, the catch logs and passes the error on to the error
                    // mapping below, so the worker ends instead of never completing.
                    result.onSuccess(datSdkAgent);

                } catch (Exception exception) {
                    AsdkLog.e(exception);
                    result.onError(exception);
                }
            }
        }).flatMap(new Function<DatSdkAgent, SingleSource<DatResponse>>() {
            @Override
            public SingleSource<DatResponse> apply(DatSdkAgent datSdkAgent) throws Exception {
                // get the first call and return the enrichmente dat token
                return Single.fromObservable(datSdkAgent.getEnrichedDat().take(1));
            }
        }).map(new Function<DatResponse, Result>() {
            @Override
            public Result apply(DatResponse datResponse) throws Exception {
                // The output data holds only the token; no input values are carried into it.
                return Result.success(new Data.Builder().putString(ENRICHMENT_DAT_TOKEN_OUTPUT, datResponse.getDatToken()).build());
            }
        }).onErrorReturn(new Function<Throwable, Result>() {
            @Override
            public Result apply(Throwable t) throws Exception {
                AsdkLog.e(t, "error getting the enrichment dat token...");
                // Every error from the agent call or the mapping becomes a plain failure with no
                // retry.
                return Result.failure();
            }
        });
    }
}
