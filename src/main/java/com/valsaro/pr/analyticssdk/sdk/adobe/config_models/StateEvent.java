/*
 * Subclass of AdobeEvent adding no fields, so it parses identically.
 */
package com.valsaro.pr.analyticssdk.sdk.adobe.config_models;


public class StateEvent extends AdobeEvent {

}
