/*
 * Error body of a failed IBA call, parsed by IBACrashlytics.getErrorCode, which reads only
 * errorCode.
 */
package com.valsaro.pr.mytmobile.oobe.iba.settings;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

public class IBASettingsFailureResponseModel extends TmoModel {
    @Expose @SuppressWarnings("HardCodedStringLiteral") public String errorDesc;
    @Expose @SuppressWarnings("HardCodedStringLiteral") public String errorCode;
}
