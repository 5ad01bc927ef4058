package unnamed;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;

/**
 * What a card switch does for its CTA: its checked state, a user toggle, and bus events.
 */
public interface CtaHandler {

    boolean isSelected();

    void onSwitchChanged(boolean isChecked);

    void onBusEvent(BusEvent event);
}
