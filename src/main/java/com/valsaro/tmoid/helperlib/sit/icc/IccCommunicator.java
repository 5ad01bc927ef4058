/*
 * Talks to the SIM card through TelephonyManager by sending ISO 7816 APDUs as hex strings, then
 * reads the ISIM domain or runs AKA authentication on top of that. Every command goes through
 * transmitApdu, where channel -1 picks the basic channel, and the public wrappers default to it. A
 * trailing 9000 status word marks success, and the read methods strip it. Higher-level calls find
 * an application's AID by scanning the records of file 2F00 for a matching label. They then open a
 * logical channel, select the application and file, send the command and close the channel.
 */
package com.valsaro.tmoid.helperlib.sit.icc;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.IccOpenLogicalChannelResponse;
import android.telephony.TelephonyManager;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class IccCommunicator {
    public TelephonyManager telephonyManager = null;

    public IccCommunicator(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public boolean selectMF() {
        return select("3F00");
    }

    public boolean select(String dfId) {
        return selectFile(-1, dfId);
    }

    public boolean select(int channel, String dfId) {
        return selectFile(channel, dfId);
    }

    public final boolean selectFile(int channel, String fileId) {
        // SELECT (INS A4) with P2 0x0C, which asks for no response data, so only the status word
        // comes back. P3 comes from IccUtil.hexDataLengthToBytesDataLength applied to the id's hex
        // character count, or is 0 for a null id.
        String response = transmitApdu(channel, getCla(), 0xA4, 0x00, 0x0C, (fileId == null) ? 0 : IccUtil.hexDataLengthToBytesDataLength(fileId.length()), fileId);
        return (response != null && response.endsWith("9000"));
    }

    public boolean selectADF(int channel) {
        return selectParentDirectory(channel);
    }

    public final boolean selectParentDirectory(int channel) {
        String response = transmitApdu(channel, getCla(), 0xA4, 0x08, 0x0C, IccUtil.hexDataLengthToBytesDataLength(4), "7FFF");
        return (response != null && response.endsWith("9000"));
    }

    public boolean selectADF(int channel, String aid) {
        return selectApplicationByAid(channel, aid);
    }

    public final boolean selectApplicationByAid(int channel, String aid) {
        // SELECT with P1 04 selects by AID. A null reply from TelephonyManager, like any status
        // other than 9000, gives false.
        String response = transmitApdu(channel, getCla(), 0xA4, 0x04, 0x0C, (aid == null) ? 0 : IccUtil.hexDataLengthToBytesDataLength(aid.length()), aid);
        return (response != null && response.endsWith("9000"));
    }

    public String readBinary() {
        return readBinaryData(-1);
    }

    public String readBinary(int channel) {
        return readBinaryData(channel);
    }

    public final String readBinaryData(int channel) {
        // READ BINARY (INS B0) from offset 0 with Le 0; on success the last four hex characters,
        // the status word, are removed.
        String response = transmitApdu(channel, getCla(), 0xB0, 0x00, 0x00, 0, "");
        return (response != null && response.endsWith("9000")) ?
                response.substring(0, response.length() - 4) : null;
    }

    public String readNextRecord() {
        return readNextRecord(-1);
    }

    public String readNextRecord(int channel) {
        return readRecordByMode(channel, 0x02);
    }

    public String readFirstRecord() {
        return readFirstRecord(-1);
    }

    public String readFirstRecord(int channel) {
        return readRecordByMode(channel, 0x00);
    }

    public String readLastRecord() {
        return readLastRecord(-1);
    }

    public String readLastRecord(int channel) {
        return readRecordByMode(channel, 0x01);
    }

    public String readPrevRecord() {
        return readPrevRecord(-1);
    }

    public String readPrevRecord(int channel) {
        return readRecordByMode(channel, 0x03);
    }

    public String readRecord(int recordNumber) {
        return readRecord(-1, recordNumber);
    }

    public String readRecord(int channel, int recordNumber) {
        return readRecordByNumber(channel, recordNumber);
    }

    public final String readRecordByNumber(int channel, int recordNumber) {
        // READ RECORD (INS B2) with P2 04 reads the record numbered recordNumber directly.
        String response = transmitApdu(channel, getCla(), 0xB2, recordNumber, 0x04, 0x00, "");
        return (response != null && response.endsWith("9000")) ?
                response.substring(0, response.length() - 4) : null;
    }

    public final String readRecordByMode(int channel, int mode) {
        // The mode goes into P2: 00 first, 01 last, 02 next and 03 previous, each relative to the
        // card's current record pointer, so repeated next-record calls walk the file.
        String response = transmitApdu(channel, getCla(), 0xB2, 0x00, mode, 0x00, "");
        return (response != null && response.endsWith("9000")) ?
                response.substring(0, response.length() - 4) : null;
    }

    public String readAllRecords() {
        return readAllRecords(-1);
    }

    public String readAllRecords(int channel) {
        return readAllRecordsInternal(channel);
    }

    public final String readAllRecordsInternal(int channel) {
        // P1 01 with P2 05 asks for record 1 and every record after it in one reply.
        String response = transmitApdu(channel, getCla(), 0xB2, 0x01, 0x05, 0x00, "");
        return (response != null && response.endsWith("9000")) ?
                response.substring(0, response.length() - 4) : null;
    }

    // domain record: tag 80, one length byte, then the hex encoded domain
    public final IccDomainInfo parseDomainInfo(String iccInfo) {
        String domainHex = null;
        if (iccInfo != null) {
            // A record that does not start with tag 80 yields null. The length byte at characters
            // 2 to 4 goes through IccUtil.getHexLength, and the result is used as a count of hex
            // characters for the domain value.
            if (iccInfo.substring(0, 2).equalsIgnoreCase("80")) {
                int length = IccUtil.getHexLength(iccInfo.substring(2, 4));
                domainHex = iccInfo.substring(4, 4 + length);
            }
        }

        return (domainHex != null) ?
                new IccDomainInfo(domainHex) :
                null;
    }

    // application record: template tag 61 holding the AID (tag 4F) and the label (tag 50)
    public final IccAidInfo parseAidInfo(String iccInfo) {
        String label = null;
        String aidHex = null;

        if (iccInfo != null) {
            if (iccInfo.length() > 4) {
                if (iccInfo.startsWith("61")) {
                    // The template tag takes characters 0 to 2 and its length 2 to 4, so the AID
                    // tag sits at 4 to 6, its length at 6 to 8 and its value from 8. An AID of L
                    // characters moves the label tag to 8+L; with L of 14 the label tag is at 22
                    // to 24, its length at 24 to 26 and the label from 26. Without a 4F tag, a
                    // null aidHex makes the method return null.
                    int aidTagStart = 4;
                    int aidTagEnd = 6;
                    if (iccInfo.substring(4, 6).equalsIgnoreCase("4F")) {
                        int aidLengthStart = 6;
                        int aidLengthEnd = 8;
                        int length = IccUtil.getHexLength(iccInfo.substring(aidLengthStart, aidLengthEnd));
                        aidHex = iccInfo.substring(aidLengthEnd, aidLengthEnd + length);

                        aidTagStart = aidLengthEnd + length;
                        aidTagEnd = aidTagStart + 2;
                    }

                    if (iccInfo.substring(aidTagStart, aidTagEnd).equalsIgnoreCase("50")) {
                        int lableLengthStart = aidTagEnd;
                        int lableStart = lableLengthStart + 2;
                        int length = IccUtil.getHexLength(iccInfo.substring(lableLengthStart, lableStart));
                        label = IccUtil.hexToString(iccInfo.substring(lableStart, lableStart + length));
                    }
                }
            }
        }

        return (aidHex != null) ?
                new IccAidInfo(aidHex, label) :
                null;
    }

    public String getResponse() {
        return getResponse(-1);
    }

    public String getResponse(int channel) {
        return fetchResponse(channel);
    }

    public final String fetchResponse(int channel) {
        // GET RESPONSE (INS C0) with Le 0 fetches data the card is holding back after a 61xx
        // status.
        String response = transmitApdu(channel, getCla(), 0xC0, 0x00, 0x00, 0x00, "");
        return (response != null && response.endsWith("9000")) ?
                response.substring(0, response.length() - 4) : null;
    }

    /**
     * Sends AUTHENTICATE (INS 88) with P2 0x81 and the hex challenge. A reply beginning with 61 is
     * a status that says data is waiting; when its second byte is non-zero, the data is fetched
     * with GET RESPONSE. A reply beginning with D is returned whole, status word included.
     * Anything else, including a null reply, gives null.
     */
    public final String runAkaAuthentication(int channel, String hexDataToAuthenticate) {
        String response = transmitApdu(channel, getCla(), 0x88, 0x00, 0x81,
                (hexDataToAuthenticate == null) ? 0 : IccUtil.hexDataLengthToBytesDataLength(hexDataToAuthenticate.length()),
                hexDataToAuthenticate);

        if (response != null) {
            if (response.startsWith("61")) {
                int bytesToGet = IccUtil.hexStringToInt(response.substring(2, 4));
                if (bytesToGet > 0) {
                    return getResponse(channel);
                }
            } else if (response.toUpperCase().startsWith("D")) {
                return response; //SUCCESS
            } else {
                Timber.d( "performAkaAuthenticationInternal: Unexpected tag!");
            }
        }
        return null;
    }

    public String transmitApdu(int channel, int cla, int instruction, int p1, int p2, int p3, String data) {
        // Channel -1 means the basic channel; any other value is passed to TelephonyManager as a
        // logical channel number.
        return (channel == -1) ?
                transmitApduBasicChannel(cla, instruction, p1, p2, p3, data) :
                transmitApduLogicalChannel(channel, cla, instruction, p1, p2, p3, data);
    }

    public String transmitApduBasicChannel(int cla, int instruction, int p1, int p2, int p3, String data) {
        Timber.d( "transmitApduBasicChannel\n" +
                "cla: " + Integer.toHexString(cla) + "\n" +
                "instruction: " + Integer.toHexString(instruction) + "\n" +
                "p1: " + Integer.toHexString(p1) + "\n" +
                "p2: " + Integer.toHexString(p2) + "\n" +
                "p3: " + Integer.toHexString(p3) + "\n" +
                "data: " + data);
        String response = telephonyManager.iccTransmitApduBasicChannel(cla, instruction, p1, p2, p3, data);
        Timber.d( "response: " + response);
        return response;
    }

    public String transmitApduLogicalChannel(int channel, int cla, int instruction, int p1, int p2, int p3, String data) {
        Timber.d( "transmitApduLogicalChannel\n" +
                "channel: " + channel + "\n" +
                "cla: " + Integer.toHexString(cla) + "\n" +
                "instruction: " + Integer.toHexString(instruction) + "\n" +
                "p1: " + Integer.toHexString(p1) + "\n" +
                "p2: " + Integer.toHexString(p2) + "\n" +
                "p3: " + Integer.toHexString(p3) + "\n" +
                "data: " + data);
        String response = telephonyManager.iccTransmitApduLogicalChannel(channel, cla, instruction, p1, p2, p3, data);
        Timber.d( "response: " + response);
        return response;
    }

    public void closeLogicalChannel(int channel) {
        Timber.d( "closeLogicalChannel channel: " + channel);
        telephonyManager.iccCloseLogicalChannel(channel);
    }

    /**
     * Returns -1, which later calls treat as the basic channel, when TelephonyManager gives no
     * response object. Otherwise it returns the channel number that response holds, whatever its
     * status.
     */
    public int openLogicalChannel(String aid) {
        Timber.d( "openLogicalChannel aid: " + aid);
        int channel = -1;
        IccOpenLogicalChannelResponse channelResponse = telephonyManager.iccOpenLogicalChannel(aid);
        if (channelResponse != null) {
            Timber.d( "channelResponse: " + channelResponse.getStatus() + " channel no: " + channelResponse.getChannel());
            channel = channelResponse.getChannel();
        }
        return channel;
    }

    /**
     * Selects the MF and then file 2F00 on the basic channel, then reads records with read-next.
     * The first record whose label equals appType, ignoring case, supplies the AID. Records that
     * do not parse or do not match are passed over. The scan ends with null as soon as a read
     * fails, for example after the last record.
     */
    public String getAid(String appType) {
        String aid = null;

        if (selectMF()) {
            if (select("2F00")) {
                boolean moreRecords;
                do {
                    moreRecords = false;
                    String iccInfo = readNextRecord();
                    if (iccInfo != null) {
                        IccAidInfo aidInfo = parseAidInfo(iccInfo);
                        if (aidInfo != null && appType.equalsIgnoreCase(aidInfo.getLabel())) {
                            aid = aidInfo.getAid();
                        } else {
                            moreRecords = true;
                        }
                    }
                } while (moreRecords);
            }
        }
        return aid;
    }

    public String getIsimAid() {
        return getAid("ISIM");
    }

    public String getUsimAid() {
        return getAid("USIM");
    }

    /**
     * Looks up the ISIM AID, opens a logical channel to it, reads the domain, then closes the
     * channel.
     */
    public String getIsimDomain() {
        String aid = getIsimAid();
        int channel = openLogicalChannel(aid);
        String result = getIsimDomain(channel, aid);
        closeLogicalChannel(channel);
        return result;
    }

    public String getIsimDomain(int channel, String aid) {
        String isimDomain = null;
        if (channel == -1) {
            channel = openLogicalChannel(aid);
        }
        // The MF is selected on the basic channel, then the application and file 6F03 on the given
        // channel. The binary read must hold a tag-80 record, whose hex value is then decoded to
        // text.
        if (selectMF() && selectADF(channel, aid) && select(channel, "6F03")) {
            String iccInfo = readBinary(channel);
            IccDomainInfo domainInfo = parseDomainInfo(iccInfo);
            if (domainInfo != null) {
                isimDomain = domainInfo.getDomain();
                isimDomain = IccUtil.hexToString(isimDomain);
            }
        }
        return isimDomain;
    }

    public IccAkaAuthResponse performAkaAuthentication(byte[] rand, byte[] autn, String appType) {
        return performAkaAuthentication(IccUtil.getAkaNonce(rand, autn), appType);
    }

    /**
     * Finds the AID for appType, opens a logical channel and selects the application there before
     * authenticating. The channel is closed whether or not the selection worked. A null reply is
     * still handed to IccAkaAuthResponse.build.
     */
    public IccAkaAuthResponse performAkaAuthentication(String hexDataToAuthenticate, String appType) {
        String aid = getAid(appType);
        int channel = openLogicalChannel(aid);
        String authResponse = null;

        if (selectADF(channel, aid)) {
            authResponse = runAkaAuthentication(channel, hexDataToAuthenticate);
        }
        closeLogicalChannel(channel);
        return IccAkaAuthResponse.build(authResponse);
    }

    /**
     * APDU access needs API level 21 or later and a card reported by TelephonyManager.
     */
    public boolean canUseApdu() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && telephonyManager.hasIccCard());
    }

    /**
     * Every command is sent with class byte 0.
     */
    public final int getCla() {
        return 0x00;
    }
}
