/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class ActivitySwitch {
    public int autoIdentifySportWalk;
    public int autoIdentifySportRun;
    public int autoPauseOnOff;
    public int autoEndRemindOnOffOnOff;

    @Override
    public String toString() {
        return "ActivitySwitch{" + "autoIdentifySportWalk=" + autoIdentifySportWalk + ", autoIdentifySportRun=" + autoIdentifySportRun + ", autoPauseOnOff=" + autoPauseOnOff + ", autoEndRemindOnOffOnOff=" + autoEndRemindOnOffOnOff + "}";
    }
}
