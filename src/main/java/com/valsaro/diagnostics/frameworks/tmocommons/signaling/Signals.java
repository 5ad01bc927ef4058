package com.valsaro.diagnostics.frameworks.tmocommons.signaling;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory of signals. Signal remains used to aggregate listeners of a particular signal type.
 */
public class Signals {

    /**
     * Strategies are static and shared by every signal of the same kind, so those signals share
     * one serial queue per strategy.
     */
    private static Signal.DispatchingStrategy INSTANT_STRATEGY = new InstantDispatchingStrategy<>();
    private static Signal.DispatchingStrategy SERIAL_STRATEGY = new SerialDispatchingStrategy<>();
    /**
     * Built during class initialization, so loading Signals sets up the handler thread.
     */
    private static Signal.DispatchingStrategy HANDLER_THREAD_STRATEGY = new HandlerThreadDispatchingStrategy<>();
    /**
     * Caches one strategy per looper, so all signals on a looper share its handler and queue. The
     * map is a plain HashMap, guarded by looperBaseSignal being synchronized.
     */
    private static Map<Looper, Signal.DispatchingStrategy> LOOPER_BASED_STRATEGIES = new HashMap<>();

    /**
     * Creates an instant signal which means that it will distribute events to observers synchronously regardless of where observers are added.
     * @param <MessageType> Data type for the signal. The same type should be used for adding corresponding listeners.
     * @return Instant Signal of a specified type.
     */
    public static <MessageType> Signal<MessageType> instantSignal() {
        return new Signal<>(INSTANT_STRATEGY);
    }

    /**
     * Creates a serial signals. This means that any events issued serializes in the same thread and processed sequentually;
     * @param <MessageType> Data type for the signal. The same type should be used for adding corresponding listeners.
     * @return Serial signal of a specified type.
     */

    public static <MessageType> Signal<MessageType> serialSignal() {
        return new Signal<>(SERIAL_STRATEGY);
    }

    /**
     * Creates a serial signal which dispatches events to listeners in a separated handler thread.
     * @param <MessageType> Data type for the signal. The same type should be used for adding corresponding listeners.
     * @return Serial signal of a specified type.
     */
    public static <MessageType> Signal<MessageType> handlerThreadSerial() {
        return new Signal<>(HANDLER_THREAD_STRATEGY);
    }

    /**
     * Creates a serial signal which dispatches events to listeners in a specified looper.
     * @param <MessageType> Data type for the signal. The same type should be used for adding corresponding listeners.
     * @param looper Looper which signal dispatching should be run in.
     * @return Serial signal of a specified type.
     */
    public static synchronized <MessageType> Signal<MessageType> looperBaseSignal(Looper looper) {
        Signal.DispatchingStrategy strategy = LOOPER_BASED_STRATEGIES.get(looper);
        if (strategy == null) {
            strategy = new LooperBasedDispatchingStrategy<MessageType>(looper);
            LOOPER_BASED_STRATEGIES.put(looper, strategy);
        }
        return new Signal<>(strategy);
    }
}
