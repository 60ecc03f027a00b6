/*
 * Keeps at most one RadioButton checked among the children of a GridLayout, the way RadioGroup
 * does for a line of buttons. checkedId holds the current choice. setCheckedId and check uncheck
 * the old button and check the new one through setButtonChecked, then hand off to
 * dispatchCheckedChange, which stores the id and notifies the listener. addView treats a
 * RadioButton that arrives already checked as the new choice.
 */
package com.dalravik.yeahbox.ui.weight;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.RadioButton;

import kotlin.jvm.internal.Intrinsics;

public final class RadioGridLayout extends GridLayout {
    // 当前选中的按钮 ID，-1 表示未选中
    public int checkedId;
    public OnCheckedChangeListener onCheckedChangeListener;
    public long lastChangeTime;
    public final long checkDelay;
    // 抑制监听器，避免循环调用
    public boolean suppressListener;
    public final CheckTask checkTask;

    public RadioGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        checkedId = -1;
        checkDelay = 500L;
        checkTask = new CheckTask(this, 0);
        setOnHierarchyChangeListener(new HierarchyChangeListener(this));
    }

    public final void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        onCheckedChangeListener = listener;
    }

    public final int getMCheckedId() {
        return checkedId;
    }

    /**
     * Only overwrites the field; no button is checked or unchecked and the listener is not called.
     */
    public final void setMCheckedId(int id) {
        checkedId = id;
    }

    /**
     * Example: with checkedId 3, setCheckedId(7) unchecks 3, checks 7, then records 7. Passing -1
     * clears the choice and notifies every time, because the early return only skips repeats of a
     * real id.
     */
    public final void setCheckedId(int id) {
        // 如果当前选中的按钮与传入的按钮相同，则不进行任何操作
        if (this.checkedId == id && id != -1) return;

        // 获取当前选中的按钮
        int previousCheckedId = checkedId;

        // 更新按钮的选中状态
        if (previousCheckedId != -1) {
            setButtonChecked(previousCheckedId, false);
        }
        if (id != -1) {
            setButtonChecked(id, true);
        }
        // checkedId is assigned only inside dispatchCheckedChange, and fromUser is always false on
        // this path.
        dispatchCheckedChange(id, false);
    }

    /** Checks the button with this id, as RadioGroup.check does; the listener is told. */
    public final void check(int id) {
        setCheckedId(id);
    }

    @Override
    public final void addView(View view, int index, ViewGroup.LayoutParams params) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // The old choice is unchecked first, so only the incoming button stays checked. The
            // listener is told before super.addView, while the button is not yet a child.
            if (button.isChecked()) {
                suppressListener = true;
                if (this.checkedId != -1) {
                    setButtonChecked(this.checkedId, false);
                }
                suppressListener = false;
                // 记录新加入的已选中按钮并通知监听器
                dispatchCheckedChange(button.getId(), false);
            }
        }
        super.addView(view, index, params);
    }

    /**
     * The id is stored before the listener runs, so getMCheckedId already returns it. Every call
     * also logs a debug stack trace.
     */
    public final void dispatchCheckedChange(int id, boolean fromUser) {
        long mLastChange = SystemClock.elapsedRealtime();
        this.checkedId = id;
        Log.d("RadioGridLayout", "setCheckedId: id=" + id + ", fromUser=" + fromUser + ", time=" + mLastChange);
        Log.d("RadioGridLayout", "Call stack:", new Exception());
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(checkedId, fromUser);
        }
    }

    public final void setButtonChecked(int id, boolean isChecked) {
        // 根据 id 获取按钮并设置选中状态
        View button = findViewById(id);
        if (button != null && button instanceof RadioButton) {
            suppressListener = true; // 防止监听器被再次触发
            ((RadioButton) button).setChecked(isChecked);
            suppressListener = false;
        }
    }
}
