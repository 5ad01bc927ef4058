/*
 * Abstract accessors for seven display flags and one details object; ImmutableNalOverride
 * implements them, and its builder throws unless all eight are set.
 */
package com.valsaro.tmoid.sdk;

import org.immutables.value.Value;

@Value.Immutable
public abstract class NalOverride {

    public abstract boolean showKLMI();
    public abstract boolean showUserId();
    public abstract boolean showDefaultReturnHeaderImage();
    public abstract boolean showDefaultReturnHeaderText();
    public abstract boolean showNotMe();
    public abstract boolean showGetTmoidButton();
    public abstract boolean showBackButton();
    public abstract UserCustomDetails userCustomDetails();
}
