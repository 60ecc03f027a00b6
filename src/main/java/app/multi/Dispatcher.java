/*
 * Routes many unrelated callback interfaces through one class. The int kind, fixed at
 * construction, picks the branch a shared method takes, and target holds the object each branch
 * casts to and acts on, so an instance works only with the methods whose cast matches its target.
 * HTTP responses are decoded as JSON and handed to a RequestCallback. Dialog, switch, radio and EQ
 * events drive the screen held in target. The byte readers parse image headers from an InputStream
 * or ByteBuffer. The Lottie helpers name, write and place cache files under a Context's cache
 * directory.
 */
package app.multi;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import content.ContentInfoSource;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSource;

import com.airbnb.lottie.network.FileExtension;
import com.blankj.utilcode.util.LogUtils;
import kotlin.io.CloseableKt;
import org.json.JSONObject;
import java.nio.charset.StandardCharsets;

import app.callback.MultiTargetCallback;
import app.callback.PreferenceStore;
import app.model.EqCallback;
import app.ui.handlers.UserInfoLoadCallback;
import dialog.ConfirmCallback;
import permission.util.PermissionConfig;
import app.core.ActivityStack;
import sound.SoundEffectType;
import ui.bindings.EqBinding;
import com.dalravik.yeahbox.ui.weight.OnCheckedChangeListener;

import api.RequestCallback;
import delegate.OwnerDelegate;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.database.entity.EqInfoEntity;
import com.dalravik.yeahbox.ui.activity.DeviceActivity;
import com.dalravik.yeahbox.ui.activity.DeviceListActivity;
import com.dalravik.yeahbox.ui.activity.EqActivity;
import com.dalravik.yeahbox.ui.activity.LoginActivity;
import com.dalravik.yeahbox.ui.activity.SoundEffectsActivity;
import com.dalravik.yeahbox.ui.activity.UpPhoneActivity;
import com.dalravik.yeahbox.ui.activity.UserInfoActivity;
import com.bumptech.glide.load.ImageHeaderParser;
import com.github.iielse.switchbutton.SwitchView;

import imagetype.HeaderParser;
import imagetype.ImageTypeReader;

import menu.MenuBarHandler;
import menu.MenuCallback;
import menu.MenuModel;
import menu.OverflowPresenter;
import menu.PresenterCallback;
import menu.SubMenuModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import state.ItemStateReader;
import item.ItemState;

import accessibility.NodeInfo;
import accessibility.NodeProviderApi26;
import accessibility.NodeProviderBase;

import loader.ApiCallback;
import loader.ByteArrayConverter;
import loader.FetcherFactory;
import loader.LoaderFactory;
import loader.MultiLoaderFactory;
import loader.PassThroughFactory;
import loader.ResourceIdLoader;
import loader.UriModelLoader;

import header.ByteReader;
import header.EndOfStreamException;

/**
 * Shared implementation of many small callbacks; {@link #kind} selects the behaviour
 * and {@link #target} holds the object it works on.
 */
public class Dispatcher implements Callback , MenuBarHandler , PresenterCallback , MenuCallback , ContentInfoSource , ItemStateReader , ConfirmCallback , EqCallback ,
        OnCheckedChangeListener , ImageTypeReader , ByteArrayConverter , LoaderFactory , FetcherFactory , ByteReader , com.github.iielse.switchbutton.SwitchToggle {


    /**
     * Read by createDecoder, onConfirm, onCancel and toString to choose a branch; every other
     * method ignores it and depends only on target's runtime type.
     */
    public final int kind;
    /**
     * Untyped on purpose: each method casts it to the type it needs, so calling a method whose
     * cast does not match throws ClassCastException (readByte needs an InputStream, parseImageType
     * a ByteBuffer).
     */
    public Object target;

    /**
     * Used when the caller supplies the target, e.g. kind 25 with Resources for createDecoder.
     */
    public Dispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds its own target: kind 11 gets an empty HashMap, every other kind an accessibility node
     * provider wrapping this instance, with the API 26 variant on Android 8.0 and later.
     */
    public Dispatcher(int kind){
        this.kind = kind;
        if(kind == 11){
            target = new HashMap();
        }
        else{
            if (Build.VERSION.SDK_INT >= 26) {
                target = new NodeProviderApi26(this);
            } else {
                target = new NodeProviderBase(this);
            }
        }

    }

    /**
     * Kind 8 wraps a platform ContentInfo; the null check fails here rather than later in the
     * getters.
     */
    public Dispatcher(ContentInfo contentInfo){
        kind = 8;
        this.target = (ContentInfo) Objects.requireNonNull(contentInfo);
    }

    /**
     * Kind 24: target becomes an OwnerDelegate built around this instance.
     */
    public Dispatcher(Object target){
        kind = 24;
        this.target = new OwnerDelegate(this);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // A non-2xx status is logged at level 6 and reported to onError with the HTTP status code
        // itself, e.g. 404; a null target skips the callback.
        if (!response.isSuccessful()) {
            int code = response.code();
            Object[] args = new Object[]{"Request failed " + code + "_" + response.message()};
            PermissionConfig.check("");
            LogUtils.log(6, "", args);
            RequestCallback callback = (RequestCallback) target;
            if (callback != null) {
                callback.onError(code);
            }
        } else {
            Throwable ex;
            try {
                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                String s;
                try {
                    // The charset comes from the Content-Type header when it names one, else
                    // UTF-8; bomAwareCharset then lets a byte-order mark at the start of the body
                    // override that choice.
                    MediaType contentType = responseBody.contentType();
                    Charset charset = null;
                    if (contentType != null) {
                        charset = contentType.charset(StandardCharsets.UTF_8);
                    }
                    s = source.readString(Util.bomAwareCharset(source, charset == null ? StandardCharsets.UTF_8 : charset));
                } catch (Throwable t) {
                    // Closes the source with the read failure kept as the primary exception, then
                    // rethrows so the outer catch reports it.
                    CloseableKt.closeFinally(source, t);
                    throw t;
                }
                // Closed before parsing, so the body is released even when the JSON below is
                // malformed.
                CloseableKt.closeFinally(source, null);
                JSONObject json = new JSONObject(s);
                Object[] args = new Object[]{"Request", json};
                PermissionConfig.check("");
                LogUtils.log(3, "", args);
                RequestCallback callback = (RequestCallback) target;
                if (callback != null) {
                    callback.onSuccess(json);
                }
                // Returning here means the error report below runs only when reading or parsing
                // threw.
                return;
            } catch (Exception e) {
                ex = e;
            }
            // A readable status with an unreadable or non-JSON body reports -1, not the HTTP code.
            RequestCallback callback = (RequestCallback) target;
            if (callback != null) {
                ex.getMessage();
                callback.onError(-1);
            }
        }

    }

    /**
     * Transport failure with no response at all; it is reported with the same -1 as an unparsable
     * body, so onError cannot tell the two apart.
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        Object[] args = new Object[]{"Request failed " + e.getMessage()};
        PermissionConfig.check("");
        LogUtils.log(6, "", args);
        RequestCallback callback = (RequestCallback) target;
        if (callback != null) {
            e.getMessage();
            callback.onError(-1);
        }

    }

    /**
     * Kind 25 loads by resource id from the Resources in target; any other kind returns a
     * UriModelLoader that receives this instance as its factory.
     */
    @Override
    public final ApiCallback createDecoder(MultiLoaderFactory options) {

        switch (kind) {
            case 25:
                return new ResourceIdLoader(
                        (Resources) target,
                        PassThroughFactory.DEFAULT);

            default:
                return new UriModelLoader(this);
        }


    }
    /**
     * Both toggles require a SwitchView target and pass the new state straight to toggleSwitch.
     */
    @Override
    public final void toggleOn() {
        ((SwitchView)target).toggleSwitch(true);
    }
    @Override
    public final void toggleOff() {
        ((SwitchView)target).toggleSwitch(false);
    }
    @Override
    public final void onConfirm() {
        // Kind 13 sends command byte 18 to the device, 14 opens Bluetooth settings, 18 closes the
        // phone screen, and any other kind logs the user out.
        switch (kind) {
            case 13:
                ((DeviceActivity) target).viewModel.sendByteCommand((byte) 18);
                break;
            case 14:
                Context deviceListActivity = (DeviceListActivity) target;
                Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                // Settings is launched as its own task rather than on top of this app's stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                deviceListActivity.startActivity(intent);
                break;
            case 18:
                ((UpPhoneActivity) ((MultiTargetCallback) target).target).finish();
                break;
            default:
                // The login screen is started first; the loop then finishes every activity
                // recorded in ActivityStack and empties the list.
                UserInfoActivity userInfoActivity = ((UserInfoLoadCallback) ((MultiTargetCallback) target).target).activity;
                userInfoActivity.refreshUserInfo();
                ((UserInfoLoadCallback) ((MultiTargetCallback) target).target).activity.startActivity(new Intent(((UserInfoLoadCallback) ((MultiTargetCallback) target).target).activity, LoginActivity.class));
                Iterator activity = ActivityStack.activities.iterator();
                while (activity.hasNext()) {
                    Activity activity_1 = (Activity)activity.next();
                    activity_1.finish();
                }
                ActivityStack.activities.clear();
                break;
        }
    }

    @Override
    public final void onCancel() {
        // Only kind 18 reacts, closing the screen just as confirming does; every other kind
        // ignores cancel.
        switch (kind) {
            case 18:
                ((UpPhoneActivity) ((MultiTargetCallback) target).target).finish();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onMenuModeChanged(MenuModel menu, boolean allMenusAreClosing) {
        // Closing a submenu closes its whole root menu as well, before the presenter's own
        // callback, if any, is told.
        if (menu instanceof SubMenuModel) {
            menu.getRootMenu().close(false);
        }
        PresenterCallback cb = ((OverflowPresenter) target).callback;
        if (cb != null) {
            cb.onMenuModeChanged(menu, allMenusAreClosing);
        }
    }

    @Override
    public final void onMenuChanged(MenuModel menu) {
        // Acts only while the overflow menu is not showing and the presenter has at least one menu
        // provider, passing the first provider to PreferenceStore.consume.
        OverflowPresenter presenter = (OverflowPresenter) target;
        if (presenter == null || !presenter.isOverflowMenuShowing()) {
            Iterator iterator = presenter.menuProviders.iterator();
            if (iterator.hasNext()) {
                PreferenceStore.consume(iterator.next());
                throw null;
            }
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        // Item selection is never consumed here; false lets the menu continue its normal handling.
        return false;
    }

    @Override
    public final boolean onSubMenuSelected(MenuModel subMenu) {

        // The presenter's own root menu is refused; other submenus go to its callback, and false
        // is returned when there is none.
        if (subMenu == ((OverflowPresenter) target).menu) {
            return false;
        }
        PresenterCallback cb = ((OverflowPresenter) target).callback;
        return cb != null && cb.onSubMenuSelected(subMenu);
    }


    /** Kind 16: an effect of the JSON light screen was tapped; it is sent to the speaker. */
    public final void onLightSelected(app.effect.LightEffect effect) {
        com.dalravik.yeahbox.ui.activity.JsonLightActivity activity = (com.dalravik.yeahbox.ui.activity.JsonLightActivity) target;
        // A tap before any light data has loaded is ignored.
        if (activity.lightData == null) {
            return;
        }
        // The effect is stored in the config first so the config sent on the last line carries it;
        // the adapter highlight is updated in between.
        activity.lightData.effect = effect;
        activity.adapter.setSelected(effect);
        activity.viewModel.sendConfig(activity.lightData);
    }

    @Override
    public final void onCheckedChanged(int viewId, boolean isChecked) {
        // Only the newly checked button acts, since a radio group also reports the button it
        // unchecks; an unknown view id changes nothing.
        if (isChecked) {
            if (viewId == R.id.rb_original)    ((SoundEffectsActivity) target).viewModel.setSoundEffect(SoundEffectType.original_sound);
            else if (viewId == R.id.rb_male_god)    ((SoundEffectsActivity) target).viewModel.setSoundEffect(SoundEffectType.Male_God);
            else if (viewId == R.id.rb_goddess)    ((SoundEffectsActivity) target).viewModel.setSoundEffect(SoundEffectType.goddess);
            else if (viewId == R.id.rb_doll_voice)    ((SoundEffectsActivity) target).viewModel.setSoundEffect(SoundEffectType.Lori);
            else if (viewId == R.id.rb_ktv)    ((SoundEffectsActivity) target).viewModel.setSoundEffect(SoundEffectType.ktv);
            else if (viewId == R.id.rb_recording_studio)    ((SoundEffectsActivity) target).viewModel.setSoundEffect(SoundEffectType.studio);
            else if (viewId == R.id.rb_concert)    ((SoundEffectsActivity) target).viewModel.setSoundEffect(SoundEffectType.concert);
        }
    }

    @Override
    public final void onEqLoaded(EqInfoEntity ei) {
        // Counts bands whose stored gain equals the current band value; the comparison unboxes, so
        // it compares values, not Integer references.
        List<Integer> valueList = ei.getGain();
        int count = 0;
        // Counting runs only when the lengths agree, e.g. gains [3,0,-2] against bands [3,0,-2]
        // give 3 and match, [3,0,-1] give 2 and do not; an empty gain list leaves count 0 equal to
        // size 0 and counts as matched.
        if (((EqActivity) target).bandValues.length == valueList.size()) {
            for (int i = 0; i < valueList.size(); i++) {
                if (valueList.get(i) == ((EqActivity) target).bandValues[i]) {
                    count++;
                }
            }
        }
        if (count == valueList.size()) {
            ((EqBinding) ((EqActivity) target).binding).matchedButton.setChecked(true);
        } else {
            ((EqBinding) ((EqActivity) target).binding).unmatchedButton.setChecked(true);
        }
    }


    /**
     * A failed EQ load leaves both buttons as they were.
     */
    @Override
    public final void onFail() {
    }

    /**
     * Items must be ItemState instances; anything else throws ClassCastException.
     */
    @Override
    public final boolean isSelected(Object item) {
        return ((ItemState) item).selected;
    }

    @Override
    public final int getPosition(Object item) {
        return ((ItemState) item).position;
    }


    @Override
    public final Class getType() {
        return ByteBuffer.class;
    }

    /**
     * The buffer is backed by the given array, so later writes to the array show through it.
     */
    @Override
    public final Object wrapBuffer(byte[] buffer) {
        return ByteBuffer.wrap(buffer);
    }

    /**
     * Big-endian: the first byte is the high half, e.g. 0x12 then 0x34 gives 0x1234, which is
     * 4660.
     */
    @Override
    public final int readUnsignedShort() throws IOException {

        int ch1 = readByte();
        int ch2 = readByte();

        return (ch1 << 8) | ch2;
    }

    /**
     * Returns 0 to 255; end of stream throws EndOfStreamException instead of yielding -1, so
     * callers need no sentinel check.
     */
    @Override
    public final short readByte() throws IOException {

        int byteRead = ((InputStream) target).read();

        if (byteRead == -1) {
            throw new EndOfStreamException();
        }

        return (short) byteRead;
    }

    /**
     * Loops because read may return fewer bytes than asked; e.g. asking for 10 from a stream with
     * 4 left returns 4. It throws only when nothing was read and the stream ended, and a byteCount
     * of 0 returns 0 without reading.
     */
    @Override
    public final int readFully(byte[] buffer, int byteCount) throws IOException {

        int bytesRead = 0;
        int readFromStream = 0;

        while (bytesRead < byteCount
                && (readFromStream = ((InputStream) target).read(
                buffer, bytesRead, byteCount - bytesRead)) != -1) {
            bytesRead += readFromStream;
        }

        if (bytesRead == 0 && readFromStream == -1) {
            throw new EndOfStreamException();
        }

        return bytesRead;
    }

    /**
     * Negative counts skip nothing; the result is the number actually skipped, which is less than
     * count only when the stream ends.
     */
    @Override
    public final long skipBytes(long count) throws IOException {

        if (count < 0) {
            return 0;
        }

        long totalSkipped = 0;

        while (totalSkipped < count) {

            long skipped = ((InputStream) target).skip(count - totalSkipped);

            if (skipped <= 0) {
                // skip() made no progress: fall back to reading a single byte
                if (((InputStream) target).read() != -1) {
                    skipped = 1;
                } else {
                    break;
                }
            }

            totalSkipped += skipped;
        }

        return totalSkipped;
    }

    /**
     * The rewind runs in finally so the buffer is back at position 0 for the next reader even when
     * parsing throws.
     */
    @Override
    public final ImageHeaderParser.ImageType parseImageType(HeaderParser parser)
            throws IOException {

        try {
            return parser.readType((ByteBuffer) target);
        } finally {
            ((ByteBuffer) target).rewind();
        }
    }

    @Override
    public final com.bumptech.glide.load.data.DataFetcher createUriFetcher(Uri uri) {


        // The fetcher opens the URI as a file descriptor through the ContentResolver held in
        // target.
        return new com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher(
                (ContentResolver) target, uri);
    }


    @Override
    public final String toString() {

        // Kind 8 prints the wrapped ContentInfo; other kinds use Object's default text.
        switch (kind) {
            case 8:
                return "ContentInfoCompat{" + target + "}";
            default:
                return super.toString();
        }

    }



    /**
     * These getters need a ContentInfo target, i.e. an instance made by the kind-8 constructor.
     */
    @Override
    public final ClipData getClipData() {
        return ((ContentInfo) target).getClip();
    }

    @Override
    public final int getFlags2() {
        return ((ContentInfo) target).getFlags();
    }

    @Override
    public final int getSource2() {
        return ((ContentInfo) target).getSource();
    }

    @Override
    public final ContentInfo getContentInfo() {

        return (ContentInfo) target;
    }

    /**
     * Builds "lottie_cache_" plus a sanitized key plus the extension, with ".temp" inserted before
     * the extension for files still being written.
     */
    public static String cacheFileName(String key, FileExtension extension, boolean isTemp) {
        String suffix;
        if (isTemp) {
            suffix = ".temp" + extension.extension;
        } else {
            suffix = extension.extension;
        }
        // \W removes everything but letters, digits and underscore, e.g. "a/b-c" becomes "abc".
        String name = key.replaceAll("\\W+", "");
        // Keeps the name plus suffix within 242 characters, with the 13-character prefix added on
        // top; a 300-character name is replaced by its 32-character digest.
        int maxLength = 242 - suffix.length();
        if (name.length() > maxLength) {
            // names that are too long are replaced by their MD5 hex digest
            try {
                MessageDigest instance = MessageDigest.getInstance("MD5");
                byte[] digest = instance.digest(name.getBytes());
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // Each digest byte, negative ones included, prints as two lowercase hex digits
                    // such as ff, so 16 bytes give 32 characters.
                    sb.append(String.format("%02x", new Object[]{Byte.valueOf(b)}));
                }
                name = sb.toString();
            } catch (NoSuchAlgorithmException unused) {
                // Without MD5 the name is cut to the same length limit instead.
                name = name.substring(0, maxLength);
            }
        }
        return "lottie_cache_" + name + suffix;
    }

    /**
     * Accessibility hooks handle no actions and supply no nodes.
     */
    public boolean performAction(int action, int argument, Bundle bundle) {
        return false;
    }

    public NodeInfo createNodeInfo(int id) {
        return null;
    }

    public NodeInfo createFallbackCache(int id) {
        return null;
    }

    /**
     * Streams the input into a temp-named file in 1 KB chunks; the finally blocks close the output
     * and then the input on every path, and an existing file of that name is overwritten.
     */
    public final File writeTempCacheFile(String key, InputStream inputStream, FileExtension extension) throws IOException {
        String fileName = cacheFileName(key, extension, true);
        File file = new File(getNetworkCacheDir(), fileName);
        try {
            OutputStream fileOutputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        break;
                    }
                }
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
        } finally {
            inputStream.close();
        }
        return file;
    }

    /**
     * Needs a Context target; a plain file holding the directory's name is deleted so mkdirs can
     * create the directory, including missing parents, on each call.
     */
    public final File getNetworkCacheDir() {
        Context lottieContext = (Context) target;
        File file = new File(lottieContext.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
