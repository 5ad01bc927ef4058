package com.valsaro.pr.androidcommon.system.reflection

import java.lang.reflect.Method

/**
 * A callback that uses the given list to store a list of methods discovered on a class
 */
class TmoBaseReflectionCompanionGetUniqueDeclaredMethodsClosure(val methods: MutableList<Method>) :
    TmoBaseReflection.MethodCallback {

    /**
     * Two methods count as the same when name and parameter types match. The return type is left
     * out, so covariant overrides and bridge methods collapse into one entry.
     */
    override fun doWith(method: Method) {
        val knownMethod = methods.find { knownMethod ->
            method.name == knownMethod.name
                    && method.parameterTypes.contentEquals(knownMethod.parameterTypes)
        }

        val shouldAdd: Boolean
        val shouldRemove: Method?

        when {
            knownMethod == null -> {
                shouldAdd = true
                shouldRemove = null
            }//end if
            // This replaces the entry only when the new return type is a strict subtype of the
            // known one. Equal or wider return types keep the first one found.
            knownMethod.returnType != method.returnType
                    && knownMethod.returnType.isAssignableFrom(method.returnType) -> {
                // A method with a narrower return type replaces the known one
                shouldAdd = true
                shouldRemove = knownMethod
            }//end if
            else -> {
                shouldAdd = false
                shouldRemove = null
            }
        }//end when

        // Removal must come before the add, so that the list never holds two entries with the same
        // signature.
        when (shouldRemove) {
            null -> Unit
            else -> methods.remove(shouldRemove)
        }//end when

        if (shouldAdd) {
            methods.add(method)
        }//end if
    }

}//end TmoBaseReflectionCompanionGetUniqueDeclaredMethodsClosure
