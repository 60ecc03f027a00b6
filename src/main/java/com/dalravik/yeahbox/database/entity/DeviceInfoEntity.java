/*
 * Holds one stored device record as a plain bean: two MAC addresses, a name, a location with
 * longitude and latitude kept as text, a product id and a last record time. It is filled either
 * through its setters or by copying a DeviceInfo.
 */
package com.dalravik.yeahbox.database.entity;

import com.dalravik.yeahbox.data.DeviceInfo;

public class DeviceInfoEntity {

    private String mac;

    private String bleMac;

    private String deviceName;

    private String location;

    private String longitude;

    private String latitude;

    /**
     * A long that stays 0 when the no-argument constructor is used and no setter is called.
     */
    private long lastRecordTime;

    private int productId;

    /**
     * Copies each field from the given DeviceInfo through the setters. Passing null throws a
     * NullPointerException at the first getter call.
     */
    public DeviceInfoEntity(DeviceInfo deviceInfo) {
        setMac(deviceInfo.getMac());
        setBleMac(deviceInfo.getBleMac());
        setProductId(deviceInfo.getProductId());
        setDeviceName(deviceInfo.getDeviceName());
        setLocation(deviceInfo.getLocation());
        setLongitude(deviceInfo.getLongitude());
        setLatitude(deviceInfo.getLatitude());
        setLastRecordTime(deviceInfo.getLastRecordTime());
    }

    public String getBleMac() {
        return bleMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getLastRecordTime() {
        return lastRecordTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMac() {
        return mac;
    }

    public int getProductId() {
        return productId;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setLastRecordTime(long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * Leaves the strings null and the numbers 0, for callers that fill the bean through the
     * setters.
     */
    public DeviceInfoEntity() {
    }
}
