package com.talradex.network;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import strings.StringDecoder;

import okhttp3.TlsVersion;

import guard.StringHolder;

public final class ModernTLSSocketFactory extends SSLSocketFactory {

    private SSLSocketFactory sslSocketFactory;

    public ModernTLSSocketFactory(TrustManager trustManager) throws IllegalAccessException, NoSuchMethodException, KeyManagementException, NoSuchAlgorithmException {
        try {
            // the protocol name comes from a method whose name is decoded at runtime
            Method method = StringHolder.class.getMethod(StringDecoder.decodeTwoKeys("", '\u007f', '\u0003'),
                    String.class, char.class, char.class);
            String protocol;
            try {
                protocol = (String) method.invoke(null, "", '"', '\u0005');
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            SSLContext sslContext = SSLContext.getInstance(protocol);
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private Socket enableModernTLS(Socket socket) {
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{TlsVersion.TLS_1_2.javaName(), TlsVersion.TLS_1_1.javaName()});
        }

        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return sslSocketFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return sslSocketFactory.getDefaultCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return enableModernTLS(sslSocketFactory.createSocket(socket, host, port,
                autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableModernTLS(sslSocketFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableModernTLS(sslSocketFactory.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableModernTLS(sslSocketFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableModernTLS(sslSocketFactory.createSocket(address, port, localAddress, localPort));
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
