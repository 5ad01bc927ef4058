package com.valsaro.tmoid.sdk.impl.rest.exception;

import com.valsaro.tmoid.helperlib.impl.exception.IAMException;
import com.valsaro.tmoid.sdk.SprintCallbackData;

/**
 * A Sprint user that this login does not support; maps to UN_SUPPORTED_SPRINT_USER and carries the
 * Sprint callback data of the answer.
 */
public class UnSupportedSprintUserException extends IAMException {

    private final SprintCallbackData sprintCallbackData;

    public UnSupportedSprintUserException(String message, SprintCallbackData sprintCallbackData) {
        super(message);
        this.sprintCallbackData = sprintCallbackData;
    }

    public SprintCallbackData getSprintCallbackData() {
        return sprintCallbackData;
    }
}
