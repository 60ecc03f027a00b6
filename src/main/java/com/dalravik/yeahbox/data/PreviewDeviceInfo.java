/*
 * Pairs a device list row with its battery readings so both travel as one value. Either part is
 * null after the no-argument constructor until it is set.
 */
package com.dalravik.yeahbox.data;

public class PreviewDeviceInfo {

  private DeviceListItem deviceListItem;
  private BatteryInfo batteryInfo;

  public BatteryInfo getBatteryInfo() {
    return batteryInfo;
  }

  public DeviceListItem getDeviceListItem() {
    return deviceListItem;
  }

  public void setBatteryInfo(BatteryInfo batteryInfo) {
    this.batteryInfo = batteryInfo;
  }

  public void setDeviceListItem(DeviceListItem deviceListItem) {
    this.deviceListItem = deviceListItem;
  }

  public PreviewDeviceInfo() {
  }

  public PreviewDeviceInfo(DeviceListItem deviceListItem, BatteryInfo batteryInfo) {
    this.deviceListItem = deviceListItem;
    this.batteryInfo = batteryInfo;
  }
}
