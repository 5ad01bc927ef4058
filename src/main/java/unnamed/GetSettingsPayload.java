package unnamed;

import com.valsaro.pr.mytmobile.model.TmoModel;

/**
 * Body of the IBA get-settings request, serialized with Gson. The service reads partner, program
 * and id (see GetIBASettingsRequest); IBAGetSettingsCallable sets none of them, so the body is
 * an empty object.
 */
public final class GetSettingsPayload extends TmoModel {
}
