/*
 * A plain bean with one getter and one setter per field. freq and gain are List<Integer>, the type
 * Converters turns to and from text. The setters keep the list passed in rather than a copy, so
 * later changes to that list show through the entity.
 */
package com.dalravik.yeahbox.database.entity;

import java.util.List;

/**
 * One stored EQ set of a speaker (eq_info), keyed by device tag and custom index: its name, the
 * band frequencies and the gains.
 */
public class EqInfoEntity {

    private String deviceTag;

    private String name;

    private boolean custom;

    private int customIndex;

    private List<Integer> freq;

    private List<Integer> gain;

    public String getDeviceTag() {
        return deviceTag;
    }

    public void setDeviceTag(String deviceTag) {
        this.deviceTag = deviceTag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public int getCustomIndex() {
        return customIndex;
    }

    public void setCustomIndex(int customIndex) {
        this.customIndex = customIndex;
    }

    public List<Integer> getFreq() {
        return freq;
    }

    public void setFreq(List<Integer> freq) {
        this.freq = freq;
    }

    public List<Integer> getGain() {
        return gain;
    }

    public void setGain(List<Integer> gain) {
        this.gain = gain;
    }
}
