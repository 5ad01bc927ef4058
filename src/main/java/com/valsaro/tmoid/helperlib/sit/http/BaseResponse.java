package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Base of everything the SIT server answers: a Parcelable read back from JSON with Gson.
 */
public abstract class BaseResponse implements Parcelable {

    public BaseResponse() {
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
