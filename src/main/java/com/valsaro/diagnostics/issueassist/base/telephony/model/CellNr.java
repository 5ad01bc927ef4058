/*
 * Turns an Android 5G NR cell reading (CellInfoNr) into a serializable model. The model holds the
 * cell's identity (cell ID, ARFCN, PCI, TAC, NCI, MCC/MNC), its CSI- and SS-based signal metrics,
 * and BaseCell's dbm, asu and level. The CellInfoNr constructor reads the platform's identity and
 * signal-strength objects and passes each numeric value through a setter or an inline check. That
 * setter or check replaces the platform's "unavailable" sentinel with -1, so -1 marks a missing
 * number. equals and hashCode cover BaseCell state plus every field here, the transient timestamp
 * included.
 */
package com.valsaro.diagnostics.issueassist.base.telephony.model;

import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoNr;
import android.telephony.CellSignalStrengthNr;

import com.google.gson.annotations.JsonAdapter;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.JsonObject;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;
import com.valsaro.diagnostics.issueassist.base.commons.ZeroIntIgnoreAdapter;

import java.util.Objects;

@JsonObject
@ProtocolData
public class CellNr extends BaseCell {

	/**
	 * Serialized through ZeroIntIgnoreAdapter; setCellId stores -1 when the platform reports
	 * CellInfo.UNAVAILABLE_LONG.
	 */
	@JsonAdapter(ZeroIntIgnoreAdapter.class)
	private long cellId;
	private int nrarfcn;
	private int nrPci;
	private int nrTac;
	private long nrNci;
	private String mcc;
	private String mnc;

	/**
	 * CSI-based measurements, kept apart from the SS-based ones below; each is -1 when the
	 * platform reported it unavailable.
	 */
	private int csiRsrp;
	private int csiRsrq;
	private int csiSinr;

	private int ssRsrp;
	private int ssRsrq;
	private int ssSinr;

	/**
	 * Transient, so Gson and Java serialization skip it, yet equals and hashCode compare it: two
	 * readings of the same cell taken at different times are unequal.
	 */
	private transient long timeStamp;

	/**
	 * Tags the object as NR; the CellInfoNr constructor chains here so both creation paths set the
	 * type.
	 */
	public CellNr() {
		cellType = CellTypeEnum.NR;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		CellNr other = (CellNr) obj;
		return !(cellId != other.cellId || nrarfcn != other.nrarfcn || nrPci != other.nrPci
				|| nrTac != other.nrTac || nrNci != other.nrNci || csiRsrp != other.csiRsrp
				|| csiRsrq != other.csiRsrq || csiSinr != other.csiSinr || ssRsrp != other.ssRsrp
				|| ssRsrq != other.ssRsrq || ssSinr != other.ssSinr || timeStamp != other.timeStamp
				|| !Objects.equals(mcc, other.mcc) || !Objects.equals(mnc, other.mnc));
	}

	public long getCellId() {
		return cellId;
	}

	public int getCsiRsrp() {
		return csiRsrp;
	}

	public int getCsiRsrq() {
		return csiRsrq;
	}

	public int getCsiSinr() {
		return csiSinr;
	}

	public String getMcc() {
		return mcc;
	}

	public String getMnc() {
		return mnc;
	}

	public long getNrNci() {
		return nrNci;
	}

	public int getNrPci() {
		return nrPci;
	}

	public int getNrTac() {
		return nrTac;
	}

	public int getNrarfcn() {
		return nrarfcn;
	}

	public int getSsRsrp() {
		return ssRsrp;
	}

	public int getSsRsrq() {
		return ssRsrq;
	}

	public int getSsSinr() {
		return ssSinr;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	@Override
	public int hashCode() {
		// Hashes super.hashCode with the same fields equals compares, which keeps equal objects
		// hashing equal; a field added to one must be added to the other.
		return Objects.hash(super.hashCode(), cellId, nrarfcn, nrPci, nrTac, nrNci, mcc, mnc,
				csiRsrp, csiRsrq, csiSinr, ssRsrp, ssRsrq, ssSinr, timeStamp);
	}

	public void setCellId(long cellId) {
		// Example: CellInfo.UNAVAILABLE_LONG (Long.MAX_VALUE) becomes -1, while any other value, 0
		// included, is stored unchanged.
		this.cellId = (cellId == CellInfo.UNAVAILABLE_LONG ? -1 : cellId);
	}

	public void setCsiRsrp(int dBm) {
		// Same int mapping as the setters below: CellInfo.UNAVAILABLE (Integer.MAX_VALUE) becomes
		// -1, while a real reading such as -95 stays -95.
		this.csiRsrp = (dBm == CellInfo.UNAVAILABLE ? -1 : dBm);
	}

	public void setCsiRsrq(int rsrq) {
		this.csiRsrq = (rsrq == CellInfo.UNAVAILABLE ? -1 : rsrq);
	}

	public void setCsiSinr(int sinr) {
		this.csiSinr = (sinr == CellInfo.UNAVAILABLE ? -1 : sinr);
	}

	public void setMcc(String mcc) {
		// Stored as given, null included; the operator codes get no sentinel mapping.
		this.mcc = mcc;
	}

	public void setMnc(String mnc) {
		this.mnc = mnc;
	}

	public void setNrNci(long nrNci) {
		this.nrNci = (nrNci == CellInfo.UNAVAILABLE_LONG ? -1 : nrNci);
	}

	public void setNrPci(int nrPci) {
		this.nrPci = (nrPci == CellInfo.UNAVAILABLE ? -1 : nrPci);
	}

	public void setNrTac(int nrTac) {
		this.nrTac = (nrTac == CellInfo.UNAVAILABLE ? -1 : nrTac);
	}

	public void setNrarfcn(int nrarfcn) {
		this.nrarfcn = (nrarfcn == CellInfo.UNAVAILABLE ? -1 : nrarfcn);
	}

	public void setSsRsrp(int ssRsrp) {
		this.ssRsrp = (ssRsrp == CellInfo.UNAVAILABLE ? -1 : ssRsrp);
	}

	public void setSsRsrq(int ssRsrq) {
		this.ssRsrq = (ssRsrq == CellInfo.UNAVAILABLE ? -1 : ssRsrq);
	}

	public void setSsSinr(int ssSinr) {
		this.ssSinr = (ssSinr == CellInfo.UNAVAILABLE ? -1 : ssSinr);
	}

	public void setTimeStamp(long timeStamp) {
		// Stored raw, with no sentinel check.
		this.timeStamp = timeStamp;
	}

	@Override
	public String toString() {
		// Includes BaseCell's cellType, dbm, asu and level after this class's own fields.
		return "CellNr[cellId=" + cellId + ", nrarfcn=" + nrarfcn + ", nrPci=" + nrPci
				+ ", nrTac=" + nrTac + ", nrNci=" + nrNci + ", mcc='" + mcc + "'" + ", mnc='"
				+ mnc + "'" + ", csiRsrp=" + csiRsrp + ", csiRsrq=" + csiRsrq
				+ ", csiSinr=" + csiSinr + ", ssRsrp=" + ssRsrp + ", ssRsrq=" + ssRsrq
				+ ", ssSinr=" + ssSinr + ", timeStamp=" + timeStamp
				+ ", cellType=" + cellType + ", dbm=" + dbm + ", asu=" + asu + ", level=" + level + "]";
	}

	/**
	 * The cast results must be the NR-specific identity and signal types; any other type throws
	 * ClassCastException.
	 */
	public CellNr(CellInfoNr cellInfoNr) {
		/* sets the cell type */
		this();

		final CellSignalStrengthNr signalStrength =
				(CellSignalStrengthNr) cellInfoNr.getCellSignalStrength();
		final CellIdentityNr cellIdentity =
				(CellIdentityNr) cellInfoNr.getCellIdentity();

		// cellId and nrNci both come from getNci, so both fields end up holding the same NCI, or
		// -1.
		final long cellId = cellIdentity.getNci();
		// Copied straight from the string getters, so either may be null.
		this.mcc = cellIdentity.getMccString();
		this.mnc = cellIdentity.getMncString();
		final int nrarfcn = cellIdentity.getNrarfcn();
		final int nrPci = cellIdentity.getPci();
		final int nrTac = cellIdentity.getTac();
		final long nrNci = cellIdentity.getNci();

		setCellId(cellId);
		setNrarfcn(nrarfcn);
		setNrPci(nrPci);
		setNrTac(nrTac);
		setNrNci(nrNci);

		// dbm, asu and level belong to BaseCell and have no setters here, so they are mapped
		// inline below.
		final int dbm = signalStrength.getDbm();
		final int asu = signalStrength.getAsuLevel();
		final int csiRsrp = signalStrength.getCsiRsrp();
		final int csiRsrq = signalStrength.getCsiRsrq();
		final int csiSinr = signalStrength.getCsiSinr();
		final int ssRsrp = signalStrength.getSsRsrp();
		final int ssRsrq = signalStrength.getSsRsrq();
		final int ssSinr = signalStrength.getSsSinr();
		final int level = signalStrength.getLevel();

		// asu is checked against BaseCell's UNKNOWN_ASU_LEVEL rather than CellInfo.UNAVAILABLE,
		// but both cases yield -1.
		this.asu = (asu == UNKNOWN_ASU_LEVEL.intValue() ? -1 : asu);
		this.dbm = (dbm == CellInfo.UNAVAILABLE ? -1 : dbm);
		setCsiRsrp(csiRsrp);
		setCsiRsrq(csiRsrq);
		setCsiSinr(csiSinr);
		setSsRsrp(ssRsrp);
		setSsRsrq(ssRsrq);
		setSsSinr(ssSinr);
		this.level = (level == CellInfo.UNAVAILABLE ? -1 : level);

		// Taken raw from the CellInfo, with no sentinel mapping.
		this.timeStamp = cellInfoNr.getTimeStamp();
	}
}
