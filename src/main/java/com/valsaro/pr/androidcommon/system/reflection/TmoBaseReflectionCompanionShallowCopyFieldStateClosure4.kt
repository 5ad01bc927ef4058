package com.valsaro.pr.androidcommon.system.reflection

import java.lang.reflect.Field

/**
 * A callback to copy fields from one instance to another.
 */
class TmoBaseReflectionCompanionShallowCopyFieldStateClosure4(val source: Any, val target: Any) :
    TmoBaseReflection.FieldCallback {

    @Throws(IllegalArgumentException::class, IllegalAccessException::class)
    override fun doWith(field: Field) {
        // Fields may be private, so access is opened before the read.
        TmoBaseReflection.setAccessible(field)

        // This is a shallow copy: the target gets the same reference, so mutable objects end up
        // shared between source and target.
        val sourceValue = field.get(source)
        field.set(target, sourceValue)
    }

}//end TmoBaseReflectionCompanionShallowCopyFieldStateClosure4
