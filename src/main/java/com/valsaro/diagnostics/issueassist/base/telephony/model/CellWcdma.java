/*
 * Turns an Android 3G WCDMA cell reading (CellInfoWcdma) into a serializable model holding MCC,
 * MNC, cell ID, LAC and BaseCell's dbm, asu and level. The CellInfoWcdma constructor chooses the
 * string or the numeric operator-code getters according to DeviceUtils.isPieDevice. It copies each
 * signal value only when that value differs from the platform's unknown marker. equals and
 * hashCode use commons-lang builders over BaseCell state and the fields here, the transient
 * timestamp included.
 */
package com.valsaro.diagnostics.issueassist.base.telephony.model;

import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthWcdma;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.JsonField;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.JsonObject;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.issueassist.base.commons.ZeroIntIgnoreAdapter;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@JsonObject
@ProtocolData
public class CellWcdma extends BaseCell {

	/**
	 * Null when the numeric getter reported CellInfo.UNAVAILABLE, or when the string getter
	 * returned null.
	 */
	private String mcc;
	private String mnc;
	/**
	 * Serialized through ZeroIntIgnoreAdapter; holds getCid's value unmapped.
	 */
	@JsonAdapter(ZeroIntIgnoreAdapter.class)
	private int cellId;
	/**
	 * Written under the JSON key "lac_tac" for both Gson's SerializedName and the JsonField
	 * annotation; holds getLac's value.
	 */
	@SerializedName("lac_tac")
	@JsonField(name = "lac_tac")
	@JsonAdapter(ZeroIntIgnoreAdapter.class)
	private int lacTac;

	/**
	 * Transient, so Gson skips it, yet equals and hashCode still include it.
	 */
	private transient long timeStamp;

	public CellWcdma () {
		cellType = CellTypeEnum.WCDMA;
	}

	/**
	 * Chains to the no-arg constructor so cellType is WCDMA before any field is filled.
	 */
	public CellWcdma (CellInfoWcdma cell) {
		this();

		CellIdentityWcdma identity = cell.getCellIdentity();

		// string getters are used on Pie devices, numeric ones before that
		if (DeviceUtils.isPieDevice()) {
			this.mcc = identity.getMccString();
		} else {
			// An unknown code skips the assignment, so mcc stays null; a known code such as 310
			// becomes the string "310".
			int mcc = identity.getMcc();
			if (mcc != CellInfo.UNAVAILABLE) {
				this.mcc = String.valueOf(mcc);
			}
		}
		if (DeviceUtils.isPieDevice()) {
			this.mnc = identity.getMncString();
		} else {
			int mnc = identity.getMnc();
			if (mnc != CellInfo.UNAVAILABLE) {
				this.mnc = String.valueOf(mnc);
			}
		}

		// Copied without any sentinel check, so an unavailable CID or LAC is stored as the
		// platform reports it.
		this.cellId = identity.getCid();
		this.lacTac = identity.getLac();

		CellSignalStrengthWcdma signal = cell.getCellSignalStrength();
		// Each signal value is copied only when known; otherwise the field keeps the value it
		// already had from BaseCell.
		if (signal.getDbm() != CellInfo.UNAVAILABLE) {
			dbm = signal.getDbm();
		}
		if (signal.getAsuLevel() != UNKNOWN_ASU_LEVEL.intValue()) {
			asu = signal.getAsuLevel();
		}
		if (signal.getLevel() != CellInfo.UNAVAILABLE) {
			level = signal.getLevel();
		}
		this.timeStamp = cell.getTimeStamp();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CellWcdma other = (CellWcdma) obj;
		return new EqualsBuilder().appendSuper(super.equals(obj)).append(this.mcc, other.mcc)
				.append(this.mnc, other.mnc).append(this.cellId, other.cellId).append(this.lacTac, other.lacTac)
				.append(this.timeStamp, other.timeStamp).isEquals();
	}

	public int getCellId() {
		return this.cellId;
	}

	public int getLacTac() {
		return this.lacTac;
	}

    public String getMcc() {
        return this.mcc;
    }

    public String getMnc() {
        return this.mnc;
    }

	public long getTimeStamp() {
		return this.timeStamp;
	}

	@Override
	public int hashCode() {
		// Hashes the same fields equals compares, so equal objects hash equal.
		return new HashCodeBuilder().append(super.hashCode()).append(this.mcc).append(this.mnc).append(this.cellId)
				.append(this.lacTac).append(this.timeStamp).toHashCode();
	}

	public void setCellId(int cid) {
		this.cellId = cid;
	}

	public void setLacTac(int lacTac) {
		this.lacTac = lacTac;
	}

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	@Override
	public String toString() {
		// Includes dbm and asu but not level or cellType.
		return "CellWcdma [MCC=" + mcc + ", MNC=" + mnc + ", cellId=" + cellId
				+ ", LAC_TAC=" + lacTac + ", dBm=" + dbm + ", ASU=" + asu + ", timeStamp=" + timeStamp + "]";
	}

}
