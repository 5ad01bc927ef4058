/*
 * Dispatches view clicks to methods on registered receiver objects, chosen by name at runtime
 * through Kotlin reflection. Operations are registered by onClickView. onClick finds an operation
 * by the clicked view's tag, runs it, and drops it once its count is used up. executeOperation
 * resolves the receiver by operation.id, finds the declared function named by operation.call and
 * passes operation.params as arguments after convertType has adapted them. A receiver must be
 * registered, by class name or explicit name, before the click for its method to be called.
 */
package com.valsaro.cardengine.dynamic.dynamicbuilder

import android.graphics.Color
import android.view.View

import androidx.annotation.Keep

import com.valsaro.cardengine.model.cta.Operation
import com.valsaro.pr.androidcommon.log.TmoLog

import java.util.Hashtable

import kotlin.reflect.KParameter
import kotlin.reflect.full.declaredFunctions
import kotlin.reflect.full.starProjectedType

@Keep
class OperationRouter : View.OnClickListener {
    /**
     * Keyed by canonical class name or by an explicit name. Registering again under the same key
     * replaces the earlier receiver.
     */
    private val receiverRegistry = Hashtable<String, Any>()
    /**
     * Keyed by onClickView, which onClick matches against the clicked view's tag.
     */
    private val operations = Hashtable<String, Operation>()

    fun executeOperation(operation: Operation) {
        val caller = receiverRegistry[operation.id]
        if (caller != null) {
            // single throws when the class declares no function with that name or more than one,
            // such as overloads. When called from onClick, that exception is caught and logged.
            val method = caller::class.declaredFunctions.single { it.name == operation.call }
            val params = method.parameters
            // The first parameter is the instance receiver, so a size above 1 means the function
            // takes arguments, and their count must equal operation.params.size.
            if (params.size > 1) {
                if (params.size == (operation.params.size + 1)) {
                    val paramsMap = HashMap<KParameter, Any?>()
                    var i = 0

                    // The instance parameter has no name and is skipped without using an index, so
                    // operation.params fill the value parameters in order. For example, for
                    // setTint(color: Int) with params ["#FF0000"], the string becomes an Int
                    // through Color.parseColor.
                    params.forEach { param ->
                        param.name?.let {
                            // When convertType returns null, the parameter is left out of the map,
                            // so callBy uses its default value if it has one and otherwise throws.
                            operation.params.get(i++).let { inParam ->
                                convertType(inParam, param)?.let { convValue ->
                                    paramsMap.put(param, convValue)
                                }
                            }
                        }
                    }

                    paramsMap.put(params[0], caller)
                    method.callBy(paramsMap)
                } else {
                    TmoLog.e("Supplied parameters for required method call.")
                }
            } else {
                // When the function has no value parameters, any supplied operation.params are
                // ignored.
                method.call(caller)
            }
        }
    }

    override fun onClick(view: View) {
        // Views without a registered operation are ignored.
        operations.get(view.tag)?.let {
            try {
                if(it.id != null) {
                    executeOperation(it)
                }

                // count drops even when the operation has no id, so one with count 1, 0 or less is
                // removed after its first click. If executeOperation throws, this step is skipped
                // and the count stays unchanged.
                if(--it.count <= 0) {
                    operations.remove(it.onClickView)
                }
            } catch (e: Exception) {
                TmoLog.e(e)
            }
        }
    }

    fun registerReceiver(anObject: Any) {
        receiverRegistry.put(anObject.javaClass.canonicalName, anObject)
    }

    fun unRegisterReceiver(anObject: Any) {
        receiverRegistry.remove(anObject.javaClass.canonicalName)
    }

    fun registerNamedReceiver(name: String, anObject: Any) {
        receiverRegistry.put(name, anObject)
    }

    fun unRegisterNamedReceiver(name: String) {
        receiverRegistry.remove(name)
    }

    fun registerOperation(operation: Operation) {
        operations.put(operation.onClickView, operation)
    }

    fun viewHasOperation(viewName: Any): Boolean {
        // Only String keys can match, so a non-String tag always gives false.
        return viewName is String && operations.containsKey(viewName)
    }

    /**
     * Compares the parameter's class name with the value's runtime class; when they match, the
     * value passes through unchanged. Any value becomes a String parameter through toString. Int,
     * Double and Float parameters accept a few String or numeric sources; Double to Int truncates,
     * so 2.9 becomes 2. Unhandled sources in those branches are returned unchanged, and any other
     * parameter type gets null.
     */
    private fun convertType(inValue: Any, param: KParameter): Any? {
        val paramType = param.type.classifier?.starProjectedType.toString()
        val valueType = inValue.javaClass.kotlin.qualifiedName

        if (valueType != paramType) {
            if (paramType == String::class.qualifiedName) {
                return inValue.toString()
            } else if (paramType == Int::class.qualifiedName) {
                if (valueType == String::class.qualifiedName) {
                        if ((inValue as String)[0] == '#') {
                            return Color.parseColor(inValue)
                        }
                        return inValue.toInt()
                    }
                else if (valueType == Long::class.qualifiedName) {
                    return (inValue as Long).toInt()
                } else if (valueType == Double::class.qualifiedName) {
                    return (inValue as Double).toInt()
                } else if (valueType == Float::class.qualifiedName) {
                    return (inValue as Float).toInt()
                }
            } else if (paramType == Double::class.qualifiedName) {
                if (valueType == String::class.qualifiedName) {
                    return (inValue as String).toDouble()
                } else if (valueType == Int::class.qualifiedName) {
                    return (inValue as Int).toDouble()
                } else if (valueType == Float::class.qualifiedName) {
                    return (inValue as Float).toDouble()
                }
            } else if (paramType == Float::class.qualifiedName) {
                if (valueType == String::class.qualifiedName) {
                    return (inValue as String).toFloat()
                } else if (valueType == Int::class.qualifiedName) {
                    return (inValue as Int).toFloat()
                } else if (valueType == Double::class.qualifiedName) {
                    return (inValue as Double).toFloat()
                }
            } else {
                return null
            }
        }
        // is the same
        return inValue
    }
}
