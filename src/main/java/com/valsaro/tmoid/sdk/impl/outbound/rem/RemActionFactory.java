/*
 * Creates RemAction values stamped with the current time from AgentService.timeManager, and turns
 * an optional AgentException into the error code and description fields. The builder methods
 * differ only in which of value, apiName, keepLogIn and responseBody they take from the caller.
 * The remaining fields get empty strings, false or a new empty JSONObject, so RemAction.toRemJson
 * leaves them out. The constructor initialises the time manager, so it must run before any action
 * is stamped.
 */
package com.valsaro.tmoid.sdk.impl.outbound.rem;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class RemActionFactory {

  /**
   * Field injection through the shared component and timeManager.init() both run on every
   * construction, including each call through RemActionFactory_Factory.get().
   */
  @Inject
  public RemActionFactory() {
    Injection.instance().getComponent().inject(this);
    AgentService.timeManager.init();
  }

  /**
   * When e is null the code is "", which makes toRemJson omit both error keys; when an exception
   * is given, its own code is used as it stands.
   */
  public String getErrorCode(AgentException e){
    String errorCode="";
    if (e != null){
      errorCode = e.getErrorCode();
    }
    return errorCode;
  }

  /**
   * Defaults to "no message" when e is null; this text reaches the JSON only if an error code is
   * also present.
   */
  public String getErrorDescription(AgentException e){
    String errorDescription="no message";
    if (e != null){
      errorDescription = e.getErrorDescription();
    }
    return errorDescription;
  }

  public RemAction getRemAction(String name, AgentException e){
    String errorCode = getErrorCode(e);
    String errorDescription = getErrorDescription(e);
    RemAction remAction = ImmutableRemAction.builder().name(name).value("").apiName("").keepLogIn(false).eventTime(AgentService.timeManager.timeNow()).errorCode(errorCode).errorDescription(errorDescription).responseBody(new JSONObject()).build();
    return  remAction;
  }

  /**
   * This is the only builder that stores a caller-supplied response body; the others store a new
   * empty JSONObject.
   */
  public RemAction getRemActionResult(String name, JSONObject response, AgentException e){
    String errorCode = getErrorCode(e);
    String errorDescription = getErrorDescription(e);
    RemAction remAction = ImmutableRemAction.builder().name(name).apiName("").keepLogIn(false).value("").eventTime(AgentService.timeManager.timeNow()).errorCode(errorCode).errorDescription(errorDescription).responseBody(response).build();
    return  remAction;
  }

  public RemAction getRemActionSender(String name, String apiName, AgentException e){
    String errorCode = getErrorCode(e);
    String errorDescription = getErrorDescription(e);
    RemAction remAction = ImmutableRemAction.builder().name(name).value("").apiName(apiName).keepLogIn(false).eventTime(AgentService.timeManager.timeNow()).errorCode(errorCode).errorDescription(errorDescription).responseBody(new JSONObject()).build();
    return  remAction;
  }

  /**
   * keepLogIn reaches the output only when name is RAS_Send and apiName contains /ras/v3/token;
   * otherwise RemAction ignores it.
   */
  public RemAction getRemActionSenderRas(String name, String apiName, boolean keepLogIn, AgentException e){
    String errorCode = getErrorCode(e);
    String errorDescription = getErrorDescription(e);
    RemAction remAction = ImmutableRemAction.builder().name(name).value("").apiName(apiName).keepLogIn(keepLogIn).eventTime(AgentService.timeManager.timeNow()).errorCode(errorCode).errorDescription(errorDescription).responseBody(new JSONObject()).build();
    return  remAction;
  }

  /**
   * Takes the code and description directly, so a non-empty errorCode marks the action as failed
   * without an AgentException.
   */
  public RemAction getRemErrorAction(String name, String errorCode, String errorDesc){
    RemAction remAction = ImmutableRemAction.builder().name(name).value("").apiName("").keepLogIn(false).eventTime(AgentService.timeManager.timeNow()).errorCode(errorCode).errorDescription(errorDesc).responseBody(new JSONObject()).build();
    return  remAction;
  }

  /**
   * This overloads getRemAction(String, AgentException), so a call with a literal null as the
   * second argument is ambiguous and needs a cast.
   */
  public RemAction getRemAction(String name, String value, AgentException e){
    String errorCode = getErrorCode(e);
    String errorDescription = getErrorDescription(e);
    RemAction remAction = ImmutableRemAction.builder().name(name).value(value).apiName("").keepLogIn(false).eventTime(AgentService.timeManager.timeNow()).errorCode(errorCode).errorDescription(errorDescription).responseBody(new JSONObject()).build();
    return  remAction;
  }



}
