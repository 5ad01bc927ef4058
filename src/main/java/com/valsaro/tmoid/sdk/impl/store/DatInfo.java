/*
 * Holds the persisted DAT state as an immutable value and derives token expiry from it. getExpiry
 * and getPreviousDatExpiry parse datToken or previousValidDat as a JWT and turn its exp claim into
 * a Date. isExpired and isPreviousDatExpired compare that Date with the agent's time source.
 * Instances are built through the generated ImmutableDatInfo, and DatInfoSerializer writes and
 * reads them.
 */
package com.valsaro.tmoid.sdk.impl.store;

import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.PushType;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatType;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoUtils;

import java.util.Date;

import org.immutables.value.Value;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@Value.Immutable
public abstract class DatInfo {
    public enum Status {
        NoDatToken,
        InProgress,
        HasDatToken
    }

    public abstract String fcmId();

    public abstract String publicKey();

    public abstract String datToken();

    public abstract DatType datType();

    public abstract String previousDeviceId();

    public abstract String currentDeviceId();

    public abstract Status status();

    public abstract PushType pushType();

    public abstract String akaToken();

    public abstract boolean saveNetworkDetails();

    public abstract String initDatPublicKey();

    public abstract String previousValidDat();

    @Nullable
    public Date getExpiry() {

        String datToken = datToken();

        // An empty token skips parsing and returns null, which isExpired then reports as expired.
        if (datToken.isEmpty()) {
            return null;
        }

        try {
            CryptoUtils.JWT jwt = new CryptoUtils.JWT(datToken);
            jwt.parse();

            String jwtEncodedPayload = jwt.getPayloadString();

            JSONObject jwtDecodedPayload = new JSONObject(jwtEncodedPayload);

            // exp is in seconds, so it is scaled to milliseconds: an exp of 90 becomes new
            // Date(90000).
            return new Date(Long.valueOf(jwtDecodedPayload.getString("exp")) * 1000L);
        } catch (CryptoException | JSONException e) {
            // Parse failures are only logged, and control falls through to return null.
            Timber.e(e, "got exception in getExpiry");
        }

        return null;
    }

    @Nullable
    public Date getPreviousDatExpiry() {

        String previousDat = previousValidDat();

        // Same steps as getExpiry, applied to previousValidDat instead of datToken.
        if (previousDat.isEmpty()) {
            return null;
        }

        try {
            CryptoUtils.JWT jwt = new CryptoUtils.JWT(previousDat);
            jwt.parse();

            String jwtEncodedPayload = jwt.getPayloadString();

            JSONObject jwtDecodedPayload = new JSONObject(jwtEncodedPayload);

            return new Date(Long.valueOf(jwtDecodedPayload.getString("exp")) * 1000L);
        } catch (CryptoException | JSONException e) {
            Timber.e(e, "got exception in getExpiry");
        }

        return null;
    }

    // A token without a readable expiry counts as expired.
    public boolean isExpired() {
        Date expiry = getExpiry();
        if (expiry != null) {

            long epochTimeNow = AgentService.timeManager.timeNow();
            // A value of zero or less from timeNow means no agent time is available, so the device
            // clock is used instead.
            Date now = epochTimeNow > 0 ? new Date(epochTimeNow) : new Date();

            // after is strict, so a token whose expiry equals now still counts as valid.
            if (now.after(expiry)) {
                Timber.d("DAT expired, need to fetch");
                return true;
            }
            return false;
        }
        return true;
    }

    public boolean isPreviousDatExpired() {
        Date expiry = getPreviousDatExpiry();
        if (expiry != null) {

            long epochTimeNow = AgentService.timeManager.timeNow();
            Date now = epochTimeNow > 0 ? new Date(epochTimeNow) : new Date();

            if (now.after(expiry)) {
                Timber.d("DAT expired, need to fetch");
                return true;
            }
            return false;
        }
        // As in isExpired, no readable expiry means expired.
        return true;
    }

    public String toJsonString() {
        // This Gson has no GsonAdaptersDatInfo registered, so the pretty-printed output follows
        // Gson's default field handling rather than the layout DatInfoSerializer writes.
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);
    }
}
