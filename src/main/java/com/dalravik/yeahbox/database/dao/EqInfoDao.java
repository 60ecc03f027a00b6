/*
 * Declares storage operations for EqInfoEntity records: add, fetch one by tag and index, fetch
 * all, and remove.
 */
package com.dalravik.yeahbox.database.dao;

import com.dalravik.yeahbox.database.entity.EqInfoEntity;

import java.util.List;

public interface EqInfoDao {

    void addEqInfo(EqInfoEntity entity);

    EqInfoEntity getEqInfo(String tag, int index);

    List<EqInfoEntity> getEqInfoList();

    void removeEqInfo(EqInfoEntity bean);

}
