/*
 * Describes a fingerprint authenticator to the SDK by overriding IAuthenticatorDescriptor. The
 * constructor registers six AAID entries, and the getters report the matcher, the key selector, UI
 * resources, the verification method and matcher protection. The matcher class, title, description
 * and icon are all chosen by isBiometricPromptUsed, which reads the cached FingerprintUIConfig on
 * every getter call, so these four answers stay consistent with each other.
 */
package com.dorrotro.android.client.asm.descriptor.fps;

import android.content.Context;

import com.dorrotro.android.client.asm.akselector.fps.FpAkSelector;
import com.dorrotro.android.client.asm.api.MatcherProtection;
import com.dorrotro.android.client.asm.api.UserVerification;
import com.dorrotro.android.client.asm.authui.fps.BiometricMatcher;
import com.dorrotro.android.client.asm.authui.fps.FpMatcher;
import com.dorrotro.android.client.asm.authui.fps.R;
import com.dorrotro.android.client.asm.json.FingerprintUIConfig;
import com.dorrotro.android.client.asm.sdk.IAKSelector;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.dorrotro.android.client.asm.sdk.IMatcher;

import java.util.ArrayList;
import java.util.EnumSet;

public class FpAuthDescriptor extends IAuthenticatorDescriptor
{
	public final Context context;
	
	public FpAuthDescriptor(Context context)
	{
		this.context = context;
		
		{	AAIDInfo aaidInfo = new AAIDInfo();
			aaidInfo.aaid = "4e4e#4010";
			aaidInfo.label = "NNL_KS_UAF";
			mAAIDInfoList.put("NNL_KS_UAF", aaidInfo);
		}

		{	AAIDInfo aaidInfo = new AAIDInfo();
			aaidInfo.aaid = "4e4e#4013";
			aaidInfo.label = "NNL_KS_SFT_UAF";
			mAAIDInfoList.put("NNL_KS_SFT_UAF", aaidInfo);
		}

		{	AAIDInfo aaidInfo = new AAIDInfo();
			aaidInfo.aaid = "4e4e#4018";
			aaidInfo.label = "NNL_KS_RSA_UAF";
			mAAIDInfoList.put("NNL_KS_RSA_UAF", aaidInfo);
		}

		{	AAIDInfo aaidInfo = new AAIDInfo();
			aaidInfo.aaid = "4e4e#40a1";
			aaidInfo.label = "NNL_KS_SFT_RSA_UAF";
			mAAIDInfoList.put("NNL_KS_SFT_RSA_UAF", aaidInfo);
		}

		{	AAIDInfo aaidInfo = new AAIDInfo();
			aaidInfo.aaid = "4e4e#4038";
			aaidInfo.label = "NNL_KS_SE_UAF";
			mAAIDInfoList.put("NNL_KS_SE_UAF", aaidInfo);
		}

		{	AAIDInfo aaidInfo = new AAIDInfo();
			aaidInfo.aaid = "4e4e#403a";
			aaidInfo.label = "NNL_KS_SE_RSA_UAF";
			mAAIDInfoList.put("NNL_KS_SE_RSA_UAF", aaidInfo);
		}
	}
	
	/**
	 * True only when useBiometricPrompt is set and the device matches no devices entry, meaning
	 * the mode equals not_found ignoring case. For example, with the flag on and a matching entry
	 * whose mode is hide, this returns false. getConfig caches its first result, so both lookups
	 * share one object once it is loaded.
	 */
	public final boolean isBiometricPromptUsed(Context context)
	{
		return FingerprintUIConfig.getConfig(context).useBiometricPrompt
				&& FingerprintUIConfig.getConfig(this.context)
						.getModeForDeviceIfExists(context).equalsIgnoreCase(FingerprintUIConfig.Mode.not_found.toString())
						;
	}

	@Override
	public boolean isAKManagedMatcher()
	{
		return true;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public Class<? extends IMatcher> getMatcherClass()
	{
		// StrongMatcher when the system prompt is used, FpMatcher otherwise; the title,
		// description and icon below use the same test so they match the chosen matcher.
		return isBiometricPromptUsed(context) ? 
								   BiometricMatcher.StrongMatcher.class : 
								   FpMatcher.class;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public Class<? extends IAKSelector> getAuthenticatorSelectorClass()
	{
		return FpAkSelector.class;
	}
	
	@Override
	public int getTitle()
	{
		return isBiometricPromptUsed(context) ? 
								   R.string.nnl_asm_native_bm_title : 
								   R.string.nnl_asm_native_fps_title;
	}
	
	@Override
	public int getDescription()
	{
		return isBiometricPromptUsed(context) ? 
								   R.string.nnl_asm_biometric_description : 
								   R.string.nnl_asm_native_fps_description;
	}
	
	@Override
	public int getIcon()
	{
		return isBiometricPromptUsed(context) ? 
				   R.drawable.nnl_asm_native_bm_launcher_icon : 
				   R.drawable.nnl_asm_native_fps_launcher_icon;
	}
	

	@Override
	public EnumSet<UserVerification> getUserVerification()
	{
		EnumSet<UserVerification> result = EnumSet.noneOf(UserVerification.class);
		result.add(UserVerification.USER_VERIFY_FINGERPRINT);
		return result;
	}
	

	@Override
	public MatcherProtection getMatcherProtection()
	{
		return MatcherProtection.MATCHER_PROTECTION_TEE;
	}

	@Override
	public ArrayList<String> getExtensionProcessors()
	{
		// Returns null rather than an empty list.
		return null;
	}
}
