/*
 * Abstract class with no members, so it can be used only through subclasses or as a type.
 */
package com.valsaro.pr.mytmobile.preauthentication.usecase;

public abstract class PreAuthenticationUseCase {
}
