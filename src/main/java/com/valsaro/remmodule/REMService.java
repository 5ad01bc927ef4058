/*
 * Contract for getting an empty REMReport and for sending a serialized report body with an
 * authorization header, with the REMResponse delivered as an RxJava Observable.
 */
package com.valsaro.remmodule;

import android.content.Context;

import com.valsaro.remmodule.model.REMResponse;

import io.reactivex.Observable;

public interface REMService {
    REMReport getREMReportSkeleton();

    Observable<REMResponse> sendREMReport(String reportBody, Context ctx,String authorizationHeader);
}
