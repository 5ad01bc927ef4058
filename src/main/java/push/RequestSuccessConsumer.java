/*
 * Marks the bio_push flow's status as success in GenerateRemReport's params and ignores the
 * response contents. It does not generate a report itself.
 */
package push;

import com.valsaro.pushhandlersdk.model.PushRequestResponse;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

public final class RequestSuccessConsumer implements Consumer<PushRequestResponse> {

    public RequestSuccessConsumer() {
    }

    @Override
    public final void accept(PushRequestResponse pushRequestResponse) throws Exception {
        GenerateRemReport.getPrimaryAppParams("bio_push").setStatus("success");
    }
}
