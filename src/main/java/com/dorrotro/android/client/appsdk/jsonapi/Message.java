/*
 * Defines the JSON envelope sent between the SDK and a server, with every field marked @Expose so
 * Gson serializes it. It covers the version, operation and protocol strings, the sdk, app, device,
 * server and notify blocks, protocol messages, auth infos, extensions, out-of-band data and
 * quick-auth data. OperationID lists ten operation names for registration, authentication, their
 * out-of-band forms, and listing and deleting registrations.
 */
package com.dorrotro.android.client.appsdk.jsonapi;

import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.asm.api.uaf.json.Extension;

import java.util.List;

public class Message {

    @Expose
    public String version;
    @Expose
    public String operation;
    @Expose
    public String protocol;
    @Expose
    public Sdk sdk;
    @Expose
    public App app;
    @Expose
    public Device device;
    @Expose
    public Server server;
    @Expose
    public Notify notify;
    @Expose
    public String protocolMessage;
    @Expose
    public List<ProtocolMessage> protocolMessages;
    @Expose
    public List<AuthInfo> authInfos;
    @Expose
    public List<Extension> extensions;
    @Expose
    public String oobData;
    @Expose
    public QuickAuthData quickAuthData;

    /**
     * Shallow copy: nested objects and lists are shared with other, so changing a list through one
     * message changes it in both.
     */
    public void copy(Message other){
        version = other.version;
        operation = other.operation;
        protocol = other.protocol;
        sdk = other.sdk;
        app = other.app;
        device = other.device;
        server = other.server;
        notify = other.notify;
        protocolMessage = other.protocolMessage;
        protocolMessages = other.protocolMessages;
        oobData = other.oobData;
        authInfos = other.authInfos;
        extensions = other.extensions;
    }

    public enum OperationID {
        INIT_REG,
        FINISH_REG,
        INIT_AUTH,
        FINISH_AUTH,
        INIT_OOB_REG,
        FINISH_OOB_REG,
        INIT_OOB_AUTH,
        FINISH_OOB_AUTH,
        LIST_REG,
        DELETE_REG
    }
}
