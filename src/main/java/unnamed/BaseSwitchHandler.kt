package unnamed

import com.valsaro.cardengine.template.customview.switchview.SwitchButton
import com.valsaro.cardengine.template.customview.switchview.SwitchHandler
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.memory.Instances
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Switch handler that hears the app event bus while its switch is attached: each event goes to
 * handleBusEvent on the main thread.
 */
abstract class BaseSwitchHandler(switchButton: SwitchButton) : SwitchHandler(switchButton) {

    private var busSubscription: Disposable? = null

    override fun addEventBusListener() {
        // At most one subscription, even if the switch attaches twice without detaching.
        removeEventBusListener()
        busSubscription = Instances.eventBus().observeOnMain(Consumer<BusEvent> { handleBusEvent(it) })
    }

    override fun removeEventBusListener() {
        busSubscription?.dispose()
        busSubscription = null
    }
}
