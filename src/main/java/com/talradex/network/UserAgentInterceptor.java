package com.talradex.network;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import strings.StringDecoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import guard.StringHolder;

/**
 * Replaces a header of every request with the value given at construction.
 */

public final class UserAgentInterceptor implements Interceptor {

    private static String USER_AGENT_HEADER_NAME;
    private final String userAgentHeaderValue;

    static {
        try {
            USER_AGENT_HEADER_NAME = "";
            Method method = StringHolder.class.getMethod(StringDecoder.decodeThreeKeys("", '\u00a5', '\u00be', '\u0001'),
                    String.class, char.class, char.class, char.class);
            Object[] args = {};
            Object result;
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            USER_AGENT_HEADER_NAME = (String) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public UserAgentInterceptor(String userAgentHeaderValue) {
        this.userAgentHeaderValue = userAgentHeaderValue;
    }

    @Override
    public Response intercept(@NonNull Chain chain) {
        try {
            final Request originalRequest = chain.request();
            // header names come from methods whose names are decoded at runtime
            Method removeNameMethod = StringHolder.class.getMethod(StringDecoder.decodeTwoKeys("", '\u00c7', '\u0001'),
                    String.class, char.class, char.class);
            String removedHeaderName;
            try {
                removedHeaderName = (String) removeNameMethod.invoke(null, "", 'G', '\u0001');
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Method addNameMethod = StringHolder.class.getMethod(StringDecoder.decodeTwoKeys("", '\u00d1', '\0'),
                    String.class, char.class, char.class);
            String addedHeaderName;
            try {
                addedHeaderName = (String) addNameMethod.invoke(null, "", 'T', '\u0001');
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            final Request requestWithUserAgent = originalRequest.newBuilder()
                    .removeHeader(removedHeaderName)
                    .addHeader(addedHeaderName, userAgentHeaderValue)
                    .build();
            return chain.proceed(requestWithUserAgent);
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
