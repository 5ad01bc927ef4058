package com.valsaro.diagnostics.frameworks.datacollection;

import android.os.SystemClock;
import android.text.format.DateUtils;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/*
 * Class for measurement time interval between object delivery to destination.
 * Object delivery is sending object to some destination. Destination is an some handler which has to
 * receive this object.
 * Object has to have implemented hashCode() and equals() method.
 */
public class ObjectDeliveryTimer {

    /**
     * Map of instances of ObjectDeliveryTimer class.
     */
    private static Map<String, ObjectDeliveryTimer> instances = Collections.synchronizedMap(new HashMap<>());

    /**
     * Delivered objects with time of theirs delivery.
     * Map entry contains object and time of it's delivery.
     */
    private final Set<Map.Entry<Object, Long>> objects = Collections.synchronizedSet(new LinkedHashSet<>());

    private ObjectDeliveryTimer() {
    }

    /**
     * Returns instance of ObjectDeliveryTimer for specific tag.
     * Instance is created if does not exists already.
     *
     * @param tag of instance to crate/get
     * @return instance of ObjectDeliveryTimer
     */
    public static ObjectDeliveryTimer getInstance(String tag) {
        // Double-checked creation: the second lookup under the class lock stops two threads from
        // each creating an instance for the same tag.
        ObjectDeliveryTimer odt = instances.get(tag);
        if (odt == null) {
            synchronized (ObjectDeliveryTimer.class) {
                odt = instances.get(tag);
                if (odt == null) {
                    odt = new ObjectDeliveryTimer();
                    instances.put(tag, odt);
                }
            }
        }
        return odt;
    }

    /**
     * Object has been received. Calculates elapsed time for this object.
     *
     * @param tag
     * @param object to search for in list.
     */
    public void received(String tag, Object object) {
        // Uptime stops during deep sleep. When passing explicit times, sent and received must use
        // the same clock.
        received(tag, object, SystemClock.uptimeMillis());
    }

    /**
     * Object has been sent. Registers it in ObjectDeliveryTimer.
     *
     * @param tag
     * @param object to register.
     */
    public void sent(String tag, Object object) {
        sent(tag, object, SystemClock.uptimeMillis());
    }

    /**
     * Object has been received. Calculates elapsed time for this object.
     *
     * @param tag
     * @param object    to search for in list.
     * @param timeMilis delivery time of specified object.
     */
    public void received(String tag, Object object, long timeMilis) {
        Constraints.throwIfNull(object);
        // The tag must already have been registered through getInstance().
        Constraints.throwIfFalse(instances.containsKey(tag));
        synchronized (this.objects) {
            ObjectDeliveryTimer that = instances.get(tag);
            Iterator<Map.Entry<Object, Long>> iter = that.objects.iterator();
            while (iter.hasNext()) {
                Map.Entry<Object, Long> obj = iter.next();
                // Matches by equals(), in send order, so repeated sends of an equal object are
                // paired oldest first. With no match, nothing is logged.
                if (object.equals(obj.getKey())) {
                    iter.remove();
                    long timeElapsed = timeMilis - obj.getValue();
                    // Worked example: 2500 ms gives 2 s, formatted "00:02"; 999 ms gives 0 s, so
                    // "999 ms" is logged instead.
                    long timeElapsedSeconds = timeElapsed / (long) 1000;
                    String elapsedTimeStr = timeElapsedSeconds > 0 ?
                            DateUtils.formatElapsedTime(timeElapsedSeconds)
                            : timeElapsed + " ms";
                    Timber.d(String.format("%s elapsed to deliver %s", elapsedTimeStr, object));
                    break;
                }
            }
        }
    }

    /**
     * Object has been sent. Registers it in ObjectDeliveryTimer.
     *
     * @param tag
     * @param object    to register.
     * @param timeMilis delivery time of specified object.
     */
    public void sent(String tag, Object object, long timeMilis) {
        Constraints.throwIfNull(object);
        Constraints.throwIfFalse(instances.containsKey(tag));
        synchronized (this.objects) {
            ObjectDeliveryTimer that = instances.get(tag);
            // SimpleEntry equality covers both key and time, so the same object sent twice in the
            // same millisecond is stored once.
            that.objects.add(new AbstractMap.SimpleEntry<>(object, timeMilis));
        }
    }

}
