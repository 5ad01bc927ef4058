/*
 * Forwards each emitted string to the manager through updateFidoMessage; it keeps no state of its
 * own.
 */
package auth.nokflow;

import io.reactivex.functions.Consumer;

public final class OperationResultConsumer implements Consumer<String> {

    private final BioAuthManager service;

    public OperationResultConsumer(BioAuthManager service) {
        this.service = service;
    }

    @Override
    public void accept(String s) throws Exception {
        service.updateFidoMessage(s);
    }
}
