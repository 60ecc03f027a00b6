/*
 * Stores equalizer settings in the eq_info table through Room. Each row is identified by a device
 * tag and a custom index, and also holds a name, a custom flag and lists of frequencies and gains.
 * The constructor builds two statement adapters once, and each write runs one of them inside its
 * own transaction. The two reads run plain SELECTs and copy each cursor row back into an
 * EqInfoEntity one field at a time. The integer lists are stored as text: Converters.listIntToStr
 * writes them and Converters.strToListInt reads them back, so both must agree on one format.
 */
package com.dalravik.yeahbox.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalravik.yeahbox.database.Converters;
import com.dalravik.yeahbox.database.entity.EqInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class EqInfoDao_Impl implements EqInfoDao {
  /**
   * The database that both adapters and both queries run their statements against.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the upsert statement used by addEqInfo.
   */
  private final EntityInsertionAdapter<EqInfoEntity> __insertionAdapterOfEqInfoEntity;

  /**
   * Builds and binds the delete statement used by removeEqInfo.
   */
  private final EntityDeletionOrUpdateAdapter<EqInfoEntity> __deletionAdapterOfEqInfoEntity;

  public EqInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEqInfoEntity = new EntityInsertionAdapter<EqInfoEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing row on a unique or primary key
        // replaces that row instead of failing, so addEqInfo also serves as an update.
        return "INSERT OR REPLACE INTO `eq_info` (`device_tag`,`name`,`is_custom`,`custom_index`,`freq`,`gain`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EqInfoEntity entity) {
        // Placeholders count from 1 and follow the column order of the INSERT. A null tag or name
        // is written as SQL NULL.
        if (entity.getDeviceTag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDeviceTag());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and the reads below treat
        // any nonzero value as true.
        final int _tmp = entity.isCustom() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getCustomIndex());
        // The whole frequency list is stored as one text value. If the converter returns null, the
        // column holds NULL.
        final String _tmp_1 = Converters.listIntToStr(entity.getFreq());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = Converters.listIntToStr(entity.getGain());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfEqInfoEntity = new EntityDeletionOrUpdateAdapter<EqInfoEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the tag and the index choose the row to delete. The entity's name, flag and lists
        // play no part.
        return "DELETE FROM `eq_info` WHERE `device_tag` = ? AND `custom_index` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EqInfoEntity entity) {
        // A null tag binds NULL, and NULL = NULL is never true in SQL, so an entity with no tag
        // deletes nothing.
        if (entity.getDeviceTag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDeviceTag());
        }
        statement.bindLong(2, entity.getCustomIndex());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Converters is only called through its static methods, so this list names no converter
    // classes.
    return Collections.emptyList();
  }

  @Override
  public void addEqInfo(final EqInfoEntity eqInfo) {
    // Room rejects this blocking call if it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEqInfoEntity.insert(eqInfo);
      // If this line is not reached, for example because the insert threw, endTransaction in the
      // finally block rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public EqInfoEntity getEqInfo(final String deviceTag, final int customIndex) {
    // The statement comes from Room's shared pool, sized for two arguments, and must be released
    // after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM eq_info WHERE device_tag = ? and custom_index = ?", 2);
    int _argIndex = 1;
    // A null deviceTag binds NULL. Since device_tag = NULL matches no row, the method then returns
    // null.
    if (deviceTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceTag);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, customIndex);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory first, and no cancellation signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before any row is read, so the column order
      // of SELECT * does not matter. A missing column throws.
      final int _cursorIndexOfDeviceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "device_tag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom");
      final int _cursorIndexOfCustomIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_index");
      final int _cursorIndexOfFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "freq");
      final int _cursorIndexOfGain = CursorUtil.getColumnIndexOrThrow(_cursor, "gain");
      final EqInfoEntity _result;
      // Only the first matching row is read. When no row matches, the result is null, not an empty
      // entity.
      if (_cursor.moveToFirst()) {
        _result = new EqInfoEntity();
        final String _tmpDeviceTag;
        if (_cursor.isNull(_cursorIndexOfDeviceTag)) {
          _tmpDeviceTag = null;
        } else {
          _tmpDeviceTag = _cursor.getString(_cursorIndexOfDeviceTag);
        }
        _result.setDeviceTag(_tmpDeviceTag);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final boolean _tmpIsCustom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
        _tmpIsCustom = _tmp != 0;
        _result.setCustom(_tmpIsCustom);
        final int _tmpCustomIndex;
        _tmpCustomIndex = _cursor.getInt(_cursorIndexOfCustomIndex);
        _result.setCustomIndex(_tmpCustomIndex);
        final List<Integer> _tmpFreq;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFreq)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFreq);
        }
        // The stored text, which may be null, is turned back into a list by the same Converters
        // class that wrote it.
        _tmpFreq = Converters.strToListInt(_tmp_1);
        _result.setFreq(_tmpFreq);
        final List<Integer> _tmpGain;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGain)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfGain);
        }
        _tmpGain = Converters.strToListInt(_tmp_2);
        _result.setGain(_tmpGain);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled statement are given back even when a conversion above
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EqInfoEntity> getEqInfoList() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM eq_info", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "device_tag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom");
      final int _cursorIndexOfCustomIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_index");
      final int _cursorIndexOfFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "freq");
      final int _cursorIndexOfGain = CursorUtil.getColumnIndexOrThrow(_cursor, "gain");
      // The list is sized from the row count. An empty table gives an empty list, never null.
      final List<EqInfoEntity> _result = new ArrayList<EqInfoEntity>(_cursor.getCount());
      // Each row becomes a new entity, mapped field by field just as in getEqInfo.
      while (_cursor.moveToNext()) {
        final EqInfoEntity _item;
        _item = new EqInfoEntity();
        final String _tmpDeviceTag;
        if (_cursor.isNull(_cursorIndexOfDeviceTag)) {
          _tmpDeviceTag = null;
        } else {
          _tmpDeviceTag = _cursor.getString(_cursorIndexOfDeviceTag);
        }
        _item.setDeviceTag(_tmpDeviceTag);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final boolean _tmpIsCustom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
        _tmpIsCustom = _tmp != 0;
        _item.setCustom(_tmpIsCustom);
        final int _tmpCustomIndex;
        _tmpCustomIndex = _cursor.getInt(_cursorIndexOfCustomIndex);
        _item.setCustomIndex(_tmpCustomIndex);
        final List<Integer> _tmpFreq;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFreq)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFreq);
        }
        _tmpFreq = Converters.strToListInt(_tmp_1);
        _item.setFreq(_tmpFreq);
        final List<Integer> _tmpGain;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGain)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfGain);
        }
        _tmpGain = Converters.strToListInt(_tmp_2);
        _item.setGain(_tmpGain);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void removeEqInfo(final EqInfoEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but the count is dropped here, so a caller
      // cannot tell whether any row was removed.
      __deletionAdapterOfEqInfoEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
