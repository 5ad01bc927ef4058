package com.valsaro.tmoid.helperlib.sit.icc;

/**
 * The card's answer to AUTHENTICATE: tag DB carries RES, CK, IK (and Kc) on success, tag DC
 * carries AUTS on a synchronisation failure. Anything else, or no answer, is a failure.
 */
public class IccAkaAuthResponse {
    public static final String TAG_SUCCESS = "DB";
    public static final String TAG_SYNC_FAILURE = "DC";

    public final String response;
    public String res;
    public String ck;
    public String ik;
    public String kc;
    public String auts;

    public IccAkaAuthResponse(String response) {
        this.response = response;
    }

    public static IccAkaAuthResponse build(String hexResponse) {
        IccAkaAuthResponse authResponse = new IccAkaAuthResponse(hexResponse);
        if (hexResponse == null || hexResponse.length() < 4) {
            return authResponse;
        }
        String tag = hexResponse.substring(0, 2).toUpperCase();
        int[] offset = {2};
        if (TAG_SUCCESS.equals(tag)) {
            authResponse.res = readField(hexResponse, offset);
            authResponse.ck = readField(hexResponse, offset);
            authResponse.ik = readField(hexResponse, offset);
            authResponse.kc = readField(hexResponse, offset);
        } else if (TAG_SYNC_FAILURE.equals(tag)) {
            authResponse.auts = readField(hexResponse, offset);
        }
        return authResponse;
    }

    /** Reads one length-prefixed field at offset[0] and moves the offset past it; null when absent. */
    public static String readField(String hex, int[] offset) {
        if (hex.length() < offset[0] + 2) {
            return null;
        }
        int length = IccUtil.getHexLength(hex.substring(offset[0], offset[0] + 2));
        int start = offset[0] + 2;
        if (hex.length() < start + length) {
            return null;
        }
        offset[0] = start + length;
        return hex.substring(start, start + length);
    }

    public boolean isSuccess() {
        return res != null;
    }

    public boolean isSyncFailure() {
        return auts != null;
    }

    public String getResponse() {
        return response;
    }

    public String getRes() {
        return res;
    }

    public String getCk() {
        return ck;
    }

    public String getIk() {
        return ik;
    }

    public String getKc() {
        return kc;
    }

    public String getAuts() {
        return auts;
    }
}
