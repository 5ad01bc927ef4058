/*
 * Source that produces a REG operation message from the manager's dorroTro client. It creates the
 * client if absent and calls initClient on every subscription. It emits the message without
 * completing. An ASDKException from either call is only logged and nothing is emitted; other
 * exceptions reach subscribers as onError.
 */
package auth.nokflow;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.valsaro.bassdk.dorrotro.DorroTro;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class RegOperationEmitter implements ObservableOnSubscribe<String> {

    private final BioAuthManager service;

    public RegOperationEmitter(BioAuthManager service) {
        this.service = service;
    }

    @Override
    public void subscribe(ObservableEmitter<String> e) throws Exception {
        if (service.dorroTro == null) {
            service.dorroTro = new DorroTro(service.activity);
        }
        try {
            service.dorroTro.initClient();
            String iniReg = service.dorroTro.initOperation(AppSDK2.Operation.REG);
            e.onNext(iniReg);
        } catch (ASDKException ase) {
            AsdkLog.e(ase);
        }
    }
}
