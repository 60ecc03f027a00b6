/*
 * Row model for the device list. It holds name, address, product, image id, connection flags and a
 * record time already formatted as text. It is built either from three display values or from a
 * DeviceInfo; in the second case the time is formatted once, at construction.
 */
package com.dalravik.yeahbox.data;

import com.yscoco.lib.util.DateUtil;

public class DeviceListItem {

  private int productId;
  private String deviceName;
  private boolean isLastConnect;
  private String mac;
  private boolean isConnected;
  private int productImageResId;

  /**
   * Already a display string, so no raw time is kept in this class.
   */
  private String recordTime;

  public String getDeviceName() {
    return deviceName;
  }

  public String getMac() {
    return mac;
  }

  public int getProductId() {
    return productId;
  }

  public int getProductImageResId() {
    return productImageResId;
  }

  public String getRecordTime() {
    return recordTime;
  }

  public boolean isConnected() {
    return isConnected;
  }

  public boolean isLastConnect() {
    return isLastConnect;
  }

  public void setConnected(boolean connected) {
    isConnected = connected;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  public void setLastConnect(boolean lastConnect) {
    isLastConnect = lastConnect;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  public void setProductId(int productId) {
    this.productId = productId;
  }

  public void setProductImageResId(int productImageResId) {
    this.productImageResId = productImageResId;
  }

  public void setRecordTime(String recordTime) {
    this.recordTime = recordTime;
  }

  public DeviceListItem() {
  }

  /**
   * Leaves mac and recordTime null and both flags false.
   */
  public DeviceListItem(int productId, String deviceName, int productImageResId) {
    this.productId = productId;
    this.deviceName = deviceName;
    this.productImageResId = productImageResId;
  }

  /**
   * isLastConnect is not taken from DeviceInfo and stays false until setLastConnect is called. The
   * time is turned into text here, so later changes to the DeviceInfo's lastRecordTime do not
   * reach this item.
   */
  public DeviceListItem(DeviceInfo deviceInfo) {
    setMac(deviceInfo.getMac());
    setDeviceName(deviceInfo.getDeviceName());
    setConnected(deviceInfo.isConnected());
    setProductId(deviceInfo.getProductId());
    setProductImageResId(deviceInfo.getImageResId());
    setRecordTime(DateUtil.convertAbsoluteTime(deviceInfo.getLastRecordTime()));
  }
}
