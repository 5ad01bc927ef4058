/*
 * Builds the SDK's process-wide singleton and connects it to the helper library. getInstance
 * checks the four arguments through checkArguments and only then runs the constructor. The
 * constructor injects the fields, passes the context, client id, transaction id and push type to
 * ActionCreator, starts the time manager and the SIM change receiver, and sets up APIGuard.
 * connectAgent reuses a live agent, or binds through the injected AgentServiceConnection and
 * builds an AgentImpl in its callback. destroy disconnects both and clears the singleton, so a
 * later getInstance can build a new one with new arguments.
 */
package com.valsaro.tmoid.sdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.talradex.APIGuard;
import com.valsaro.tmoid.helperlib.impl.AgentServiceConnection;
import com.valsaro.tmoid.helperlib.impl.exception.AgentNotFoundException;
import com.valsaro.tmoid.sdk.impl.AgentImpl;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.configuration.ConfigurationEnvironments;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RemoteMessageManager;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.DevLog;
import com.valsaro.tmoid.sdk.impl.util.NetworkTimeManager;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;
import com.valsaro.tmoid.sdk.impl.util.SimChangeReceiver;

import java.security.cert.Certificate;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The SDK's entry point: one instance per process, made by getInstance with the app's context,
 * client id, transaction id and push type. connectAgent binds the helper library and hands back
 * the Agent; destroy disconnects it and drops the instance.
 */
public class AgentService {

    /**
     * Told once the agent is bound and ready.
     */
    public interface ConnectAgentCallback {
        void onSuccess(Agent agent);
    }

    /**
     * The SDK's clock, network time when it can be had.
     */
    public static NetworkTimeManager timeManager = new NetworkTimeManager();

    /**
     * Written only under the class lock (in getInstance with arguments and in destroy). The
     * no-argument getInstance returns it as is: null before the first successful build and after
     * destroy.
     */
    private static AgentService instance;

    @Inject
    public AgentServiceConnection agentServiceConnection;

    @Inject
    public DevLog devLog;

    @Inject
    public AndroidUtils androidUtils;

    @Inject
    public AsyncCallRunner asyncCallRunner;

    @Inject
    public RemoteMessageManager remoteMessageManager;

    /**
     * The injected Context, not the one passed to the constructor. connectAgent binds with it, and
     * initApiGuard checks its application context.
     */
    @Inject
    public Context context;

    @Inject
    public RxUtils rxUtils;

    @Inject
    public IAMAgentStateHolder stateHolder;

    @Inject
    public ShapeUtil shapeUtil;

    @Inject
    public SimChangeReceiver simChangeReceiver;

    /**
     * Created with the service even when initApiGuard returns early, so getApiGuard never returns
     * null.
     */
    private final APIGuard apiGuard = new APIGuard();

    /**
     * Set when connectAgent's bind callback fires and cleared by destroy.
     */
    private AgentImpl agent;

    private AgentService(Context context, String clientId, String transactionId, PushType pushType) {
        // Injection must come first, because every injected field used below is null until this
        // call fills it.
        Injection.create(context.getApplicationContext()).getComponent().inject(this);
        devLog.init();
        ActionCreator.getInstance().init();
        // ActionCreator is initialised before the client data is set, and it receives the caller's
        // context as passed, not the application context.
        ActionCreator.getInstance().setServiceContext(context);
        ActionCreator.getInstance().setClientId(clientId);
        ActionCreator.getInstance().setTransId(transactionId);
        ActionCreator.getInstance().setPushType(pushType);
        // The returned configuration is dropped. The call is made before initApiGuard, which reads
        // the same configuration's environment.
        stateHolder.getConfiguration();
        timeManager.init();
        simChangeReceiver.registerSimChangeReceiver();
        initApiGuard();
    }

    public static AgentService getInstance() {
        return instance;
    }

    /**
     * Makes the instance on the first call; later calls return it whatever they pass. Returns null
     * when the arguments can't make one (see getAgentServiceStatus).
     */
    public static synchronized AgentService getInstance(Context context, String clientId, String transactionId,
                                                        PushType pushType) {
        // checkArguments runs only while no instance exists; once one exists, later calls return
        // it even with null or empty arguments. Example: a first call with an empty client id
        // returns null and leaves instance null, and a second call with valid arguments then
        // builds the instance.
        if (instance == null && checkArguments(context, clientId, transactionId, pushType) == AgentServiceStatus.SUCCESS) {
            instance = new AgentService(context, clientId, transactionId, pushType);
        }
        return instance;
    }

    /**
     * Makes the instance if it can and tells how that went, as an AgentServiceStatus code.
     */
    public static int getAgentServiceStatus(Context context, String clientId, String transactionId, PushType pushType) {
        // The arguments are checked even when an instance already exists. So the code reflects
        // this call's arguments, while the instance keeps those of its first build. Example: valid
        // arguments give 0, and a null push type gives 4 and builds nothing.
        AgentServiceStatus status = checkArguments(context, clientId, transactionId, pushType);
        if (status == AgentServiceStatus.SUCCESS) {
            getInstance(context, clientId, transactionId, pushType);
        }
        return status.getCode();
    }

    private static AgentServiceStatus checkArguments(Context context, String clientId, String transactionId,
                                                     PushType pushType) {
        // The checks run in this order and the first failure wins: with no context and no client
        // id, NO_CONTEXT (1) is reported. The ids fail when null or of length zero, but a string
        // of spaces passes.
        if (context == null) {
            return AgentServiceStatus.NO_CONTEXT;
        }
        if (TextUtils.isEmpty(clientId)) {
            return AgentServiceStatus.NO_CLIENT_ID;
        }
        if (TextUtils.isEmpty(transactionId)) {
            return AgentServiceStatus.NO_TRANSACTION_ID;
        }
        if (pushType == null) {
            return AgentServiceStatus.NO_PUSH_TYPE;
        }
        return AgentServiceStatus.SUCCESS;
    }

    /**
     * Disconnects the agent and the helper library, and drops the instance.
     */
    public static synchronized void destroy() {
        if (instance != null) {
            // The agent is disconnected before the helper library connection, then ActionCreator
            // is told, and the instance is cleared last.
            if (instance.agent != null) {
                instance.agent.disconnect();
                instance.agent = null;
            }
            instance.agentServiceConnection.disconnectAgent();
            ActionCreator.getInstance().disconnectAgent();
            instance = null;
        }
    }

    /**
     * The connected agent, or null before connectAgent has succeeded.
     */
    public Agent getAgent() {
        return agent;
    }

    public Configuration getConfiguration() {
        return stateHolder.getConfiguration();
    }

    public APIGuard getApiGuard() {
        return apiGuard;
    }

    public void connectAgent(ConnectAgentCallback callback, ErrorListener errorListener) {
        connectAgent(AgentServiceConnectionMode.LOCAL, callback, errorListener);
    }

    /**
     * Binds the helper library in the given mode; an agent already connected is handed back at once.
     */
    public void connectAgent(AgentServiceConnectionMode mode, final ConnectAgentCallback callback,
                             final ErrorListener errorListener) {
        // A stored agent is reused only while the connection does not report being disconnected;
        // otherwise a new bind replaces it.
        if (agent != null && !agentServiceConnection.isDisconnected()) {
            callback.onSuccess(agent);
            return;
        }
        try {
            agentServiceConnection.connectAgent(context, new AgentServiceConnection.ConnectedCallback() {
                @Override
                public void onServiceConnected(AgentServiceConnection serviceConnection) {
                    // Every successful bind replaces the agent before ActionCreator and the caller
                    // hear of it.
                    agent = new AgentImpl(serviceConnection);
                    ActionCreator.getInstance().connectAgent();
                    callback.onSuccess(agent);
                }
            }, mode);
        } catch (AgentNotFoundException e) {
            // Only AgentNotFoundException reaches the error listener; any unchecked exception from
            // the bind goes to the caller.
            Timber.e(e, "agent not found");
            errorListener.onError(e);
        }
    }

    private void initApiGuard() {
        // APIGuard is set up only when shape is enabled and the application context is an
        // Application, because initialize takes an Application.
        if (!shapeUtil.isShapeEnabled() || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        // The environment picks both the config file and the name passed to APIGuard. PRODUCTION
        // gives the prod file and "prod"; any other environment gives the ppd file and "qa".
        boolean production = stateHolder.getConfiguration().getConfigurationEnvironment()
                == ConfigurationEnvironments.PRODUCTION;
        apiGuard.initialize((Application) context.getApplicationContext(), new APIGuard.Callback() {
            @Override
            public void checkCertificates(List<Certificate> certificates, String url) {
                Timber.i("APIGuard check certificates: %s", url);
            }

            @Override
            public void log(String status) {
                Timber.i("APIGuard: %s", status);
            }
        }, production ? "shape_config_prod.json" : "shape_config_ppd.json", 2, production ? "prod" : "qa");
    }
}
