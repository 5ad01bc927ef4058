package com.talradex.network;

import androidx.annotation.NonNull;

import com.talradex.APIGuard;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.Certificate;
import java.util.List;

import strings.StringDecoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import guard.StringHolder;
import guard.RuntimeFlags;

public class CertCheckInterceptor implements Interceptor {
  private APIGuard.Callback appCallback;

  public CertCheckInterceptor(@NonNull APIGuard.Callback appCallback) {
    this.appCallback = appCallback;
  }

  @Override
  public Response intercept(@NonNull Chain notSecureChain) {
    try {
      Request request = notSecureChain.request();
      Response response;
      if (!RuntimeFlags.isBlocked() && !request.isHttps()) {
        // the message comes from a method whose name is decoded at runtime
        Method method = StringHolder.class.getMethod(StringDecoder.decodeThreeKeys("", '@', 'W', '\u0003'),
            String.class, char.class, char.class, char.class);
        String message;
        try {
          message = (String) method.invoke(null, "", 'n', '\u00b1', '\0');
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        throw new IOException(message);
      } else {
        response = notSecureChain.proceed(request);

        if (!RuntimeFlags.isBlocked() && appCallback != null) {
          List<Certificate> certificates = response.handshake().peerCertificates();
          String url = request.url().host();

          appCallback.checkCertificates(certificates, url);
        }

        return response;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
