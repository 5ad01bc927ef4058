/*
 * Broadcasts the measured peek height of the store details view on the shared event bus under one
 * event key, wrapped in a small data holder, and unwraps that height again for whoever receives
 * the event.
 */
package com.valsaro.pr.mytmobile.storelocator.store.detail;

import androidx.annotation.NonNull;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.eventbus.BusEventData;
import com.valsaro.pr.androidcommon.memory.Instances;

public class StoreDetailsBusEventHelper {
    public static final String STORE_DETAILS_MEASURED = "store.details.measured";

    public static void notifyPeekHeight(int peekHeight) {
        Instances.eventBus().broadcast(new BusEvent(STORE_DETAILS_MEASURED, new PeekHeightData(peekHeight)));
    }

    public static int getPeekHeight(@NonNull BusEvent busEvent) {
        return busEvent.getData(PeekHeightData.class).peekHeight;
    }

    public static final class PeekHeightData implements BusEventData {
        public int peekHeight;

        public PeekHeightData(int peekHeight) {
            this.peekHeight = peekHeight;
        }
    }
}
