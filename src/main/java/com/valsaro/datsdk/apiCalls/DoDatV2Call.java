/*
 * Builds and POSTs a DAT request whose device attributes are AES-encrypted under a key derived
 * from a Diffie-Hellman agreement. The agreement combines the server public key stored in Prefs
 * with the device key pair. On subscription, emitDatRequest runs these steps in order:
 * encryptDeviceAttributes gathers and encrypts the attributes, buildUnEnrichedDatRequest wraps the
 * ciphertext with the device public key and status flags, and the token URL is looked up. The
 * resulting URL and JSON pair flows into a NetworkCallable POST on the IO scheduler, and the sent
 * body string is paired with the response. The server public key must already be saved in Prefs,
 * or the agreement step fails.
 */
package com.valsaro.datsdk.apiCalls;

import android.content.Context;
import android.util.Base64;
import android.util.Pair;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.datsdk.utils.DatUtils;
import com.valsaro.datsdk.utils.Prefs;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.networkhandler.operations.NetworkCallable;
import com.valsaro.popsigning.CryptoUtils;
import com.valsaro.popsigning.KeyAgent;
import com.valsaro.popsigning.KeyAgentImpl;
import com.valsaro.popsigning.RsaKeyPairHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyAgreement;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 *
 * DoDat
 * - assumes DH already completed
 * - do a DAT request
 */
public class DoDatV2Call {

    /**
     * Holds the single instance that get creates lazily.
     */
    public static DoDatV2Call instance;

    private DoDatV2Call() {
    }

    //TODO - set singleton semantcics in one location
    public synchronized static DoDatV2Call get() {
        // get is synchronized, so concurrent first callers cannot each pass this null check and
        // build separate instances.
        if (instance == null) {
            instance = new DoDatV2Call();
        }
        return instance;
    }


    /**
     * datType is used only to name the network call, through DatUtils.getDatTypeString plus a "V2"
     * suffix.
     */
    public Observable<Pair<String, Response>> call(Context context, int datType) {
        // Any ASDKException thrown inside emitDatRequest is delivered to subscribers as onError,
        // because Observable.create routes throwables from its lambda there.
        return Observable.create((ObservableOnSubscribe<Pair<String, JSONObject>>) emitter -> emitDatRequest(context, emitter))
                .doOnNext(pair -> {
                    String u = pair.first;
                    Timber.d("doDatV2Call request json"+pair.second.toString());
                    Timber.d("doDatV2Call url: "+ u);
                }).flatMap(pair -> {
                    String u = pair.first;
                    JSONObject jsonObject = pair.second;
                    // Each emitted pair gets its own NetworkCallable, flagged to prevent
                    // duplicates and named after the DAT type.
                    NetworkCallable<Response> networkCallable = new NetworkCallable<>();
                    networkCallable.setPreventDuplicates(true);
                    networkCallable.setName(DatUtils.getDatTypeString(datType)+"V2");
                    // subscribeOn moves the POST off the caller's thread, share lets several
                    // subscribers reuse one request, and the body string is re-serialized so the
                    // pair shows exactly what was sent.
                    return networkCallable.applyHeaders("Content-Type", "application/json")
                            .applyUrl(u)
                            .applyRequestMethod("POST")
                            .applyPayload(jsonObject.toString())
                            .asObservable()
                            .observeOn(Schedulers.io())
                            .map(response -> Pair.create(jsonObject.toString(), response))
                            .subscribeOn(Schedulers.io())
                            .share();
                });
    }

    private void emitDatRequest(Context context, ObservableEmitter<Pair<String, JSONObject>> emitter) throws ASDKException {
        // Encryption runs first, so a crypto or key failure stops the request before the URL is
        // even looked up.
        byte[] encryptedDeviceAttributes = encryptDeviceAttributes(context);
        Timber.d("doDatV2Call device attributes" + encryptedDeviceAttributes);
        JSONObject dat = buildUnEnrichedDatRequest(encryptedDeviceAttributes, context);
        String url = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RunTimeVariables.getInstance().
                getEnvironment(), "API_DAT_TOKEN");
       // A missing config entry becomes a MISSING_INPUT error rather than a POST to a null URL.
       if(null ==  url)
        {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, "url for dat is missing");
        }
        emitter.onNext(new Pair<>(url, dat));
    }


    /**
     * For encrypting device attributes AES-256-CBC algorithm with key & iv generated with DH algorithm from
     * server & device key pair.
     */
    public final byte[] encryptDeviceAttributes(Context context) throws ASDKException {
        try {
            KeyAgent keyAgent = KeyAgentImpl.getInstance();
            // The server key stored in Prefs is decoded with the same format name that
            // encodeDHPublicKey uses for the device key.
            DHPublicKey serverPublicKey = keyAgent.decodeDHPublicKey(Prefs.getInstance(context).get("com.valsaro.datsdk_server_pub_key"), "NODE_JS_COMPATIBLE");
            Timber.d("doDatV2Call : serverPublicKey  - %s", serverPublicKey);
            // The private half of this device key pair is what gets combined with the server
            // public key in generateCommonSecret.
            java.security.KeyPair keyPair = keyAgent.getKeyPair(context);
            PrivateKey devicePrivateKey = keyPair.getPrivate();
            Timber.d("doDatV2Call : devicePrivateKey  - %s", devicePrivateKey);
            byte[] commonSecret = generateCommonSecret(serverPublicKey, devicePrivateKey);
            Timber.d("doDatV2Call : DH common secret generated");
            // keyArray takes its length from shortenByteArray and the AES-256-CBC key size
            // reported by keyAgent, and that length sets where the IV starts below.
            byte[] keyArray = CryptoUtils
                    .shortenByteArray(commonSecret, keyAgent.keyBitSizeByAlgo("AES-256-CBC"));
            Timber.d("doDatV2Call : AES key derived");
            // The IV is the 16 bytes after the key, so with a 32-byte key it spans secret bytes 32
            // to 47; if the secret is shorter, copyOfRange fills the missing IV bytes with zeros.
            byte[] ivArray = Arrays.copyOfRange(commonSecret, keyArray.length, keyArray.length + 16);
            Timber.d("doDatV2Call : IV derived");
            JSONObject deviceAttributes = buildDeviceAttributes(keyPair, context);
            Timber.d("doDatV2Call : deviceAttributes, before encryption: " + deviceAttributes.toString());
            byte[] bytes = deviceAttributes.toString().getBytes(Charset.forName("UTF-8"));
            // CBC with PKCS7 padding always adds padding, so a 100-byte JSON encrypts to 112 bytes
            // and a 96-byte one also encrypts to 112.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            SecretKeySpec key = new SecretKeySpec(keyArray, "AES");
            IvParameterSpec iv = new IvParameterSpec(ivArray);
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] encrypted = cipher.doFinal(bytes);
            return encrypted;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "");
        }
    }

    /**
     * For generating common secret from ServerPublickey and devicePrivateKey with DH algorithm
     */
    public final byte[] generateCommonSecret(PublicKey serverPublicKey, PrivateKey devicePrivateKey) throws ASDKException {
        // The null checks come before KeyAgreement, so a missing key gets its own message instead
        // of a generic failure.
        if (serverPublicKey == null) {
            Timber.d("doDatV2Call : generateCommonSecret: Server public key is missing");
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "Server public key is missing");
        }
        if (devicePrivateKey == null) {
            Timber.d("doDatV2Call : generateCommonSecret: Device private key is missing");
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "Device private key is missing");
        }
        try {
            // The device private key initializes the agreement and the server public key completes
            // the one and only phase. The server can compute the same secret from its private key
            // and the device public key.
            KeyAgreement keyAgreement = KeyAgreement.getInstance("DH");
            keyAgreement.init(devicePrivateKey);
            keyAgreement.doPhase(serverPublicKey, true);
            return keyAgreement.generateSecret();
        } catch (Exception e) {
            Timber.e(e.getMessage());
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.UN_SUPPORTED_OPERATION, e.getMessage());
        }
    }

    /**
     * For generating unencrypted dat request json which has encrypted device attributes and encoded device public key
     */
    public final JSONObject buildUnEnrichedDatRequest(byte[] encryptedDeviceAttributes, Context context) throws ASDKException {
        // A null or zero-length ciphertext is rejected, so the request never carries an empty
        // Device_Attributes field.
        if (encryptedDeviceAttributes == null || encryptedDeviceAttributes.length == 0) {
            Timber.d("doDatV2Call : updateUnEnrichedDatReqJson : Device attributes are missing");
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, "Device attributes are missing");
        }
        try {
            KeyAgent keyAgent = KeyAgentImpl.getInstance();
            // The device public key is encoded exactly as in the registration body, which lets the
            // server match the key it agreed with.
            String encodedPublicKeyValue = keyAgent.encodeDHPublicKey("NODE_JS_COMPATIBLE");
            Timber.d("doDatV2Call : encoded devicePublicKey  - %s", encodedPublicKeyValue);
            JSONObject finalJsonRequestObj = new JSONObject();
            // NO_WRAP keeps the Base64 text on one line; 112 ciphertext bytes become 152
            // characters.
            String devicearr = Base64.encodeToString(encryptedDeviceAttributes, Base64.NO_WRAP);
            Timber.d("doDatV2Call : deviceAttributes: " + devicearr);
            finalJsonRequestObj.put("Device_Attributes", devicearr);
            finalJsonRequestObj.put("Device_PK", encodedPublicKeyValue);
            finalJsonRequestObj.put("trans_id", RunTimeVariables.getInstance().getTransId());
            boolean isPushNotificationsEnabled = DeviceUtils.isPushNotificationEnabled(context);
            // The boolean flags here and below are sent as the strings "true" or "false", not as
            // JSON booleans.
            finalJsonRequestObj.put("isPushNotificationsEnabled", String.valueOf(isPushNotificationsEnabled));
            JSONObject jsonObjectIam = new JSONObject();
            jsonObjectIam.put("client_id", RunTimeVariables.getInstance().getClientId());
            finalJsonRequestObj.put("iam", jsonObjectIam);
            finalJsonRequestObj.put("device", DeviceUtils.buildDeviceJson(context));
            finalJsonRequestObj.put("isDeviceBioEnrolled", String.valueOf(BasUtils.isBioEnrolled(context)));
            finalJsonRequestObj.put("isDeviceBioCapable", String.valueOf(BasUtils.isBioCapabale(context)));
            finalJsonRequestObj.put("isDeviceBioRegistered", String.valueOf(RunTimeVariables.getInstance().isBioRegistered()));

            Timber.d("un-enriched datRequest json: " + finalJsonRequestObj.toString());
            return finalJsonRequestObj;
        } catch (JSONException e) {
            Timber.e("unable to build JSON post body %s", e);
            // JSON failures become ILLEGAL_STATE system exceptions carrying the parser message.
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.ILLEGAL_STATE, e.getMessage());
        }
    }

    /**
     * For generating deviceAttributes Json from FCM ID, subscriber identifiers and the pop signing key.
     */
    @NotNull
    public final JSONObject buildDeviceAttributes(KeyPair keyPair, Context context) throws ASDKException {

        // The key pair is validated up front, so a missing pair gives a MISSING_INPUT error before
        // any identifiers are read.
        if (null == keyPair) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, "Device key pair is missing");
        }
        String fcmId = RunTimeVariables.getInstance().getFcmId();

        String msisdn = null;
        String imsi = null;
        String imei = null;
        try {
            // if permission is not granted this block of code will throw SecurityException.
            // the values not read by then stay null and are left out of the json

            imsi = DatUtils.getSubscriberId(context);
            // The reads happen in order, so if getDeviceId throws, imsi keeps its value while imei
            // and msisdn stay null.
            imei = DatUtils.getDeviceId(context);
            msisdn = DatUtils.getLine1Number(context);
        } catch (SecurityException e) {
            Timber.e(e + " Using empty values for imsi, imei and msisdn");
        }



        JSONObject deviceAttributesJson = new JSONObject();
        try {

            Timber.d("doDatV2Call : FCM ID:%s", fcmId);
            // Each identifier is added only when it is non-null and non-empty, so absent values
            // are left out rather than sent blank.
            if (null != fcmId && !fcmId.isEmpty()) {
                deviceAttributesJson.put("FCM_ID", fcmId);
            }

            Timber.d("doDatV2Call : MSISDN ID:%s", msisdn);
            if (null != msisdn && !msisdn.isEmpty()) {
                deviceAttributesJson.put("msisdn", msisdn);
            }

            Timber.d("doDatV2Call : IMEI ID:%s", imei);
            if (null != imei && !imei.isEmpty()) {
                deviceAttributesJson.put("imei", imei);
            }

            Timber.d("doDatV2Call : IMSI ID:%s", imsi);
            if (null != imsi && !imsi.isEmpty()) {
                deviceAttributesJson.put("imsi", imsi);
            }

            // Pop_Signing_Key is the RSA device public key in PEM form, separate from the DH key
            // pair used for encryption.
            RsaKeyPairHelper rsaKeyPairHelper = RsaKeyPairHelper.getInstance();
            PublicKey publicK = rsaKeyPairHelper.getDevicePublicKey(context);
            String pem = CryptoUtils.puKToPem(publicK);
            Timber.d("doDatV2Call : Got PopSigningKey=\n" + pem);
            deviceAttributesJson.put("Pop_Signing_Key", pem);
            return deviceAttributesJson;
        } catch (Exception e) {
            // Any failure while assembling the attributes, including fetching or PEM-encoding the
            // RSA key, becomes ILLEGAL_STATE with the exception text appended.
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.ILLEGAL_STATE, "can't build deviceAttributesJson element" + e);
        }

    }
}
