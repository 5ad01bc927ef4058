/*
 * Turns one raw sample into a data object tagged with its EchoLocateLteId. convert drops null
 * input with an error log, adopts the id's API version, passes the sample to the subclass's
 * convertRawData, and sets the id only on a non-null result.
 */
package com.valsaro.diagnostics.echolocate.lte.converters;

import androidx.annotation.Nullable;

import com.valsaro.diagnostics.echolocate.lte.DataMetricsWrapper;
import com.valsaro.diagnostics.echolocate.lte.data.EchoLocateLteBaseData;
import com.valsaro.diagnostics.echolocate.lte.data.EchoLocateLteId;

import timber.log.Timber;

public abstract class EchoLocateLteBaseConverter<S, D extends EchoLocateLteBaseData> {

  public DataMetricsWrapper.ApiVersion apiVersion =
      DataMetricsWrapper.ApiVersion.UNKNOWN_VERSION;

  @Nullable
  public D convert(S rawData, long timestamp, final EchoLocateLteId echoLocateLteId) {
    if (rawData == null) {
      Timber.e("Source is null. API version: %s. Converter: %s", apiVersion,
              this.getClass().getSimpleName());
      return null;
    }
    // A null version on the id keeps the version left by an earlier call, because apiVersion is
    // instance state reused across calls.
    apiVersion = echoLocateLteId.getApiVersion() != null ? echoLocateLteId.getApiVersion() :
            apiVersion;
    D dataObj = convertRawData(rawData, timestamp);
    if (dataObj != null) dataObj.setEchoLocateLteId(echoLocateLteId);
    return dataObj;
  }

  @Nullable
  public abstract D convertRawData(S rawData, long timestamp);
}
