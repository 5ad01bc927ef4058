/*
 * Optionally sends a notification email after each deregister response and then passes that
 * response on. With sendEmailEnabled false the upstream is returned as is. With it true, each
 * response is held back until the email observable emits.
 */
package auth.nokflow;

import com.valsaro.bassdk.email.EmailAgentImpl;
import com.valsaro.bassdk.models.BasDeregisterResponse;
import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class EmailNotifyTransformer implements ObservableTransformer<BasDeregisterResponse, BasDeregisterResponse> {
    public final BioAuthManager manager;
    public final boolean sendEmailEnabled;
    public final TemplateId templateId;
    public final String userId;
    public final String uuid;
    public final UserInfo userInfo;

    public EmailNotifyTransformer(BioAuthManager manager, boolean sendEmailEnabled, TemplateId templateId, String userId,
                                  String uuid, UserInfo userInfo) {
        this.manager = manager;
        this.sendEmailEnabled = sendEmailEnabled;
        this.templateId = templateId;
        this.userId = userId;
        this.uuid = uuid;
        this.userInfo = userInfo;
    }

    @Override
    public final ObservableSource<BasDeregisterResponse> apply(Observable<BasDeregisterResponse> upstream) {
        // onErrorReturn maps a failed send to false through FalseOnErrorFunction, so a failed
        // email cannot fail deregistration. DeregisterResponseHolder then swaps the boolean back
        // for the original response.
        return sendEmailEnabled
                ? upstream.flatMap(basDeregisterResponse -> EmailAgentImpl.getInstance().sendEmail(templateId, userId,
                uuid, userInfo, manager.context)
                .onErrorReturn(new FalseOnErrorFunction())
                .map(new DeregisterResponseHolder(basDeregisterResponse)))
                : upstream;
    }
}
