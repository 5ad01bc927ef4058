/*
 * Multiplexes socket requests over one OkHttp web socket per URL. send finds or creates the
 * Connection for the request's URL, which writes at once when the socket is open and otherwise
 * queues the request until onOpen writes it. Requests with a response handler stay tracked by id
 * until onMessage matches an answer's "reqId" to one and its handler consumes it. When the current
 * socket closes or fails, every queued and unanswered request is given up. State changes reach the
 * URL's listeners after the connection's lock is released.
 */
package com.evdedex.infra.network.socket;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.state.SocketStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one web socket per connection URL. A request is sent once its socket is open (the socket
 * is opened on the first request); the answer, which carries the request's id under "reqId", goes to
 * the request's handler, chosen by the answer's "type". When a socket closes or fails, its
 * unanswered requests are given up.
 */
public final class SocketManager {

    private static final String TAG = "SocketManager";
    private static final int NORMAL_CLOSURE = 1000;
    private static final SocketManager INSTANCE = new SocketManager();

    private final OkHttpClient client = new OkHttpClient();
    /**
     * URL to connection, guarded by this map's lock. No entry is ever removed, so a later send to
     * a URL whose socket ended reuses its connection, which then opens a new socket.
     */
    private final Map<String, Connection> connections = new HashMap<>();

    private SocketManager() {
    }

    public static SocketManager getInstance() {
        return INSTANCE;
    }

    /** Sends the request over the socket of its URL, opening the socket when it is not open. */
    public void send(BaseSocketRequest<?, ?> request) {
        String url = request.getSocketUrl();
        if (url == null) {
            LPLog.INSTANCE.w(TAG, request.getRequestName() + ": no socket URL; request given up");
            // Wrapping the request in Pending lets its handler, when it has one, report the loss
            // through giveUp.
            giveUp(new Pending(request));
            return;
        }
        connection(url).send(new Pending(request));
    }

    public SocketState getSocketState(String connectionUrl) {
        synchronized (connections) {
            // A null URL, or one with no connection yet, reads as INIT.
            Connection connection = connectionUrl == null ? null : connections.get(connectionUrl);
            return connection == null ? SocketState.INIT : connection.state;
        }
    }

    /** Closes the socket of the URL; its listeners hear CLOSING, then CLOSED. */
    public void disconnect(String connectionUrl) {
        // The connection is taken under the map lock but closed after that lock is released, so
        // the two locks are not held together here.
        Connection connection;
        synchronized (connections) {
            connection = connectionUrl == null ? null : connections.get(connectionUrl);
        }
        if (connection != null) {
            connection.close();
        }
    }

    public void registerToSocketState(String connectionUrl, SocketStateListener listener) {
        // Creates the connection without opening a socket, so a listener can be added before the
        // first send to the URL.
        connection(connectionUrl).listeners.add(listener);
    }

    public void unregisterFromSocketState(String connectionUrl, SocketStateListener listener) {
        synchronized (connections) {
            Connection connection = connectionUrl == null ? null : connections.get(connectionUrl);
            if (connection != null) {
                connection.listeners.remove(listener);
            }
        }
    }

    /**
     * Get-or-create under the map lock, so concurrent first sends for one URL share a single
     * connection.
     */
    private Connection connection(String url) {
        synchronized (connections) {
            Connection connection = connections.get(url);
            if (connection == null) {
                connection = new Connection(url);
                connections.put(url, connection);
            }
            return connection;
        }
    }

    private static void giveUp(Pending pending) {
        // A request with a handler is told through the handler's giveUp, which by default calls
        // notifyError on it; a request without a handler is told directly.
        if (pending.handler != null) {
            pending.handler.giveUp();
        } else {
            pending.request.notifyError();
        }
    }

    /** A sent request and the handler that reads its answer. */
    private static final class Pending {
        final BaseSocketRequest<?, ?> request;
        final BaseResponseHandler handler;

        @SuppressWarnings("unchecked")
        Pending(BaseSocketRequest<?, ?> request) {
            this.request = request;
            // The handler is fetched once per send and bound to this request with init, so the
            // answer and any giveUp reach the same handler instance.
            this.handler = request.getResponseHandler();
            if (handler != null) {
                handler.init(request);
            }
        }
    }

    private final class Connection extends WebSocketListener {

        final String url;
        final CopyOnWriteArraySet<SocketStateListener> listeners = new CopyOnWriteArraySet<>();
        /**
         * waiting holds requests sent before the socket opened, in send order; sent holds written
         * requests that expect an answer, keyed by request id. Both are guarded by the
         * connection's lock.
         */
        private final List<Pending> waiting = new ArrayList<>();
        private final Map<Long, Pending> sent = new HashMap<>();
        private WebSocket socket;
        /**
         * Volatile so that getSocketState can read it while holding only the map lock.
         */
        volatile SocketState state = SocketState.INIT;

        Connection(String url) {
            this.url = url;
        }

        void send(Pending pending) {
            synchronized (this) {
                // When open, the request is written now; when connecting, it is queued; in any
                // other state it is queued and a new socket is started.
                if (state == SocketState.OPEN) {
                    write(pending);
                    return;
                }
                waiting.add(pending);
                // The connect already under way writes this request from onOpen.
                if (state == SocketState.CONNECTING) {
                    return;
                }
                Request socketRequest;
                try {
                    // OkHttp's builder throws for a URL it cannot parse; the request then leaves
                    // the queue and is given up, and the state stays as it was.
                    socketRequest = new Request.Builder().url(url).build();
                } catch (IllegalArgumentException e) {
                    LPLog.INSTANCE.w(TAG, "Invalid socket URL " + url, e);
                    waiting.remove(pending);
                    giveUp(pending);
                    return;
                }
                state = SocketState.CONNECTING;
                // newWebSocket returns at once, and this connection then gets onOpen, onMessage
                // and the end callbacks; listeners hear CONNECTING only after the lock is
                // released.
                socket = client.newWebSocket(socketRequest, this);
            }
            notifyListeners(SocketState.CONNECTING);
        }

        /** Called with the lock held and the socket open. */
        private void write(Pending pending) {
            String data = pending.request.getData();
            if (pending.handler != null) {
                // Tracked before the write so that onMessage can find it. A request without a
                // handler is never tracked, so any answer to it is dropped.
                sent.put(pending.request.getRequestId(), pending);
            }
            // OkHttp's send returns false when the socket is closing or its outgoing queue is
            // full; the request is then untracked and given up while the lock is still held.
            if (data == null || !socket.send(data)) {
                sent.remove(pending.request.getRequestId());
                giveUp(pending);
            }
        }

        void close() {
            WebSocket current;
            synchronized (this) {
                current = socket;
                // There is nothing to close when no socket was made or the last one has already
                // ended. Listeners hear CLOSING here and CLOSED later, from onClosed.
                if (current == null || state == SocketState.CLOSED || state == SocketState.ERROR) {
                    return;
                }
            }
            setState(SocketState.CLOSING);
            // 1000 is the WebSocket normal closure code.
            current.close(NORMAL_CLOSURE, null);
        }

        private void setState(SocketState newState) {
            state = newState;
            notifyListeners(newState);
        }

        private void notifyListeners(SocketState newState) {
            for (SocketStateListener listener : listeners) {
                listener.onStateChanged(newState);
            }
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            List<Pending> toSend;
            synchronized (this) {
                // Queued requests are written in send order under the lock, so a concurrent send,
                // which needs the same lock, cannot write ahead of them.
                state = SocketState.OPEN;
                toSend = new ArrayList<>(waiting);
                waiting.clear();
                for (Pending pending : toSend) {
                    write(pending);
                }
            }
            notifyListeners(SocketState.OPEN);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JSONObject json;
            try {
                json = new JSONObject(text);
            } catch (JSONException e) {
                LPLog.INSTANCE.w(TAG, "Unreadable socket message", e);
                return;
            }
            // -1 marks a message without a reqId, which matches no request, since ids from
            // incrementAndGet start at 1.
            long reqId = json.optLong("reqId", -1);
            Pending pending;
            synchronized (this) {
                pending = sent.get(reqId);
            }
            // Pushed messages, and answers to unknown or already answered requests, are dropped.
            if (pending == null) {
                LPLog.INSTANCE.d(TAG, "No request waits for message " + json.optString("type"));
                return;
            }
            // The handler chooses by the message's type, and a missing type matches any handler; a
            // null result skips the message and leaves the request tracked.
            BaseResponseHandler handler = pending.handler.getResponseByExpectedType(json.optString("type", null));
            if (handler == null) {
                return;
            }
            try {
                Object response = handler.parse(json);
                // The request stays tracked until its handler returns true, so several messages
                // can reach one request before one is consumed; a null parse result also keeps it
                // waiting.
                if (response != null && handler.handle(response)) {
                    synchronized (this) {
                        sent.remove(reqId);
                    }
                    notifySuccess(pending.request, response);
                }
            } catch (JSONException | RuntimeException e) {
                LPLog.INSTANCE.w(TAG, pending.request.getRequestName() + ": answer cannot be read", e);
            }
        }

        @SuppressWarnings("unchecked")
        private void notifySuccess(BaseSocketRequest request, Object response) {
            request.notifySuccess(response);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            boolean current;
            synchronized (this) {
                current = webSocket == socket;
            }
            // A socket that is no longer the current one is closed but leaves the state alone.
            if (current) {
                setState(SocketState.CLOSING);
            }
            // The server's close frame is answered, so OkHttp follows with onClosed.
            webSocket.close(NORMAL_CLOSURE, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            ended(webSocket, SocketState.CLOSED);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            LPLog.INSTANCE.w(TAG, "Socket failed: " + url, t);
            ended(webSocket, SocketState.ERROR);
        }

        private void ended(WebSocket webSocket, SocketState endState) {
            List<Pending> lost;
            synchronized (this) {
                // A socket that a reconnect has replaced ends without touching the current
                // socket's requests or state.
                if (webSocket != socket) {
                    return;
                }
                // Unanswered requests come first, then queued ones; each is given up after the
                // lock is released and after the listeners have heard the end state.
                lost = new ArrayList<>(sent.values());
                lost.addAll(waiting);
                sent.clear();
                waiting.clear();
                socket = null;
                state = endState;
            }
            notifyListeners(endState);
            for (Pending pending : lost) {
                giveUp(pending);
            }
        }
    }
}
