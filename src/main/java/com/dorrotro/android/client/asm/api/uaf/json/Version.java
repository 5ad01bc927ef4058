package com.dorrotro.android.client.asm.api.uaf.json;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.utils.Logger;

/**
 * The version is built according to UAF specification.
 */
public class Version implements Comparable<Version> {
	
	/**
	 * Implements comparison according the  {@link #major} and {@link #minor}
	 * parameters.<br>
	 * Compares by {@link #major} first, then {@link #minor} in case {@link #major} of both objects are equal
	 */
	@Override
	public int compareTo(@NonNull Version version) {
		int result;

		// Unboxes both Shorts, so comparing with an instance whose major or minor is null throws
		// NullPointerException; call isValid first.
		if (major.equals(version.major)) {
			// Short values promote to int, so the difference cannot overflow: for example 1.0
			// against 1.2 yields -2.
			result = minor - version.minor;
		} else {
			result = major - version.major;
		}

		return result;
	}
	
	private static final String TAG = "Version";

	/**
	 * Major version
	 */
	@Expose
	final public Short major;

	/**
	 * Minor version
	 */
	@Expose
	final public Short minor;

	/**
	 * Constructs instance with all parameters specified
	 * @param aMajor the major version
	 * @param aMinor the minor version
	 */
	public Version(short aMajor, short aMinor) {
		major = aMajor;
		minor = aMinor;
	}
	
	/**
	 * Constructs empty instance with {@link #major} and {@link #minor} set to null
	 */
	public Version() {
		major = null;
		minor = null;
	}
	
	/**
	 * Uses {@link #compareTo(Version)} for comparison<br> 
	 * @return true if the {@link #compareTo(Version)} returns 0
	 */
	@Override
	public boolean equals(Object o) {
		// Equality follows compareTo, so two instances with null fields throw instead of returning
		// true.
		if (o instanceof Version)
			return compareTo((Version) o) == 0;
		return false;
	}

	@Override
	public int hashCode() {
		// Hashing the "major.minor" text keeps hashCode consistent with equals, since equal
		// versions print the same string.
		return toString().hashCode();
	}

	/**
	 * Validates object against requirements of UAF specification
	 * 
	 * @return true if both instance parameters: {@link #major} and {@link #minor} are not null
	 */
	public boolean isValid() {
		if (major == null || minor == null) {
			Logger.e(TAG, "Major or minor version is incorrect.");
			return false;
		}
		return true;
	}
	
	/**
	 * @return textual representation of the version using pattern <code>%major%.%minor%</code>
	 */
	@NonNull
	@Override
	public String toString() {
		return major + "." + minor;
	}
	
}
