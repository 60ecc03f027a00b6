/*
 * Decodes a find-state payload: the first byte gives the left state and the second the right, each
 * looked up by code among FindState.states.
 */
package com.dalravik.yeahbox.data;

import state.FindState;

public class DeviceFindInfo {

  private FindState leftState;

  private FindState rightState;

  /**
   * body must hold at least two bytes. A byte that matches no code leaves that side null, and the
   * first matching entry in the array wins.
   */
  public DeviceFindInfo(byte[] body) {
    byte value = body[0];
    FindState state = null;
    for (FindState s : FindState.states) {
      if (s.code == value) {
        state = s;
        break;
      }
    }
    leftState = state;

    state = null;
    value = body[1];
    for (FindState s : FindState.states) {
      if (s.code == value) {
        state = s;
        break;
      }
    }
    rightState = state;
  }

  public FindState getLeftState() {
    return leftState;
  }

  public FindState getRightState() {
    return rightState;
  }

  public void setLeftState(FindState leftState) {
    this.leftState = leftState;
  }

  public void setRightState(FindState rightState) {
    this.rightState = rightState;
  }

  @Override
  public String toString() {
    return "DeviceFindInfo{"
        + "leftState=" + leftState
        + ", rightState=" + rightState
        + '}';
  }
}
