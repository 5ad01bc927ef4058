/*
 * Describes a second biometric authenticator with fixed answers: BiometricMatcher.WeakMatcher,
 * UnboundBiometricAkSelector, the biometric title, description and icon, fingerprint verification
 * and software matcher protection. Unlike FpAuthDescriptor it does not consult
 * FingerprintUIConfig, so none of its answers vary by device.
 */
package com.dorrotro.android.client.asm.descriptor.fps;

import android.content.Context;

import com.dorrotro.android.client.asm.akselector.fps.UnboundBiometricAkSelector;
import com.dorrotro.android.client.asm.api.MatcherProtection;
import com.dorrotro.android.client.asm.api.UserVerification;
import com.dorrotro.android.client.asm.authui.fps.BiometricMatcher;
import com.dorrotro.android.client.asm.authui.fps.R;
import com.dorrotro.android.client.asm.sdk.IAKSelector;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.dorrotro.android.client.asm.sdk.IMatcher;

import java.util.ArrayList;
import java.util.EnumSet;

public class UnboundBiometricDescriptor extends IAuthenticatorDescriptor
{
	/**
	 * Registers six AAID entries under the same label keys as FpAuthDescriptor but with their own
	 * aaid values, so a lookup by label finds this descriptor's aaids.
	 */
	public UnboundBiometricDescriptor(Context context)
	{
		{	AAIDInfo aaidInfo = new AAIDInfo();
			aaidInfo.aaid = "4e4e#40aa";
			aaidInfo.label = "NNL_KS_UAF";
			mAAIDInfoList.put("NNL_KS_UAF", aaidInfo);
		}

		{	AAIDInfo aaidInfo = new AAIDInfo();
			aaidInfo.aaid = "4e4e#40ab";
			aaidInfo.label = "NNL_KS_SFT_UAF";
			mAAIDInfoList.put("NNL_KS_SFT_UAF", aaidInfo);
		}

		{	AAIDInfo aaidInfo = new AAIDInfo();
			aaidInfo.aaid = "4e4e#40ac";
			aaidInfo.label = "NNL_KS_RSA_UAF";
			mAAIDInfoList.put("NNL_KS_RSA_UAF", aaidInfo);
		}

		{	AAIDInfo aaidInfo = new AAIDInfo();
			aaidInfo.aaid = "4e4e#40ad";
			aaidInfo.label = "NNL_KS_SFT_RSA_UAF";
			mAAIDInfoList.put("NNL_KS_SFT_RSA_UAF", aaidInfo);
		}

		{	AAIDInfo aaidInfo = new AAIDInfo();
			aaidInfo.aaid = "4e4e#40ae";
			aaidInfo.label = "NNL_KS_SE_UAF";
			mAAIDInfoList.put("NNL_KS_SE_UAF", aaidInfo);
		}

		{	AAIDInfo aaidInfo = new AAIDInfo();
			aaidInfo.aaid = "4e4e#40af";
			aaidInfo.label = "NNL_KS_SE_RSA_UAF";
			mAAIDInfoList.put("NNL_KS_SE_RSA_UAF", aaidInfo);
		}
	}

	@Override
	public boolean isAKManagedMatcher()
	{
		return true;
	}
	
	
	@Override
	public Class<? extends IMatcher> getMatcherClass()
	{
		// Always the weak biometric matcher, whatever the configuration, in contrast to the strong
		// one FpAuthDescriptor may pick.
		return BiometricMatcher.WeakMatcher.class;
	}
	
	@Override
	public Class<? extends IAKSelector> getAuthenticatorSelectorClass()
	{
		return UnboundBiometricAkSelector.class;
	}
	
	@Override
	public int getTitle()
	{
		return R.string.nnl_asm_native_bm_title;
	}
	
	@Override
	public int getDescription()
	{
		return R.string.nnl_asm_biometric_description;
	}
	
	@Override
	public int getIcon()
	{
		return R.drawable.nnl_asm_native_bm_launcher_icon; 
	}
	

	@Override
	public EnumSet<UserVerification> getUserVerification()
	{
		// A new set on each call, holding only fingerprint verification.
		EnumSet<UserVerification> result = EnumSet.noneOf(UserVerification.class);
		result.add(UserVerification.USER_VERIFY_FINGERPRINT);
		return result;
	}
	

	@Override
	public MatcherProtection getMatcherProtection()
	{
		// Software protection, where FpAuthDescriptor reports TEE.
		return MatcherProtection.MATCHER_PROTECTION_SOFTWARE;
	}

	@Override
	public ArrayList<String> getExtensionProcessors()
	{
		return null;
	}
}
