/*
 * Holds one device's identity, display data and last known location. It can be built from a stored
 * DeviceInfoEntity and is passed to DeviceListItem to make a list row.
 */
package com.dalravik.yeahbox.data;

import com.dalravik.yeahbox.database.entity.DeviceInfoEntity;

public class DeviceInfo {

  private String mac;

  private String bleMac;

  private int brandId;

  private int productId;

  private String license;

  private String deviceName;

  private String productName;

  /**
   * Starts false and changes only through setConnected, because the entity constructor does not
   * copy it.
   */
  private boolean isConnected;

  /**
   * DeviceListItem copies this value into its productImageResId.
   */
  private int imageResId;

  private int iconResId;

  private String location;

  /**
   * Longitude and latitude are kept as strings, exactly as the entity supplies them.
   */
  private String longitude;

  private String latitude;

  /**
   * DeviceListItem formats this value with DateUtil.convertAbsoluteTime when it builds a row.
   */
  private long lastRecordTime;

  public String getBleMac() {
    return bleMac;
  }

  public int getBrandId() {
    return brandId;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public int getIconResId() {
    return iconResId;
  }

  public int getImageResId() {
    return imageResId;
  }

  public long getLastRecordTime() {
    return lastRecordTime;
  }

  public String getLatitude() {
    return latitude;
  }

  public String getLicense() {
    return license;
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

  public String getProductName() {
    return productName;
  }

  public boolean isConnected() {
    return isConnected;
  }

  public void setBleMac(String bleMac) {
    this.bleMac = bleMac;
  }

  public void setBrandId(int brandId) {
    this.brandId = brandId;
  }

  public void setConnected(boolean connected) {
    isConnected = connected;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  public void setIconResId(int iconResId) {
    this.iconResId = iconResId;
  }

  public void setImageResId(int imageResId) {
    this.imageResId = imageResId;
  }

  public void setLastRecordTime(long lastRecordTime) {
    this.lastRecordTime = lastRecordTime;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public void setLicense(String license) {
    this.license = license;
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

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public DeviceInfo() {
  }

  /**
   * Copies only mac, bleMac, productId, deviceName, latitude, longitude, location and
   * lastRecordTime. brandId, license, productName, the connected flag and both resource ids keep
   * their defaults (0, null, false), so callers that need them must set them afterwards.
   */
  public DeviceInfo(DeviceInfoEntity deviceInfoEntity) {
    setMac(deviceInfoEntity.getMac());
    setBleMac(deviceInfoEntity.getBleMac());
    setProductId(deviceInfoEntity.getProductId());
    setDeviceName(deviceInfoEntity.getDeviceName());

    setLatitude(deviceInfoEntity.getLatitude());
    setLongitude(deviceInfoEntity.getLongitude());
    setLocation(deviceInfoEntity.getLocation());

    setLastRecordTime(deviceInfoEntity.getLastRecordTime());
  }

  /**
   * Every field is listed, and a null string prints as 'null' inside the quotes.
   */
  @Override
  public String toString() {
    return "DeviceInfo{"
        + "mac='" + mac + '\''
        + ", bleMac='" + bleMac + '\''
        + ", brandId=" + brandId
        + ", productId=" + productId
        + ", license='" + license + '\''
        + ", deviceName='" + deviceName + '\''
        + ", productName='" + productName + '\''
        + ", isConnected=" + isConnected
        + ", imageResId=" + imageResId
        + ", iconResId=" + iconResId
        + ", location='" + location + '\''
        + ", longitude='" + longitude + '\''
        + ", latitude='" + latitude + '\''
        + ", lastRecordTime=" + lastRecordTime
        + '}';
  }
}
