/*
 * Live-playback log record whose fields map to capitalized JSON keys. The device ID and numeric
 * region are filled from DeviceInfo by field initializers. Playback details such as channel,
 * service type, enter type and status are set through the public fields, the setters or the full
 * constructor. id has no SerializedName, and the full constructor and setId are the only members
 * that set it.
 */
package com.evdanor.ixdelin.entity.log.live;

import com.google.gson.annotations.SerializedName;
import com.ixdelin.util.DeviceInfo;

public class LiveLogEntity {

    private Long id;

    @SerializedName("DeviceID")
    private String DeviceID = DeviceInfo.getDeviceId();

    /**
     * Field initializers run in every constructor, the full one included. A district number that
     * Integer.parseInt cannot read therefore throws NumberFormatException before any passed value
     * is applied.
     */
    @SerializedName("DeviceRegionId")
    private int DeviceRegionId = Integer.parseInt(DeviceInfo.getDistrictNumber());

    @SerializedName("Time")
    public String Time;

    /**
     * Timestamp holds a numeric time next to the Time string. Nothing here keeps the two in step.
     */
    @SerializedName("Timestamp")
    public long Timestamp;

    @SerializedName("ServiceType")
    public int ServiceType;

    @SerializedName("ChannelID")
    public String ChannelID;

    @SerializedName("ChannelName")
    public String ChannelName;

    @SerializedName("EnterType")
    public int EnterType;

    @SerializedName("Status")
    public int Status;

    /**
     * Defaults to 1 for objects built by the no-argument constructor. The full constructor
     * replaces it with its argument.
     */
    @SerializedName("PlayStatus")
    public int PlayStatus = 1;


    public LiveLogEntity() {
    }

    /**
     * Runs after the field initializers, so the DeviceID and DeviceRegionId read from DeviceInfo
     * are overwritten by the passed values. For example, passing 0 as DeviceRegionId gives 0
     * whatever DeviceInfo returned.
     */
    public LiveLogEntity(Long id, String DeviceID, int DeviceRegionId,
            String Time, long Timestamp, int ServiceType, String ChannelID,
            String ChannelName, int EnterType, int Status, int PlayStatus) {
        this.id = id;
        this.DeviceID = DeviceID;
        this.DeviceRegionId = DeviceRegionId;
        this.Time = Time;
        this.Timestamp = Timestamp;
        this.ServiceType = ServiceType;
        this.ChannelID = ChannelID;
        this.ChannelName = ChannelName;
        this.EnterType = EnterType;
        this.Status = Status;
        this.PlayStatus = PlayStatus;
    }

    /**
     * Debug text listing all eleven fields, id included.
     */
    @Override
    public String toString() {
        return "LiveLogEntity{" +
                "id=" + id +
                ", DeviceID='" + DeviceID + '\'' +
                ", DeviceRegionId=" + DeviceRegionId +
                ", Time='" + Time + '\'' +
                ", Timestamp=" + Timestamp +
                ", ServiceType=" + ServiceType +
                ", ChannelID='" + ChannelID + '\'' +
                ", ChannelName='" + ChannelName + '\'' +
                ", EnterType=" + EnterType +
                ", Status=" + Status +
                ", PlayStatus=" + PlayStatus +
                '}';
    }

    /**
     * The getters and setters below read or replace the matching field directly, with no checks or
     * conversion.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceID() {
        return this.DeviceID;
    }

    public void setDeviceID(String DeviceID) {
        this.DeviceID = DeviceID;
    }

    public int getDeviceRegionId() {
        return this.DeviceRegionId;
    }

    public void setDeviceRegionId(int DeviceRegionId) {
        this.DeviceRegionId = DeviceRegionId;
    }

    public String getTime() {
        return this.Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public long getTimestamp() {
        return this.Timestamp;
    }

    public void setTimestamp(long Timestamp) {
        this.Timestamp = Timestamp;
    }

    public int getServiceType() {
        return this.ServiceType;
    }

    public void setServiceType(int ServiceType) {
        this.ServiceType = ServiceType;
    }

    public String getChannelID() {
        return this.ChannelID;
    }

    public void setChannelID(String ChannelID) {
        this.ChannelID = ChannelID;
    }

    public String getChannelName() {
        return this.ChannelName;
    }

    public void setChannelName(String ChannelName) {
        this.ChannelName = ChannelName;
    }

    public int getEnterType() {
        return this.EnterType;
    }

    public void setEnterType(int EnterType) {
        this.EnterType = EnterType;
    }

    public int getStatus() {
        return this.Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getPlayStatus() {
        return this.PlayStatus;
    }

    public void setPlayStatus(int PlayStatus) {
        this.PlayStatus = PlayStatus;
    }
}
