/*
 * Stores a configuration and fetches the shared telephony manager and software version helper from
 * the dependency graph. init must run first: until then getConfiguration and both public fields
 * return null.
 */
package com.valsaro.diagnostics.frameworks.tmocommons;

import android.content.Context;

import androidx.annotation.Nullable;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemTimeProvider;

public class TmoCommons {

	public SharedTelephonyManager sharedTelephonyManager;

	public SoftwareVersionUtil softwareVersionUtil;

	private CommonConfiguration commonConfiguration;

	@Nullable
	public CommonConfiguration getConfiguration() {
		return commonConfiguration;
	}

	public void init(Context context, CommonConfiguration commonConfiguration) {
		this.commonConfiguration = commonConfiguration;

		sharedTelephonyManager = Injection.create(context)
																			.getComponent()
																			.sharedTelephonyManager();

		softwareVersionUtil = Injection.create(context)
																	 .getComponent()
																	 .softwareVersionUtil();
		// The helper gets the very configuration object stored above; since build returns the
		// builder's own instance, later builder setters reach both.
		softwareVersionUtil.initialize(SystemTimeProvider.instance,
				this.commonConfiguration);
	}
}
