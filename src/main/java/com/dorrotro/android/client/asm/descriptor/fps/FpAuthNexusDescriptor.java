/*
 * Fingerprint descriptor for devices whose Build.MODEL starts with "Nexus", case-sensitive; any
 * other device makes construction throw AsmException. It swaps the aaid of the inherited
 * NNL_KS_UAF entry and uses a fixed description.
 */
package com.dorrotro.android.client.asm.descriptor.fps;

import android.content.Context;
import android.os.Build;

import com.dorrotro.android.client.asm.api.AsmException;
import com.dorrotro.android.client.asm.authui.fps.R;
import com.dorrotro.android.client.utils.Outcome;

public class FpAuthNexusDescriptor extends FpAuthDescriptor
{
	public FpAuthNexusDescriptor(Context context)
	{
		super(context);
		
		if (!Build.MODEL.startsWith("Nexus"))
			throw new AsmException(Outcome.FAILURE, "Not a Nexus device");
		
		AAIDInfo aaidInfo =  mAAIDInfoList.get("NNL_KS_UAF");
		aaidInfo.aaid = "4e4e#4012";
	}

	@Override
	public int getDescription()
	{
		return R.string.nnl_asm_native_nexus_fps_description;
	}
}
