package com.valsaro.pr.androidcommon.statemachine.annotated

/**
Use this with [StateMachine] to annotate a State Machine class method responsible
for handling the Entry of a State.

For example:

```kotlin
@EnterState("OFF")
private fun enterOffState() {
  // Called just behind setting the current state to "OFF"
}
```

Note, this method can only have No parameters. This is different than the
[Transition] annotation which handles the processing work - this is merely for
State Entry.

 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class EnterState(val state: String)
