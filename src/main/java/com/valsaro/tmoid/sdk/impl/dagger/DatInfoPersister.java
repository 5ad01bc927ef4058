/*
 * Keeps the DAT info part of the store state across restarts. dispatch writes twelve Prefs keys
 * once the reducer has handled each action, and fetchDatInfo reads the same keys back into an
 * ImmutableDatInfo. The three enum fields are written with name() and read with valueOf, so
 * renaming a DatType, DatInfo.Status or PushType constant leaves an older stored name unreadable.
 * saveNetworkDetails is the one boolean; every other field is plain text.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;

import com.valsaro.tmoid.sdk.PushType;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatType;
import com.valsaro.tmoid.sdk.impl.store.DatInfo;
import com.valsaro.tmoid.sdk.impl.store.ImmutableDatInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Action;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.Prefs;

/**
 * Store middleware that mirrors the DAT info of the resulting state into Prefs after every
 * action, so fetchDatInfo can rebuild it on a later start. Enums are stored by name.
 */
public class DatInfoPersister implements Store.Middleware<Action, State> {

    public static final String KEY_FCM_ID = "dat_info_fcm_id";
    public static final String KEY_PUBLIC_KEY = "dat_info_public_key";
    public static final String KEY_DAT_TOKEN = "dat_info_dat_token";
    public static final String KEY_DAT_TYPE = "dat_info_dat_type";
    public static final String KEY_PREVIOUS_DEVICE_ID = "dat_info_previous_device_id";
    public static final String KEY_CURRENT_DEVICE_ID = "dat_info_current_device_id";
    public static final String KEY_STATUS = "dat_info_status";
    public static final String KEY_PUSH_TYPE = "dat_info_push_type";
    public static final String KEY_AKA_TOKEN = "dat_info_aka_token";
    public static final String KEY_SAVE_NETWORK_DETAILS = "dat_info_save_network_details";
    public static final String KEY_INIT_DAT_PUBLIC_KEY = "dat_info_init_dat_public_key";
    public static final String KEY_PREVIOUS_VALID_DAT = "dat_info_previous_valid_dat";

    /**
     * Created once in the constructor and shared by fetchDatInfo and dispatch.
     */
    public Prefs prefs;

    public DatInfoPersister(Context context) {
        prefs = new Prefs(context);
    }

    /**
     * Rebuilds the DAT info from Prefs; on first run there is no token (NoDat, NoDatToken) and
     * push comes through FCM.
     */
    public DatInfo fetchDatInfo() {
        // A key that was never stored falls back to an empty string, false, or the named enum
        // default, so a fresh install still builds a complete DatInfo.
        return ImmutableDatInfo.builder()
                .fcmId(prefs.fetch(KEY_FCM_ID, ""))
                .publicKey(prefs.fetch(KEY_PUBLIC_KEY, ""))
                .datToken(prefs.fetch(KEY_DAT_TOKEN, ""))
                .datType(DatType.valueOf(prefs.fetch(KEY_DAT_TYPE, DatType.NoDat.name())))
                .previousDeviceId(prefs.fetch(KEY_PREVIOUS_DEVICE_ID, ""))
                .currentDeviceId(prefs.fetch(KEY_CURRENT_DEVICE_ID, ""))
                .status(DatInfo.Status.valueOf(prefs.fetch(KEY_STATUS, DatInfo.Status.NoDatToken.name())))
                .pushType(PushType.valueOf(prefs.fetch(KEY_PUSH_TYPE, PushType.PushFcmService.name())))
                .akaToken(prefs.fetch(KEY_AKA_TOKEN, ""))
                .saveNetworkDetails(prefs.fetch(KEY_SAVE_NETWORK_DETAILS, false))
                .initDatPublicKey(prefs.fetch(KEY_INIT_DAT_PUBLIC_KEY, ""))
                .previousValidDat(prefs.fetch(KEY_PREVIOUS_VALID_DAT, ""))
                .build();
    }

    @Override
    public void dispatch(Store<Action, State> store, Action action, Store.NextDispatcher<Action> next) {
        // The reducer runs first, so the datInfo read next is the state after this action.
        next.dispatch(action);
        DatInfo datInfo = store.getState().datInfo();

        prefs.store(KEY_FCM_ID, datInfo.fcmId());
        prefs.store(KEY_PUBLIC_KEY, datInfo.publicKey());
        prefs.store(KEY_DAT_TOKEN, datInfo.datToken());
        // Stored by name() so that valueOf in fetchDatInfo can map the text back to the constant.
        prefs.store(KEY_DAT_TYPE, datInfo.datType().name());
        prefs.store(KEY_PREVIOUS_DEVICE_ID, datInfo.previousDeviceId());
        prefs.store(KEY_CURRENT_DEVICE_ID, datInfo.currentDeviceId());
        prefs.store(KEY_STATUS, datInfo.status().name());
        prefs.store(KEY_PUSH_TYPE, datInfo.pushType().name());
        prefs.store(KEY_AKA_TOKEN, datInfo.akaToken());
        // Written as a boolean and read back with a false default, unlike the text keys around it.
        prefs.store(KEY_SAVE_NETWORK_DETAILS, datInfo.saveNetworkDetails());
        prefs.store(KEY_INIT_DAT_PUBLIC_KEY, datInfo.initDatPublicKey());
        prefs.store(KEY_PREVIOUS_VALID_DAT, datInfo.previousValidDat());
    }
}
