/*
 * Runs a device-help fix. The two public perform entry points find the diagnostic to act on,
 * convert its fix parameters into the subclass's parameter type, and pass them to the subclass's
 * performFix through a PerformFunction. The conversion serialises the diagnostic's fix parameters
 * to JSON with GsonUtils and reads them back as the class given to the constructor. Any exception
 * thrown while finding, converting or fixing is logged and turned into an empty
 * DeviceHelpFixResult. Helper methods build permission-failure and success results with the same
 * issue id, fix id and timestamp layout.
 */
package com.valsaro.diagnostics.devicehelp.executor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehelp.IFix;
import com.valsaro.diagnostics.devicehelp.category.DeviceHelpFix;
import com.valsaro.diagnostics.devicehelp.core.DeviceHelpFixParameters;
import com.valsaro.diagnostics.devicehelp.model.DeviceHelpDiagnostic;
import com.valsaro.diagnostics.devicehelp.model.Issue;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpFixResult;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public abstract class DeviceHelpBaseExecutor<P extends DeviceHelpFixParameters> implements IFix {

    /**
     * Target type for the parameter conversion; it has to match P, because the converted object is
     * passed to performFix as P.
     */
    @NonNull
    private final Class<P> fixParametersClass;

    /**
     * Wraps the call to performFix. The private constructor limits subclasses to code inside the
     * enclosing class, such as the two anonymous classes in perform.
     */
    public static abstract class PerformFunction<P extends DeviceHelpFixParameters> {
        private PerformFunction() {}

        @NonNull
        public abstract DeviceHelpFixResult apply(@Nullable P params, Issue issue, DeviceHelpDiagnostic diagnostic);
    }

    public DeviceHelpBaseExecutor(@NonNull final Class<P> fixParametersClass) {
        this.fixParametersClass = fixParametersClass;
    }

    @Nullable
    private <T extends DeviceHelpFixParameters> T getFixParameters(@NonNull DeviceHelpDiagnostic diagnostic, Class<T> fixParametersClass) {
        final GsonUtils gsonUtils = new GsonUtils();
        // The round trip through JSON converts whatever object the fix holds into
        // fixParametersClass, with Gson matching fields by name.
        final String fixParamAsJson = gsonUtils.toJson(diagnostic.getFix().getFixParameters());
        if(fixParametersClass.equals(EmptyTestParameters.class)){
            if(fixParamAsJson != null){
                Timber.e(new IllegalStateException(
                        diagnostic.getFix().getId() + " should use test parameters returned from CMS instead of " + EmptyTestParameters.class.getSimpleName()));
            }
            return fixParametersClass.cast(EmptyTestParameters.instance);
        }
        final boolean paramsNotAvailable = fixParamAsJson == null;
        Constraints.warnIfTrue(paramsNotAvailable, "No fix parameters " + fixParametersClass.getSimpleName() + " for " + diagnostic);
        return (fixParamAsJson != null) ? gsonUtils.fromJson(fixParamAsJson.toString(), fixParametersClass) : null;
    }

    @Nullable
    public DeviceHelpFixResult checkRequiredPermissions(@NonNull Context context, @NonNull P fixParams, @NonNull Issue issue,
                                                        @NonNull DeviceHelpDiagnostic diagnostic){
        final PermissionUtil permissionUtil = new PermissionUtil();
        final Set<String> permissionDiff = new HashSet<>();
        permissionDiff.addAll(permissionUtil.hasPermissions(context, diagnostic.getDeviceHealthTest().getParameters().getPermissions()));
        permissionDiff.addAll(permissionUtil.hasPermissions(context, fixParams.getPermissions()));
        if (!permissionDiff.isEmpty()) {
           return constructPermissionFailureResult(issue, diagnostic, permissionDiff);
        }
        return null;
    }

    public DeviceHelpFixResult constructPermissionFailureResult(Issue issue, DeviceHelpDiagnostic diagnostic,
                                                                          Set<String> permissionDiff){
        // A null issue, as on the diagnostic-only path, gives an empty issue id. The set's
        // toString becomes the failure text, for example "[a, b]".
        DeviceHelpFixResult fixResult = new DeviceHelpFixResult(((issue != null ? issue.getId() : "")),
                diagnostic.getFix().getId(),
                DeviceHelpStatus.FAILURE_NO_PERMISSION,
                getCurrentTimestamp(),
                null,
                permissionDiff.toString());
        return fixResult;
    }

    public DeviceHelpFixResult constructTestSuccessResult(Issue issue, String message , DeviceHelpDiagnostic diagnostic){
        DeviceHelpFixResult fixResult = new DeviceHelpFixResult(((issue != null ? issue.getId() : "")),
                diagnostic.getFix().getId(),
                DeviceHelpStatus.SUCCESS,
                getCurrentTimestamp(),
                message,
                null);
        return fixResult;
    }

    public long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }

    @Override
    @NonNull
    public DeviceHelpFixResult perform(@NonNull DeviceHelpFix fix, Issue issue) {
        return perform(fix, issue, new PerformFunction<P>() {
            @Override
            @NonNull
            public DeviceHelpFixResult apply(@Nullable P params ,Issue issue1, DeviceHelpDiagnostic deviceHelpDiagnostic) {
                return performFix(params, issue1, deviceHelpDiagnostic);
            }
        });
    }

    @Override
    @NonNull
    public DeviceHelpFixResult perform(@NonNull DeviceHelpDiagnostic diagnostic) {
        return perform(diagnostic, new PerformFunction<P>() {
            @Override
            @NonNull
            public DeviceHelpFixResult apply(@Nullable P params , Issue issue1, DeviceHelpDiagnostic deviceHelpDiagnostic) {
                return performFix(params, issue1, deviceHelpDiagnostic);
            }
        });
    }

    @NonNull
    private DeviceHelpFixResult perform(@NonNull DeviceHelpFix fix, Issue issue, @NonNull PerformFunction<P> performFunction) {
        try {
            final List<DeviceHelpDiagnostic> diagnostics = issue.getDeviceHelpDiagnostics();
            for (DeviceHelpDiagnostic diagnostic : diagnostics) {
                // Find matching fix
                if (diagnostic.getFix().getId().equalsIgnoreCase(fix.getId())) {
                    return performFunction.apply(getFixParameters(diagnostic, fixParametersClass), issue, diagnostic);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return new DeviceHelpFixResult();
    }

    @NonNull
    private DeviceHelpFixResult perform(DeviceHelpDiagnostic diagnostic, @NonNull PerformFunction<P> performFunction) {
        try {
            return performFunction.apply(getFixParameters(diagnostic, fixParametersClass), null, diagnostic);
        } catch (Exception e) {
            Timber.e(e);
        }
        return new DeviceHelpFixResult();
    }

    /**
     * Implemented by each concrete executor. It gets null parameters when the diagnostic has none,
     * and it may get a null issue from the diagnostic-only perform.
     */
    @NonNull
    public abstract DeviceHelpFixResult performFix(@Nullable final P fixParameters, @NonNull final Issue issue,
                                                   @NonNull final DeviceHelpDiagnostic diagnostic);

    /**
     * Builds the SUCCESS or FAILURE result for a finished fix; each subclass chooses its own
     * message texts.
     */
    public abstract DeviceHelpFixResult constructFixResult(boolean status, Issue issue, DeviceHelpDiagnostic diagnostic);

}
