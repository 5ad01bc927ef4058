package com.valsaro.pr.androidcommon.statemachine.annotated.builder

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.CommonSdkLog
import com.valsaro.pr.androidcommon.statemachine.annotated.AnnotatedStateMachine
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
A wrapper class to combine a Runtime Handler class method
for a given event and the nextState to change into after
this event is processed.
 */
class StateMachineEventHandler(var method: Method, var nextState:String) {

  /**
   * Read-only view used for log lines.
   */
  val methodName: String
    get() = method.name

  /**
   * Handler exceptions are logged and swallowed, so StateMachine still applies nextState after a
   * handler fails.
   */
  fun invoke(annotatedStateMachine: AnnotatedStateMachine, event: BusEvent) {
    try {
      method.invoke(annotatedStateMachine, event)
    } catch (e:IllegalAccessException) {
      CommonSdkLog.e(e)
    } catch (e:InvocationTargetException) {
      CommonSdkLog.e(e)
    }
  }
}
