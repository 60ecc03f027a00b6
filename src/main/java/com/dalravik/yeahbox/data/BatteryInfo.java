package com.dalravik.yeahbox.data;

/**
 * 电池信息排序：左耳->右耳->充电盒，数据中可能没有对应的信息
 */
public class BatteryInfo {

  private boolean isLeftCharge;

  private int leftBattery;

  private boolean isRightCharge;

  private int rightBattery;

  private boolean isCaseCharge;

  private int caseBattery;

  public int getCaseBattery() {
    return caseBattery;
  }

  public int getLeftBattery() {
    return leftBattery;
  }

  public int getRightBattery() {
    return rightBattery;
  }

  public boolean isCaseCharge() {
    return isCaseCharge;
  }

  public boolean isLeftCharge() {
    return isLeftCharge;
  }

  public boolean isRightCharge() {
    return isRightCharge;
  }

  /**
   * Each byte holds a charging flag in bit 7 and a level in the low 7 bits. For example, 0x85
   * means charging with a level of 5. Right is read only when there are at least two bytes and
   * case only when there are three. Any part not read stays false and 0.
   */
  public BatteryInfo(byte[] data) {
    byte value = data[0];
    isLeftCharge = (value & 0x80) != 0;
    leftBattery = value & 0x7F;

    if (data.length > 1) {
      value = data[1];
      isRightCharge = (value & 0x80) != 0;
      rightBattery = value & 0x7F;
    }
    if (data.length > 2) {
      value = data[2];
      isCaseCharge = (value & 0x80) != 0;
      caseBattery = value & 0x7F;
    }
  }
}
