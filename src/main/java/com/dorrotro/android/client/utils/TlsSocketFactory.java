/*
 * An SSLSocketFactory that wraps an existing socket in TLS and limits its enabled protocols to the
 * ones requested. The requested list comes from the constructor or falls back to TLS 1.2 and 1.1.
 * That list is intersected with what the platform socket supports before it is applied. Cipher
 * suite queries are delegated to a platform SSLCertificateSocketFactory.
 */
package com.dorrotro.android.client.utils;

import android.net.SSLCertificateSocketFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Custom SSL socket factory to select specific set of TLS protocols
 */
public class TlsSocketFactory extends SSLSocketFactory {
    public final String tag = TlsSocketFactory.class.getSimpleName();
    /**
     * The 0 argument is the handshake timeout passed to the platform factory; this instance only
     * answers the cipher suite queries.
     */
    public final SSLCertificateSocketFactory sslFactory =
            (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(0);
    public final String[] protocols;

    /**
     * A null or empty array means no explicit choice, and createSocket then falls back to TLS 1.2
     * and 1.1.
     */
    public TlsSocketFactory(String[] protocols) {
        this.protocols = protocols;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return sslFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return sslFactory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() {
        return null;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        SSLCertificateSocketFactory factory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(0);
        // Layers TLS over the given connected socket; autoClose decides whether closing the TLS
        // socket also closes s.
        final SSLSocket sslSocket = (SSLSocket) factory.createSocket(s, host, port, autoClose);
        // by default enable TLS v1.1 and v1.2 protocols if no protocols has been set explicitly
        String[] suggestedProtocols = {"TLSv1.2", "TLSv1.1"};
        if (protocols != null && protocols.length > 0) {
            suggestedProtocols = protocols;
        }
        String[] supportedProtocols = sslSocket.getSupportedProtocols();
        // find only supported protocols
        List<String> allowedProtocols = new ArrayList<String>();
        // Keeps the suggested order and spelling, and matches names ignoring case: with
        // {"TLSv1.2","TLSv1.1"} against a socket that supports TLSv1, TLSv1.1, TLSv1.2 and
        // TLSv1.3, the result is {"TLSv1.2","TLSv1.1"}.
        for (String suggestedProtocol : suggestedProtocols) {
            for (String supportedProtocol : supportedProtocols) {
                if (supportedProtocol.equalsIgnoreCase(suggestedProtocol)) {
                    allowedProtocols.add(suggestedProtocol);
                    break;
                }
            }
        }
        String[] filteredProtocols = allowedProtocols.toArray(new String[0]);
        // When nothing matches, setEnabledProtocols is skipped, so the socket keeps the platform's
        // default protocols instead of getting an empty set.
        if (filteredProtocols.length > 0) {
            StringBuilder allowedProtocolNames = new StringBuilder();
            for (String filteredProtocol : filteredProtocols) {
                allowedProtocolNames.append(filteredProtocol);
                allowedProtocolNames.append(";");
            }
            Logger.i(tag, String.format("Setting allowed SSL protocols to: %s", allowedProtocolNames.toString()));
            sslSocket.setEnabledProtocols(filteredProtocols);
        }
        return sslSocket;
    }

    @Override
    public Socket createSocket(String host, int port) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) {
        return null;
    }
}
