/*
 * Parcelable result of a request that holds an auth code, an access token or Sprint callback data
 * as strings, plus cancellation, error and transaction fields. The injected serializers turn those
 * strings into typed objects, and toRunnerResponse picks which one to return from the flags and
 * the error state. The parcel format is hand-written: writeToParcel and readFromParcel must keep
 * the same order, and the error travels as a Java-serialized byte array.
 */
package com.valsaro.tmoid.helperlib.impl;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmoid.helperlib.impl.exception.RequestCanceledException;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.CodeTokenDetails;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.SprintCallbackData;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.store.SprintCallbackDataSerializer;

import dagger.internal.Preconditions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.WriteAbortedException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * IAM response
 *
 */

public class APIResponse implements Parcelable {
    /**
     * The to* conversion methods need these serializers, and both constructors inject them before
     * any field is used.
     */
    @Inject
    public AccessTokenSerializer accessTokenSerializer;
    @Inject public AuthCodeSerializer authCodeSerializer;
    @Inject public SprintCallbackDataSerializer sprintCallbackDataSerializer;

    public static final Parcelable.Creator<APIResponse> CREATOR = new Parcelable.Creator<APIResponse>() {
        @Override
        public APIResponse createFromParcel(Parcel source) {
            Preconditions.checkNotNull(source);
            return new APIResponse(source);
        }

        @Override
        public APIResponse[] newArray(int size) {
            return new APIResponse[size];
        }
    };

    public boolean isAuthCode;
    public String authCode;
    public String token;
    public String sprintCallbackData;
    public boolean sprintData;
    public boolean requestHasBeenCanceled = false;
    public AgentException agentException;
    public String remTransaction;

    public APIResponse(Context context) {
        Injection.create(context).getComponent().inject(this);
    }

    public APIResponse(Parcel source) {
        // Injection.instance() takes no context, so unparceling depends on whatever component it
        // returns at that time.
        Injection.instance().getComponent().inject(this);
        readFromParcel(source);
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getSprintCallbackData() {
        return sprintCallbackData;
    }

    public String getToken() {
        return token;
    }

    public boolean hasErrors() {
        return agentException != null;
    }

    public boolean isRequestHasBeenCanceled() {
        return requestHasBeenCanceled;
    }

    public AgentException getAgent_exception(){
        return agentException;
    }

    public String getRemTransaction(){
        return remTransaction;
    }

    public void setToken(String token) {
        this.token = token;

    }

    public void setSprintCallbackData(String scd) {
        this.sprintCallbackData = scd;
    }

    public void setRequestHasBeenCanceled(boolean value) {
        this.requestHasBeenCanceled = value;
    }

    public void setIsAuthCode(boolean authCode) {
        isAuthCode = authCode;
    }

    public void setRemTransaction(String id) {
        remTransaction = id;
    }

    public AccessToken toAccessToken() {
        return accessTokenSerializer.fromString(token);
    }

    public AuthCode toAuthCode() {
        return authCodeSerializer.fromString(authCode);
    }

    public SprintCallbackData toSprintCallbackData() {
        return sprintCallbackDataSerializer.fromString(sprintCallbackData);
    }

    public RunnerResponse<CodeTokenDetails> toRunnerResponse() {
        // The order settles conflicts: an error wins over cancellation, cancellation wins over any
        // payload, then auth code, then Sprint data, with the access token as the fallback.
        // Example: agentException set with isAuthCode true yields an error response, and with no
        // flags set the result is toAccessToken() on token.
        return hasErrors() ? RunnerResponse.<CodeTokenDetails>error(getAgent_exception()) :
                isRequestHasBeenCanceled() ? RunnerResponse.<CodeTokenDetails>error(new RequestCanceledException()) :
                        isAuthCode ? RunnerResponse.<CodeTokenDetails>success(toAuthCode()) :
                                sprintData ? RunnerResponse.<CodeTokenDetails>success(toSprintCallbackData()) :
                                        RunnerResponse.<CodeTokenDetails>success(toAccessToken());
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setSprintData(boolean value){
        sprintData = value;
    }

    public void setAgent_exception(AgentException e) {
        agentException = e;
    }

    @Override
    public String toString() {
        ChainedStringWriter writer = new ChainedStringWriter();
        // remTransaction is shown only as whether it is set, and the error only as a boolean
        // before its stack trace is appended.
        writer.print("{")
                .print("isAuthCode:").print(isAuthCode).print(",")
                .print("authCode:").print(authCode).print(",")
                .print("token:").print(token).print(",")
                .print("SprintCllbackData:").print(sprintCallbackData).print(",")
                .print("requestHasBeenCanceled:").print(requestHasBeenCanceled).print(",")
                .print("requestHasServerError:").print(agentException != null).print(",")
                .print("remTransaction:").print(remTransaction != null).print(",");
        if (agentException != null) {
            writer.println("agent_exception:");
            agentException.printStackTrace(writer.getWriter());
        }
        writer.print("}");

        return writer.getString();
    }

    public void readFromParcel(Parcel source) {
        // Reads in the exact order writeToParcel writes: the isAuthCode byte, three strings, the
        // canceled int, remTransaction, the error length and bytes, then the sprintData byte.
        this.isAuthCode = source.readByte() == 1;
        this.authCode = source.readString();
        this.token = source.readString();
        this.sprintCallbackData = source.readString();
        this.requestHasBeenCanceled = source.readInt() == 1;
        this.remTransaction = source.readString();
        int agentExceptionLength = source.readInt();
        // Length 0 means no error was written; any other value sizes the buffer, and readByteArray
        // checks its own stored length against that buffer.
        if (agentExceptionLength != 0) {
            byte[] agentExceptionArray = new byte[agentExceptionLength];
            try {
                source.readByteArray(agentExceptionArray);
                ByteArrayInputStream bis = new ByteArrayInputStream(agentExceptionArray);
                ObjectInputStream objectInputStream = new ObjectInputStream(bis);
                try {
                    agentException = ((AgentException) objectInputStream.readObject());
                } catch (WriteAbortedException e) {
                    Timber.e(e);
                    agentException = ((AgentException) objectInputStream.readObject());
                }
            } catch (Exception e) {
                // Any other read or class failure is rethrown unchecked, so a corrupt parcel fails
                // the whole unparcel.
                throw new IllegalStateException(e);
            }
        }
        // sprintData is read last, after the variable-length error block, so that block must be
        // fully consumed first.
        this.sprintData = source.readByte() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isAuthCode ? 1 : 0));
        dest.writeString(authCode);
        dest.writeString(token);
        dest.writeString(sprintCallbackData);
        dest.writeInt(requestHasBeenCanceled ? 1 : 0);
        dest.writeString(remTransaction);
        // The error is Java-serialized into a byte array because Parcel has no direct slot for it.
        // The length is written first so the reader can size its buffer, and 0 stands for no
        // error.
        if (agentException != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = null;
            try {
                objectOutputStream = new ObjectOutputStream(bos);
                try {
                    objectOutputStream.writeObject(agentException);
                } catch (NotSerializableException e) {
                    objectOutputStream.writeObject(new AuthenticationException(agentException.getMessage(), e));
                }
                // Closing flushes the stream, so bos holds every byte before toByteArray is
                // called.
                objectOutputStream.close();
                byte[] agentExceptionArray = bos.toByteArray();
                dest.writeInt(agentExceptionArray.length);
                dest.writeByteArray(agentExceptionArray);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }else {
            dest.writeInt(0);
        }
        dest.writeByte((byte) (sprintData ? 1 : 0));
    }
}
