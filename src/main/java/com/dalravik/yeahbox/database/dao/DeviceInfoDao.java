/*
 * Declares storage operations for device records: add, fetch one by mac, fetch all, and remove.
 */
package com.dalravik.yeahbox.database.dao;

import com.dalravik.yeahbox.database.entity.DeviceInfoEntity;

import java.util.List;

public interface DeviceInfoDao {

    void addDevice(DeviceInfoEntity bean);

    DeviceInfoEntity getDeviceInfo(String mac);

    List<DeviceInfoEntity> getDeviceInfoList();

    void removeDevice(DeviceInfoEntity bean);

}
