package com.valsaro.pr.androidcommon.statemachine.annotated

/**
Use this with [StateMachine] to annotate State Machine Transition transitions.

A Transition depicts the following annotated state:event with two params:

For example:

```kotlin
@Transition(currentState="INITIALIZING", event="statemachine.event.initialized", nextState="OFF")
private fun onStateMachineInitializedEvent(event: BusEvent) {
  ...
}

@Transition(
currentState="OFF",
event="obd.event.osDetected",
nextState="BECOMING_ACTIVE")
private fun onOsDetectedEvent(event: BusEvent) {
  ...
}
```
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class Transition(
  val currentState: String,
  val event: String,
  val nextState: String
) {
  /**
   * When a transition's nextState equals IGNORE, changeState returns at once, so the machine stays
   * in its current state and no entry method runs.
   */
  companion object {
    const val IGNORE = "ANNOTATED_NO_STATE_CHANGE"
  }
}
