package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Base of everything the SIT client sends: a Parcelable (it crosses the helper library's binder)
 * whose JSON form is its Gson form.
 */
public abstract class BaseRequest implements Parcelable {

    public BaseRequest() {
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
