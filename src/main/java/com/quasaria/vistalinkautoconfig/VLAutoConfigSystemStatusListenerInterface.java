/*
 * Receives each status event of the autoconfig system from VLAutoConfigSystemStatusDispatcher:
 * the message type (1 started, 2 stopped, 3 information, 5 profile loaded, 6 and 7 profile
 * results), the system it concerns (1 schedule, 2 alarm, 0 none), when it happened and its text.
 */
package com.quasaria.vistalinkautoconfig;

import java.util.Date;

public interface VLAutoConfigSystemStatusListenerInterface {
    void autoConfigSystemStatusInfo(int iSystemInfoType, int iSystemConfigType, Date date, String szSystemInfo);
}
