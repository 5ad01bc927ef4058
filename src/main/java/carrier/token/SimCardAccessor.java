/*
 * Sends command APDUs to a SIM through a TelephonyManager bound to one subscription, and submits a
 * challenge string (rand) to the card in two ways. authenticateAka works in raw APDUs. It selects
 * two files on the basic channel, reads records until one is labelled ISIM, opens a logical
 * channel for that identifier, selects it and sends the challenge. It then closes the channel
 * before checking the reply tag. authenticateAkaBase64 hands a Base64 form of the challenge to
 * getIccAuthentication instead. Both turn a DB tag into a false flag and a DC tag into a true flag
 * in IccAuthResult. Every APDU goes through transmitApdu, which logs only each reply's status
 * word.
 */
package carrier.token;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.IccOpenLogicalChannelResponse;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class SimCardAccessor {
    /**
     * Set by the constructor. Every instance method calls through it.
     */
    public TelephonyManager telephonyManager = null;
    public final boolean isSimPresent() {
        return telephonyManager.hasIccCard();
    }

    /**
     * A channel of -1 uses the basic channel, and any other value uses that logical channel; the
     * class byte is always 0. Arguments are logged in hex, so instruction 164 shows as a4. The
     * reply is returned unchanged, and callers read it as hex ending in a four-character status
     * word.
     */
    public final String transmitApdu(final int channel, final int instruction, final int p1, final int p2, final int p3, final String data) {
        String ret;
        if(channel == -1) {
            AsdkLog.d("transmitApduBasicChannel\n" + "cla: " + Integer.toHexString(0) + "\n" + "instruction: " + Integer.toHexString(instruction) + "\n" + "p1: " + Integer.toHexString(p1) + "\n" + "p2: " + Integer.toHexString(p2) + "\n" + "p3: " + Integer.toHexString(p3) + "\n" + "data: " + data);
            ret = telephonyManager.iccTransmitApduBasicChannel(0, instruction, p1, p2, p3, data);
            AsdkLog.d("response: " + statusWord(ret));
        } else {
            AsdkLog.d("transmitApduLogicalChannel\n" + "channel: " + channel + "\n" + "cla: " + Integer.toHexString(0) + "\n" + "instruction: " + Integer.toHexString(instruction) + "\n" + "p1: " + Integer.toHexString(p1) + "\n" + "p2: " + Integer.toHexString(p2) + "\n" + "p3: " + Integer.toHexString(p3) + "\n" + "data: " + data);
            ret = telephonyManager.iccTransmitApduLogicalChannel(channel, 0, instruction, p1, p2, p3, data);
            AsdkLog.d("response: " + statusWord(ret));
        }

        return ret;
    }

    /** Keeps only the trailing status word of an APDU response, so response data such as keys stays out of the log. */
    private static String statusWord(String response) {
        // For example, a reply of "ABCD9000" logs as "9000", while null or anything shorter than
        // four characters is logged as it is.
        return response != null && response.length() >= 4 ? response.substring(response.length() - 4) : response;
    }

    /**
     * Accepts either letter case. For example, 'b' and 'B' both give 11, and any other character
     * throws NumberFormatException.
     */
    public static int hexDigitValue(char hexNibble) {
        if (hexNibble >= '0' && hexNibble <= '9') {
            return hexNibble - '0';
        } else if (hexNibble >= 'a' && hexNibble <= 'f') {
            return hexNibble - 'a' + 10;
        } else if (hexNibble >= 'A' && hexNibble <= 'F') {
            return hexNibble - 'A' + 10;
        }
        throw new NumberFormatException(hexNibble + " is not a valid hex digit");
    }

    public static byte[] hexToBytes(String hexString) {
        // A null string yields an empty array instead of an exception. An odd length throws before
        // any digit is read.
        byte[] buffer = hexString == null ? new byte[0] : null;
        if (buffer != null) {
            return buffer;
        } else if (hexString.length() % 2 != 0) {
            throw new NumberFormatException(hexString + " is not a valid hex string");
        } else {
            // The first slot of this scratch array holds the pair count cast to a byte, and only
            // the slots after it are returned. For example, "0AFF" fills [2, 0x0A, 0xFF] and
            // returns [0x0A, 0xFF].
            byte[] value = new byte[hexString.length() / 2 + 1];
            value[0] = (byte) (hexString.length() / 2);
            int i = 0;
            int writeIndex = 1;
            while (i < hexString.length()) {
                // Each character pair becomes one byte, computed as the high digit times 16 plus
                // the low digit.
                value[writeIndex] = (byte) ((hexDigitValue(hexString.charAt(i)) * 16) + hexDigitValue(hexString.charAt(i + 1)));
                i += 2;
                writeIndex++;
            }
            if (value.length == 0) {
                return value;
            }
            byte[] withoutLengthByte = new byte[(value.length - 1)];
            System.arraycopy(value, 1, withoutLengthByte, 0, value.length - 1);
            return withoutLengthByte;
        }
    }

    public final boolean selectAid(String aid, int logicalChannel) {
        // P3 is the identifier length in bytes, so a 32-character aid gives 16 and a null aid
        // sends 0. Only a reply ending in 9000 counts as success.
        String res = transmitApdu(logicalChannel, 164, 4, 12, aid != null ? aid.length() / 2 : 0, aid);
        if (res != null) {
            if (res.endsWith("9000")) {
                return true;
            }
        }
        return false;
    }

    public final IccAuthResult authenticateAka(String rand) {
        boolean result;
        String aid = null;
        int status = -1;
        String resp = null;
        String labelStr = null;


        // Records are scanned only when both basic-channel selects end in 9000. Otherwise aid
        // stays null for the channel open below.
        if (selectFile("3F00")
                && selectFile("2F00")) {

            boolean processing = true;
            while (processing) {
                // status is still -1, so every read uses the basic channel with the same
                // parameters. A null reply or one not ending in 9000 ends the loop, and accepted
                // replies lose their trailing 9000.
                resp = transmitApdu(status, 178, 0, 2, 0, "");
                if (resp != null && resp.endsWith("9000")) {
                    resp = resp.substring(0, resp.length() - 4);
                } else {
                    resp = null;
                }
                String response = resp;
                if (response == null) {
                    processing = false;
                } else {
                    AppRecord app;
                    labelStr = null;
                    // A record is parsed only if it starts with 61 and is longer than four
                    // characters. An optional 4F entry at index 4 gives the identifier, then a 50
                    // entry at dataStartIdx gives the label. For example, a 4F length of 02 takes
                    // aid from characters 8 to 12 and moves dataStartIdx to 12. A record too short
                    // for these substrings throws StringIndexOutOfBoundsException.
                    if (response.length() > 4 && response.substring(0, 2).equalsIgnoreCase("61")) {
                        aid = null;
                        int dataStartIdx = 4;
                        if (response.substring(4, 6).equalsIgnoreCase("4F")) {
                            int aidLength = Integer.parseInt(response.substring(6, 8), 16);
                            aid = response.substring(8, (aidLength * 2) + 8);
                            dataStartIdx = 8 + (aidLength * 2);
                        }
                        if (response.substring(dataStartIdx, dataStartIdx + 2).equalsIgnoreCase("50")) {
                            int labelLength = Integer.parseInt(response.substring(dataStartIdx + 2, dataStartIdx + 4), 16);
                            labelStr = HexUtils.hexToAscii(response.substring(dataStartIdx + 4, (dataStartIdx + 4) + (labelLength * 2)));
                        }
                    } else {
                        aid = null;
                    }
                    if (aid != null) {

                        app = new AppRecord(aid, labelStr);
                    } else {
                        app = null;
                    }
                    // Records without an identifier, or whose label is not ISIM (case ignored),
                    // clear aid and the reading continues. A match keeps its aid and stops the
                    // loop.
                    if (app == null
                            || !"ISIM".equalsIgnoreCase(app.label)) {
                        aid = null;
                        processing = true;
                    } else {
                        aid = app.aid;
                        processing = false;
                    }
                }
            }

        }


        AsdkLog.d("openLogicalChannel aid: " + aid);
        // If no response object comes back, status keeps -1, so the select and challenge below go
        // over the basic channel.
        IccOpenLogicalChannelResponse channelResponse = telephonyManager.iccOpenLogicalChannel(aid);
        if (channelResponse != null) {
            AsdkLog.d("channelResponse: " + channelResponse.getStatus() + " channel no: " + channelResponse.getChannel());
            status = channelResponse.getChannel();
        }
        resp = null;
        if (selectAid(aid, status)) {
            // P3 is the challenge length in bytes, and a null rand sends 0.
            String authCmd = transmitApdu(status, 136, 0, 129, rand != null ? rand.length() / 2 : 0, rand);
            if (authCmd != null) {
                // A reply starting with 61 carries a byte count in characters 2 to 4. A count
                // above 0 fetches the data with instruction 192 and keeps it minus its trailing
                // 9000, while a count of 0 or a failed fetch gives null. A reply starting with D
                // (any case) is kept whole, status word included.
                if (authCmd.startsWith("61")) {
                    if (Integer.parseInt(authCmd.substring(2, 4), 16) > 0) {
                        String resData = transmitApdu(status, 192, 0, 0, 0, "");
                        if (resData == null || !resData.endsWith("9000")) {
                            authCmd = null;
                        } else {
                            authCmd = resData.substring(0, resData.length() - 4);
                        }
                    } else {
                        authCmd = null;
                    }
                    resp = authCmd;
                } else if (authCmd.toUpperCase().startsWith("D")) {
                    resp = authCmd;
                } else {
                    AsdkLog.d("performAkaAuthenticationInternal: Unexpected tag!");
                    resp = null;
                }
            }
        }
        AsdkLog.d("closeLogicalChannel channel: " + status);
        // Every path that reaches this point closes the channel, including failed selects and a
        // status of -1.
        telephonyManager.iccCloseLogicalChannel(status);
        AsdkLog.d("IccAkaAuthResponse build: " + (resp != null ? resp.length() / 2 + " bytes" : null));


        if (resp == null) {
            AsdkLog.d("IccAkaAuthResponse build failed!");
            return null;
        }
        // Only the first two characters decide the outcome: DB gives false, DC gives true, and any
        // other tag returns null.
        String response_type = resp.substring(0, 2);
        AsdkLog.d("Response tag: " + response_type);
        if (response_type.equalsIgnoreCase("DB"))
        {
            result = false;
            return new IccAuthResult(HexUtils.hexToBytes(resp), result);
        } else if (response_type.equalsIgnoreCase("DC"))
        {
            result = true;
            return new IccAuthResult(HexUtils.hexToBytes(resp), result);
        } else {
            return null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final IccAuthResult authenticateAkaBase64(String rand) {
        boolean result;
        // A null rand becomes an empty array, and an odd-length string throws
        // NumberFormatException.
        byte[] bymac = hexToBytes(rand);
        String encodedStr = Base64.encodeToString(bymac, 2);
        // The challenge goes out as Base64 with fixed type arguments. The Base64 reply is decoded
        // and turned back into hex for the tag check.
        String value = telephonyManager.getIccAuthentication(2, 129, encodedStr);
        AsdkLog.d("IccAkaAuthResponse build: " + (value != null ? value.length() + " chars" : null));
        String result_auth = value != null ? HexUtils.bytesToHex(Base64.decode(value, 2)) : null;


        if (result_auth == null) {
            AsdkLog.d("IccAkaAuthResponse build failed!");
            return null;
        }

        String response_type = result_auth.substring(0, 2);

        hexToBytes(result_auth);
        // Built before the tag check so that an unknown tag returns the decoded bytes with a false
        // flag; authenticateAka returns null in that case.
        IccAuthResult defaultResult = new IccAuthResult(HexUtils.hexToBytes(result_auth), false);


        AsdkLog.d("Response tag: " + response_type);
        if (response_type.equalsIgnoreCase("DB"))
        {
            result = false;
            return new IccAuthResult(HexUtils.hexToBytes(result_auth), result);
        } else if (response_type.equalsIgnoreCase("DC"))
        {
            result = true;
            return new IccAuthResult(HexUtils.hexToBytes(result_auth), result);
        } else {
            return defaultResult;
        }
    }

    public final boolean selectFile(String fid) {
        // Always sent on the basic channel with P1 0 and P2 12. P3 is half the hex length, so
        // "3F00" gives 2, and a null fid throws NullPointerException.
        String response = transmitApdu(-1, 164, 0, 12, fid.length() / 2, fid);
        return response != null && response.endsWith("9000");
    }

    /**
     * The second argument is used as a SIM slot index, with -1 treated as slot 0. The active
     * subscription in that slot supplies the id for createForSubscriptionId. If the slot has no
     * active subscription, the lookup returns null and the chained call throws
     * NullPointerException.
     */
    public SimCardAccessor(Context context, int subscriptionId) {
        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        TelephonyManager defaultTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if(subscriptionId == -1) {
            subscriptionId = 0;
        }
        int slotId = subscriptionId;

        final int subscriptionIdOfSim = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slotId).getSubscriptionId();
        telephonyManager = defaultTelephonyManager.createForSubscriptionId(subscriptionIdOfSim);
    }


}
