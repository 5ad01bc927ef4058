package com.evdedex.infra.statemachine.interfaces;

/**
 * A state of one of the SDK's state machines; events are handed to it (BaseEvent.accept).
 */
public interface IState {

    String getStateName();
}
