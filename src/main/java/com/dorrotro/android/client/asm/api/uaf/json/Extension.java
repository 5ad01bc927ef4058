package com.dorrotro.android.client.asm.api.uaf.json;

import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.extension.IExtension;

/**
 * Implementation of {@link IExtension} interface. Used to store extension details basing on UAF specification.
 */
public class Extension implements IExtension {

	/**
	 * The extension identifier. Must be unique within an {@link UAFMessage}.
	 * Required.
	 */
	@Expose
	public String id;
	/**
	 * Base64url-encoded extension data. For more details, see UAF specification
	 */
	@Expose
	public String data;
	/**
	 * If set to "true", the receiver MUST fail the operation if it does not know this extension. Required. 
	 */
	@Expose
	public Boolean fail_if_unknown;

	/**
	 * Constructor with all parameters defined
	 * @param anId the extension identifier. Must be unique within an {@link UAFMessage}.
	 * @param aData Base64url-encoded extension data. For more details, see UAF specification
	 * @param aFailIfUnknown if set to "true", the receiver MUST fail the operation if it does not know this extension.
	 */
	public Extension(String anId, String aData, boolean aFailIfUnknown) {
		// The primitive argument is autoboxed, so an instance built here always has a non-null
		// fail_if_unknown.
		id = anId;
		data = aData;
		fail_if_unknown = aFailIfUnknown;
	}
	
	/**
	 * Empty constructor. Creates an instance with all parameters set to null
	 */
	public Extension() {
	}
	
	@Override
	public String getData() {
		return data;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public boolean isFailIfUnknown() {
		// Unboxes the Boolean field, so this throws NullPointerException when the instance was
		// built with the empty constructor or deserialized without fail_if_unknown.
		return fail_if_unknown;
	}

	/**
	 * Validates object fields against UAF specification.
	 * @return true if instance meets the requirements:
	 * <ul>
	 * <li>
	 * The extension identifier is not null, not empty and have length smaller or equal 32
	 * </li>
	 * <li>
	 * The extension data is not null. Value may be empty
	 * </li>
	 * <li>
	 * fail_if_unknown parameter is not null. Value may be false.
	 * </li>
	 * </ul>
	 */
	public boolean isValid() {
		// The length limit counts UTF-16 chars of the identifier, not bytes.
		return id != null && !id.isEmpty() && id.length() <= 32 &&
			   data != null &&
			   fail_if_unknown != null;
	}

}
