package com.valsaro.diagnostics.frameworks.tmocommons.utils;

/**
 * This utility class consists of static methods useful for percentage calculations and conversions.
 */
public final class PercentageUtils {
	
	public static final int MAX_PERCENT_VALUE = 100;
	
	private PercentageUtils() {

	}
	
	/**
	 * Converts a given value to it's percentage representation with respect to maximum value.
	 * Ex.: If the actual Value is 60 and the MaxValue equals 200 (out of range) the percentage represented is 30%. 
	 * 
	 * @param actualValue - value that will be converted to percentage 
	 * @param maxValue - maximum value defining the range
	 * @return percentage value rounded to Integer 
	 */
	public static int toPercents(double actualValue, double maxValue) {
	    // Results outside 0-100 are not clamped: 300 of 200 gives 150. Math.round returns a long,
	    // which is narrowed to int.
	    return (int) Math.round(actualValue/maxValue * 100);
	}

    /**
     * Converts a percentage value to its actual value with respect to given maximum.
     *
     * @param percent - percent value in percentage scale
     * @param maximum - maximum value of range of the actual value
     * @return actual value calculated from percentage and maximum value
     */
    public static long toValue(int percent, long maximum) {
        // Multiplies before the integer division, so the result is truncated. For example, 50% of
        // 3 is 150/100 = 1. maximum * percent must fit in a long.
        return maximum * percent / MAX_PERCENT_VALUE;
    }

    /**
	 * Similar to {@link #toPercents(double, double)} but for entire range of values. 
	 */
	public static int toPercents(double actualValue, double minValue, double maxValue) {
	    // Shifts both values by minValue. For example, 60 in the range 20-100 gives 40/80, which
	    // is 50.
	    return  toPercents(actualValue - minValue, maxValue - minValue);
	}
	
	/**
	 * Verifies whether a provided value fits into a percentage range (0 - 100).
	 * 
	 * @param percent value to be verified
	 * @return true if provided percent is in a range 0-100
	 */
	public static boolean isValidPercentValue(int percent) {
		return percent >= 0 && percent <= MAX_PERCENT_VALUE;
	}
	
	/**
	 * Converts a given value to it's percentage representation with respect to maximum value.
	 * Ex.: If the actual Value is 60 and the MaxValue equals 200 (out of range) the percentage represented is 30%.
	 *
	 * @param actualValue - value that will be converted to percentage
	 * @param maxValue - maximum value defining the range
	 * @return percentage value calculated from actual value as float
	 */
	public static float toPercentsFloat(double actualValue, double maxValue) {
	    // Computed in float without rounding. Values outside the range are not clamped.
	    return ((float)actualValue/(float)maxValue)*MAX_PERCENT_VALUE;
	}

    /**
     * Converts a percentage value to its actual value with respect to given maximum.
     *
     * @param percent - percent value in percentage scale
     * @param maximum - maximum value of range of the actual value
     * @return actual value calculated from percentage and maximum value
     */
    public static double toValue(int percent, double maximum) {
        return maximum * percent / MAX_PERCENT_VALUE;
    }

    /**
     * Converts a percentage value to its actual value with respect to given range of values.
     *
     * @param percent - percent value in percentage scale
     * @param minimum - minimum value of range of the actual value
     * @param maximum - maximum value of range of the actual value
     * @return actual value calculated from percentage and minimum and maximum values
     */
    public static double toValue(int percent, double minimum, double maximum) {
        // For example, 25% of the range 10-50 gives 10 + 40*25/100 = 20.
        return minimum + (maximum - minimum) * percent / MAX_PERCENT_VALUE;
    }

}
