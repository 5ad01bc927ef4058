/*
 * Turns a shared-library state object into a single data entry. initialize fetches the state from
 * StateFactory once. collectInto then formats it and stores it under the shared-lib key, writing
 * an empty value if no state is present.
 */
package com.dalsalio.TrustDefender.RL;

import java.util.Map;

public class SharedLibCollector extends Collector {
	private SharedLibInspector.SharedLibState state;

	public SharedLibCollector(long timerStart, boolean testing, boolean retest) {
		super(timerStart, testing, retest);
	}

	private String formatSharedLibInfo() {
		if (state == null) return "";
		boolean zeroLen = true;

		String comma = ",";

		StringBuilder result = new StringBuilder("{");
		// Negative parts are left out; zeroLen tracks whether anything has been written, so commas
		// appear only between items.
		if (state.firstPart >= 0) {
			result.append("").append(state.firstPart);
			zeroLen = false;
		}

		if (state.secondPart >= 0) {
			if (zeroLen) {
				zeroLen = false;
			} else {
				result.append(comma);
			}
			result.append("").append(state.secondPart);
		}

		if (state.thirdPart >= 0) {
			if (zeroLen) {
				zeroLen = false;
			} else {
				result.append(comma);
			}
			result.append("").append(state.thirdPart);
		}

		if (state.fourthPart >= 0) {
			if (zeroLen) {
				zeroLen = false;
			} else {
				result.append(comma);
			}
			result.append("").append(state.fourthPart);
		}

		// The flag is written when it is true, or when the first or second part was present.
		if (state.flag || (state.firstPart >= 0) || (state.secondPart >= 0)) {
			if (!zeroLen) result.append(comma);
			result.append("").append(state.flag);
		}

		result.append("}");

		// Only "{}" has length 2, so an empty result becomes "".
		return result.length() > 2 ? result.toString() : "";
	}

	@SuppressWarnings("SameReturnValue")
	@Override
	public CollectorType getCollectorType() {
		return CollectorType.COLLECTOR_TYPE_SHARED_LIB;
	}

	@Override
	public void collectInto(Map<String, String> data) {
		if (data == null)
			return;
		data.put(DataKey.SHARED_LIB_INFO.getKey(), formatSharedLibInfo());
	}

	@Override
	public void initialize(CollectorContext collectorContext, Map<String, String> data) throws InterruptedException {
		if (this.state == null) {
			this.state = StateFactory.getSharedLibState();
		}
	}
}
