/*
 * Abstract contract for the operations a proxy backend offers: clearing local registrations for an
 * app id, registration, authentication, deregistration, policy check, listing registrations and
 * running a transaction. Every method returns void except receiveRegistrationList, which yields a
 * JSONArray. Each failure is reported through the checked exceptions declared on that method.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.ServerActionException;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;

import java.net.MalformedURLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ProxyApi {

  public abstract void clearLocalRegistrations(String appId) throws JSONException, MalformedURLException;


  public abstract void performRegistration(IAMUser request) throws JSONException, MalformedURLException, AgentException;

  public abstract void performAuthentication(IAMUser request) throws AuthenticationException, ServerActionException;

  /**
   * Deregistration takes the request as a JSONObject plus a separate uuid.
   */
  public abstract void performDeregistration(JSONObject request,String uuid) throws AuthenticationException;

  public abstract void performPolicyCheck(IAMUser user) throws AuthenticationException;

  /**
   * Returns the registrations as a JSONArray; AuthenticationException is the only checked failure
   * declared.
   */
  public abstract JSONArray receiveRegistrationList(IAMUser request) throws AuthenticationException;

  public abstract void performTransaction(String context) throws JSONException, MalformedURLException;
}
