package com.valsaro.diagnostics.hourlysnapshot.network.traffic;

import android.net.TrafficStats;

import com.valsaro.diagnostics.dagger.Injection;

import java.io.IOException;
import java.io.RandomAccessFile;

import javax.inject.Inject;

import timber.log.Timber;

public class NetworkTrafficCalculator {

	/**
	 * -1 matches the value TrafficStats returns for an unsupported counter, so one check covers
	 * both TrafficStats failures and failed file reads.
	 */
	private static final long INVALID_DATA_VALUE = -1;

	public enum Path {
		MOBILE_RX_FILE_PATH("/sys/class/net/rmnet0/statistics/rx_bytes"),
		MOBILE_RX_SECOND_FILE_PATH("/sys/class/net/ppp0/statistics/rx_bytes"),
		MOBILE_TX_FILE_PATH("/sys/class/net/rmnet0/statistics/tx_bytes"),
		MOBILE_TX_SECOND_FILE_PATH("/sys/class/net/ppp0/statistics/tx_bytes"),
		TOTAL_TX_FILE_PATH("/statistics/tx_bytes"),
		TOTAL_RX_FILE_PATH("/statistics/rx_bytes");

		private String value;

		Path(String value) {
			this.value = value;
		}
	}

	/**
	 * Every field starts as -1 so that any counter that could not be read reports "no data" rather
	 * than zero.
	 */
	public class CalculationResult {

		private long mobileRxBytes = INVALID_DATA_VALUE;
		private long mobileTxBytes = INVALID_DATA_VALUE;
		private long wifiRxBytes   = INVALID_DATA_VALUE;
		private long wifiTxBytes   = INVALID_DATA_VALUE;

		public long getMobileRxBytes() {
			return mobileRxBytes;
		}

		public long getMobileTxBytes() {
			return mobileTxBytes;
		}

		public long getWifiRxBytes() {
			return wifiRxBytes;
		}

		public long getWifiTxBytes() {
			return wifiTxBytes;
		}
	}

	@Inject
	public NetworkTrafficCalculator() {
		Injection.instance().getComponent().inject(this);
	}

	/**
	 * Returns the first line of the file as a long. Any failure gives -1: a missing file, an empty
	 * file (readLine gives null), or text that is not a number. The reader is closed in every
	 * case, and a failed close is only logged.
	 */
	private long getLongFileData(String path) {
		RandomAccessFile reader = null;
		try {
			reader = new RandomAccessFile(path, "r");
			return Long.parseLong(reader.readLine());
		} catch (Exception e) {
			Timber.e(e);
			return INVALID_DATA_VALUE;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Timber.e(e);
				}
			}
		}
	}

	private long readMobileRxFromFile() {
		// get the mobile received bytes
		// on some phones the mobile received bytes are stored in /sys/class/net/rmnet0/statistics/rx_bytes
		// on others they are stored in /sys/class/net/ppp0/statistics/rx_bytes
		// so we need to try first one, then a second one.

		long result = getLongFileData(Path.MOBILE_RX_FILE_PATH.value);
		// The second interface is only read when the first read failed. A real reading of zero is
		// kept.
		if (result == INVALID_DATA_VALUE) {
			// try the second file
			result = getLongFileData(Path.MOBILE_RX_SECOND_FILE_PATH.value);
		}

		return result;
	}


	private long readMobileTxFromFile() {
		// get the mobile transmit bytes
		// on some phones the mobile transmitted bytes are stored in /sys/class/net/rmnet0/statistics/tx_bytes
		// on others they are stored in /sys/class/net/ppp0/statistics/tx_bytes
		// so we need to try first one, then a second one.

		long result = getLongFileData(Path.MOBILE_TX_FILE_PATH.value);
		if (result == INVALID_DATA_VALUE) {
			// try the second file
			result = getLongFileData(Path.MOBILE_TX_SECOND_FILE_PATH.value);
		}

		return result;
	}

	private long readTotalRxFromFile() {
			return getLongFileData(Path.TOTAL_RX_FILE_PATH.value);
	}

	private long readTotalTxFromFile() {
			return getLongFileData(Path.TOTAL_TX_FILE_PATH.value);
	}

	/**
	 * Wi-Fi traffic is never read directly. It is total minus mobile, after each counter falls
	 * back from TrafficStats to the statistics files.
	 */
	public CalculationResult calculate() {
		CalculationResult result = new CalculationResult();

		// get the mobile received bytes
		result.mobileRxBytes = TrafficStats.getMobileRxBytes();
		// get the mobile transmitted bytes
		result.mobileTxBytes = TrafficStats.getMobileTxBytes();
		// get the total received bytes
		long totalRxBytes = TrafficStats.getTotalRxBytes();
		// get the total transmitted bytes
		long totalTxBytes = TrafficStats.getTotalTxBytes();

		// fall back to the statistics files when TrafficStats has no data
		if (result.mobileRxBytes == INVALID_DATA_VALUE) {
			result.mobileRxBytes = readMobileRxFromFile();
		}

		if (result.mobileTxBytes == INVALID_DATA_VALUE) {
			result.mobileTxBytes = readMobileTxFromFile();
		}

		if (totalRxBytes == INVALID_DATA_VALUE) {
			totalRxBytes = readTotalRxFromFile();
		}

		if (totalTxBytes == INVALID_DATA_VALUE) {
			totalTxBytes = readTotalTxFromFile();
		}

		// Example: total rx 5000 and mobile rx 3000 give wifi rx 2000. If either side is -1, wifi
		// stays -1 rather than being computed from a missing value.
		if (totalRxBytes != INVALID_DATA_VALUE && result.mobileRxBytes != INVALID_DATA_VALUE) {
			result.wifiRxBytes = totalRxBytes - result.mobileRxBytes;
		} else {
			result.wifiRxBytes = INVALID_DATA_VALUE;
		}

		if (totalTxBytes != INVALID_DATA_VALUE && result.mobileTxBytes != INVALID_DATA_VALUE) {
			result.wifiTxBytes = totalTxBytes - result.mobileTxBytes;
		} else {
			result.wifiTxBytes = INVALID_DATA_VALUE;
		}

		return result;
	}
}
