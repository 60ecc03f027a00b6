/*
 * One class plays several unrelated roles, and the constructor picks the role by setting the
 * integer mType. The four Object fields mPermissions, mContext, mHandler and mDebugMode hold
 * different objects for each role and are cast wherever they are used. As a permission request,
 * addPermission collects names. requestPermissions then finds an Activity, runs rule and manifest
 * checks (most of which throw only in debug mode), adds companion permissions for older Android
 * versions, and either answers the listener at once or hands off to PermissionLauncher. As a media
 * and DRM listener, it forwards events to cached EventDispatcher objects after prepareDispatchers
 * has lined them up with the event's window. Other constructors set it up as an action mode
 * adapter with cached wrappers, a dependency sorter driven by visitNode, a code point metadata
 * index, or an animation cancel listener.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalravik.yeahbox.ui.base.BaseActivity;

import app.binding.ManifestChecks;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.collection.SparseArrayCompat;
import androidx.core.os.CancellationSignal;
import app.dispatch.DispatcherPair;
import app.drm.DrmEventListener;
import app.drm.EventDispatcher;
import app.handler.MessageCallback;
import app.media.LoadData;
import app.media.LoadEventInfo;
import app.media.MediaEventListener;
import app.media.PeriodId;
import app.menu.MenuBase;
import app.menu.MenuItemWrapper;
import app.menu.MenuWrapper;
import app.menu.item.SupportItem;
import app.metadata.EmojiMetadata;
import app.metadata.MetadataNode;
import app.metadata.MetadataSource;
import app.pool.CachedVariable;
import app.pool.ObjectPool;
import app.sdk.SdkVersions;
import app.storage.StorageInfo;
import app.task.DirectPermissionDispatch;
import app.util.EqualityUtil;
import app.view.RootViewProvider;
import permission.util.ActivityInfo;
import permission.util.AndroidManifestInfo;
import permission.util.CollectionUtil;
import permission.util.PermissionConfig;
import permission.util.PermissionDispatch;
import permission.util.PermissionInfo;
import permission.util.PermissionLauncher;
import permission.util.PermissionUtil;
import permission.util.ServiceInfo;
import permission.util.ToggleListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import animation.AnimationInfo;
import animation.AnimationOperation;

public final class PermissionRequest implements ActionModeCallback, CancellationSignal.OnCancelListener, RootViewProvider, MediaEventListener, DrmEventListener {

    public static PermissionRequest sInstance;

    /**
     * Shared fallback dispatcher for requestPermissions. It is created on the first call from an
     * instance that has no handler of its own, then reused by every instance in the process.
     */
    public static DirectPermissionDispatch sHandler;

    /**
     * Process-wide cache of whether the application is debuggable. It is filled on the first
     * requestPermissions call that has no per-instance value, and null means it has not been
     * computed yet.
     */
    public static Boolean sDebugMode;

    /**
     * Role selector, fixed at construction. The event methods and prepareDispatchers only tell 8
     * apart from everything else. The constructors use 0, 2, 3, 4, 5, 11 and 12 to decide what the
     * Object fields hold.
     */
    public final int mType;

    /**
     * Holds the permission name list for a request, the framework ActionMode.Callback for type 0,
     * the animated view for type 4, or the metadata source for type 3. Every use casts it, so an
     * object of the wrong kind fails at that cast.
     */
    public final Object mPermissions;

    /**
     * Holds the context for permission requests and action mode wrappers, the parent ViewGroup for
     * type 4, or the code point buffer for type 3. For media events it holds the current media
     * EventDispatcher, which prepareDispatchers may swap for one bound to another window.
     */
    public Object mContext;

    /**
     * Holds the permission dispatcher for requests (null until requestPermissions fills it from
     * sHandler), the list of cached mode wrappers for type 0, or AnimationInfo for type 4. For
     * media events it holds the DRM EventDispatcher, which prepareDispatchers can also replace.
     */
    public Object mHandler;

    /**
     * Holds the Boolean debug override for requests (null means use the app's debuggable flag), or
     * a SimpleArrayMap of menu wrappers for type 0 or of dependency lists for type 2. It can also
     * hold the DispatcherPair templates for media events, the Typeface for type 3, or the
     * AnimationOperation for type 4.
     */
    public Object mDebugMode;

    /**
     * Stores the four values in order without any checks. Callers must pass objects that match the
     * casts made by the chosen role's methods. For media events, the second and third slots are
     * the media and DRM dispatchers and the fourth is the DispatcherPair of templates.
     */
    public PermissionRequest(Object first, Object second, Object third, Object fourth, int type) {
        mType = type;
        mPermissions = first;
        mContext = second;
        mHandler = third;
        mDebugMode = fourth;
    }

    /**
     * Valid only when the first constructor slot holds a ConstraintLayout; the cast is the only
     * check.
     */
    @Override
    public final View getRoot() {
        return (ConstraintLayout) mPermissions;
    }

    /**
     * Cancel path for the type 4 animation. The view's animation is cleared before the parent ends
     * its transition, and AnimationInfo is told the effect has completed only after both steps.
     * endViewTransition is the framework call that lets a ViewGroup stop keeping a view it was
     * holding for a transition.
     */
    @Override
    public final void onCancel() {
        Object view = mPermissions;
        ((View) view).clearAnimation();
        ((ViewGroup) mContext).endViewTransition((View) view);
        ((AnimationInfo) mHandler).completeSpecialEffect();
    }

    /**
     * Each media and DRM callback first calls prepareDispatchers, so the cached dispatcher matches
     * the event's window index, and forwards only when it returns true. Load and format events go
     * to the media dispatcher in mContext. Type 8 forwards loadData unchanged, while other types
     * pass it through adjustLoadData first.
     */
    @Override
    public final void onDownstreamFormatChanged(int windowIndex, PeriodId periodId, LoadData loadData) {
        switch (mType) {
            case 8:
                if (prepareDispatchers(windowIndex, periodId)) {
                    ((EventDispatcher) mContext).downstreamFormatChanged(loadData);
                }
                return;
            default:
                if (prepareDispatchers(windowIndex, periodId)) {
                    ((EventDispatcher) mContext).downstreamFormatChanged(adjustLoadData(loadData));
                }
                return;
        }
    }

    /**
     * Uses the same window check as the format callback. loadInfo is forwarded unchanged in both
     * branches; outside type 8, only loadData goes through adjustLoadData.
     */
    @Override
    public final void onLoadStarted(int windowIndex, PeriodId periodId, LoadEventInfo loadInfo, LoadData loadData) {
        switch (mType) {
            case 8:
                if (prepareDispatchers(windowIndex, periodId)) {
                    ((EventDispatcher) mContext).loadStarted(loadInfo, loadData);
                }
                return;
            default:
                if (prepareDispatchers(windowIndex, periodId)) {
                    ((EventDispatcher) mContext).loadStarted(loadInfo, adjustLoadData(loadData));
                }
                return;
        }
    }

    /**
     * DRM callbacks go to mHandler, the DRM dispatcher, and both branches forward the same way.
     * prepareDispatchers still runs first, so in type 8 the dispatcher it may rebuild carries the
     * event's window index.
     */
    @Override
    public final void onDrmSessionAcquired(int windowIndex, PeriodId periodId, int state) {
        switch (mType) {
            case 8:
                if (prepareDispatchers(windowIndex, periodId)) {
                    ((EventDispatcher) mHandler).drmSessionAcquired(state);
                }
                return;
            default:
                if (prepareDispatchers(windowIndex, periodId)) {
                    ((EventDispatcher) mHandler).drmSessionAcquired(state);
                }
                return;
        }
    }

    /**
     * mContext is read after prepareDispatchers returns. When type 8 has just rebuilt the
     * dispatcher for a new window, loadCompleted therefore reaches the new one, not the old one.
     */
    @Override
    public final void onLoadCompleted(int windowIndex, PeriodId periodId, LoadEventInfo loadInfo, LoadData loadData) {
        switch (mType) {
            case 8:
                if (prepareDispatchers(windowIndex, periodId)) {
                    ((EventDispatcher) mContext).loadCompleted(loadInfo, loadData);
                }
                return;
            default:
                if (prepareDispatchers(windowIndex, periodId)) {
                    ((EventDispatcher) mContext).loadCompleted(loadInfo, adjustLoadData(loadData));
                }
                return;
        }
    }

    /**
     * Adapts a support-library callback to the framework ActionMode.Callback held in mPermissions.
     * Mode and menu wrappers come from caches, so create, prepare, click and destroy for one mode
     * all receive the same wrapper objects.
     */
    @Override
    public final boolean onPrepareActionMode(SupportActionMode mode, MenuBase menu) {
        return ((ActionMode.Callback) mPermissions).onPrepareActionMode(getActionModeWrapper(mode), getMenuWrapper(menu));
    }

    /**
     * Looks up the wrapper the same way the other callbacks do. A mode seen here for the first
     * time still gets a new wrapper appended to the cache.
     */
    @Override
    public final void onDestroyActionMode(SupportActionMode mode) {
        ((ActionMode.Callback) mPermissions).onDestroyActionMode(getActionModeWrapper(mode));
    }

    @Override
    public final boolean onCreateActionMode(SupportActionMode mode, MenuBase menu) {
        return ((ActionMode.Callback) mPermissions).onCreateActionMode(getActionModeWrapper(mode), getMenuWrapper(menu));
    }

    /**
     * The exception is passed to the DRM dispatcher as given; it is not wrapped or rethrown here.
     */
    @Override
    public final void onDrmSessionManagerError(int windowIndex, PeriodId periodId, Exception error) {
        switch (mType) {
            case 8:
                if (prepareDispatchers(windowIndex, periodId)) {
                    ((EventDispatcher) mHandler).drmSessionManagerError(error);
                }
                return;
            default:
                if (prepareDispatchers(windowIndex, periodId)) {
                    ((EventDispatcher) mHandler).drmSessionManagerError(error);
                }
                return;
        }
    }

    /**
     * Unlike modes and menus, the item wrapper is not cached: each click builds a new
     * MenuItemWrapper. item must be a SupportItem or the cast fails.
     */
    @Override
    public final boolean onActionItemClicked(SupportActionMode mode, MenuItem item) {
        return ((ActionMode.Callback) mPermissions).onActionItemClicked(getActionModeWrapper(mode), new MenuItemWrapper((Context) mContext, (SupportItem) item));
    }

    /**
     * Cancellation follows the same window check and the same loadData rule as the other load
     * events.
     */
    @Override
    public final void onLoadCanceled(int windowIndex, PeriodId periodId, LoadEventInfo loadInfo, LoadData loadData) {
        switch (mType) {
            case 8:
                if (prepareDispatchers(windowIndex, periodId)) {
                    ((EventDispatcher) mContext).loadCanceled(loadInfo, loadData);
                }
                return;
            default:
                if (prepareDispatchers(windowIndex, periodId)) {
                    ((EventDispatcher) mContext).loadCanceled(loadInfo, adjustLoadData(loadData));
                }
                return;
        }
    }

    /**
     * Depth-first visit that appends a node after all of its dependencies.
     */
    public final void visitNode(Object node, ArrayList result, HashSet visiting) {
        // A node already in result returns at once, so a dependency shared by several nodes is
        // emitted only once. Example: A depends on B and C, and both depend on D. Visiting A
        // yields D, B, C, A, because C's walk finds D already in result.
        if (result.contains(node)) {
            return;
        }
        // visiting holds only the nodes on the current path of descent. Meeting one of them again
        // means the walk has looped, as when A depends on B and B on A, and the whole sort fails
        // with an exception.
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        // Dependencies come from the SimpleArrayMap in mDebugMode, keyed by node, with ArrayList
        // values. A node with no entry is treated as a leaf.
        ArrayList edges = (ArrayList) ((SimpleArrayMap) mDebugMode).getOrDefault(node, null);
        if (edges != null) {
            int size = edges.size();
            for (int i = 0; i < size; i++) {
                visitNode(edges.get(i), result, visiting);
            }
        }
        // Removing the node once its dependencies are done keeps visiting limited to the current
        // path. A later branch that reaches the node then finds it in result instead of reporting
        // a cycle.
        visiting.remove(node);
        // Appending after the recursion gives post-order, so each node lands after all of its
        // dependencies.
        result.add(node);
    }

    /**
     * Reuses the wrapper of the given mode or creates a new one.
     */
    public final ActionModeWrapper getActionModeWrapper(SupportActionMode mode) {
        // Linear search of the wrapper list in mHandler. Wrappers are matched by identity of the
        // wrapped mode, not by equals, and null slots are skipped.
        int size = ((ArrayList) mHandler).size();
        for (int i = 0; i < size; i++) {
            ActionModeWrapper wrapper = (ActionModeWrapper) ((ArrayList) mHandler).get(i);
            if (wrapper != null && wrapper.mode == mode) {
                return wrapper;
            }
        }
        // On a miss the new wrapper is stored, so the next callback for the same mode returns this
        // same object.
        ActionModeWrapper wrapper = new ActionModeWrapper((Context) mContext, mode);
        ((ArrayList) mHandler).add(wrapper);
        return wrapper;
    }

    /**
     * Menu wrappers are cached in the SimpleArrayMap in mDebugMode, which looks keys up by equals
     * and hashCode. A missing entry, or one stored as null, causes a new MenuWrapper to be created
     * and stored.
     */
    public final Menu getMenuWrapper(MenuBase menu) {
        Menu wrapped = (Menu) ((SimpleArrayMap) mDebugMode).getOrDefault(menu, null);
        if (wrapped == null) {
            wrapped = new MenuWrapper((Context) mContext, menu);
            ((SimpleArrayMap) mDebugMode).put(menu, wrapped);
        }
        return wrapped;
    }

    /**
     * Lines up the cached dispatchers with an event's window before forwarding. In type 8, a
     * dispatcher whose window index differs from the event's is replaced by a new EventDispatcher.
     * The new one is built from the listeners of the matching template in the DispatcherPair, with
     * the new index and a null third argument, and the templates themselves are not changed.
     * Example: cached media index 0 and an event for window 2 give a new media dispatcher with
     * index 2, and a second event for window 2 reuses it.
     */
    public final boolean prepareDispatchers(int windowIndex, PeriodId periodId) {
        int type = this.mType;
        switch (type) {
            case 8:
                {
                    if (periodId != null) {
                        throw null;
                    }
                    EventDispatcher mediaDispatcher = (EventDispatcher) this.mContext;
                    if (mediaDispatcher.windowIndex != windowIndex || !EqualityUtil.areEqual(null, null)) {
                        EventDispatcher mediaTemplate = (EventDispatcher) ((DispatcherPair) this.mDebugMode).mediaDispatcher;
                        this.mContext = new EventDispatcher(mediaTemplate.listeners, windowIndex, null);
                    }
                    // The DRM dispatcher is checked separately from the media one, so each is
                    // rebuilt only when its own index differs.
                    EventDispatcher drmDispatcher = (EventDispatcher) this.mHandler;
                    if (drmDispatcher.windowIndex == windowIndex) {
                        if (EqualityUtil.areEqual(null, null)) {
                            return true;
                        }
                    }
                    EventDispatcher drmTemplate = (EventDispatcher) ((DispatcherPair) this.mDebugMode).drmDispatcher;
                    this.mHandler = new EventDispatcher(drmTemplate.listeners, windowIndex, null);
                    return true;
                }
            // The default branch never replaces a dispatcher. It returns true only when periodId
            // is null and both cached dispatchers already carry windowIndex.
            default:
                {
                    if (periodId == null) {
                        EventDispatcher mediaDispatcher = (EventDispatcher) this.mContext;
                        if (mediaDispatcher.windowIndex == windowIndex) {
                            if (EqualityUtil.areEqual(null, null)) {
                                EventDispatcher drmDispatcher = (EventDispatcher) this.mHandler;
                                if (drmDispatcher.windowIndex == windowIndex) {
                                    if (EqualityUtil.areEqual(null, null)) {
                                        return true;
                                    }
                                }
                                throw null;
                            }
                        }
                        throw null;
                    }
                    throw null;
                }
        }
    }

    public final LoadData adjustLoadData(LoadData loadData) {
        long startTime = loadData.startTime;
        long endTime = loadData.endTime;
        if (startTime == loadData.startTime && endTime == loadData.endTime) {
            return loadData;
        }
        return new LoadData(loadData.dataType, loadData.trackType, loadData.trackFormat, loadData.trackSelectionReason, loadData.trackSelectionData, startTime, endTime);
    }

    /**
     * Add a permission to request
     */
    public void addPermission(String permission) {
      // A null name is ignored, so this method never adds null to the list.
      if(permission == null){
          return;
      }
      // The cast requires mPermissions to be a mutable List of strings, which the type 12
      // constructor provides as an ArrayList.
      List<String> permissions = (List<String>) mPermissions;
      if(CollectionUtil.contains(permissions, permission)){
          // the permission has been added to the request list
          return;
      }
      permissions.add(permission);
    }

    /**
     * Validates the collected request and sends it. A null context returns without calling the
     * listener. A missing, finishing or destroyed activity, or an empty list, throws in debug
     * builds and returns silently otherwise. Debug builds also check the request against the
     * manifest and the permission combination rules. Companion permissions for older Android
     * versions are then added to a copy of the list, and the listener is either answered at once
     * or handed to the launcher.
     */
    public void requestPermissions(ToggleListener listener) {
        Context context = (Context) mContext;
        if(context == null){
            // request permission context is invalid
            return;
        }
        // Uses this instance's dispatcher if set, otherwise the shared sHandler. The shared one is
        // then kept in mHandler so later calls on this instance skip the fallback.
        PermissionDispatch handler = (PermissionDispatch) mHandler;
        if(handler == null){
            if(sHandler == null){
                sHandler = new DirectPermissionDispatch(6);
            }
            handler = sHandler;
            mHandler = handler;
        }
        // Works on a copy, so the companion permissions added below reach the launcher but never
        // the list in mPermissions. Each call starts again from the caller's names.
        final List<String> permissions = new ArrayList<>((List<String>) mPermissions);
        // The per-instance Boolean wins. Otherwise the app's FLAG_DEBUGGABLE bit decides, computed
        // once into sDebugMode and copied into mDebugMode. This flag decides whether most misuse
        // throws or is silently ignored.
        Boolean debugMode = (Boolean) mDebugMode;
        if(debugMode == null){
            if(sDebugMode == null){
                sDebugMode = ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }
            mDebugMode = sDebugMode;
            debugMode = sDebugMode;
        }
        final boolean debug = debugMode;
        boolean result;
        // take out the activity from the context
        Activity activity;
        // Unwraps ContextWrapper layers through getBaseContext until an Activity appears. Example:
        // a wrapper around an Activity resolves in one step. A context that is neither an Activity
        // nor a ContextWrapper, or a wrapper whose base is null, ends with activity set to null.
        Context tempContext = context;
        while (true) {
            if (tempContext instanceof Activity) {
                activity = (Activity) tempContext;
                break;
            } else if (tempContext instanceof ContextWrapper) {
                tempContext = ((ContextWrapper) tempContext).getBaseContext();
                if (tempContext != null) {
                    continue;
                }
            }
            // the context is unavailable
            activity = null;
            break;
        }
        // Finishing and destroyed activities are rejected just like a missing one, and each case
        // throws only in debug mode.
        if(activity == null) {
            if(debug) {
                throw new IllegalArgumentException("The instance of the context must be an activity object");
            }
            result = false;
        }else if (activity.isFinishing()) {
            if(debug) {
                throw new IllegalStateException("The activity has been finishing, please manually determine the status of the activity");
            }
            result = false;
        } else if (activity.isDestroyed()) {
            if(debug) {
                throw new IllegalStateException("The activity has been destroyed, please manually determine the status of the activity");
            }
            result = false;
        } else {
            result = true;
        }
        if(!result){
            // destroy or finish activity context is invalid
            return;
        }
        if(permissions.isEmpty()){
            if(debug) {
                throw new IllegalArgumentException("The requested permission cannot be empty");
            }
            result = false;
        } else {
            // On devices at or below API 33 in debug mode, the allowed names are the values of
            // every String-typed field declared in PermissionConfig, read with a null receiver as
            // static fields. Any requested name outside that set throws. When PermissionConfig
            // declares no fields the check is skipped, and on newer devices it does not run.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU && debug) {
                final List<String> systemPermissions = new ArrayList<>();
                Field[] declaredFields = PermissionConfig.class.getDeclaredFields();
                if(declaredFields.length != 0){
                    for (Field item: declaredFields) {
                        if (String.class.equals(item.getType())) {
                            try {
                                systemPermissions.add((String) item.get(null));
                            }catch (IllegalAccessException e){
                                // A field that cannot be read is logged and left out of the
                                // allowed set.
                                e.printStackTrace();
                            }
                        }
                    }
                    for (String permission: permissions) {
                        if(!CollectionUtil.contains(systemPermissions, permission)){
                            throw new IllegalArgumentException("The " + permission + " is not a dangerous permission or special permission, please do not request dynamically");
                        }
                    }
                }
            }
            result = true;
        }
        if(!result){
            // request permission is empty or unsupported
            return;
        }
        // Everything up to the end of this debug block runs only in debug builds. Manifest info
        // comes from CollectionUtil, and each check that needs it is skipped when it is null.
        final AndroidManifestInfo manifest;
        if(debug){
            manifest = CollectionUtil.getManifestInfo(context);
            // Media location may only be combined with the listed storage and image permissions.
            // It also needs a read permission that matches targetSdkVersion: READ_EXTERNAL_STORAGE
            // or MANAGE_EXTERNAL_STORAGE below 33, and READ_MEDIA_IMAGES or
            // MANAGE_EXTERNAL_STORAGE from 33.
            if(CollectionUtil.contains(permissions, "android.permission.ACCESS_MEDIA_LOCATION")){
                for (String permission: permissions) {
                    if(!CollectionUtil.isSame(permission, "android.permission.ACCESS_MEDIA_LOCATION") && !CollectionUtil.isSame(permission, "android.permission.READ_MEDIA_IMAGES") && !CollectionUtil.isSame(permission, "android.permission.READ_EXTERNAL_STORAGE") && !CollectionUtil.isSame(permission, "android.permission.WRITE_EXTERNAL_STORAGE") && !CollectionUtil.isSame(permission, "android.permission.MANAGE_EXTERNAL_STORAGE")){
                        throw new IllegalArgumentException("Because it includes access media location permissions, do not apply for permissions unrelated to access media location");
                    }
                }
                if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.TIRAMISU) {
                    if (!CollectionUtil.contains(permissions, "android.permission.READ_EXTERNAL_STORAGE") && !CollectionUtil.contains(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        throw new IllegalArgumentException("You must add android.permission.READ_EXTERNAL_STORAGE or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights");
                    }
                } else {
                    if (!CollectionUtil.contains(permissions, "android.permission.READ_MEDIA_IMAGES") && !CollectionUtil.contains(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        throw new IllegalArgumentException("You must add android.permission.READ_MEDIA_IMAGES or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights");
                    }
                }
            }
            if(CollectionUtil.contains(permissions, "android.permission.READ_MEDIA_IMAGES") || CollectionUtil.contains(permissions, "android.permission.READ_MEDIA_VIDEO") || CollectionUtil.contains(permissions, "android.permission.READ_MEDIA_AUDIO") || CollectionUtil.contains(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE") || CollectionUtil.contains(permissions, "android.permission.READ_EXTERNAL_STORAGE") || CollectionUtil.contains(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")){
                // Apps targeting 33 or higher may not request READ_EXTERNAL_STORAGE at all.
                if(context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU && CollectionUtil.contains(permissions, "android.permission.READ_EXTERNAL_STORAGE")){
                    throw new IllegalArgumentException("When targetSdkVersion >= 33 should use android.permission.READ_MEDIA_IMAGES, android.permission.READ_MEDIA_VIDEO, android.permission.READ_MEDIA_AUDIO instead of android.permission.READ_EXTERNAL_STORAGE");
                }
                // The legacy storage attribute checks run only when no granular media or media
                // location permission is requested and the manifest info includes storage info.
                if (!CollectionUtil.contains(permissions, "android.permission.READ_MEDIA_IMAGES") && !CollectionUtil.contains(permissions, "android.permission.READ_MEDIA_VIDEO") && !CollectionUtil.contains(permissions, "android.permission.READ_MEDIA_AUDIO") && !CollectionUtil.contains(permissions, "android.permission.ACCESS_MEDIA_LOCATION") && manifest != null) {
                    final StorageInfo storage = manifest.storageInfo;
                    if (storage != null) {
                        boolean scopeStorage;
                        try {
                            // The ScopedStorage flag comes from the application meta-data. A
                            // missing bundle, a missing key, or a failed package lookup all count
                            // as false.
                            BaseBundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                            if (metaData != null && metaData.containsKey("ScopedStorage")) {
                                scopeStorage = metaData.getBoolean("ScopedStorage");
                            } else {
                                scopeStorage = false;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            scopeStorage = false;
                        }
                        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
                        boolean requestLegacy = storage.requestLegacyExternalStorage;
                        // Worked cases: target 30, requestLegacyExternalStorage false and
                        // ScopedStorage true, asking for READ_EXTERNAL_STORAGE, passes both
                        // checks. Target 30, legacy true and no ScopedStorage passes this check
                        // but fails the next one. Target 29, legacy false and
                        // MANAGE_EXTERNAL_STORAGE fails here whatever ScopedStorage says.
                        if (targetSdkVersion >= Build.VERSION_CODES.Q && !requestLegacy && (CollectionUtil.contains(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE") || !scopeStorage)) {
                            throw new IllegalStateException("Please register the android:requestLegacyExternalStorage=\"true\" attribute in the AndroidManifest.xml file, otherwise it will cause incompatibility with the old version");
                        }
                        // From target 30, a request without MANAGE_EXTERNAL_STORAGE must declare
                        // ScopedStorage as true, whatever the legacy attribute says.
                        if (targetSdkVersion >= Build.VERSION_CODES.R && !CollectionUtil.contains(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE") && !scopeStorage) {
                            throw new IllegalArgumentException("The storage permission application is abnormal. If you have adapted the scope storage, please register the <meta-data android:name=\"ScopedStorage\" android:value=\"true\" /> attribute in the AndroidManifest.xml file. If there is no adaptation scope storage, please use android.permission.MANAGE_EXTERNAL_STORAGE to apply for permission");
                        }
                    }
                }
            }
            // Background body sensors need BODY_SENSORS in the same request and cannot be combined
            // with background or media location.
            if(CollectionUtil.contains(permissions, "android.permission.BODY_SENSORS_BACKGROUND")){
                if(CollectionUtil.contains(permissions, "android.permission.BODY_SENSORS_BACKGROUND") && !CollectionUtil.contains(permissions, "android.permission.BODY_SENSORS")){
                    throw new IllegalArgumentException("Applying for background sensor permissions must contain android.permission.BODY_SENSORS");
                }
                for(String permission: permissions) {
                    if(CollectionUtil.isSame(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")){
                        throw new IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_BACKGROUND_LOCATION at the same time is not supported");
                    }
                    if(CollectionUtil.isSame(permission, "android.permission.ACCESS_MEDIA_LOCATION")){
                        throw new IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_MEDIA_LOCATION at the same time is not supported");
                    }
                }
            }
            // With background location, coarse location without fine location is rejected. A
            // request holding background location and neither coarse nor fine passes this test.
            // The loop then rejects any name that is not one of the three location permissions.
            if(CollectionUtil.contains(permissions, "android.permission.ACCESS_BACKGROUND_LOCATION")){
                if(CollectionUtil.contains(permissions, "android.permission.ACCESS_COARSE_LOCATION") && !CollectionUtil.contains(permissions, "android.permission.ACCESS_FINE_LOCATION")){
                    throw new IllegalArgumentException("Applying for background positioning permissions must include android.permission.ACCESS_FINE_LOCATION");
                }
                for (String permission: permissions) {
                    if(!CollectionUtil.isSame(permission, "android.permission.ACCESS_FINE_LOCATION") && !CollectionUtil.isSame(permission, "android.permission.ACCESS_COARSE_LOCATION") && !CollectionUtil.isSame(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")){
                        throw new IllegalArgumentException("Because it includes background location permissions, do not apply for permissions unrelated to location");
                    }
                }
            }
            // Picture in picture needs at least one manifest activity with
            // supportsPictureInPicture. The error names the current activity with its package
            // removed: class com.example.app.MainActivity in package com.example.app is shown as
            // .MainActivity.
            if(CollectionUtil.contains(permissions, "android.permission.PICTURE_IN_PICTURE") && manifest != null) {
                List<ActivityInfo> activityInfoList = manifest.activityInfoList;
                final int count = activityInfoList.size();
                ActivityInfo item;
                boolean supported = false;
                for(int i = 0; i < count; i++) {
                    item = (ActivityInfo) activityInfoList.get(i);
                    if(item.supportsPictureInPicture){
                        supported = true;
                        break;
                    }
                }
                if(!supported){
                    throw new IllegalArgumentException("No activity registered supportsPictureInPicture attribute, please register " +
                            "\n" +
                            "<activity android:name=\"" + activity.getClass().getName().replace(activity.getPackageName(), "") + "\" android:supportsPictureInPicture=\"true\" > in AndroidManifest.xml");
                }
            }
            // Notification listener access needs at least one declared service whose permission
            // attribute is BIND_NOTIFICATION_LISTENER_SERVICE. The first match ends the scan.
            if(CollectionUtil.contains(permissions, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE") && manifest != null) {
                List<ServiceInfo> serviceList = manifest.serviceInfoList;
                final int count = serviceList.size();
                ServiceInfo item;
                boolean registered = false;
                for (int i = 0; i < count; i++) {
                    item = (ServiceInfo) serviceList.get(i);
                    if(TextUtils.equals(item.permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")){
                        registered = true;
                        break;
                    }
                }
                if(!registered){
                    throw new IllegalArgumentException("No service registered permission attribute, please register " +
                            "<service android:permission=\"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE\" >" +
                            " in AndroidManifest.xml");
                }
            }
            // When Bluetooth scan or nearby Wi-Fi is requested without fine location, each
            // manifest declaration of either name must carry the neverForLocation flag, and the
            // first one without it throws. Declarations of other names are skipped.
            if((CollectionUtil.contains(permissions, "android.permission.BLUETOOTH_SCAN") || CollectionUtil.contains(permissions, "android.permission.NEARBY_WIFI_DEVICES")) && !CollectionUtil.contains(permissions, "android.permission.ACCESS_FINE_LOCATION") && manifest != null) {
                List<PermissionInfo> permissionInfoList = manifest.permissionInfoList;
                final int count = permissionInfoList.size();
                PermissionInfo item;
                boolean hasFlags;
                for (int i = 0; i < count; i++) {
                    item = permissionInfoList.get(i);
                    if (!CollectionUtil.isSame(item.name, "android.permission.BLUETOOTH_SCAN") && !CollectionUtil.isSame(item.name, "android.permission.NEARBY_WIFI_DEVICES")) {
                        continue;
                    }
                    hasFlags = (item.flags & PermissionInfo.FLAG_NEVER_FOR_LOCATION) != 0;
                    if(!hasFlags) {
                        String maxSdk = "";
                        // Integer.MAX_VALUE is treated here as no maxSdkVersion. Any other value
                        // is echoed into the suggested tag, so maxSdkVersion 32 adds
                        // android:maxSdkVersion="32" followed by a space.
                        if(item.maxSdkVersion != Integer.MAX_VALUE) {
                            final StringBuilder builder = new StringBuilder();
                            builder.append("android:maxSdkVersion=\"");
                            builder.append(item.maxSdkVersion);
                            builder.append("\" ");
                            maxSdk = builder.toString();
                        }
                        throw new IllegalArgumentException("If your app doesn't use " + item.name + " to get physical location, " +
                                "please change the <uses-permission android:name=\"" + item.name + "\" " + maxSdk + "/>" +
                                " node in the manifest file to " +
                                "<uses-permission android:name=\"" + item.name + "\"" +
                                " android:usesPermissionFlags=\"neverForLocation\" " + maxSdk + "/>" +
                                " node, if your app need use " + item.name + " to get physical location" +
                                ", also need to add android.permission.ACCESS_FINE_LOCATION permissions");
                    }
                }
            }
            // The user-selected visual media permission must come with READ_MEDIA_IMAGES,
            // READ_MEDIA_VIDEO, or both.
            if(CollectionUtil.contains(permissions, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") && !CollectionUtil.contains(permissions, "android.permission.READ_MEDIA_IMAGES") && !CollectionUtil.contains(permissions, "android.permission.READ_MEDIA_VIDEO")){
                throw new IllegalArgumentException("You cannot request the android.permission.READ_MEDIA_VISUAL_USER_SELECTED permission alone. must add either android.permission.READ_MEDIA_IMAGES or android.permission.READ_MEDIA_VIDEO permission, or maybe both");
            }
            int required;
            // Each name needs a targetSdkVersion of at least its required level. That level is 33
            // (TIRAMISU) for the user-selected media permission and comes from
            // PermissionConfig.getRequiredSdk for the rest. For example, a required level of 31
            // with targetSdkVersion 30 throws.
            for (String permission: permissions) {
                if(CollectionUtil.isSame(permission, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")){
                    required = Build.VERSION_CODES.TIRAMISU;
                }else{
                    required = PermissionConfig.getRequiredSdk(permission);
                }
                if(context.getApplicationInfo().targetSdkVersion < required){
                    throw new IllegalStateException("Request " + permission + " permission, The targetSdkVersion SDK must be " + required + " or more, if you do not want to upgrade targetSdkVersion, please apply with the old permission");
                }
            }
            // Each requested name, apart from the four skipped below, must be declared in the
            // manifest. Some names also need companion declarations to be checked.
            if(manifest != null) {
                {
                    List<PermissionInfo> declaredPermissions = manifest.permissionInfoList;
                    // An empty list of declared permissions throws before any per-name check runs.
                    if(declaredPermissions.isEmpty()){
                        throw new IllegalStateException("No permissions are registered in the AndroidManifest.xml file");
                    }
                    final int minSdkVersion = context.getApplicationInfo().minSdkVersion;
                    for (String permission: permissions) {
                        if (CollectionUtil.isSame(permission, "android.permission.NOTIFICATION_SERVICE") || CollectionUtil.isSame(permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE") || CollectionUtil.isSame(permission, "android.permission.BIND_VPN_SERVICE") || CollectionUtil.isSame(permission, "android.permission.PICTURE_IN_PICTURE")) {
                           continue;
                        }
                        ManifestChecks.checkManifestPermission(Integer.MAX_VALUE, permission, declaredPermissions);
                        // Background sensors also need BODY_SENSORS declared. Background location
                        // needs fine location, plus coarse location from target 31 (S). These
                        // cases skip the legacy checks further down.
                        if (CollectionUtil.isSame(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
                            ManifestChecks.checkManifestPermission(Integer.MAX_VALUE, "android.permission.BODY_SENSORS", declaredPermissions);
                            continue;
                        }
                        if (CollectionUtil.isSame(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S) {
                                ManifestChecks.checkManifestPermission(30, "android.permission.ACCESS_FINE_LOCATION", declaredPermissions);
                                ManifestChecks.checkManifestPermission(Integer.MAX_VALUE, "android.permission.ACCESS_COARSE_LOCATION", declaredPermissions);
                                continue;
                            }
                            ManifestChecks.checkManifestPermission(Integer.MAX_VALUE, "android.permission.ACCESS_FINE_LOCATION", declaredPermissions);
                            continue;
                        }
                        // After the plain check above, this name also needs QUERY_ALL_PACKAGES to
                        // be declared.
                        if (CollectionUtil.isSame(permission, "com.android.permission.GET_INSTALLED_APPS")) {
                            ManifestChecks.checkManifestPermission(Integer.MAX_VALUE, "android.permission.QUERY_ALL_PACKAGES", declaredPermissions);
                            continue;
                        }
                        // no legacy name to check once minSdkVersion already covers the permission
                        if(minSdkVersion >= PermissionConfig.getRequiredSdk(permission)){
                            continue;
                        }
                        // Older counterparts are checked only when minSdkVersion is below the
                        // permission's required level: storage reads for media, fine location for
                        // nearby Wi-Fi and Bluetooth scan, BLUETOOTH or BLUETOOTH_ADMIN for the
                        // Bluetooth names, read and write storage for MANAGE_EXTERNAL_STORAGE, and
                        // phone state for phone numbers.
                        if (CollectionUtil.isSame(permission, "android.permission.READ_MEDIA_IMAGES") || CollectionUtil.isSame(permission, "android.permission.READ_MEDIA_VIDEO") || CollectionUtil.isSame(permission, "android.permission.READ_MEDIA_AUDIO")) {
                            ManifestChecks.checkManifestPermission(32, "android.permission.READ_EXTERNAL_STORAGE", declaredPermissions);
                        }else if (CollectionUtil.isSame(permission, "android.permission.NEARBY_WIFI_DEVICES")) {
                            ManifestChecks.checkManifestPermission(32, "android.permission.ACCESS_FINE_LOCATION", declaredPermissions);
                        } else if (CollectionUtil.isSame(permission, "android.permission.BLUETOOTH_SCAN")) {
                            ManifestChecks.checkManifestPermission(30, "android.permission.BLUETOOTH_ADMIN", declaredPermissions);
                            ManifestChecks.checkManifestPermission(30, "android.permission.ACCESS_FINE_LOCATION", declaredPermissions);
                        } else if (CollectionUtil.isSame(permission, "android.permission.BLUETOOTH_CONNECT")) {
                            ManifestChecks.checkManifestPermission(30, "android.permission.BLUETOOTH", declaredPermissions);
                        } else if (CollectionUtil.isSame(permission, "android.permission.BLUETOOTH_ADVERTISE")) {
                            ManifestChecks.checkManifestPermission(30, "android.permission.BLUETOOTH_ADMIN", declaredPermissions);
                        } else if (CollectionUtil.isSame(permission, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                            ManifestChecks.checkManifestPermission(29, "android.permission.READ_EXTERNAL_STORAGE", declaredPermissions);
                            ManifestChecks.checkManifestPermission(29, "android.permission.WRITE_EXTERNAL_STORAGE", declaredPermissions);
                        } else if(CollectionUtil.isSame(permission, "android.permission.READ_PHONE_NUMBERS")){
                            ManifestChecks.checkManifestPermission(25, "android.permission.READ_PHONE_STATE", declaredPermissions);
                        }
                    }
                }
            }
        }
        // From here the code runs in release builds too. It depends on the device's Android
        // version, not on targetSdkVersion, and adds each companion to the local copy only if it
        // is missing.
        if (!SdkVersions.isAtLeastAndroid13()) {
            // also request NOTIFICATION_SERVICE below Android 13
            if (CollectionUtil.contains(permissions, "android.permission.POST_NOTIFICATIONS") && !CollectionUtil.contains(permissions, "android.permission.NOTIFICATION_SERVICE")) {
                permissions.add("android.permission.NOTIFICATION_SERVICE");
            }
            // Below Android 13, nearby Wi-Fi also brings fine location, and any granular media
            // permission brings READ_EXTERNAL_STORAGE.
            if (CollectionUtil.contains(permissions, "android.permission.NEARBY_WIFI_DEVICES")) {
                if (!CollectionUtil.contains(permissions, "android.permission.ACCESS_FINE_LOCATION")) {
                    permissions.add("android.permission.ACCESS_FINE_LOCATION");
                }
            }
            if ((CollectionUtil.contains(permissions, "android.permission.READ_MEDIA_IMAGES") ||CollectionUtil.contains(permissions, "android.permission.READ_MEDIA_VIDEO") ||CollectionUtil.contains(permissions, "android.permission.READ_MEDIA_AUDIO"))) {
                if (!CollectionUtil.contains(permissions, "android.permission.READ_EXTERNAL_STORAGE")) {
                    permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                }
            }
        }
        // Devices below API 31 (S) get fine location added for Bluetooth scan.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (CollectionUtil.contains(permissions, "android.permission.BLUETOOTH_SCAN")) {
                if (!CollectionUtil.contains(permissions, "android.permission.ACCESS_FINE_LOCATION")) {
                    permissions.add("android.permission.ACCESS_FINE_LOCATION");
                }
            }
        }
        // This conflict throws in every build, not only in debug. Below Android 11,
        // MANAGE_EXTERNAL_STORAGE expands into read and write storage, while
        // MANAGE_EXTERNAL_STORAGE itself stays in the list.
        if (CollectionUtil.contains(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            if (CollectionUtil.contains(permissions, "android.permission.READ_EXTERNAL_STORAGE") || CollectionUtil.contains(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                throw new IllegalArgumentException("If you have applied for MANAGE_EXTERNAL_STORAGE permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions");
            } else {
                if (!SdkVersions.isAtLeastAndroid11()) {
                    permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
            }
        }
        if (!SdkVersions.isAtLeastAndroid10()) {
            // also request BODY_SENSORS below Android 10
            if (CollectionUtil.contains(permissions, "android.permission.ACTIVITY_RECOGNITION") && !CollectionUtil.contains(permissions, "android.permission.BODY_SENSORS")) {
                permissions.add("android.permission.BODY_SENSORS");
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // also request READ_PHONE_STATE below Android 8
            if (CollectionUtil.contains(permissions, "android.permission.READ_PHONE_NUMBERS") && !CollectionUtil.contains(permissions, "android.permission.READ_PHONE_STATE")) {
                permissions.add("android.permission.READ_PHONE_STATE");
            }
        }
        // The grant check covers the expanded list, companions included. If every name is granted,
        // the listener is answered synchronously with true. Otherwise the activity, the expanded
        // list, the dispatcher and the listener go to PermissionLauncher.
        if(PermissionUtil.isAllGranted(context, permissions)) {
            PermissionDispatch.notifyResult(permissions, true, listener);
        }else {
            PermissionLauncher.launch(activity, permissions, handler, listener);
        }
    }

    /**
     * Builds the state for the types chosen by number. Each path assigns the final field
     * mPermissions once and then returns, and any field a branch leaves out stays null. Any number
     * other than 2, 5 and 11 gets three object pools and a 32-slot CachedVariable array.
     */
    public PermissionRequest(int type) {
        mType = type;
        if (type != 2) {
            if (type != 5) {
                if (type != 11) {
                    mPermissions = new ObjectPool(256, 0);
                    mContext = new ObjectPool(256, 0);
                    mHandler = new ObjectPool(256, 0);
                    mDebugMode = new CachedVariable[32];
                    return;
                }
                // Type 11 gets a plain Object and a main-looper Handler whose MessageCallback
                // holds this instance; mHandler and mDebugMode stay null.
                mPermissions = new Object();
                mContext = new Handler(Looper.getMainLooper(), new MessageCallback(1, this));
                return;
            }
            // Type 5 holds two array maps and two sparse arrays.
            mPermissions = new ArrayMap();
            mContext = new SparseArray<>();
            mHandler = new SparseArrayCompat();
            mDebugMode = new ArrayMap();
            return;
        }
        // Type 2 gets the state of the kinds visitNode works with: the dependency map in
        // mDebugMode, a list and a set.
        mPermissions = new ObjectPool(10, 1);
        mDebugMode = new SimpleArrayMap();
        mHandler = new ArrayList<>();
        mContext = new HashSet<>();
    }

    /**
     * Type 3. The char buffer reserves two slots per metadata entry, so entry i starts at index
     * 2*i. For example, a length of 100 gives 200 chars, and a code point above U+FFFF fills both
     * of its slots. checkArgument requires entry.getCodepointsLength() to be positive before that
     * length - 1 is used as an end index.
     */
    public PermissionRequest(Typeface typeface, MetadataSource metadata) {
        mType = 3;
        this.mDebugMode = typeface;
        mPermissions = metadata;
        mHandler = new MetadataNode(1024);
        // Allocated before the loop because Character.toChars writes each id into it at offset
        // 2*i. An id that is not a valid code point makes toChars throw IllegalArgumentException.
        this.mContext = new char[metadata.getLength() * 2];
        int length = metadata.getLength();
        for (int i = 0; i < length; i++) {
            EmojiMetadata entry = new EmojiMetadata(this, i);
            Character.toChars(entry.getId(), (char[]) this.mContext, i * 2);
            PermissionConfig.checkArgument(entry.getCodepointsLength() > 0, "invalid metadata codepoint length");
            ((MetadataNode) mHandler).put(entry, 0, entry.getCodepointsLength() - 1);
        }
    }

    /**
     * Type 12 permission request. It starts with an empty mutable list for addPermission and uses
     * the activity as its context. mHandler and mDebugMode stay null, so requestPermissions falls
     * back to sHandler and the app's debuggable flag.
     */
    public PermissionRequest(BaseActivity activity) {
        mType = 12;
        mPermissions = new ArrayList<>();
        this.mContext = activity;
    }

    /**
     * Type 0 action mode adapter. It starts with an empty list for mode wrappers and a
     * SimpleArrayMap for menu wrappers, both filled lazily by the getters.
     */
    public PermissionRequest(Context context, ActionMode.Callback callback) {
        mType = 0;
        this.mContext = context;
        mPermissions = callback;
        mHandler = new ArrayList<>();
        mDebugMode = new SimpleArrayMap();
    }

    /**
     * Type 4 cancel listener. onCancel reads the view, the parent group and AnimationInfo from the
     * first three fields, and the AnimationOperation is stored in mDebugMode.
     */
    public PermissionRequest(View view, ViewGroup group, AnimationInfo animationInfo, AnimationOperation info) {
        mType = 4;
        mDebugMode = info;
        mPermissions = view;
        mContext = group;
        mHandler = animationInfo;
    }
}
