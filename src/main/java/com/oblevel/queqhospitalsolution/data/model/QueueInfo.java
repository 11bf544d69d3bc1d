/*
 * Holds one queue record as Gson maps it from JSON, with each field bound to its snake_case key
 * through @SerializedName. Gson fills the private fields by reflection, so no setter runs while
 * parsing; the getters and setters are there for app code. Numeric fields are boxed Integer
 * values, so a key that is missing or null in the JSON leaves the field null instead of 0. Every
 * field carries @Expose, which matters only for a Gson built with
 * excludeFieldsWithoutExposeAnnotation; a plain Gson maps them all anyway.
 */
package com.oblevel.queqhospitalsolution.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueueInfo {

    /**
     * This date, like the time fields below, stays as the raw string from the JSON. Nothing in
     * this class parses or checks its format.
     */
    @Expose
    @SerializedName("appointment_date")
    private String appointmentDate;

    @Expose
    @SerializedName("appointment_timeslot")
    private String appointmentTimeSlot;

    @Expose
    @SerializedName("call_time")
    private String callTime;

    @Expose
    @SerializedName("citizen_id")
    private String citizenId;

    @Expose
    @SerializedName("commit_time")
    private String commitTime;

    @Expose
    @SerializedName("create_date")
    private String createDate;

    @Expose
    @SerializedName("create_time")
    private String createTime;

    /**
     * This and the other Integer fields may be null, so unboxing a getter result into an int, as
     * in int id = getCustomerId(), throws NullPointerException. Callers should check for null when
     * the JSON may omit the key. A non-integer value such as 1.5 or "abc" makes Gson fail the
     * whole parse with JsonSyntaxException instead of leaving this field null.
     */
    @Expose
    @SerializedName("customer_id")
    private Integer customerId;

    @Expose
    @SerializedName("from_station_id")
    private Integer fromStationId;

    @Expose
    @SerializedName("hn_code")
    private String hnCode;

    @Expose
    @SerializedName("hospital_name")
    private String hospitalName;

    @Expose
    @SerializedName("hospital_uid")
    private String hospitalUid;

    @Expose
    @SerializedName("province")
    private String province;

    @Expose
    @SerializedName("qr_url")
    private String qrUrl;

    @Expose
    @SerializedName("queue_alert_limit")
    private Integer queueAlertLimit;

    @Expose
    @SerializedName("queue_id")
    private Integer queueId;

    /**
     * Kept as a String, so the text arrives exactly as sent, leading zeros included.
     */
    @Expose
    @SerializedName("queue_number_text")
    private String queueNumberText;

    @Expose
    @SerializedName("queue_type_id")
    private Integer queueTypeId;

    @Expose
    @SerializedName("queue_waiting")
    private Integer queueWaiting;

    @Expose
    @SerializedName("ref_queue_id")
    private Integer refQueueId;

    @Expose
    @SerializedName("remark")
    private String remark;

    @Expose
    @SerializedName("room_id")
    private Integer roomId;

    @Expose
    @SerializedName("room_name")
    private String roomName;

    @Expose
    @SerializedName("station_id")
    private Integer stationId;

    @Expose
    @SerializedName("station_name")
    private String stationName;

    @Expose
    @SerializedName("status")
    private Integer status;

    /**
     * status and status_name come from separate keys. Nothing here keeps them consistent, so
     * setting one leaves the other unchanged.
     */
    @Expose
    @SerializedName("status_name")
    private String statusName;

    /**
     * Each getter returns the stored reference as it is: a String, an Integer, or null when Gson
     * found no value for its key.
     */
    public String getCallTime() {
        return callTime;
    }

    public String getCitizenId() {
        return citizenId;
    }

    public String getCommitTime() {
        return commitTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public Integer getFromStationId() {
        return fromStationId;
    }

    public String getHnCode() {
        return hnCode;
    }

    public String getHospitalUid() {
        return hospitalUid;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public Integer getQueueAlertLimit() {
        return queueAlertLimit;
    }

    public Integer getQueueId() {
        return queueId;
    }

    public String getQueueNumberText() {
        return queueNumberText;
    }

    public Integer getQueueTypeId() {
        return queueTypeId;
    }

    public Integer getQueueWaiting() {
        return queueWaiting;
    }

    public Integer getRefQueueId() {
        return refQueueId;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public Integer getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    /**
     * Each setter overwrites one field without checks, so null is accepted. Gson then leaves that
     * key out when serialising, unless it was built with serializeNulls().
     */
    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }

    public void setCommitTime(String commitTime) {
        this.commitTime = commitTime;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public void setFromStationId(Integer fromStationId) {
        this.fromStationId = fromStationId;
    }

    public void setHnCode(String hnCode) {
        this.hnCode = hnCode;
    }

    public void setHospitalUid(String hospitalUid) {
        this.hospitalUid = hospitalUid;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    public void setQueueAlertLimit(Integer queueAlertLimit) {
        this.queueAlertLimit = queueAlertLimit;
    }

    public void setQueueId(Integer queueId) {
        this.queueId = queueId;
    }

    public void setQueueNumberText(String queueNumberText) {
        this.queueNumberText = queueNumberText;
    }

    public void setQueueTypeId(Integer queueTypeId) {
        this.queueTypeId = queueTypeId;
    }

    public void setQueueWaiting(Integer queueWaiting) {
        this.queueWaiting = queueWaiting;
    }

    public void setRefQueueId(Integer refQueueId) {
        this.refQueueId = refQueueId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setStationId(Integer stationId) {
        this.stationId = stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
