/*
 * Describes a keystore-backed UAF authenticator to the rest of the stack and answers its GetInfo
 * command locally. The constructor reads the crypto layer's label once. It fills the AkUafInfo
 * record from the descriptor and from a static table keyed by label names, so the label is looked
 * up in both the descriptor's AAID map and that table. processRequest serves GetInfo from that
 * record and passes every other command to the base kernel. checkDatabase separately checks that
 * the stored AK config still unwraps.
 */
package com.dorrotro.android.client.asm.authenticator;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.asm.api.UserVerification;
import com.dorrotro.android.client.asm.api.uaf.json.DisplayPNGCharacteristicsDescriptor;
import com.dorrotro.android.client.asm.core.ICryptoLayer;
import com.dorrotro.android.client.asm.sdk.AuthenticatorException;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorKernel;
import com.dorrotro.android.uaf.asmcore.AuthenticatorDatabase;
import com.dorrotro.android.uaf.asmcore.TLVCommandEncoder;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keystore-backed authenticator kernel for FIDO UAF.
 */

public class KsUafAuthenticatorKernel extends KSAuthenticatorKernel {

    public static final int defaultValue = 0x0;
    /**
     * Handed to the base class constructor together with the crypto layer.
     */
    private static final String    AK_UAF_NATIVE_LIB = "akuaf";
    private              long      mAKContextJni;
    /**
     * Filled by the constructor and read for every GetInfo response; fields not set there keep the
     * defaults declared in AkUafInfo.
     */
    protected final      AkUafInfo mAkUafInfo        = new AkUafInfo();
    /**
     * Static table shared by all instances, mapping a crypto-layer label to its key-protection,
     * authentication-algorithm and public-key encoding values; filled once by the static block
     * below.
     */
    private static final Map<String, KsUafAuthenticatorKernel.LabelParams> mLabelParams =
            new HashMap<String, KsUafAuthenticatorKernel.LabelParams>();

    static {
        mLabelParams.put("NNL_KS_UAF", new LabelParams((short) 6, (short) 1, (short) 256));
        mLabelParams.put("NNL_KS_SFT_UAF", new LabelParams((short) 1, (short) 1, (short) 256));
        mLabelParams.put("NNL_KS_SFT_RSA_UAF", new LabelParams((short) 1, (short) 8, (short) 258));
        mLabelParams.put("NNL_KS_RSA_UAF", new LabelParams((short) 6, (short) 8, (short) 258));
        mLabelParams.put("NNL_KS_SE_UAF", new LabelParams((short) 2, (short) 1, (short) 256));
        mLabelParams.put("NNL_KS_SE_RSA_UAF", new LabelParams((short) 2, (short) 8, (short) 258));
    }

    /**
     * Constructor.
     *
     * @param cryptoLayer Preconfigured cryptolayer interface.
     * @param descriptor Authenticator descriptor.
     *
     */
    public KsUafAuthenticatorKernel(ICryptoLayer cryptoLayer, @NonNull IAuthenticatorDescriptor descriptor) {
        super(cryptoLayer, AK_UAF_NATIVE_LIB);

        // The same label string selects both the AAID entry in the descriptor and the row of
        // mLabelParams.
        String label = mCryptoLayer.getLabel();
        mAkUafInfo.aaid = descriptor.getAAIDInfo().get(label).aaid;
        mAkUafInfo.matcherProtection = descriptor.getMatcherProtection().getUafValue();
        mAkUafInfo.userVerification = UserVerification.getUafValue(descriptor.getUserVerification());
        LabelParams params = mLabelParams.get(label);
        mAkUafInfo.keyProtection = LabelParams.getKeyProtection(params);
        mAkUafInfo.authenticationAlgorithm = LabelParams.getAuthenticationAlgorithm(params);
        mAkUafInfo.pubKeyAlgAndEncoding = LabelParams.getPubKeyAlgAndEncoding(params);
        // tcDisplay starts at 1 and is cleared only here, when the descriptor declares no
        // transaction UI.
        if (descriptor.getTransactionUIType().equals(IAuthenticatorDescriptor.TransactionUI.None)) {
            mAkUafInfo.tcDisplay = 0;
        }
    }

    /**
     * Checks the database content. Returns true if there are no registrations
     * or the stored AK config can be unwrapped.
     *
     * @param database - Encrypted database content
     * @return true If Database is Ok.
     */
    public boolean checkDatabase(AuthenticatorDatabase database) {
        // With no registrations there is nothing to unwrap, so the check passes without reading
        // the config.
        if (database.hasRegistrations()) {
            // The AK config is read as URL-safe Base64 without padding or line wraps, so it must
            // have been written with the same flags.
            byte[] dbBlob = Base64.decode(database.getAKConfig(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            // A null result from unwrapping marks the database as unusable; a blob whose first
            // byte is neither wrap tag comes back unchanged and passes.
            dbBlob = KsUafCryptoLayer.unwrapObjectStatic(dbBlob);
            return dbBlob != null; // db should not be null.
        }
        // for  0 num of records always return true.
        return true;
    }

    @NonNull
    @Override
    public EnumSet<IAuthenticatorKernel.AttachmentHint> getAttachmentHint() {
        return EnumSet.of(IAuthenticatorKernel.AttachmentHint.ATTACHMENT_HINT_INTERNAL);
    }

    /**
     * Immutable triple of values for one label; the static getters read them from a given
     * instance.
     */
    public static class LabelParams {
        private final short mKeyProtection;
        private final short mAuthenticationAlgorithm;
        private final short mPubKeyAlgAndEncoding;

        public LabelParams(final short keyProtection,
                           final short authenticationAlgorithm,
                           final short pubKeyAlgAndEncoding) {
            this.mKeyProtection = keyProtection;
            this.mAuthenticationAlgorithm = authenticationAlgorithm;
            this.mPubKeyAlgAndEncoding = pubKeyAlgAndEncoding;
        }

        public static short getKeyProtection(final LabelParams lp) {
            return lp.mKeyProtection;
        }

        public static short getAuthenticationAlgorithm(final LabelParams lp) {
            return lp.mAuthenticationAlgorithm;
        }

        public static short getPubKeyAlgAndEncoding(final LabelParams lp) {
            return lp.mPubKeyAlgAndEncoding;
        }

    }

    /**
     * Values reported in a GetInfo response. Fields declared final are the same for every
     * authenticator of this kind; the others are set by the constructor or keep their declared
     * defaults.
     */
    public static class AkUafInfo {
        public short matcherProtection;
        public long userVerification;
        public short keyProtection;
        public final short attestationType = (short) 0x3E08;
        public short authenticatorType = defaultValue;
        public String aaid;
        public final String assertionScheme = "UAFV1TLV";
        public short authenticationAlgorithm;
        public short pubKeyAlgAndEncoding;
        public final byte maxKeyHandleNum = (byte) 0x010;
        public short tcDisplay = 1;
        public String tcDisplayContentType = "text/plain";
        public List<DisplayPNGCharacteristicsDescriptor> tcDisplayPNGCharacteristics = null;
    }

    /**
     * Answers GetInfo requests from the local authenticator info;
     * all other requests are passed to the base kernel.
     *
     * @return the response bytes.
     */
    @Override
    public byte[] processRequest(byte[] req, Map<IAuthenticatorKernel.AKDataKeys, Object> additionalParams) throws AuthenticatorException {
        // GetInfo is answered from the values collected in the constructor, without calling the
        // base kernel.
        if (TLVCommandEncoder.isGetInfo(req)) {
            return TLVCommandEncoder.prepareGetInfoResponse(mAkUafInfo);
        } else {
            return super.processRequest(req, additionalParams);
        }
    }

}
