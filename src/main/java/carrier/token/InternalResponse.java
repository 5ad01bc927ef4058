/*
 * An Event that carries an optional list of SessionActionData.
 */
package carrier.token;

import com.valsaro.commonssdk.Event;
import com.valsaro.remreporting.SessionActionData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class InternalResponse extends Event {
    @Nullable
    public final List<SessionActionData> actions;

    public InternalResponse()
    {
        // Mask 3 has bit 2 set, so actions ends up null.
        this(null, 3);
    }

    public InternalResponse(@Nullable List<SessionActionData> actions) {
        this.actions = actions;
    }

    /**
     * Bit 2 of defaultsMask drops the given list. For example, 3 & 2 is 2, so the list becomes
     * null, while a mask of 1 keeps it.
     */
    public InternalResponse(List<SessionActionData> actions, int defaultsMask) {
        this((defaultsMask & 2) != 0 ? null : actions);
    }
}
