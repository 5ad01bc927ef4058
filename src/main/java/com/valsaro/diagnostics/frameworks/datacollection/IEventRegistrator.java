package com.valsaro.diagnostics.frameworks.datacollection;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Defines semantics for processing modules events.
 */
public interface IEventRegistrator {
    /**
     * Register actions on which this module wants to be listened.<br/>
     * By default module event listener is initialized with own id that is registered there.
     *
     * @param intentActions collection of intentActions that should be registered
     */
    void registerActions(Collection<String> intentActions);

    /**
     * Register local actions on which this module wants to be listened.<br/>
     * By default module event listener is initialized with own id that is registered there.<br/>
     *
     * @param intent collection of localActions that should be registered
     */
    void registerLocalActions(Collection<String> intent);

    /**
     * Register trigger on which this module wants to be listened.<br/>
     * By default module event listener is initialized with own id that is registered there.
     *
     * @param timeouts timeout that should trigger this module
     */
    void registerTrigger(Timeout timeouts);

    /**
     * Register object class that should be listened.
     *
     * @param objects collection of Class<? extends Object> that should be registered
     */
    void registerForObjectEvents(Collection<Class<?>> objects);

    /**
     * Register actions that can be used as starting event for this module
     *
     * @param actions actions that are starting for this module
     */
    void registerActions(Map<String, String> actions);


    /**
     * Register local actions that can be used as starting event for this module
     *
     * @param actions localActions that are starting for this module
     */
    void registerLocalActions(Map<String, String> actions);
    /**
     * Register event that can be used as starting event for this module
     *
     * @param event event that is starting for given module
     */
    void registerStartingEvent(Event event);

    /**
     * Register event that can be used as stopping event for this module
     *
     * @param event event that is stopping for given module
     */
    void registerStoppingEvent(Event event);

    /**
     * register intents for events extraction
     *
     * @param set set of intent descriptions for intent event extraction
     */
    void registerForIntents(Set<IIntentDescription> set);
}
