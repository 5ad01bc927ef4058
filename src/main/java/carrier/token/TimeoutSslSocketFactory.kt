/*
 * Provides a SocketFactory that produces TLS sockets from the platform default SSLSocketFactory
 * while bounding how long the TCP connect may take. Each overload that is given a destination
 * creates an unconnected socket, binds the local address when one is passed, and then connects
 * with the stored timeout. The no-argument overload leaves connecting to the caller.
 */
package carrier.token

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import javax.net.SocketFactory
import javax.net.ssl.SSLSocketFactory

class TimeoutSslSocketFactory : SocketFactory {

    private val sslFactory: SSLSocketFactory = SSLSocketFactory.getDefault() as SSLSocketFactory

    private val timeout: Int

    /**
     * Defaults to a 9000 ms timeout. The value is passed to Socket.connect, where 0 means waiting
     * indefinitely, and it does not set a read timeout.
     */
    constructor() : this(9000)

    constructor(timeoutValue: Int) : super() {
        timeout = timeoutValue
    }

    override fun createSocket(): Socket {
        val socket = sslFactory.createSocket()
        return socket;
    }

    override fun createSocket(host: String, port: Int): Socket {
        val socket = sslFactory.createSocket()
        var socketAddress = InetSocketAddress(host, port)
        socket.connect(socketAddress, timeout);
        return socket;
    }

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        val socket = sslFactory.createSocket()
        // Binding must come before connect, because a connected socket cannot be rebound to
        // another local address.
        socket.bind(InetSocketAddress(localHost, localPort))
        socket.connect(InetSocketAddress(host, port), timeout);
        return socket;
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        val socket = sslFactory.createSocket()
        socket.connect(InetSocketAddress(host, port), timeout);
        return socket;
    }

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        val socket = sslFactory.createSocket()
        socket.bind(InetSocketAddress(localAddress, localPort))
        socket.connect(InetSocketAddress(address, port), timeout);
        return socket;
    }
}
