package com.valsaro.cardengine.render.callbacks

import android.graphics.Color
import android.view.View
import androidx.annotation.Keep
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.cta.Operation
import kotlin.reflect.KParameter
import kotlin.reflect.full.declaredFunctions
import kotlin.reflect.full.starProjectedType

/**
 * Routes view clicks to methods on registered receivers, found by reflection using an operation's
 * id, call name and params.
 */
@Keep
class OperationRouter : View.OnClickListener {
    private val receiverRegistry = HashMap<String, Any>()
    private val operations = HashMap<String?, Operation>()

    /**
     * Returns null for unsupported parameter types, so that argument is left out of the call and
     * callBy then fails unless the parameter is optional.
     */
    private fun convertType(inValue: Any, kParameter: KParameter): Any? {
        val parameterTypeName = kParameter.type.classifier?.starProjectedType.toString()
        val inValueTypeName = inValue::class.qualifiedName

        if (inValueTypeName == parameterTypeName) {
            return inValue
        }

        return when (parameterTypeName) {
            String::class.qualifiedName -> {
                inValue.toString()
            }
            Int::class.qualifiedName -> {
                when (inValueTypeName) {
                    String::class.qualifiedName -> {
                        val out = inValue as String
                        // Try color first if first character is #
                        if (out[0] == '#') Color.parseColor(out) else out.toInt()
                    }
                    Long::class.qualifiedName -> (inValue as Long).toInt()
                    Double::class.qualifiedName -> (inValue as Double).toInt()
                    Float::class.qualifiedName -> (inValue as Float).toInt()
                    else -> inValue
                }
            }
            Double::class.qualifiedName -> {
                when (inValueTypeName) {
                    // A String offered for a Double or Float parameter is parsed as a number.
                    String::class.qualifiedName -> (inValue as String).toDouble()
                    Int::class.qualifiedName -> (inValue as Int).toDouble()
                    Float::class.qualifiedName -> (inValue as Float).toDouble()
                    else -> inValue
                }
            }
            Float::class.qualifiedName -> {
                when (inValueTypeName) {
                    String::class.qualifiedName -> (inValue as String).toFloat()
                    Int::class.qualifiedName -> (inValue as Int).toFloat()
                    Double::class.qualifiedName -> (inValue as Double).toFloat()
                    else -> inValue
                }
            }
            else -> null
        }
    }

    private fun executeOperation(operation: Operation) {
        // Get the receiver object
        val receiverObject = operation.id?.let { receiverRegistry.get(it) }

        if (receiverObject != null) {
            // Find the single declared function with the requested name
            val method = receiverObject::class.declaredFunctions.single { it.name == operation.call }

            val methodParameters = method.parameters
            if (methodParameters.size > 1) // We have parameters to send
            {
                // The receiver is parameter 0, so a method taking two arguments needs exactly two
                // params.
                if (methodParameters.size == operation.params.size + 1) // Account for 'this' pointer
                {
                    val hashMapParamToArg = HashMap<KParameter, Any>()

                    var paramListOffset = 0
                    // Params are matched to named parameters in declaration order; the unnamed
                    // receiver parameter is skipped.
                    methodParameters.forEach { kParameter: KParameter ->
                        if (kParameter.name != null) {
                            // Get the value that we want to provide from our params list and discover its type and value
                            convertType(operation.params[paramListOffset++], kParameter)?.let { arg ->
                                hashMapParamToArg[kParameter] = arg
                            }
                        }
                    }
                    // Stick the object reference at position 0
                    hashMapParamToArg[methodParameters[0]] = receiverObject

                    // And call it
                    method.callBy(hashMapParamToArg)
                } else {
                    CeSdkLog.e("Supplied parameters for required method call.")
                }
            } else // Simple call for no arguments
            {
                // Stick the object reference at position 0
                method.call(receiverObject)
            }
        }
    }

    override fun onClick(view: View) {
        // Try to pick off the name of the view from its tag
        @Suppress("UNCHECKED_CAST")
        val operation = (operations as Map<Any?, Operation>)[view.tag]
        try {
            if (operation != null) {
                // Operations without an id are still counted down but run nothing.
                operation.id?.let { executeOperation(operation) }

                // Decrement and check to see if we can still execute this operation
                if (--operation.count <= 0) {
                    operations.remove(operation.onClickView)
                }
            }
        } catch (E: Exception) {
            CeSdkLog.e(E)
        }
    }

    fun registerNamedReceiver(name: String, anObject: Any) {
        receiverRegistry[name] = anObject
    }

    fun registerOperation(operation: Operation) {
        operations[operation.onClickView] = operation
    }

    fun registerReceiver(anObject: Any) {
        // Receivers registered this way are keyed by canonical class name, so a second instance of
        // the same class replaces the first.
        receiverRegistry[anObject.javaClass.canonicalName!!] = anObject
    }

    fun unRegisterNamedReceiver(name: String) {
        receiverRegistry.remove(name)
    }

    fun unRegisterReceiver(anObject: Any) {
        receiverRegistry.remove(anObject.javaClass.canonicalName!!)
    }

    /**
     * Only String names can match, because operations are registered under their onClickView key.
     */
    fun viewHasOperation(viewName: Any): Boolean {
        if (viewName is String) return operations.containsKey(viewName)
        return false
    }
}
