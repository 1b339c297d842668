/*
 * Settings for joining a classroom: the class id that names the IM group, whether a separate chat
 * group is used, and an NTP server name.
 */
package com.galravo.rtc2.im;

public class TICClassroomOption {
    /**
     * Stays -1 until it is set, and joinClassroom rejects any negative id.
     */
    public int classId = -1;
    public boolean compatSaas = false;
    public String ntpServer = "time1.cloud.tencent.com";

    public int getClassId() {
        return this.classId;
    }

    @Override
    public String toString() {
        // Leaves out compatSaas.
        return "TICClassroomOption{classId=" + this.classId + ",ntpServer=" + this.ntpServer + "}";
    }
}
