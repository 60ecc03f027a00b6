/*
 * Reuses three untyped fields for four roles chosen by constructor: a login session, a
 * connectivity monitor, a lazy supplier of Glide's Registry, and an editor for one DiskLruCache
 * entry. Each method casts the fields to the types that its role's constructor stored, so it only
 * works on a holder built by that constructor.
 */
package app.device;

import android.os.Trace;

import com.dalravik.yeahbox.data.bean.UserInfo;
import com.yscoco.lib.util.GsonUtil;
import com.yscoco.lib.util.SpUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import diskcache.DiskLruCache;
import diskcache.DiskLruCacheEntry;
import dispatch.IndexedCallback;
import provider.ValueProvider;
import registry.RegistryFactory;
import util.ValueSupplier;

public final class RegistryHolder implements ValueSupplier, com.bumptech.glide.manager.FrameworkConnectivityMonitor {


    public Object source, owner;
    public Object value;
    public boolean initializing;

    /** The signed-in session: owner the screen that asked, source the token, value the user. */
    public RegistryHolder() {
    }

    public RegistryHolder(ValueProvider provider, com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener listener) {
        owner = new IndexedCallback(1, this);
        value = provider;
        source = listener;
    }

    public RegistryHolder(com.bumptech.glide.Glide glide, ArrayList arrayList, com.bumptech.glide.module.AppGlideModule module) {
        source = glide;
        value = arrayList;
        owner = module;
    }

    public RegistryHolder(DiskLruCache diskLruCache, DiskLruCacheEntry diskLruCacheEntry) {
        owner = diskLruCache;
        source = diskLruCacheEntry;
        // An entry that is already readable needs no written flags; a new one gets one flag per
        // value slot, all false until written.
        value = diskLruCacheEntry.readable ? null : new boolean[diskLruCache.valueCount];
    }

    public final void commit() throws IOException {
        DiskLruCache.completeEdit((DiskLruCache) owner, this, true);
    }

    public final File getCleanFile() {
        synchronized ((DiskLruCache) owner) {
            // Only the editor currently attached to the entry may get its file; any other editor
            // throws.
            if (((DiskLruCacheEntry) source).currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!((DiskLruCacheEntry) source).readable) {
                ((boolean[]) value)[0] = true;
            }
            File file = ((DiskLruCacheEntry) source).cleanFiles[0];
            ((DiskLruCache) owner).directory.mkdirs();
            return file;
        }
    }

    public final UserInfo getUserInfo() {
        if ((UserInfo) value == null) {
            // Loaded lazily from the saved JSON and then cached; if parsing yields null, the load
            // is retried on the next call.
            value = (UserInfo) GsonUtil.fromJson(SpUtil.getInstance().getString("user_info", ""), UserInfo.class);
        }
        return (UserInfo) value;
    }

    @Override
    public final Object get() {
        // A recursive call while the registry is being built throws instead of looping; the flag
        // is cleared in finally so a failed build can be retried.
        if (initializing) {
            throw new IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
        }
        Trace.beginSection("Glide registry");
        this.initializing = true;
        try {
            return RegistryFactory.createRegistry((com.bumptech.glide.Glide) source, (List) value);
        } finally {
            this.initializing = false;
            Trace.endSection();
        }
    }


}
