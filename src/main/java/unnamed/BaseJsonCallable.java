package unnamed;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.valsaro.cardengine.datarepository.config.domain.CeApiManager;
import com.valsaro.cardengine.model.cta.Cta;
import com.valsaro.cardengine.model.cta.CtaPayload;
import com.valsaro.pr.connectionsdk.sdk.SecureNetworkCallable;
import com.valsaro.pr.connectionsdk.sdk.util.Backoff;
import com.valsaro.pr.mytmobile.extensions.LocaleExtensionsKt;
import com.valsaro.pr.mytmobile.utils.TmoDateTime;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Base of the app's JSON requests to its card, CTA, chrome and bullseye services: the shared
 * defaults, set-up from a CTA, and the header values the subclasses send.
 */
public abstract class BaseJsonCallable extends SecureNetworkCallable {

    public static final int DEFAULT_TIMEOUT_MILLIS = 15000;
    public static final int DEFAULT_RETRIES = 2;

    /**
     * 15 s connect and read timeouts, two retries with growing waits.
     */
    public void applyDefaults() {
        setTimeouts(DEFAULT_TIMEOUT_MILLIS, DEFAULT_TIMEOUT_MILLIS);
        setBackoff(new Backoff(DEFAULT_RETRIES, 0.5));
    }

    /**
     * The defaults plus the CTA's request: its URL (a relative one under the card base URL), and
     * the method, headers and body its payload names.
     */
    public void applyCta(Cta cta) {
        applyDefaults();
        final String ctaUrl = cta.getUrl();
        setUrl(URLUtil.isNetworkUrl(ctaUrl) ? ctaUrl : CeApiManager.INSTANCE.getCardBaseUrl() + ctaUrl);
        final CtaPayload ctaPayload = cta.getCtaPayload();
        if (ctaPayload != null) {
            if (!TextUtils.isEmpty(ctaPayload.getHttpMethod())) {
                setRequestMethod(ctaPayload.getHttpMethod());
            }
            if (ctaPayload.getHeaders() != null) {
                setHeaders(ctaPayload.getHeaders());
            }
            if (ctaPayload.getData() != null) {
                setPayload(ctaPayload.getData());
            }
        }
    }

    /**
     * Device time zone offset, e.g. "-07:00".
     */
    public String getRequestTimezone() {
        return TmoDateTime.INSTANCE.getTimeZoneOffset();
    }

    /**
     * App language and country, "es-mx" for Spanish and "en-us" otherwise.
     */
    public String getAcceptLanguage() {
        return LocaleExtensionsKt.getAppLanguageAndCountry(Locale.getDefault());
    }

    /**
     * The signed request's set-up; any other failure is rethrown undeclared, so the subclasses'
     * prepare methods need declare only these.
     */
    @Override
    public void prepare(HttpURLConnection conn) throws ASDKException, ProtocolException, NoSuchAlgorithmException {
        try {
            super.prepare(conn);
        } catch (ASDKException | ProtocolException | NoSuchAlgorithmException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The response body; a read failure is rethrown undeclared, so the subclasses' getData
     * methods need not declare it.
     */
    @Override
    public byte[] getDataBytes(HttpURLConnection conn) {
        try {
            return super.getDataBytes(conn);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
