/*
 * Maps the radio's raw preferred-network-mode numbers to the NetworkModeTypes table and reads the
 * current mode for the first active subscription. init must run first, because it fills the static
 * lookup keyed by each constant's representation. Until then getAvailableNetworkTypes returns an
 * empty list and getPreferredNetworkType returns -1 for every mode. getPreferredNetworkType calls
 * getNetworkMode, which checks READ_PHONE_STATE, picks the first active subscription, invokes
 * TelephonyManager's hidden getPreferredNetworkType(int) by reflection, and then looks the raw
 * number up in the table. Every failure along that path collapses to -1.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * RILConstantsWrapper maps the network mode constants to readable descriptions
 * and reads the preferred network type of the first active subscription.
 */
public class RILConstantsWrapper {

        /**
         * Sentinel returned by getNetworkMode for a missing permission, no active subscription or
         * any reflection failure; a raw mode of -1 from the platform cannot be told apart from
         * these cases.
         */
        private static final int UNKNOWN_MODE = -1;

        /**
         * Each constant pairs a raw mode number with a display label; the numbers run 0 to 33 in
         * declaration order with no gaps or repeats, so the lookup built by init holds exactly one
         * constant per number.
         */
        public enum NetworkModeTypes {
                //  ************  WCDMA, GSM modes *************

                /**  GSM with WCDMA preferred (WCDMA(auto mode)) */
                NETWORK_MODE_WCDMA_PREF("NETWORK_MODE_WCDMA_PREF", "GSM/WCDMA (WCDMA preferred)", 0),

                /** Only GSM */
                NETWORK_MODE_GSM_ONLY("NETWORK_MODE_GSM_ONLY", "GSM only", 1),

                /** Only WCDMA */
                NETWORK_MODE_WCDMA_ONLY("NETWORK_MODE_WCDMA_ONLY", "WCDMA only", 2),

                /** WCDMA (auto mode) */
                NETWORK_MODE_GSM_UMTS("NETWORK_MODE_GSM_UMTS", "GSM/WCDMA (auto mode)", 3),


                //  ************  CDMA, EVDO modes *************

                /**  CDMA (auto mode) */
                NETWORK_MODE_CDMA("NETWORK_MODE_CDMA", "CDMA and EvDo (auto mode)", 4),

                /**  Only CDMA */
                NETWORK_MODE_CDMA_NO_EVDO("NETWORK_MODE_CDMA_NO_EVDO", "CDMA only", 5),

                /** Only EvDo */
                NETWORK_MODE_EVDO_NO_CDMA("NETWORK_MODE_EVDO_NO_CDMA", "EvDo only", 6),

                /** GSM/WCDMA, CDMA, and EvDo (auto mode) */
                NETWORK_MODE_GLOBAL("NETWORK_MODE_GLOBAL", "GSM/WCDMA, CDMA, and EvDo (auto mode)", 7),


                //  ************  LTE modes *************

                /**  LTE and CDMA */
                NETWORK_MODE_LTE_CDMA_EVDO("NETWORK_MODE_LTE_CDMA_EVDO", "LTE, CDMA and EvDo", 8),

                /**
                 *   LTE, GSM/WCDMA
                 */
                NETWORK_MODE_LTE_GSM_WCDMA("NETWORK_MODE_LTE_GSM_WCDMA", "LTE, GSM/WCDMA", 9),

                /**
                 *   LTE, CDMA, EvDo, GSM/WCDMA
                 */
                NETWORK_MODE_LTE_CDMA_EVDO_GSM_WCDMA(
                        "NETWORK_MODE_LTE_CDMA_EVDO_GSM_WCDMA",
                        "LTE, CDMA, EvDo, GSM/WCDMA",
                        10),

                /** LTE Only mode. */
                NETWORK_MODE_LTE_ONLY("NETWORK_MODE_LTE_ONLY", "LTE only", 11),

                /**   LTE/WCDMA */
                NETWORK_MODE_LTE_WCDMA("NETWORK_MODE_LTE_WCDMA", "LTE/WCDMA", 12),


                //  ************  TD-SCDMA modes *************

                /**  TD-SCDMA only */
                NETWORK_MODE_TDSCDMA_ONLY("NETWORK_MODE_TDSCDMA_ONLY", "TDSCDMA only", 13),

                /**  TD-SCDMA and WCDMA */
                NETWORK_MODE_TDSCDMA_WCDMA("NETWORK_MODE_TDSCDMA_WCDMA", "TDSCDMA, WCDMA", 14),

                /**  LTE and TD-SCDMA */
                NETWORK_MODE_LTE_TDSCDMA("NETWORK_MODE_LTE_TDSCDMA", "LTE, TDSCDMA", 15),

                /**  TD-SCDMA and GSM */
                NETWORK_MODE_TDSCDMA_GSM("NETWORK_MODE_TDSCDMA_GSM", "TD-SCDMA and GSM", 16),

                /**  LTE, TD-SCDMA and GSM */
                NETWORK_MODE_LTE_TDSCDMA_GSM("NETWORK_MODE_LTE_TDSCDMA_GSM", "TD-SCDMA, GSM and LTE", 17),

                /**  TD-SCDMA, GSM and WCDMA*/
                NETWORK_MODE_TDSCDMA_GSM_WCDMA("NETWORK_MODE_TDSCDMA_GSM_WCDMA", "TD-SCDMA, GSM and WCDMA", 18),

                /**  LTE, TD-SCDMA and WCDMA*/
                NETWORK_MODE_LTE_TDSCDMA_WCDMA("NETWORK_MODE_LTE_TDSCDMA_WCDMA", "LTE, TD-SCDMA and WCDMA", 19),

                /**  LTE, TD-SCDMA, GSM and WCDMA*/
                NETWORK_MODE_LTE_TDSCDMA_GSM_WCDMA("NETWORK_MODE_LTE_TDSCDMA_GSM_WCDMA", "LTE, TD-SCDMA, GSM, and WCDMA", 20),

                /**  TD-SCDMA, GSM, CDMA, EVDO and WCDMA */
                NETWORK_MODE_TDSCDMA_CDMA_EVDO_GSM_WCDMA("NETWORK_MODE_TDSCDMA_CDMA_EVDO_GSM_WCDMA", "TD-SCDMA, CDMA, EVDO, GSM and WCDMA", 21),

                /**  LTE, TD-SCDMA, GSM, CDMA, EVDO and WCDMA */
                NETWORK_MODE_LTE_TDSCDMA_CDMA_EVDO_GSM_WCDMA("NETWORK_MODE_LTE_TDSCDMA_CDMA_EVDO_GSM_WCDMA",
                        "LTE, TDCSDMA, CDMA, EVDO, GSM and WCDMA", 22),


                //  ************  NR (Radio) only mode *************

                /**
                 *  NR (radio) only mode.
                 */
                NETWORK_MODE_NR_ONLY("NETWORK_MODE_NR_ONLY", "NR 5G only mode", 23),

                /**
                 *  NR and LTE modes.
                 */
                NETWORK_MODE_NR_LTE("NETWORK_MODE_NR_LTE", "NR 5G, LTE", 24),

                /**
                 *  NR, LTE and CDMA modes.
                 */
                NETWORK_MODE_NR_LTE_CDMA_EVDO("NETWORK_MODE_NR_LTE_CDMA_EVDO", "NR 5G, LTE, CDMA and EvDo", 25),

                /** NR, LTE, GSM and WCDMA*/
                NETWORK_MODE_NR_LTE_GSM_WCDMA("NR 5G, LTE, GSM and WCDMA", "NR 5G, LTE, GSM and WCDMA", 26),

                /**
                 *  NR, LTE, CDMA, EvDo, GSM and WCDMA modes.
                 */
                NETWORK_MODE_NR_LTE_CDMA_EVDO_GSM_WCDMA("NETWORK_MODE_NR_LTE_CDMA_EVDO_GSM_WCDMA", "NR 5G, LTE, CDMA, EvDo, GSM and WCDMA ", 27),

                /**  NR, LTE and WCDMA*/
                NETWORK_MODE_NR_LTE_WCDMA("NETWORK_MODE_NR_LTE_WCDMA", "NR 5G, LTE and WCDMA", 28),

                /**  NR, LTE and TDSCDMA*/
                NETWORK_MODE_NR_LTE_TDSCDMA("NETWORK_MODE_NR_LTE_TDSCDMA", "NR 5G, LTE and TDSCDMA", 29),

                /**  NR, LTE, TD-SCDMA and GSM*/
                NETWORK_MODE_NR_LTE_TDSCDMA_GSM("NETWORK_MODE_NR_LTE_TDSCDMA_GSM", "NR 5G, LTE, TD-SCDMA and GSM", 30),

                /**  NR, LTE, TD-SCDMA and WCDMA*/
                NETWORK_MODE_NR_LTE_TDSCDMA_WCDMA("NETWORK_MODE_NR_LTE_TDSCDMA_WCDMA", "NR 5G, LTE, TD-SCDMA, WCDMA", 31),

                /**  NR, LTE, TD-SCDMA, GSM and WCDMA */
                NETWORK_MODE_NR_LTE_TDSCDMA_GSM_WCDMA("NETWORK_MODE_NR_LTE_TDSCDMA_GSM_WCDMA", "NR 5G, LTE, TD-SCDMA, GSM and WCDMA", 32),

                /**  NR, LTE,TD-SCDMA, CDMA, EVDO GSM and WCDMA */
                NETWORK_MODE_NR_LTE_TDSCDMA_CDMA_EVDO_GSM_WCDMA("NETWORK_MODE_NR_LTE_TDSCDMA_CDMA_EVDO_GSM_WCDMA", "NR 5G, LTE, TD-SCDMA, CDMA, EVDO, GSM and WCDMA", 33);


                private String field;
                /**
                 * Label written to the log when a raw mode is mapped in getPreferredNetworkType.
                 */
                private String friendlyName;
                /**
                 * Raw mode number; it is both the lookup key used by init and the value handed
                 * back to callers, so a mode that is found returns the same number it was looked
                 * up by.
                 */
                private int representation;


                NetworkModeTypes(String field, String friendlyName, int representation){
                    this.field = field;
                    this.friendlyName = friendlyName;
                    this.representation = representation;
                }

        }

        private static SparseArray<String> networkModes;
        /**
         * Keyed by representation and empty until init runs, which is why lookups made before init
         * fall through to the not-found branch.
         */
        private static SparseArray<NetworkModeTypes> availableNetworkModeTypes;

        static {
                // Both arrays start empty here and only init adds entries to the lookup.
                networkModes = new SparseArray();
                availableNetworkModeTypes = new SparseArray();
        }

        /**
         * Lists the representation of every constant stored by init. SparseArray keeps its keys
         * sorted, so after init the list is 0, 1, ..., 33 in ascending order; before init it is
         * empty.
         */
        public static ArrayList<Integer> getAvailableNetworkTypes(){
                ArrayList<Integer> types = new ArrayList<>();

                NetworkModeTypes mode;
                for(int i = 0; i < availableNetworkModeTypes.size(); i++){
                        int key = availableNetworkModeTypes.keyAt(i);
                        mode = availableNetworkModeTypes.get(key);
                        // The contains check keeps each number once; because each key equals its
                        // constant's representation, every key contributes a distinct number.
                        if(!types.contains(mode.representation)){
                                types.add(mode.representation);
                        }
                }
                Timber.i( "getAvailableNetworkTypes: " + types );
                return types;
        }


        /**
         * Returns the platform's raw preferred mode for the first active subscription, or
         * UNKNOWN_MODE when it cannot be read.
         */
        public static int getNetworkMode(Context context) {
                SubscriptionManager sm = context.getSystemService(SubscriptionManager.class);
                // the subscription list needs READ_PHONE_STATE
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                        // Without the permission the subscription list cannot be read, so the
                        // method stops before querying it.
                        return UNKNOWN_MODE;
                }
                List<SubscriptionInfo> subscriptions = sm.getActiveSubscriptionInfoList();
                // A null or empty list, such as when no subscription is active, leaves no
                // subscription id to query.
                if (subscriptions == null || subscriptions.isEmpty()) {
                        return UNKNOWN_MODE;
                }
                // Only the first active subscription is examined; any further subscriptions are
                // ignored.
                int subId = subscriptions.get(0).getSubscriptionId();

                Class telephonyClass;
                Method getPreferredNetworkType;
                try {
                        //retrieve the class (TelephonyManager) and the hidden method to obtain the preferred network mode
                        telephonyClass = Class.forName(TelephonyManager.class.getName());
                        // Signature of the hidden method: a single primitive int, the subscription
                        // id; a lookup with Integer.class would not match it.
                        Class[] parameter = new Class[1];
                        parameter[0] = int.class;
                        getPreferredNetworkType = telephonyClass.getDeclaredMethod("getPreferredNetworkType", parameter);
                        TelephonyManager telephonyManager = context.getSystemService(TelephonyManager.class);

                        // subId is autoboxed for Method.invoke, which unboxes it back to the
                        // method's int parameter.
                        Object retobj = getPreferredNetworkType.invoke(telephonyManager, subId);

                        // Unboxes the returned Integer; a null or non-Integer return throws here
                        // and is handled by the catch below.
                        int rrt = (int) retobj;
                        return rrt;
                }
                catch (Exception ie) {
                        // Catching Exception covers a missing method, denied access, an exception
                        // thrown inside the hidden call and a failed cast, and all of these are
                        // reported as UNKNOWN_MODE.
                        Timber.e(ie);
                        return UNKNOWN_MODE;
                }
        }

        /**
         * Translates the raw mode into the representation of its NetworkModeTypes entry. Example:
         * a raw 9 finds NETWORK_MODE_LTE_GSM_WCDMA, logs "LTE, GSM/WCDMA" and returns 9. A raw 40
         * has no entry and returns -1, as does UNKNOWN_MODE coming from getNetworkMode.
         */
        public static int getPreferredNetworkType(Context context){
                int type = getNetworkMode( context );

                if(type == UNKNOWN_MODE){
                    Timber.i( "getPreferredNetworkType - unknown preferred network type." );
                    return -1;
                }

                // Passing null as the default makes a missing key detectable here instead of
                // failing later.
                NetworkModeTypes prefType = availableNetworkModeTypes.get(type, null);
                if (prefType == null){
                        Timber.i( "getPreferredNetworkType - type (" + type + ") not found in available network types.");
                        return  -1;
                }
                else {
                        Timber.i( "getPreferredNetworkType type (" + type + ") mapped to " + prefType.friendlyName + " represented by number: " + prefType.representation);
                        return prefType.representation;
                }

        }


        /**
         * Fills the lookup from every enum constant; put replaces an existing key, so calling init
         * again leaves the same 34 entries rather than adding duplicates.
         */
        public static void init(){
                networkModes.clear();
                for (NetworkModeTypes t : NetworkModeTypes.values()) {
                        availableNetworkModeTypes.put(t.representation, t);
                }
        }
}
