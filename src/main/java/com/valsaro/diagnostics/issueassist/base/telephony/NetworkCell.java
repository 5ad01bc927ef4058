package com.valsaro.diagnostics.issueassist.base.telephony;

import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;

import java.io.Serializable;

/**
 * Identifies a network cell by MCC, MNC, cell id and LAC. UNKNOWN values are used where these
 * can't be determined.
 */
@ProtocolData
public class NetworkCell implements Serializable {

    public static final String UNKNOWN_CODE_NAME = "unknown";
    /**
     * Used for both cellId and lac in UNKNOWN.
     */
    public static final int UKNOWN_ID = -1;

    /**
     * Mobile Country Code - currently its fixed number - 3 digits
     */
    public static final int MCC_LENGTH = 3;

    /**
     * Changing this breaks deserialization of instances serialized with the old value.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Mobile Network Code identifying the mobile network operator.
     */
    private final String mnc;
    /**
     * Mobile Country Code identifying country in which phone is registered - fixed 3 digits.
     */
    private final String mcc;
    /**
     * Cell identifier.
     */
    private final int cellId;

    /**
     * Location Area Code in GSM/UMTS
     */
    private final int lac;

    /**
     * Reusable object representing api unavailable features
     */
    public static final NetworkCell UNKNOWN = new NetworkCell(UNKNOWN_CODE_NAME, UNKNOWN_CODE_NAME, UKNOWN_ID, UKNOWN_ID);

    public NetworkCell(String mcc, String mnc, int cellId, int lac) {
        this.mcc = mcc;
        this.mnc = mnc;
        this.cellId = cellId;
        this.lac = lac;
    }

    private boolean areStringsEqual(String str1, String str2) {
        // Null-safe: two null codes count as equal.
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // NetworkCell.
        if (obj == null || getClass() != obj.getClass())
            return false;

        NetworkCell other = (NetworkCell) obj;
        // A real cell with "unknown" codes and -1 ids equals UNKNOWN.
        return this.cellId == other.cellId && this.lac == other.lac && areStringsEqual(this.mcc, other.mcc) && areStringsEqual(this.mnc, other.mnc);
    }

    public int getCellId() {
        return cellId;
    }

    public int getLac() {
        return lac;
    }

    /**
     * Returns the mcc value.
     */
    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal cells get equal hashes. Example: cellId 1,
        // lac 2 and both codes null give 1, then 32, 994, 30814 and finally 955234.
        final int prime = 31;
        int result = 1;
        result = prime * result + cellId;
        result = prime * result + lac;
        result = prime * result + ((mcc == null) ? 0 : mcc.hashCode());
        result = prime * result + ((mnc == null) ? 0 : mnc.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "NetworkCell [mcc=" + mcc + ", mnc=" + mnc + ", cellId=" + cellId + ", lac=" + lac + "]";
    }

}
