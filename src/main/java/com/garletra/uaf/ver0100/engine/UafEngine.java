/*
 * Turns a UAF request in JSON into a typed message and carries it through extension setup,
 * authenticator selection, the ASM register, authenticate or deregister calls, and extension
 * post-processing of the response. Callers use the methods in order: parseRequest,
 * startExtensionProcessing, getAuthenticators, process, then finishExtensionProcessing. The
 * UafRequestTask is the only state shared between these steps. startExtensionProcessing fills in
 * its filter chain and its showWhenLocked flag, and getAuthenticators reads both. Every failure is
 * reported as a UafException that carries an Outcome.
 */
package com.garletra.uaf.ver0100.engine;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garletra.android.framework.service.Mfac;
import com.garletra.uaf.ver0100.message.AuthenticationRequest;
import com.garletra.uaf.ver0100.message.AuthenticationResponse;
import com.garletra.uaf.ver0100.message.DeregistrationRequest;
import com.garletra.uaf.ver0100.message.RegistrationRequest;
import com.garletra.uaf.ver0100.message.RegistrationResponse;
import com.garletra.uaf.ver0100.message.UafMessage;
import com.garletra.uaf.ver0100.message.UafRequest;
import com.garletra.uaf.ver0100.message.UafResponse;
import com.garletra.uaf.ver0100.types.AuthenticatorRegistrationAssertion;
import com.garletra.uaf.ver0100.types.AuthenticatorSignAssertion;
import com.garletra.uaf.ver0100.types.ChannelBinding;
import com.garletra.uaf.ver0100.types.DeregisterAuthenticator;
import com.garletra.uaf.ver0100.types.FinalChallengeParams;
import com.garletra.uaf.ver0100.types.OperationHeader;
import com.garletra.uaf.ver0100.types.Policy;
import com.garletra.uaf.ver0100.types.UafException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dorrotro.android.client.asm.api.AsmException;
import com.dorrotro.android.client.asm.api.uaf.json.ASMRequest;
import com.dorrotro.android.client.asm.api.uaf.json.ASMResponse;
import com.dorrotro.android.client.asm.api.uaf.json.AuthenticateIn;
import com.dorrotro.android.client.asm.api.uaf.json.AuthenticateOut;
import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;
import com.dorrotro.android.client.asm.api.uaf.json.Extension;
import com.dorrotro.android.client.asm.api.uaf.json.RegisterIn;
import com.dorrotro.android.client.asm.api.uaf.json.RegisterOut;
import com.dorrotro.android.client.extension.ExtensionLoader;
import com.dorrotro.android.client.extension.ExtensionManager;
import com.dorrotro.android.client.extension.IExtension;
import com.dorrotro.android.client.extension.IExtensionProcessor;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.AuthenticatorFilterChainFactory;
import com.dorrotro.android.client.utils.AuthenticatorFilterInParams;
import com.dorrotro.android.client.utils.AuthenticatorFilterOutParams;
import com.dorrotro.android.client.utils.IAuthenticatorFilter;
import com.dorrotro.android.client.utils.JsonObjectAdapter;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.client.utils.StrictTypeAdapter;
import com.dorrotro.android.uaf.extensions.ExtensionList;
import com.dorrotro.android.uaf.framework.service.Authenticator;
import com.dorrotro.android.uaf.framework.service.AuthenticatorManager;
import com.dorrotro.android.uaf.framework.service.DefaultAuthenticatorFilterChainFactory;
import com.dorrotro.android.uaf.framework.service.EligibleAuthenticators;
import com.dorrotro.android.uaf.framework.service.FacetIDsValidator;
import com.dorrotro.android.uaf.framework.service.UafPolicyProcessor;
import com.dorrotro.android.uaf.framework.service.UafProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UafEngine {

    /**
     * This cast is not guarded like the others, so an argument that is not a UafMessage surfaces
     * as a ClassCastException rather than a UafException.
     */
    public OperationHeader.OperationType getOperationType(Object request) {
        UafMessage msg = (UafMessage)request;
        return msg.getOperationType();
    }

    /**
     * Parses in two passes: first as the base UafMessage to validate the header and read the
     * operation type, then the same JSON again as the concrete request class. A null result, a
     * failed validity check, an unknown operation type or a JsonParseException all become
     * PROTOCOL_ERROR.
     */
    @SuppressWarnings("java:S131")
    public Object parseRequest(JsonElement json) {
        UafMessage message;

        // The same Gson instance is used for both passes, so the base parse and the concrete parse
        // read the JSON the same way.
        Gson gson = StrictTypeAdapter.GsonBuilder().create();
        try {

            // This pass only determines which concrete request class to use and rejects a message
            // whose base fields are invalid.
            message = gson.fromJson(json, UafMessage.class);

            if (message == null || !message.isValid()) {
                throw new UafException(Outcome.PROTOCOL_ERROR);
            }

            // Only Reg, Auth and Dereg have request classes. Any other operation type is rejected
            // before a second parse is attempted.
            switch (message.getOperationType()) {
                case Reg:
                    message = gson.fromJson(json, RegistrationRequest.class); break;
                case Auth:
                    message = gson.fromJson(json, AuthenticationRequest.class); break;
                case Dereg:
                    message = gson.fromJson(json, DeregistrationRequest.class); break;
                default:
                    throw new UafException(Outcome.PROTOCOL_ERROR);
            }

            // Validates again on the concrete class, so checks specific to that request type are
            // applied too.
            if (message.isValid()) {
                return message;
            }

            throw new UafException(Outcome.PROTOCOL_ERROR);
        }
        catch (JsonParseException e) {
            Logger.e("UafEngine", "Failed to parse message.", e);
            throw new UafException(Outcome.PROTOCOL_ERROR);
        }
    }

    /**
     * Checks the message, creates an ExtensionManager when extensions are to be processed, and
     * builds the authenticator filter chain into task.mAuthenticatorFilters from the optional
     * AuthenticatorFilterChain extension. Returns null when only the policy is checked or the
     * operation is Dereg.
     */
    public ExtensionManager startExtensionProcessing(UafProcessor.UafRequestTask task,
                                                     Object msg) {
        UafMessage message;
        String filterChainData = null;

        // A wrong message type and a null message both end as PROTOCOL_ERROR.
        try {
            message = (UafMessage)msg;
        } catch (ClassCastException e) {
            throw new UafException(Outcome.PROTOCOL_ERROR);
        }

        if (message == null) {
            throw new UafException(Outcome.PROTOCOL_ERROR);
        }


        ExtensionManager extensionManager = null;

        // Extension processing is skipped for policy checks and for deregistration, and the
        // manager stays null in those cases.
        if (!task.mCheckPolicy && message.getOperationType() != OperationHeader.OperationType.Dereg) {
            extensionManager = extensionInstantiate(task, message);
        }


        // The filter-chain extension's data becomes the chain configuration, and its ID is then
        // removed from this ExtensionList. When the extension is absent, filterChainData stays
        // null.
        ExtensionList extList = new ExtensionList(message.header.exts);

        IExtension filterChainExt = extList.getExtension("dorrotro.AuthenticatorFilterChain");
        if (filterChainExt != null) {
            filterChainData = filterChainExt.getData() != null ? filterChainExt.getData() : null;
            extList.removeExtension(filterChainExt.getId());
        }

        // Locking on the factory class makes concurrent first callers install a single default
        // factory. A factory that was already set is kept.
        synchronized (AuthenticatorFilterChainFactory.class) {
            if (AuthenticatorFilterChainFactory.getInstance() == null) {
                AuthenticatorFilterChainFactory.setInstance(new DefaultAuthenticatorFilterChainFactory());
            }
        }

        task.mAuthenticatorFilters = AuthenticatorFilterChainFactory.getInstance().createFilterChain(filterChainData);

        return extensionManager;
    }

    /**
     * Starts from all installed authenticators and narrows them by operation, by the request
     * policy and, if ASM selection is enabled, by the task's filter chain. It returns the
     * authenticators of one accepted option. Dereg returns the full list at once, and a policy
     * check returns an empty list.
     */
    public List<Authenticator> getAuthenticators(UafProcessor.UafRequestTask task, Object msg) {
        List<Authenticator> authenticators;
        UafMessage message;
        Policy policy = null;
        String facetId = null;

        try {
            message = (UafMessage)msg;
        } catch (ClassCastException e) {
            throw new UafException(Outcome.PROTOCOL_ERROR);
        }

        if (message == null) {
            throw new UafException(Outcome.PROTOCOL_ERROR);
        }

        authenticators = AuthenticatorManager.instance(task.mActivity).getAuthenticators();
        // With nothing installed, no policy can match, so the result is NO_MATCH before any policy
        // work.
        if (authenticators == null || authenticators.size() == 0) {
            Logger.e("UafEngine", "Failed to get authenticator list.");
            throw new UafException(Outcome.NO_MATCH);
        }

        switch (message.getOperationType()) {
            case Reg:
                policy = ((RegistrationRequest) message).policy;

                // Show the EULA dialog unless only the policy is being checked.
                if (!task.mCheckPolicy) {
                    try {
                        // An AsmException here means the EULA step did not complete, and
                        // registration is aborted as CANCELED.
                        Mfac.Instance().showEulaDialog();
                    } catch (AsmException e) {
                        throw new UafException(Outcome.CANCELED);
                    }
                }

                break;
            case Auth:
                policy = ((AuthenticationRequest) message).policy;
                // The app ID falls back to the facet ID when the header appID is null or empty.
                // For example, an empty appID and facet "F" give appId "F".
                facetId = resolveFacetId(task, message);
                String appId = resolveAppId(message, facetId);
                List<Authenticator> registered = new ArrayList<Authenticator>();

                // Keep only the authenticators registered for the app ID.
                for (Authenticator authnr : authenticators) {
                    // Authentication can only use authenticators that already hold a registration
                    // for this app ID. Others are dropped before policy matching.
                    if (authnr.isRegistered(appId))
                        registered.add(authnr);
                }
                authenticators = registered;
                break;
            case Dereg:
                // Deregistration skips the EULA, the enabled check and all policy matching.
                return authenticators;
            default:
                throw new UafException(Outcome.PROTOCOL_ERROR);
        }

        // This check runs after the operation-specific steps, so for Reg the EULA dialog is shown
        // before enablement is checked.
        if (!Mfac.Instance().isEnabled()) {
            Logger.e("UafEngine", "MFAC is not enabled.");
            throw new UafException(Outcome.NO_MATCH);
        }

        // Filter supported authenticators using policy
        UafPolicyProcessor policyProcessor =
                new UafPolicyProcessor(policy.accepted, policy.disallowed, authenticators);

        EligibleAuthenticators eligibleAuthenticators =
                policyProcessor.getEligibleAuthnrs();

        List<List<UafPolicyProcessor.AcceptedAuthnr>> acceptedAuthenticators;

        // For Auth with an empty accepted list, every authenticator is acceptable.
        if (message.getOperationType() == OperationHeader.OperationType.Auth &&
            policy.accepted.size() == 0) {

            acceptedAuthenticators = policyProcessor.getAllAuthnrs();

        } else {
            acceptedAuthenticators = policyProcessor.getAcceptedAuthnrs();
        }

        // If no acceptable authenticators, throw an exception.
        if (acceptedAuthenticators == null || acceptedAuthenticators.size() == 0) {
            throw new UafException(Outcome.NO_MATCH, "No accepted authenticators");
        }

        Logger.i("UafEngine", acceptedAuthenticators.size() + " authenticators accepted");

        // Set operation type.
        IAuthenticatorFilter.OperationType operationType;

        // Dereg has already returned, so only Reg and Auth reach this point, and everything that
        // is not Reg is treated as Auth by the filters.
        if (message.getOperationType() == OperationHeader.OperationType.Reg) {
            operationType = IAuthenticatorFilter.OperationType.Reg;
        } else {
            operationType = IAuthenticatorFilter.OperationType.Auth;
        }

        // When selection is disabled, the first accepted option is used without running the filter
        // chain.
        if (Mfac.Instance().getConfig().get(AppSDKConfig.Key.asmSelectionEnabled).
                getAsBoolean()) {

            // Prefer the activity context.
            Context context = task.mActivity != null ? task.mActivity : task.mContext;

            List<List<AuthenticatorInfo>> authenticatorList = new ArrayList<List<AuthenticatorInfo>>();

            // Convert accepted autnenticators to AuthenticatorInfo.
            for (List<UafPolicyProcessor.AcceptedAuthnr> option : acceptedAuthenticators) {
                List<AuthenticatorInfo> authenticatorInfoOptions = new ArrayList<AuthenticatorInfo>();
                for (UafPolicyProcessor.AcceptedAuthnr acceptedAuthnr : option) {
                    authenticatorInfoOptions.add(eligibleAuthenticators.getAuthenticators().get(acceptedAuthnr.index).getAuthnrInfo());
                }
                authenticatorList.add(authenticatorInfoOptions);
            }

            // Examine disallowed AAIDs.
            List<String> disallowedAAIDS = eligibleAuthenticators.getDisallowedAAIDs();

            // Prepare filter input parameters.
            AuthenticatorFilterInParams inParams = new AuthenticatorFilterInParams();
            inParams.disallowedAAIDs = disallowedAAIDS;
            inParams.context = context;
            inParams.operationType = operationType;
            inParams.showWhenLocked = task.mShowWhenLocked;
            inParams.checkPolicy = task.mCheckPolicy;
            // Each option list is copied, so the filters get lists separate from
            // authenticatorList.
            inParams.authenticators = new ArrayList<List<AuthenticatorInfo>>();

            // Copy each option list.
            for (List<AuthenticatorInfo> authnrOption : authenticatorList) {
                inParams.authenticators.add(
                        new ArrayList<AuthenticatorInfo>(authnrOption));
            }

            // Process filters.
            boolean retryOnCancel = false;
            AuthenticatorFilterOutParams filterOutParams = null;
            List<IAuthenticatorFilter> filters = task.mAuthenticatorFilters;
            // Filters run in chain order, and each filter's output becomes the next filter's
            // input. Any cancel, system cancel or timeout flag stops the chain at once with the
            // matching Outcome, checked in that order.
            for (IAuthenticatorFilter filter : filters) {
                filterOutParams = filter.process(inParams);
                if (filterOutParams.mOperationCanceled) {
                    throw new UafException(Outcome.CANCELED);
                } else if (filterOutParams.mOperationSystemCanceled) {
                    throw new UafException(Outcome.SYSTEM_CANCELED);
                } else if (filterOutParams.mOperationTimeout) {
                    throw new UafException(Outcome.USER_NOT_RESPONSIVE);
                }

                // Update retryOnCancel if any filter sets it true.
                if (filterOutParams.mRetryOnCancel) {
                    retryOnCancel = true;
                }

                // Print the number of filter results.
                if (inParams.authenticators.size() != filterOutParams.mAuthenticators.size()) {
                    Logger.i("UafEngine", String.format(Locale.getDefault(), "%d -> " +
                                    "%d: %s",
                            inParams.authenticators.size(),
                            filterOutParams.mAuthenticators.size(),
                            filter.getClass().getSimpleName()));
                }

                // Set filter input for the next filter.
                inParams.authenticators = filterOutParams.mAuthenticators;
            }

            // Set retry on cancel flag
            task.mRetryOnCancel = retryOnCancel;

            // filterOutParams stays null when the chain has no filters. That case, and a chain
            // that ends with no options, both give NO_MATCH.
            if (filterOutParams == null ||
                    filterOutParams.mAuthenticators == null ||
                    filterOutParams.mAuthenticators.isEmpty()) {
                throw new UafException(Outcome.NO_MATCH, "No accepted authenticators");
            }

            // Only the first remaining option counts as the user's or filters' selection.
            List<AuthenticatorInfo> selectedList = filterOutParams.mAuthenticators.get(0);

            // Find the accepted option matching the selected list.
            for (List<UafPolicyProcessor.AcceptedAuthnr> option : acceptedAuthenticators) {

                // For Reg, ensure that all the metadata in the selectedList is included.
                if (operationType != IAuthenticatorFilter.OperationType.Auth) {
                    boolean matchAll = true;
                    List<UafPolicyProcessor.AcceptedAuthnr> matchedOption = new ArrayList<UafPolicyProcessor.AcceptedAuthnr>();
                    for (AuthenticatorInfo selected : selectedList) {
                        boolean found = false;
                        for (UafPolicyProcessor.AcceptedAuthnr acceptedAuthnr : option) {
                            if (acceptedAuthnr.aaid.equals(selected.aaid)) {
                                found = true;
                                matchedOption.add(acceptedAuthnr);
                                break;
                            }
                        }
                        if (!found) {
                            matchAll = false;
                            break;
                        }
                    }

                    if (matchAll && !matchedOption.isEmpty()) {
                        return constructSelectedAuthenticators(task, matchedOption, eligibleAuthenticators);
                    }
                    continue;
                }

                // For Auth, the selected list must equal an accepted option.
                if (option.size() == selectedList.size()) {

                    boolean matchAll = true;

                    for (int i = 0; i < option.size(); i++) {
                        if (!option.get(i).aaid.equals(selectedList.get(i).aaid)) {
                            matchAll = false;
                            break;
                        }
                    }

                    if (matchAll) {
                        return constructSelectedAuthenticators(task, option, eligibleAuthenticators);
                    }
                }
            }

            // No option matches the selected list.
            return new ArrayList<Authenticator>();

        } else {

            //noinspection ConstantConditions
            final List<UafPolicyProcessor.AcceptedAuthnr> option = acceptedAuthenticators.get(0);

            return constructSelectedAuthenticators(task, option, eligibleAuthenticators);
        }
    }

    /**
     * Sends the operation to the ASM of each selected authenticator and assembles the UAF
     * response. Any single authenticator failure aborts the whole operation and discards the
     * assertions already collected. Reg and Auth return the response as JSON, and Dereg returns
     * null.
     */
    @SuppressWarnings("java:S3776")
    public JsonElement process(@NonNull UafProcessor.UafRequestTask task,
                               @NonNull Object msg, @NonNull List<Authenticator> selectedAuthnrs) {
        UafMessage message = (UafMessage)msg;
        UafResponse response = null;

        switch (message.getOperationType()) {
            case Reg:
                RegistrationRequest registrationRequest = (RegistrationRequest) message;

                Logger.startTimer("UafEngine", "processRegister");
                // The facet ID, app ID and final challenge are computed once, so every
                // authenticator signs the same fcParams that the response reports.
                String facetId = resolveFacetId(task, registrationRequest);
                String appId = resolveAppId(registrationRequest, facetId);

                List<AuthenticatorRegistrationAssertion> regAssertions =
                        new ArrayList<AuthenticatorRegistrationAssertion>();

                String fcParams = buildFinalChallenge(appId,
                        registrationRequest.challenge, task.mChannelBindings, facetId);

                RegisterIn input = new RegisterIn();
                input.appID = appId;
                input.username = registrationRequest.username;
                input.finalChallenge = fcParams;

                for (Authenticator authenticator : selectedAuthnrs) {
                    AuthenticatorInfo info = authenticator.getAuthnrInfo();
                    // input is one shared object, so its attestationType is overwritten for each
                    // authenticator before serialization.
                    input.attestationType = authenticator.getAttestationType();

                    try {
                        // args carry the serialized RegisterIn, and exts are filtered per AAID, so
                        // each authenticator can receive a different extension list.
                        Gson gson = JsonObjectAdapter.GsonBuilder().create();

                        ASMRequest req = new ASMRequest();
                        req.args = (JsonObject) gson.toJsonTree(input);
                        req.exts = filterExtensions(registrationRequest, info.aaid);

                        ASMResponse res = authenticator.register(req);
                        RegisterOut output = gson.fromJson(res.responseData, RegisterOut.class);

                        // Turning an empty list into null lets default Gson serialization leave
                        // the field out of the assertion.
                        if (res.exts != null && res.exts.isEmpty()) {
                            res.exts = null;
                        }
                        regAssertions.add(new AuthenticatorRegistrationAssertion(
                                output.assertionScheme, output.assertion, res.exts));

                    } catch (AsmException e) {
                        Logger.endTimer("UafEngine", "processRegister");
                        throw new UafException(e.error(), e.getExtensions());
                    } catch (Exception e) {
                        Logger.w("UafEngine", "Failed to register: " + info.aaid);
                        Logger.endTimer("UafEngine", "processRegister");
                        throw new UafException(Outcome.FAILURE);
                    }
                }

                response = new RegistrationResponse(appId);
                // The response reuses the request's header object, so it carries the same header
                // fields and extensions.
                response.header = registrationRequest.header;
                ((RegistrationResponse)response).fcParams = fcParams;
                ((RegistrationResponse)response).assertions = regAssertions;
                Logger.endTimer("UafEngine", "processRegister");

                break;
            case Auth:
                AuthenticationRequest authenticationRequest = (AuthenticationRequest) message;
                Logger.startTimer("UafEngine", "processAuthenticate");

                facetId = resolveFacetId(task, authenticationRequest);
                appId = resolveAppId(authenticationRequest, facetId);
                List<AuthenticatorSignAssertion> authAssertions = new ArrayList<AuthenticatorSignAssertion>();

                fcParams = buildFinalChallenge(appId,
                        authenticationRequest.challenge, task.mChannelBindings, facetId);

                AuthenticateIn input2 = new AuthenticateIn();
                input2.appID = appId;
                input2.finalChallenge = fcParams;
                input2.transaction = authenticationRequest.transaction;

                for (Authenticator authenticator : selectedAuthnrs) {
                    AuthenticatorInfo info = authenticator.getAuthnrInfo();
                    // keyIDs come from constructSelectedAuthenticators and are passed to the ASM
                    // only when the authenticator has at least one.
                    if (!authenticator.getKeyIDs().isEmpty()) {
                        input2.keyIDs = authenticator.getKeyIDs();
                    }

                    try {
                        Gson gson = JsonObjectAdapter.GsonBuilder().create();
                        ASMRequest req = new ASMRequest();
                        req.args = (JsonObject) gson.toJsonTree(input2);
                        req.exts = filterExtensions(authenticationRequest, info.aaid);
                        ASMResponse res = authenticator.authenticate(req);

                        AuthenticateOut output = gson.fromJson(res.responseData, AuthenticateOut.class);

                        if (res.exts != null && res.exts.isEmpty()) {
                            res.exts = null;
                        }
                        // The assertion scheme comes from the authenticator info here, whereas
                        // registration takes it from the ASM output.
                        authAssertions.add(new AuthenticatorSignAssertion(info.assertionScheme,
                                output.assertion, res.exts));
                    } catch (AsmException e) {
                        Logger.endTimer("UafEngine", "processAuthenticate");
                        throw new UafException(e.error(), e.getExtensions());
                    } catch (Exception e) {
                        Logger.w("UafEngine", "Failed to authenticate: " + info.aaid);
                        Logger.endTimer("UafEngine", "processAuthenticate");
                        throw new UafException(Outcome.FAILURE);
                    }
                }

                response = new AuthenticationResponse(appId);
                response.header = authenticationRequest.header;
                ((AuthenticationResponse)response).fcParams = fcParams;
                ((AuthenticationResponse)response).assertions = authAssertions;
                Logger.endTimer("UafEngine", "processAuthenticate");
                break;
            case Dereg:
                DeregistrationRequest deregistrationRequest = (DeregistrationRequest)message;
                Logger.startTimer("UafEngine", "processDeregister");

                List<DeregisterAuthenticator> authenticators =
                        deregistrationRequest.authenticators;

                facetId = resolveFacetId(task, deregistrationRequest);
                appId = resolveAppId(deregistrationRequest, facetId);

                // Each deregistration entry gets the extensions allowed for its own AAID. The
                // manager resolves the entry against the full authenticator list passed in.
                for (DeregisterAuthenticator deregAuthnr : authenticators) {
                    List<Extension> filteredExtensions = filterExtensions(deregistrationRequest, deregAuthnr.aaid);
                    AuthenticatorManager.instance(task.mActivity).deregisterAuthenticator(deregAuthnr,
                            selectedAuthnrs, appId, filteredExtensions);
                }
                Logger.endTimer("UafEngine", "processDeregister");
                break;
            default:
                throw new UafException(Outcome.PROTOCOL_ERROR);
        }

        // response stays null only for Dereg, and callers get null there.
        if (response != null) {
            return new Gson().toJsonTree(response);
        }
        return null;
    }

    /**
     * Reparses the output of process in two passes, base then concrete. Only Reg and Auth are
     * accepted. It then lets the ExtensionManager add extensions to the response header and
     * returns the updated JSON.
     */
    public JsonElement finishExtensionProcessing(JsonElement requestProcessingOutput,
                                             ExtensionManager extensionManager) {
        UafResponse response;

        Gson gson = new Gson();
        try {

            response = gson.fromJson(requestProcessingOutput, UafResponse.class);
            if (response == null) {
                throw new UafException(Outcome.PROTOCOL_ERROR);
            }

            switch (response.getOperationType())
            {
                case Reg:
                    response = gson.fromJson(requestProcessingOutput, RegistrationResponse.class);
                    break;
                case Auth:
                    response = gson.fromJson(requestProcessingOutput, AuthenticationResponse.class);
                    break;
                default:
                    throw new UafException(Outcome.PROTOCOL_ERROR);
            }
        }
        catch (JsonParseException e) {
            Logger.e("UafEngine", "Failed to parse response.", e);
            throw new UafException(Outcome.PROTOCOL_ERROR);
        }

        // A list is created beforehand so the extension step has a header list to add to, even
        // when the response had none.
        if (response.header.exts == null) {
            response.header.exts = new ArrayList<>();
        }

        // This will populate the response.exts.
        extensionManager.finish(new ExtensionList(response.header.exts), null);

        // If no extension was added, the field goes back to null so the serialized response omits
        // it.
        if(response.header.exts.isEmpty()) {
            response.header.exts = null;
        }

        return gson.toJsonTree(response);
    }

    /**
     * Returns the header appID when it is non-empty, otherwise the given default. In this class
     * the default is always the resolved facet ID.
     */
    public final String resolveAppId(UafMessage msg, String defaultAppId) {
        String appId = msg.header.appID;
        if (appId == null || appId.length() == 0) {
            appId = defaultAppId;
        }

        return appId;
    }

    /**
     * Checks the calling process, activity, web origin, local flag and protocol version against
     * the header appID, and returns the facet ID that FacetIDsValidator reports for the caller.
     */
    public final String resolveFacetId(UafProcessor.UafRequestTask task, UafMessage message) {
        FacetIDsValidator facetIDsValidator = new FacetIDsValidator(message.header.appID,
                Mfac.Instance().getContext());

        String facetId = facetIDsValidator.validateCaller(task.mCallingPid, task.mCallingUid,
                task.mActivity, task.mOrigin, task.mIsLocal, message.header.upv);

        return facetId;
    }

    /**
     * channelBindings is a JSON string parsed into ChannelBinding. Null means no binding is
     * included. The final challenge string itself comes from FinalChallengeParams.
     */
    public final String buildFinalChallenge(String appId, String challenge, String channelBindings,
                                       String facetId) {

        ChannelBinding binding = null;

        if (channelBindings != null) {
            binding = new Gson().fromJson(channelBindings,
                    ChannelBinding.class);
        }

        FinalChallengeParams fcp = new FinalChallengeParams(appId, challenge, facetId, binding);

        return fcp.getFinalChallenge();
    }

    /**
     * Returns an empty list for a policy check. Otherwise it maps each AcceptedAuthnr index to its
     * eligible Authenticator, in option order, and stores the option's key IDs on that
     * Authenticator object so process can send them.
     */
    private List<Authenticator> constructSelectedAuthenticators(
            UafProcessor.UafRequestTask task,
            List<UafPolicyProcessor.AcceptedAuthnr> selectedOption,
            EligibleAuthenticators eligibleAuthenticators) {

        List<Authenticator> authenticators = new ArrayList<Authenticator>();

        // A policy check only returns an empty list.
        if (task.mCheckPolicy) {
            return authenticators;
        }

        for (UafPolicyProcessor.AcceptedAuthnr acceptedAuthnr : selectedOption) {
            Authenticator authnr = eligibleAuthenticators.getAuthenticators().get(acceptedAuthnr.index);
            authnr.setKeyIDs(acceptedAuthnr.keyIDList);
            authenticators.add(authnr);
        }

        return authenticators;
    }

    //  Remove extensions if extensions should not be included.
    @SuppressWarnings("java:S1301")
    public final List filterExtensions(UafRequest requestMsg, String aaid) {
        if (requestMsg.header.exts == null ||
            requestMsg.header.exts.size() == 0) {
            return new ArrayList();
        }

        JsonObject asmFixes = Mfac.Instance().getConfig().get(AppSDKConfig.Key.asmFixes).
                getAsJsonObject();

        // asmFixes is keyed by AAID. An AAID without an entry keeps all extensions.
        JsonElement authenticatorExceptions = asmFixes.get(aaid);

        if (authenticatorExceptions != null) {
            JsonElement noExtensions = authenticatorExceptions.getAsJsonObject().get("noExtensions");

            // Should not allow extensions
            if (noExtensions != null && noExtensions.getAsBoolean()) {
                return new ArrayList();
            }
        }

        return requestMsg.header.exts;
    }

    @SuppressWarnings("java:S1788")
    private ExtensionManager extensionInstantiate(UafProcessor.UafRequestTask task,
                                                  UafMessage message) {
        ExtensionManager extensionManager;

        List<IExtensionProcessor> serviceProviders = ExtensionLoader.
                getInstance(task.mContext).loadExtensions();
        extensionManager =  new ExtensionManager(serviceProviders);

        HashMap<IExtensionProcessor.ExtProcParamKey, String> params = new HashMap<IExtensionProcessor.ExtProcParamKey, String>();

        String facetId = resolveFacetId(task, message);
        String appId = resolveAppId(message, facetId);
        String challenge;
        // Callers never pass Dereg, so any non-Reg message here is an AuthenticationRequest.
        if (message.getOperationType() == OperationHeader.OperationType.Reg) {
            challenge = ((RegistrationRequest)message).challenge;
        }
        else {
            challenge = ((AuthenticationRequest)message).challenge;
        }

        String finalChallenge = buildFinalChallenge(appId, challenge, task.mChannelBindings,
                facetId);

        params.put(IExtensionProcessor.ExtProcParamKey.FACET_ID_KEY, facetId);
        params.put(IExtensionProcessor.ExtProcParamKey.FC_PARAMS_KEY, finalChallenge);
        params.put(IExtensionProcessor.ExtProcParamKey.PACKAGE_NAME_KEY, task.mCallerPkgName);
        params.put(IExtensionProcessor.ExtProcParamKey.EXT_OP_TYPE,
                IExtensionProcessor.ExtensionOpType.protocol.name());

        // start runs before the empty list is normalized to null below, so processors always see
        // the list as it was received.
        extensionManager.start(new ExtensionList(message.header.exts), params);

       if (message.header.exts != null) {
            for (Extension ext : message.header.exts) {
                // Special-case showWhenLocked extension
                if (ext.getId().equals("dorrotro.showWhenLocked")) {
                    task.mShowWhenLocked = true;
                }

                Logger.d("UafEngine", String.format("Extension: %s, \"%s\", %s", ext.getId(), ext.getData(), ext.isFailIfUnknown()));
            }
        }

        // Remove empty extensions if necessary.
        if (message.header.exts != null && message.header.exts.isEmpty()) {
            message.header.exts = null;
        }

        return extensionManager;
    }
}
