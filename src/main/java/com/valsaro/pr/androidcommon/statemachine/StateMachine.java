package com.valsaro.pr.androidcommon.statemachine;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder;
import com.valsaro.pr.androidcommon.concurrency.TMobileThreadFactoryBuilder;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.eventbus.EventBus;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.memory.Instances;
import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields;
import com.valsaro.pr.androidcommon.statemachine.annotated.history.StateMachineEventHistory;
import com.valsaro.pr.androidcommon.statemachine.thread.ThreadTask;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlinx.coroutines.CoroutineScope;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The base state machine implementation.
 *
 * @param <TContext>     The type of StateMachineContext
 * @param <TEventAcceptor> the type of EventAcceptor
 * @param <TAction>      The type of Action
 * @param <TState>       The type of State
 * @param <TTransition>  The type of Transition
 */
public abstract class StateMachine<TContext extends StateMachineContext,
        TEventAcceptor extends EventAcceptor<TContext>,
        TAction extends Action<TContext>,
        TState extends State<TContext, TAction>,
        TTransition extends Transition<TContext, TEventAcceptor, TAction, TState>> implements InteractiveStateMachine {

    /**
     * Every state machine shares this factory, so their threads are named "StateMachine-0",
     * "StateMachine-1", and so on.
     */
    public static final ThreadFactory threadFactory = new TMobileThreadFactoryBuilder()
            .setNameFormat("StateMachine-%d")
            .setPriority(Thread.NORM_PRIORITY)
            .build();
    /**
     * This is one cached pool shared by all instances. Each constructor submits its own task
     * runner here.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool(threadFactory);
    /**
     * Bus events for every machine are observed on threads of the same shared pool. They are then
     * forwarded through reportEvent.
     */
    public static Scheduler scheduler = Schedulers.from(executor);
    public final String name;
    public final Set<TTransition> transitions;
    public final Set<String> eventNames;
    public final Set<String> wantedExternalEventNames;
    public final Set<String> stickyEventNames;
    public final Set<TState> states;
    public final Map<String, TTransition> transitionMap;
    public final Type restoreType;
    public final TContext stateMachineContext;
    public TState currentState;
    /**
     * Both queues are guarded by synchronizing on the queue itself. reportEvent fills them from
     * other threads, and LinkedList is not thread-safe.
     */
    public final Queue<BusEvent> eventQueue = new LinkedList<BusEvent>();
    public final Queue<BusEvent> stickyEventQueue = new LinkedList<BusEvent>();
    /**
     * This stays false until the first enterState. Until then hasTransitionFor rejects everything,
     * so sticky events stay queued and plain events are dropped.
     */
    public final AtomicBoolean stateEntered = new AtomicBoolean(false);
    public final boolean persistState;
    public final TState initialState;
    public Disposable eventBusSubscription;
    /**
     * The bus and scope given to the (EventBus, CoroutineScope) constructor. The other constructors
     * leave them null: they use Instances.eventBus() and a scope named after the machine.
     */
    private final EventBus eventBus;
    private CoroutineScope coroutineScope;
    /**
     * The older constructors start the machine themselves; a machine given a bus and scope waits
     * for start().
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    public final ThreadTask taskRunner = new ThreadTask() {
        /**
         * Handles one queued event, sticky events first.
         *
         * @return true if an event was taken from a queue.
         */
        @Override
        public boolean action() {
            // Short-circuiting handles at most one event per call, and sticky events always take
            // priority over plain ones.
            return processStickyEventQueue() || processEventQueue();
        }

        // Takes the first sticky event that the current state has a transition for. The other
        // sticky events keep waiting until some later state can take them.
        public final boolean processStickyEventQueue() {
            BusEvent eventToHandle = null;
            synchronized (stickyEventQueue) {
                for (BusEvent event : stickyEventQueue) {
                    if (hasTransitionFor(event)) {
                        eventToHandle = event;
                        // Removing while iterating is only tolerable because the loop breaks right
                        // after.
                        stickyEventQueue.remove(eventToHandle);
                        break;
                    }
                }
            }
            if (eventToHandle == null) {
                return false;
            }
            // The event is handled outside the lock, so actions can report new events without
            // blocking.
            handleEvent(eventToHandle);
            return true;
        }

        // A plain event without a transition from the current state is discarded. It still counts
        // as consumed and returns true.
        public final boolean processEventQueue() {
            BusEvent eventToHandle;
            synchronized (eventQueue) {
                eventToHandle = eventQueue.poll();
            }
            if (eventToHandle == null) {
                return false;
            }

            if (hasTransitionFor(eventToHandle)) {
                // A false result here means the acceptor rejected the event, because the
                // transition was checked just above.
                if (!handleEvent(eventToHandle)) {
                    TmoLog.d("<" + StateMachine.this.getName() + "> in state [" + ((StateMachine.this.currentState == null) ? "NOT_SET" : StateMachine.this.currentState.getName()) + "] ignoring event: " + eventToHandle.getName());
                }
            }
            return true;
        }

        @Override
        public void onStart() {
            StateMachine.this.onStart();
        }

        @Override
        public void onStop() {
            StateMachine.this.onStop();
        }

        /**
         * Returns the name of the thread, taken from the state machine's name.
         *
         * @return name of the thread.
         */
        @Override
        public String getThreadName() {
            return StateMachine.this.getName();
        }

        /**
         * Passes the exception on to the state machine.
         *
         * @param exception RuntimeException
         */
        @Override
        public void handleUncaughtException(RuntimeException exception) {
            StateMachine.this.handleUncaughtException(exception);
        }
    };

    /**
     * Asking about restore implies persistence. Every later state change is saved through
     * saveJson.
     */
    public StateMachine(ContextInitializerDelegate<TContext> contextInitializer, boolean restore) {
        this(contextInitializer, restore, true);
    }

    /**
     * These constructors never restore and never persist.
     */
    public StateMachine(ContextInitializerDelegate<TContext> contextInitializer) {
        this(contextInitializer, false, false);
    }

    public StateMachine(boolean restore) {
        this(null, restore, true);
    }

    /**
     * Creates a statemachine.
     */
    public StateMachine() {
        this(null, false, false);
    }

    /**
     * A machine that talks over [eventBus] and launches its actions' work in [coroutineScope]. It
     * neither restores nor persists, and runs once start() is called.
     */
    public StateMachine(EventBus eventBus, CoroutineScope coroutineScope) {
        this.eventBus = eventBus;
        this.coroutineScope = coroutineScope;
        persistState = false;

        final StateMachineDefinition<TContext, TEventAcceptor, TAction, TState, TTransition> definition = this.definition();

        name = definition.name;
        transitions = definition.transitions;
        initialState = definition.initialState;
        states = definition.states;
        eventNames = definition.eventNames;
        transitionMap = definition.transitionMap;
        wantedExternalEventNames = definition.wantedExternalEventNames;
        stickyEventNames = definition.stickyEventNames;
        restoreType = definition.restoreBundleType;
        stateMachineContext = definition.stateMachineContext;
    }

    @SuppressWarnings("unchecked")
    public StateMachine(ContextInitializerDelegate<TContext> contextInitializer, boolean attemptRestore, boolean persist) {

        eventBus = null;
        started.set(true);
        persistState = persist;

        // This runs during base construction, before subclass field initializers. definition()
        // therefore cannot rely on subclass instance fields.
        final StateMachineDefinition<TContext, TEventAcceptor, TAction, TState, TTransition> definition = this.definition();

        name = definition.name;
        transitions = definition.transitions;
        initialState = definition.initialState;
        states = definition.states;
        eventNames = definition.eventNames;
        transitionMap = definition.transitionMap;
        wantedExternalEventNames = definition.wantedExternalEventNames;
        stickyEventNames = definition.stickyEventNames;
        restoreType = definition.restoreBundleType;

        // The runner starts before the context and first state exist. stateEntered keeps it from
        // acting on events in the meantime.
        executor.execute(taskRunner);

        // wait for task runner to actually be created.
        taskRunner.waitForStart();

        final TContext context = definition.stateMachineContext;
        // The initializer runs before restoreState, so loadJson receives an initialized context.
        if (contextInitializer != null) {
            contextInitializer.initialize(context);
        }

        // Restoring needs both flags. If the saved data is missing or unusable, startup falls back
        // to the initial state.
        if (persist && attemptRestore) {
            RestoreBundle<TContext, TState> restoreBundle = restoreState(context);
            if (restoreBundle == null) {
                TmoLog.d("Starting fresh.");
                stateMachineContext = context;
                enterState(initialState);
            } else {
                TmoLog.d("Restoring state.");
                // Gson builds a new context object, so the initializer is applied again to that
                // object.
                stateMachineContext = restoreBundle.stateMachineContext;
                if (contextInitializer != null) {
                    contextInitializer.initialize(stateMachineContext);
                }
                enterState(restoreBundle.state);
            }
        } else {
            stateMachineContext = context;
            enterState(initialState);
        }

        // This is broadcast only after the first state, and its entry action, have been entered.
        broadcastInitialized();
    }

    /**
     * Starts a machine built with a bus and scope: its thread runs, it enters the initial state
     * and announces that it is initialized. Later calls, and calls on machines the older
     * constructors started, do nothing.
     */
    public void start() {
        if (!started.compareAndSet(false, true)) {
            return;
        }
        executor.execute(taskRunner);
        taskRunner.waitForStart();
        enterState(initialState);
        broadcastInitialized();
    }

    /**
     * The bus this machine listens and broadcasts on.
     */
    public EventBus getEventBus() {
        return eventBus != null ? eventBus : Instances.eventBus();
    }

    @Override
    @NonNull
    public synchronized CoroutineScope getCoroutineScope() {
        if (coroutineScope == null) {
            coroutineScope = CoroutineScopeBuilder.INSTANCE.build(getName(), threadFactory, executor);
        }
        return coroutineScope;
    }

    public static <TContext extends StateMachineContext,
            TEventAcceptor extends EventAcceptor<TContext>,
            TAction extends Action<TContext>,
            TState extends State<TContext, TAction>,
            TTransition extends Transition<TContext, TEventAcceptor, TAction, TState>>
    String buildTransitionKey(@NonNull TTransition transition) {
        return buildTransitionKey(transition.getInitialState(), transition.getEventName());
    }

    public static <TContext extends StateMachineContext,
            TAction extends Action<TContext>,
            TState extends State<TContext, TAction>>
    String buildTransitionKey(@NonNull TState state, @NonNull String eventName) {
        // State "Idle" and event "start" give the key "Idle:start". This must match the keys in
        // transitionMap.
        return state.getName() + ":" + eventName;
    }

    /**
     * This method should return a definition of a state machine. Typically by using StateMachineDefinitionBuilder.
     *
     * @return the definition of a statemachine.
     */
    public abstract StateMachineDefinition<TContext, TEventAcceptor, TAction, TState, TTransition> definition();

    /**
     * Override this to store a custom state machine context. Save the JSON string any way you want.
     *
     * @param context the context, generated or restored by your implementation of loadJson.
     * @param json    the JSON string to save.
     */
    public void saveJson(TContext context, String json) {
    }

    /**
     * Override this to load a custom state machine context. Return the saved string or NULL to not restore.
     *
     * @param context a new empty context
     * @return JSON string to restore.
     */
    public String loadJson(TContext context) {
        return null;
    }

    /**
     * This is to support state machines with states' names that are no longer part of the definition of the state machine.
     *
     * @param stateName The name of the state to match
     * @return the state to use, or null to throw the restore bundle away.
     */
    public TState chooseStateForUnknownStateName(String stateName) {
        return null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isStopped() {
        return taskRunner.isStopped();
    }

    /**
     * Returns null on every incomplete bundle, so the caller starts fresh. Malformed JSON is
     * treated the same way.
     */
    public final RestoreBundle<TContext, TState> restoreState(TContext context) {
        String json = loadJson(context);
        if (json == null) {
            return null;
        }
        Gson gson = new Gson();
        RestoreBundle<TContext, TState> restoreBundle;
        try {
            restoreBundle = gson.fromJson(json, restoreType);
        } catch (JsonParseException e) {
            TmoLog.d("restoreBundle could not be parsed!");
            return null;
        }
        if (restoreBundle == null) {
            TmoLog.d("restoreBundle is null!");
            return null;
        }

        if (restoreBundle.stateName == null) {
            TmoLog.d("stateName is null!");
            return null;
        }

        if (restoreBundle.stateMachineContext == null) {
            TmoLog.d("context is null!");
            return null;
        }

        // Names are compared exactly, and the first matching state wins.
        for (TState matchState : states) {
            if (matchState.getName().equals(restoreBundle.stateName)) {
                restoreBundle.state = matchState;
                break;
            }
        }

        if (restoreBundle.state == null) {
            // No state has this name, so let the subclass pick.
            TState updatedState = chooseStateForUnknownStateName(restoreBundle.stateName);
            if (updatedState != null) {
                restoreBundle.state = updatedState;
            } else {
                TmoLog.d("No match found for state: " + restoreBundle.stateName);
                return null;
            }
        }

        return restoreBundle;
    }

    /**
     * Only the state name and context are written, and currentState must already be set.
     */
    public final void saveState() {
        RestoreBundle<TContext, TState> saveBundle = new RestoreBundle<>();
        saveBundle.stateName = currentState.getName();
        saveBundle.stateMachineContext = stateMachineContext;
        Gson gson = new Gson();
        // restoreType must name RestoreBundle with the concrete context type, or Gson cannot read
        // the context back.
        String json = gson.toJson(saveBundle, restoreType);

        saveJson(stateMachineContext, json);
    }

    @Override
    public void reportEvent(@NonNull BusEvent event) {
        // Events missing from the definition are logged and dropped. Sticky events wait in their
        // own queue until a state can take them.
        if (eventNames.contains(event.getName())) {
            if (stickyEventNames.contains(event.getName())) {
                synchronized (stickyEventQueue) {
                    // Send the event to the state machine.
                    TmoLog.d("<%s> queueing sticky event: %s to state: %s", getName(), event.toString(), (currentState == null) ? "NOT_SET" : currentState.getName());
                    stickyEventQueue.offer(event);
                }
            } else {
                synchronized (eventQueue) {
                    // Send the event to the state machine.
                    TmoLog.d("<%s> queueing event: %s to state: %s", getName(), event.toString(), (currentState == null) ? "NOT_SET" : currentState.getName());
                    if (!eventQueue.offer(event)) {
                        TmoLog.e("<%s> queueing event: %s to state: %s, NOT QUEUED!", getName(), event.toString(), (currentState == null) ? "NOT_SET" : currentState.getName());
                    }
                }
            }
            // The runner is woken after the queue lock is released.
            taskRunner.raiseEvent();
        } else {
            TmoLog.d("Unknown event: " + event.getName());
        }
    }

    /**
     * Returns false until a state has been entered, whatever the event.
     */
    public final boolean hasTransitionFor(@NonNull BusEvent event) {
        if (!stateEntered.get()) {
            return false; // state not initialized yet.
        }
        String key = buildTransitionKey(currentState, event.getName());
        return transitionMap.containsKey(key);
    }

    /**
     * Returns false when the current state has no transition for the event or the acceptor rejects
     * it. If an action throws, the state and history are left unchanged.
     */
    public final boolean handleEvent(@NonNull BusEvent event) {
        String key = buildTransitionKey(currentState, event.getName());
        TTransition transition = transitionMap.get(key);
        if (transition == null) {
            return false;
        }

        TmoLog.d("<" + getName() + "> event triggered: " + event.toString());

        EventAcceptor<TContext> eventAcceptor = transition.getEventAcceptor();
        if (eventAcceptor != null && !eventAcceptor.shouldAccept(stateMachineContext, event)) {
            TmoLog.d("<" + getName() + "> event rejected by acceptor: " + event.getName());
            StateMachineEventHistory.appendEventRejected(name, currentState.getName(), event.getName(), event.toString(), eventAcceptor.getClass().getSimpleName());
            return false;
        }

        TmoLog.d("<" + getName() + "> transitioning: " + transition.toString());

        List<String> actionsPerformedForHistory = new ArrayList<>();
        // Actions run in definition order while currentState still holds the old state.
        for (Action<TContext> action : transition.getActions()) {
            TmoLog.d("<" + getName() + "> performing action: " + action.getName());
            action.action(this, stateMachineContext);
            actionsPerformedForHistory.add(action.getName());
        }
        StateMachineEventHistory.appendWithActions(name, event, transition.getInitialState().getName(), transition.getFinalState().getName(), actionsPerformedForHistory);
        changeState(transition.getInitialState(), transition.getFinalState());
        return true;
    }

    /**
     * The state is saved before its entry action runs. Entry-action failures therefore do not stop
     * the new state from persisting.
     */
    public final void enterState(@NonNull TState state) {
        TmoLog.d("<" + getName() + "> entering state: " + state.getName());
        currentState = state;
        if (persistState) {
            saveState();
        }
        stateEntered.set(true);
        currentState.performEntryAction(this, stateMachineContext);
    }

    /**
     * A self-transition still saves, but it does not re-run the entry action. States are compared
     * by reference.
     */
    public final void changeState(@NonNull TState initialState, @NonNull TState finalState) {
        if (initialState != finalState) {
            TmoLog.d("<" + getName() + "> entering state: " + finalState.getName());
        } else {
            TmoLog.d("<" + getName() + "> staying in state: " + finalState.getName());
        }

        currentState = finalState;
        if (persistState) {
            saveState();
        }
        stateEntered.set(true);
        if (initialState != finalState) {
            currentState.performEntryAction(this, stateMachineContext);
        }
    }

    /**
     * This method can be used to get major error details when an exception is thrown from within this state machine.
     *
     * @param exception this will be thrown in a separate thread, and this method allows your state machine to capture the error.
     */
    public abstract void handleUncaughtException(RuntimeException exception);

    /**
     * Called automatically when the state machine is stopped.
     */
    public void onStop() {
        BusEventsStateMachine.Stopped event = new BusEventsStateMachine.Stopped();
        event.name = getName();
        // Stopped is broadcast while this machine is still subscribed, and the subscription is
        // disposed afterwards.
        getEventBus().broadcast(new BusEvent("statemachine.event.stopped", event));

        if (eventBusSubscription != null) {
            TmoLog.d("StateMachine " + getName() + " stopped. Removing from event bus");
            eventBusSubscription.dispose();
        }
    }

    /**
     * Called automatically when the state machine is started.
     */
    public void onStart() {
        // Every bus event is observed, but forwardWantedEvent only passes on names listed in
        // wantedExternalEventNames.
        eventBusSubscription = getEventBus().observeOn(event -> forwardWantedEvent(event), scheduler);
    }

    @Override
    public void stop() {
        taskRunner.stop();
    }

    @Override
    public void broadcastEvent(@NonNull BusEvent event) {
        getEventBus().broadcast(event);
    }

    /**
     * Broadcasts that this state machine has been initialized.
     */
    public void broadcastInitialized() {
        BusEventsStateMachine.Initialized event = new BusEventsStateMachine.Initialized();
        event.name = getName();
        getEventBus().broadcast(new BusEvent("statemachine.event.initialized", event));
    }

    /**
     * Waits for this statemachine to finish.
     */
    public void waitForStop() {
        taskRunner.waitForStop();
    }

    private void forwardWantedEvent(BusEvent event) {
        if (wantedExternalEventNames.contains(event.getName())) {
            // Forward the wanted external event to this state machine.
            reportEvent(event);
        }
    }

    public StateMachineDefinitionBuilder<TContext, TEventAcceptor, TAction, TState, TTransition> getDefinitionBuilder() {
        return new StateMachineDefinitionBuilder<>();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('<');
        builder.append(getName());
        builder.append('>');
        builder.append("\n");
        for (TState state : states) {
            // '*' marks the current state and '!' marks the initial one, so "*!" means both. Each
            // transition is listed indented under its starting state.
            if (state == currentState) {
                builder.append('*');
            }
            if (state == initialState) {
                builder.append('!');
            }
            builder.append(state.toString());
            builder.append("\n");
            for (TTransition transition : transitions) {
                if (transition.getInitialState() == state) {
                    builder.append("    ");
                    builder.append(transition.toString());
                    builder.append("\n");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Gson uses the field names as JSON keys, so renaming them makes saved bundles restore as null
     * and start fresh. state is transient and is filled in by restoreState.
     */
    public static final class RestoreBundle<TContext extends StateMachineContext, TState extends State<TContext, ? extends Action<TContext>>> implements DontObfuscateFields {
        public String stateName;
        public TContext stateMachineContext;
        public transient TState state = null;
    }
}
