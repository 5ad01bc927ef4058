/*
 * Filters reflected methods by name: any Method whose name equals the constructor's methodName
 * passes, whatever its parameters or return type.
 */
package com.valsaro.pr.androidcommon.system.reflection

import java.lang.reflect.Method

/**
 * MethodFilter that matches methods by name.
 */
class TmoBaseReflectionCompanionGetAllDeclaredMethodsWithSameNameMethodFilterClosure(private val methodName: String) :
    TmoBaseReflection.MethodFilter {

    /**
     * The match is exact, case-sensitive String equality, so every overload with this name passes.
     */
    override fun matches(method: Method): Boolean = method.name == methodName

}//end TmoBaseReflectionCompanionGetAllDeclaredMethodsWithSameNameMethodFilterClosure
