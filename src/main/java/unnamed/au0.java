package unnamed;

import com.google.gson.annotations.Expose;

/**
 * Base of the store appointment request bodies: the channel the request comes through. Gson
 * leaves it out while it is unset.
 */
public class au0 {
    @Expose
    public String channel;
}
