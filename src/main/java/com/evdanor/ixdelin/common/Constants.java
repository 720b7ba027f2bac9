/*
 * Holds shared constants: one common lock object and topic path strings, which are computed once
 * from DeviceInfo values when the nested SystemTopics interface is first initialized.
 */
package com.evdanor.ixdelin.common;

import com.ixdelin.util.DeviceInfo;

public interface Constants {

    Object LOCK = new Object();

    interface SystemTopics {
        static final String SYSTEM_ROOT =
                DeviceInfo.getGroupId() + "@@system";
        static final String SYSTEM_PATH =
                DeviceInfo.getGroupId() + "@@system/" + DeviceInfo.getBroadbandAccount();
        static final String CLIENT_PATH = "@@system/client"
                + DeviceInfo.getDeviceId();
        static final String GROUP_PATH = "@@system/group"
                + DeviceInfo.getDistrictNumber();
    }
}
