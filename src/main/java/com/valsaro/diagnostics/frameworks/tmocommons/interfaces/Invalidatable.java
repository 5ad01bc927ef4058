/*
 * Contract for objects that can be marked invalid and asked whether they still are.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.interfaces;

public interface Invalidatable {
    public void invalidate();

    public boolean isValid();
}
