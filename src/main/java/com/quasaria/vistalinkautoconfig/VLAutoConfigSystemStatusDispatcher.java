/*
 * Thread that hands the autoconfig system's status events to its registered listeners in the
 * order they were buffered, so that the threads reporting them never wait on the display.
 */
package com.quasaria.vistalinkautoconfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;

/**
 * A daemon thread, so it does not keep the JVM alive. Nothing is delivered until a caller starts
 * it.
 */
public class VLAutoConfigSystemStatusDispatcher extends Thread {

    /**
     * Both lists are guarded by this object's lock. Each buffered event is an Object[4] of type,
     * system, date and text, in that order.
     */
    private final ArrayList listeners = new ArrayList();
    private final LinkedList buffer = new LinkedList();

    public VLAutoConfigSystemStatusDispatcher() {
        super("VLAutoConfigSystemStatusDispatcher");
        setDaemon(true);
    }

    public synchronized void registerListener(VLAutoConfigSystemStatusListenerInterface listener) {
        listeners.add(listener);
    }

    /** A message about no system in particular, stamped now. */
    public void addSystemStatusInfoToBuffer(String szSystemInfo, int iSystemInfoType) {
        // Uses 0 as the system, meaning no schedule or alarm system.
        addSystemStatusInfoToBuffer(iSystemInfoType, 0, new Date(), szSystemInfo);
    }

    public synchronized void addSystemStatusInfoToBuffer(int iSystemInfoType, int iSystemConfigType, Date date, String szSystemInfo) {
        buffer.add(new Object[]{Integer.valueOf(iSystemInfoType), Integer.valueOf(iSystemConfigType), date, szSystemInfo});
        // Wakes the run loop if it is waiting on an empty buffer.
        notifyAll();
    }

    public void run() {
        while (true) {
            Object[] event;
            ArrayList targets;
            // The event is taken and the listener list copied under the lock, but listeners are
            // called outside it. A producer never waits on a listener, and a listener registered
            // meanwhile gets only later events.
            synchronized (this) {
                while (buffer.isEmpty()) {
                    try {
                        wait();
                    }
                    catch (InterruptedException e) {
                        // An interrupt during the wait ends the thread, since nothing remains
                        // buffered at that point.
                        return;
                    }
                }
                event = (Object[]) buffer.removeFirst();
                targets = new ArrayList(listeners);
            }
            for (int i = 0; i < targets.size(); i++) {
                ((VLAutoConfigSystemStatusListenerInterface) targets.get(i)).autoConfigSystemStatusInfo(
                        ((Integer) event[0]).intValue(), ((Integer) event[1]).intValue(), (Date) event[2], (String) event[3]);
            }
        }
    }
}
