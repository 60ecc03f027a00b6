/*
 * Bundles unrelated callback roles into one class: the int kind names the role an instance plays,
 * and the untyped fields target and delegate hold the objects that role works on, cast back to the
 * expected type inside each method. Roles include a bitmap store keyed by width, height and
 * config, a Gson response converter, sheet padding from window insets, view size setters,
 * compression and permission callbacks, and a per-version availability cache. A method called on
 * an instance built for another role fails at its casts.
 */
package app.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.CancellationSignal;
import androidx.room.RoomDatabase;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;

import binding.ActivityBinding;

import permission.util.CollectionUtil;

import com.dalravik.yeahbox.ui.activity.DeviceListActivity;
import com.dalravik.yeahbox.ui.activity.UserInfoActivity;
import com.dalravik.yeahbox.ui.base.BaseActivity;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.proguard.ah;
import com.tencent.bugly.proguard.al;
import com.yscoco.lib.util.LogUtil;

import core.InsetsCallback;
import core.ResourceHolder;

import dialog.ConfirmCallback;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import permission.PermissionRequest;

import task.ActivityTask;

import viewcompat.InsetsListener;
import viewcompat.WindowInsetsWrapper;

public final class MultiAdapter implements
        CancellationSignal.OnCancelListener, ActivityBinding, ConfirmCallback, codec.OrientationSource, recycle.PoolStrategy,
        codec.ResultEncoder, wheel.ItemFormatter, InsetsListener, ObjectConstructor,
        grant.PermissionStep, ah, http.BodyConverter {
    /**
     * Only onCancel, equals, hashCode, formatTime and toString branch on kind; the other methods
     * depend solely on what target and delegate hold.
     */
    public final int kind;
    public Object delegate;
    /**
     * The object a role acts on; for kind 4 it is the first element of a pair, and delegate is the
     * second.
     */
    public Object target;

    public MultiAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 20: target starts as an empty version-to-result cache for getPoolSlot and delegate is
     * the shared ApiAvailability instance; the argument is not used.
     */
    public MultiAdapter(Object unused) {
        availability.ApiAvailability checker = availability.ApiAvailability.INSTANCE;
        this.kind = 20;
        this.target = new SparseIntArray();
        this.delegate = checker;
    }

    /**
     * Takes target before delegate; the next constructor takes them in the opposite order.
     */
    public MultiAdapter(Object target, int kind, Object delegate) {
        this.kind = kind;
        this.target = target;
        this.delegate = delegate;
    }

    public MultiAdapter(Object delegate, Object target, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.target = target;
    }

    /**
     * Kind 26: the frame's own layout params become target, so the setters below edit them in
     * place; they must be MarginLayoutParams, and inside a LinearLayout their gravity is reset to
     * START.
     */
    public MultiAdapter(FrameLayout frame) {
        this.kind = 26;
        this.delegate = frame;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frame.getLayoutParams();
        this.target = layoutParams;
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.START;
        }
    }

    /**
     * Kind 0: target is the database, delegate an EntityInserter of kind 3 that holds a reference
     * back to this instance.
     */
    public MultiAdapter(RoomDatabase database) {
        this.kind = 0;
        this.target = database;
        this.delegate = new EntityInserter(this, database, 3);
    }

    public MultiAdapter(TextView textView) {
        this.kind = 1;
        this.target = textView;
    }

    /**
     * Kind 25: a fresh SelectorConfig is added to the shared store's list, then set to mode 1 with
     * camera on and crop, compression and GIFs off; the store sees these settings because it holds
     * that same object.
     */
    public MultiAdapter(SelectionHost host) {
        this.kind = 25;
        this.delegate = host;
        this.target = new selector.SelectorConfig();
        selector.SelectorConfigStore store = selector.SelectorConfigStore.getInstance();
        selector.SelectorConfig config = (selector.SelectorConfig) target;
        ((LinkedList) store.configs).add(config);
        selector.SelectorConfig settings = (selector.SelectorConfig) target;
        settings.mode = 1;
        settings.cameraEnabled = true;
        settings.cropEnabled = false;
        settings.compressEnabled = false;
        settings.gifEnabled = false;
    }

    /**
     * Readable size key, e.g. 100, 50 and ARGB_8888 give "[100x50], ARGB_8888".
     */
    public static String describe(int width, int height, Bitmap.Config config) {
        return "[" + width + "x" + height + "], " + config;
    }

    @Override
    public final Object construct() {
        // Never builds an object: it always throws JsonIOException with target, which must be a
        // String, as the message.
        throw new JsonIOException((String) target);
    }

    @Override
    public final View getRoot() {
        return (ConstraintLayout) target;
    }

    @Override
    public final void onCancel() {
        // Only kind 3 passes the cancel on to the task in target; other kinds ignore it.
        switch (kind) {
            case 3 -> ((work.CancellableTask) target).cancel();
            default -> {
            }
        }
    }

    @Override
    public final Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        // Fills a pooled key from target the same way putBitmap does, so both address entries by
        // width, height and config.
        recycle.SizeConfigKey key = (recycle.SizeConfigKey) ((recycle.SizeConfigKeyPool) target).obtain();
        key.width = width;
        key.height = height;
        key.config = config;
        return (Bitmap) ((PermissionRequestCallback) delegate).get(key);
    }

    @Override
    public final void putBitmap(Bitmap bitmap) {
        recycle.SizeConfigKey key = (recycle.SizeConfigKey) ((recycle.SizeConfigKeyPool) target).obtain();
        key.width = bitmap.getWidth();
        key.height = bitmap.getHeight();
        key.config = bitmap.getConfig();
        ((PermissionRequestCallback) delegate).put(key, bitmap);
    }

    @Override
    public final void release() {
        ((screen.PermissionFragment) delegate).dismissRequest();
    }

    @Override
    public final boolean equals(Object obj) {
        // Kind 4 compares as a pair: equal to an ObjectPair whose first matches target and second
        // matches delegate, null matching only null; other kinds use identity.
        switch (kind) {
            case 4 -> {
                if (!(obj instanceof pair.ObjectPair)) return false;
                pair.ObjectPair other = (pair.ObjectPair) obj;
                return (other.first == target || (other.first != null && other.first.equals(target)))
                        && (other.second == delegate || (other.second != null && other.second.equals(delegate)));
            }
            default -> { return super.equals(obj); }
        }
    }

    @Override
    public final boolean encodeResource(Object resource, File file, codec.CodecOptions options) {
        // resource must wrap a BitmapDrawable; its bitmap, paired with the recycler in target, is
        // written to file by the encoder in delegate.
        ResourceHolder holder = (ResourceHolder) resource;
        return ((codec.ResultEncoder) delegate).encodeResource(
                new imaging.BitmapResourceWrapper(((BitmapDrawable) holder.get()).getBitmap(), (recycle.BitmapRecycler) target),
                file, options);
    }

    @Override
    public final int getSize(Bitmap bitmap) {
        return util.ImageUtils.byteSize(bitmap);
    }

    @Override
    public final String formatTime(Object value) {
        switch (kind) {
            case 14 -> {
                // Kind 14 hands the integer to the value formatter in target.
                return ((picker.ValueFormatter) target).format((Integer) value);
            }
            default -> {
                picker.TimeFormatter formatter = (picker.TimeFormatter) target;
                int hour = (Integer) value;
                // The flag comes from the TimeWheelLayout in the formatter's task; when true, 0
                // becomes 24 then 12, and values above 12 drop by 12, e.g. 15 gives 3.
                if (((TimeWheelLayout) ((ActivityTask) formatter).target).is24HourMode()) {
                    if (hour == 0) hour = 24;
                    if (hour > 12) hour -= 12;
                }
                // One-digit results get a leading zero: 3 gives "03", 11 gives "11".
                return (hour < 10 ? "0" : "") + hour;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Kind 4 XORs both element hashes with null counting as 0, so elements with equal hashes
        // yield 0; other kinds use the identity hash.
        switch (kind) {
            case 4 -> {
                int h = target == null ? 0 : target.hashCode();
                return h ^ (delegate == null ? 0 : delegate.hashCode());
            }
            default -> { return super.hashCode(); }
        }
    }

    @Override
    public final Bitmap obtainBitmap() {
        return (Bitmap) ((PermissionRequestCallback) delegate).removeLast();
    }

    /**
     * Requests the permissions in target, a String array, through the fragment in delegate.
     */
    @Override
    public final void requestPermissions() {
        ((screen.PermissionFragment) delegate).requestPermissions((String[]) target);
    }

    @Override
    public final String getKey(int width, int height, Bitmap.Config config) {
        // Same format as getKeyForBitmap, so a size given by hand yields the same key as a bitmap
        // of that size and config.
        return describe(width, height, config);
    }

    @Override
    public final String getKeyForBitmap(Bitmap bitmap) {
        return describe(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @Override
    public final int getImageType(codec.CodecOptions options) {
        return ((codec.ResultEncoder) delegate).getImageType(options);
    }

    /**
     * Reads the orientation from the ByteBuffer in target using the array pool in delegate.
     */
    @Override
    public final int decode(codec.HeaderParser source) throws IOException {
        // The rewind in finally resets the buffer's position even if reading throws, so the next
        // parser can read it again.
        try {
            return source.readOrientation((ByteBuffer) target, (recycle.ByteArrayPool) delegate);
        } finally {
            ((ByteBuffer) target).rewind();
        }
    }

    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        // Turns insets into padding and margins for the sheet behind the callback in target, based
        // on the initial padding in delegate.
        InsetsCallback listener = (InsetsCallback) target;
        layout.InitialPadding initialPadding = (layout.InitialPadding) delegate;
        // 7: system bars, 32: mandatory system gestures
        int type = 7;

        graphics.InsetValues insetsF = insets.getInsets(type);
        graphics.InsetValues gestureInsets = insets.getInsets(32);

        ((InsetsCallback.Sheet) listener.behavior).insetTop = insetsF.top;
        // In right-to-left layouts start and end swap sides, so left padding builds on the initial
        // end padding.
        boolean isRtl = SupportUtils.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();

        if (((InsetsCallback.Sheet) listener.behavior).paddingBottomSystemWindowInsets) {
            ((InsetsCallback.Sheet) listener.behavior).insetBottom = insets.getBottomInset();
            // Built from the initial padding, not the current one, so passes don't pile up:
            // initial 16 plus inset 48 gives 64 every time.
            paddingBottom = initialPadding.bottom + ((InsetsCallback.Sheet) listener.behavior).insetBottom;
        }
        if (((InsetsCallback.Sheet) listener.behavior).paddingLeftSystemWindowInsets) {
            paddingLeft = (isRtl ? initialPadding.end : initialPadding.start) + insetsF.left;
        }
        if (((InsetsCallback.Sheet) listener.behavior).paddingRightSystemWindowInsets) {
            paddingRight = (isRtl ? initialPadding.start : initialPadding.end) + insetsF.right;
        }

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Layout params are reapplied only when a margin really changed, avoiding a layout request
        // on every pass.
        boolean changed = false;
        if (((InsetsCallback.Sheet) listener.behavior).marginLeftSystemWindowInsets
                && lp.leftMargin != insetsF.left) {
            lp.leftMargin = insetsF.left;
            changed = true;
        }
        if (((InsetsCallback.Sheet) listener.behavior).marginRightSystemWindowInsets
                && lp.rightMargin != insetsF.right) {
            lp.rightMargin = insetsF.right;
            changed = true;
        }
        if (((InsetsCallback.Sheet) listener.behavior).marginTopSystemWindowInsets
                && lp.topMargin != insetsF.top) {
            lp.topMargin = insetsF.top;
            changed = true;
        }
        if (changed) {
            view.setLayoutParams(lp);
        }

        // Top padding is kept; the top inset only goes to the sheet and, if enabled, the top
        // margin.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (listener.handleGestureInsets) {
            ((InsetsCallback.Sheet) listener.behavior).gestureInsetBottom = gestureInsets.bottom;
        }
        // updatePeekHeight runs only when a bottom or gesture inset was just stored.
        if (((InsetsCallback.Sheet) listener.behavior).paddingBottomSystemWindowInsets || listener.handleGestureInsets) {
            ((InsetsCallback.Sheet) listener.behavior).updatePeekHeight();
        }
        return insets;
    }

    @Override
    public final Object fromJson(Object o) {
        ResponseBody response = (ResponseBody) o;
        Gson gson = (Gson) target;
        JsonReader jsonReader = gson.newJsonReader(response.charStream());
        try {
            Object result = ((TypeAdapter) this.delegate).read(jsonReader);
            // Trailing content after the value is rejected instead of being ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } catch (IOException e) {
            throw new JsonIOException(e);
        } finally {
            // The body is closed in every outcome, including parse errors.
            response.close();
        }
    }
    @Override
    public final void onConfirm() {
        // Asks for the permissions in target for the activity in delegate, each name once even if
        // repeated; completion goes to an ActivityTask of kind 12 pointing back here.
        DeviceListActivity activity = (DeviceListActivity) delegate;
        PermissionRequest pr = new PermissionRequest(activity);
        ArrayList list = CollectionUtil.toList((String[]) target);
        if (!list.isEmpty()) {
            for (String s : (ArrayList<String>) list) {
                List dst = (List) pr.mPermissions;
                if (CollectionUtil.containsPermission(dst, s)) {
                    continue;
                }
                dst.add(s);
            }
        }
        pr.requestPermissions(new ActivityTask(12, this));
    }

    public final byte[] newByteArray(int size) {
        // With no pool in delegate a fresh array is allocated; otherwise the pool is asked for a
        // byte array of that size.
        return delegate == null ? new byte[size] : (byte[]) ((recycle.ByteArrayPool) delegate).get(size, byte[].class);
    }

    /** Kind 7: an image was compressed; the callback gets its source and the compressed file. */
    public final void onSuccess(String source, File compressed) {
        // The listener in target is optional; without one the result is dropped.
        if ((compress.CompressListener) target != null) {
            ((compress.CompressListener) target).onFinished(source, compressed);
        }
    }

    public final void onError(String msg, Throwable th) {
        BaseActivity activity = (UserInfoActivity) delegate;
        int requestPhoto = UserInfoActivity.REQUEST_PHOTO;
        // After logging, the listener still gets the message as source and a null file, so
        // listeners must accept null.
        LogUtil.error(activity.tag, "luban error = " + th);

        if ((compress.CompressListener) target != null) {
            ((compress.CompressListener) target).onFinished(msg, null);
        }
    }

    public final void onResult(fonts.FetchResult result) {
        // Code 0 posts a success runnable carrying the value, any other code a task runnable
        // carrying the code, both through the handler in delegate.
        if (result.resultCode == 0) {
            ActivityTask action = (ActivityTask) target;
            ((Handler) delegate).post(new dispatch.SuccessRunnable(this, action, result.value, 1));
        } else {
            ActivityTask action = (ActivityTask) target;
            ((Handler) delegate).post(new dispatch.TaskRunnable(this, action, result.resultCode, 4));
        }
    }

    @Override
    public final String toString() {
        // Kind 4 prints as Pair{first second}, e.g. Pair{a b}; other kinds use the default from
        // Object.
        return switch (this.kind) {
            case 4 -> {
                StringBuilder builder = new StringBuilder("Pair{");
                builder.append(this.target);
                builder.append(" ");
                builder.append(this.delegate);
                builder.append("}");
                yield builder.toString();
            }
            default -> super.toString();
        };
    }

    /**
     * Each setter edits one field of the params in target and reapplies them to the view in
     * delegate; sizes are rounded, e.g. 10.5 gives 11.
     */
    public final void setHeight(float v) {
        ((ViewGroup.MarginLayoutParams) target).height = Math.round(v);
        ((View) delegate).setLayoutParams((ViewGroup.MarginLayoutParams) target);
    }

    public final void setLeftMargin(int v) {
        ((ViewGroup.MarginLayoutParams) target).leftMargin = v;
        ((View) delegate).setLayoutParams((ViewGroup.MarginLayoutParams) target);
    }

    public final void setTopMargin(int v) {
        ((ViewGroup.MarginLayoutParams) target).topMargin = v;
        ((View) delegate).setLayoutParams((ViewGroup.MarginLayoutParams) target);
    }

    public final void setWidth(float v) {
        ((ViewGroup.MarginLayoutParams) target).width = Math.round(v);
        ((View) delegate).setLayoutParams((ViewGroup.MarginLayoutParams) target);
    }

    /**
     * Caches one availability result per minimum version in the SparseIntArray in target, -1
     * meaning not cached; context and client must be non-null.
     */
    public final int getPoolSlot(Context ctx, api.ApiClient client) {
        com.bumptech.glide.util.Preconditions.checkNotNull(ctx);
        com.bumptech.glide.util.Preconditions.checkNotNull(client);
        int sz = client.getMinApkVersion();
        int poolStart = ((SparseIntArray) target).get(sz, -1);
        // On a miss the result found below is stored under this version, so later calls read it
        // from the cache.
        if (poolStart == -1) {
            int slot = 0;
            // a higher cached version that resolved to 0 also settles this one
            for (int i = 0; i < ((SparseIntArray) target).size(); i++) {
                int cand = ((SparseIntArray) target).keyAt(i);
                // With cache {21: 0}, asking for 19 finds 21 above it holding 0 and settles on 0
                // without asking the checker.
                if (cand > sz && ((SparseIntArray) target).get(cand) == 0) {
                    poolStart = slot = 0;
                    break;
                }
            }
            if (poolStart == -1) {
                slot = ((availability.AvailabilityChecker) delegate).checkAvailability(ctx, sz);
            }
            ((SparseIntArray) target).put(sz, slot);
            poolStart = slot;
        }
        return poolStart;
    }

    @Override
    public final void a(boolean success, String s) {
        // On success each bean in target gets one time taken before the loop and goes with
        // delegate to r_2.a; failure does nothing.
        if (success) {
            al.c("[UserInfo] Successfully uploaded user info.");
            long uploadTime = System.currentTimeMillis();
            for (UserInfoBean bean : (List<UserInfoBean>) this.target) {
                bean.f = uploadTime;
                com.tencent.bugly.proguard.r_2.a((com.tencent.bugly.proguard.r_2) this.delegate, bean, true);
            }
        }
    }
}
