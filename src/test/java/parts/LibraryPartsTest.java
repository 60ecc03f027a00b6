/*
 * Robolectric tests on a bare Application that pin the observable results of assorted library
 * classes: exact strings, equality, digests, orders of calls and thrown exceptions. Each test
 * builds its objects directly and compares exact values, so a change of format or order in those
 * classes fails here. The only shared state is the two context keys and the two helper classes
 * declared among the tests.
 */
package parts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResult;
import org.robolectric.RuntimeEnvironment;

import animation.motion.MotionSpec;
import animation.motion.MotionTiming;
import animation.motion.MotionUtils;
import app.ads.state.AdPlaybackState;
import app.cache.key.EmptySignature;
import app.cache.key.IntKey;
import app.cache.key.ObjectKey;
import app.coroutine.context.AbstractContextElement;
import app.coroutine.context.CoroutineContext;
import app.coroutine.context.ContextKey;
import app.coroutine.context.EmptyContext;
import app.executor.MainThreadExecutor;
import app.intent.SimpleIntentContract;
import app.startup.BaselineProfileInstaller;
import app.startup.InstallListener;
import app.support.IdAndState;
import controllers.ConstraintController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.dalravik.yeahbox.JobTest;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Job 19: the library parts of the first commit do what their code says. */
@RunWith(JobTest.Runner.class)
@Config(application = android.app.Application.class)
public class LibraryPartsTest {

    @Test
    public void adPlaybackStateDescribesItsGroups() {
        // An empty state prints no ads id, a zero resume position and an empty group list.
        assertEquals("AdPlaybackState(adsId=null, adResumePositionUs=0, adGroups=[])", AdPlaybackState.EMPTY.toString());
        // One ad group is made per entry of the times array, here at 0 and 5000, and each starts
        // with no ads.
        AdPlaybackState two = new AdPlaybackState(new long[]{0, 5000});
        assertEquals("AdPlaybackState(adsId=null, adResumePositionUs=0, adGroups=[adGroup(timeUs=0, ads=[]), "
                + "adGroup(timeUs=5000, ads=[])])", two.toString());
        // Equality goes by content: the same times give equal states, and a second time of 6000
        // makes them differ.
        assertEquals(two, new AdPlaybackState(new long[]{0, 5000}));
        assertNotEquals(two, new AdPlaybackState(new long[]{0, 6000}));
    }

    @Test
    public void cacheKeysCompareAndDigestTheirValues() throws Exception {
        // ObjectKey compares the wrapped value, so keys around equal strings are equal. IntKey
        // needs both its int and its wrapped key to match.
        assertEquals(new ObjectKey("a"), new ObjectKey("a"));
        assertNotEquals(new ObjectKey("a"), new ObjectKey("b"));
        assertEquals(new IntKey(3, new ObjectKey("a")), new IntKey(3, new ObjectKey("a")));
        assertNotEquals(new IntKey(3, new ObjectKey("a")), new IntKey(4, new ObjectKey("a")));
        // A null value is refused at construction with NullPointerException.
        assertThrows(NullPointerException.class, () -> new ObjectKey(null));

        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // The expected digest shows the order of writing: the wrapped key's string as UTF-8 first,
        // then the int as four big-endian bytes, so 258 = 0x00000102 becomes 0, 0, 1, 2.
        new IntKey(258, new ObjectKey("a")).updateDiskCacheKey(digest);
        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        expected.update("a".getBytes(StandardCharsets.UTF_8));
        expected.update(new byte[]{0, 0, 1, 2});
        assertArrayEquals(expected.digest(), digest.digest());

        MessageDigest empty = MessageDigest.getInstance("SHA-256");
        // EmptySignature writes nothing, so its digest equals that of a digest that was given no
        // input.
        EmptySignature.EMPTY.updateDiskCacheKey(empty);
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), empty.digest());
    }

    /**
     * Each anonymous subclass is its own instance, which gives two distinct keys.
     */
    static final ContextKey FIRST = new ContextKey() { };
    static final ContextKey SECOND = new ContextKey() { };

    /**
     * Context element under a chosen key whose toString is its name, so a combined context prints
     * as its element names.
     */
    static final class Named extends AbstractContextElement {
        final String name;

        Named(ContextKey key, String name) {
            super(key);
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    @Test
    public void contextsFoldAddReplaceAndRemoveElements() {
        Named a = new Named(FIRST, "a");
        Named b = new Named(SECOND, "b");
        CoroutineContext both = a.plus(b);
        assertEquals("[a, b]", both.toString());
        assertSame(b, both.get(SECOND));
        // Adding c under SECOND, a key already present, replaces b in its place rather than
        // appending c.
        assertEquals("[a, c]", both.plus(new Named(SECOND, "c")).toString());
        // Removing one key from a two-element context gives back the remaining element itself, not
        // a wrapper.
        assertSame(a, both.minusKey(SECOND));
        // Removing the only element's key gives the EmptyContext singleton, and EmptyContext is
        // neutral for plus on either side.
        assertSame(EmptyContext.INSTANCE, a.minusKey(FIRST));
        assertSame(a, EmptyContext.INSTANCE.plus(a));
        assertSame(a, a.plus(EmptyContext.INSTANCE));
        assertNull(a.get(SECOND));
    }

    @Test
    public void motionSpecKeepsEachPropertysTiming() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(new View(RuntimeEnvironment.getApplication()), "alpha", 0f, 1f);
        alpha.setStartDelay(10);
        alpha.setDuration(300);
        alpha.setRepeatCount(2);
        MotionSpec spec = MotionSpec.createFromAnimators(new ArrayList<>(Collections.singletonList((Animator) alpha)));
        // The timing is stored under the animator's property name, with its delay, duration and
        // repeat count copied.
        MotionTiming timing = (MotionTiming) spec.timings.get("alpha");
        assertEquals(10, timing.delay);
        assertEquals(300, timing.duration);
        assertEquals(2, timing.repeatCount);
        // The animator sets no interpolator, and the timing is expected to hold
        // MotionUtils.fastOutSlowInInterpolator.
        assertSame(MotionUtils.fastOutSlowInInterpolator, timing.interpolator);
        assertEquals(spec, MotionSpec.createFromAnimators(new ArrayList<>(Collections.singletonList((Animator) alpha))));
        // A plain ValueAnimator has no property name, so a spec built from it is expected to fail
        // with IllegalArgumentException.
        ArrayList<Animator> plain = new ArrayList<>(Collections.singletonList((Animator) ValueAnimator.ofInt(0, 1)));
        assertThrows(IllegalArgumentException.class, () -> MotionSpec.createFromAnimators(plain));
        // mapRange goes from 10 to 20 as the fraction runs from 0 to 1, so 0.5 gives 10 + 0.5 × 10
        // = 15.
        assertEquals(15f, MotionUtils.mapRange(10f, 20f, 0f, 1f, 0.5f), 0.001f);
        // A fraction past the end is clamped: 3 gives 20, not the 40 that a straight line would
        // give.
        assertEquals(20f, MotionUtils.mapRange(10f, 20f, 0f, 1f, 3f), 0.001f);
    }

    @Test
    public void profileInstallerHasNoProfileAbove33AndReportsOnItsExecutorAndEventsReachEachListener() {
        List<Object> results = new ArrayList<>();
        InstallListener listener = new InstallListener() {
            @Override
            public void onResult(int code, Object data) {
                results.add(code);
                results.add(data);
            }

            @Override
            public void onAssetCompressed() {
            }
        };
        BaselineProfileInstaller installer = new BaselineProfileInstaller(null, new app.concurrent.DirectExecutor(5),
                listener, "baseline.prof", new File("unused"));
        // The test expects that no profile resource is picked here.
        assertNull(installer.profileResource);
        // The results are read right after postResult returns. The listener therefore runs on the
        // calling thread through the given executor, with the code first and then the data.
        installer.postResult(7, "done");
        assertEquals(List.of(7, "done"), results);

        List<Object> told = new ArrayList<>();
        app.playback.PlaybackCallback event = told::add;
        app.playback.ListenerEntry first = new app.playback.ListenerEntry(value -> { });
        app.playback.ListenerEntry second = new app.playback.ListenerEntry(value -> { });
        // CopyOnWriteArraySet keeps insertion order, so the callback must see first's listener and
        // then second's, and the 4 passed in must end up in second's flags.
        new app.startup.DispatchTask(new java.util.concurrent.CopyOnWriteArraySet<>(List.of(first, second)), 4, event, 3).run();
        assertEquals(List.of(first.listener, second.listener), told);
        assertEquals(java.util.Set.of(4), second.flags);
    }

    @Test
    public void mainThreadExecutorRunsTasksInOrderAndPostsToMain() throws Exception {
        MainThreadExecutor executor = new MainThreadExecutor(Executors.newSingleThreadExecutor());
        // The list is synchronized because the tasks add to it from the executor's thread while
        // this thread reads it.
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        for (int i = 0; i < 5; i++) {
            int n = i;
            executor.execute(() -> order.add(n));
        }
        executor.execute(() -> { });
        // Polls for up to five seconds because the tasks run on another thread. The order check
        // below shows that they ran one at a time, in the order submitted.
        long end = System.currentTimeMillis() + 5000;
        while (order.size() < 5 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(List.of(0, 1, 2, 3, 4), order);
        List<Boolean> onMain = new ArrayList<>();
        // The scope posts to the main looper. Under Robolectric the task runs only when the next
        // line idles that looper, so Looper.myLooper is the main looper inside it.
        executor.scope.execute(() -> onMain.add(Looper.myLooper() == Looper.getMainLooper()));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), onMain);
    }

    @Test
    public void workStateAndIntentResultReadBack() {
        // The first argument is the state and the second the id: state 1 prints as RUNNING, and
        // equality needs both to match.
        assertEquals("IdAndState(id=w1, state=RUNNING)", new IdAndState(1, "w1").toString());
        assertEquals(new IdAndState(3, "w1"), new IdAndState(3, "w1"));
        assertNotEquals(new IdAndState(3, "w1"), new IdAndState(2, "w1"));
        Intent data = new Intent("x");
        // parseResult wraps the given code and the same Intent instance into an ActivityResult.
        ActivityResult result = (ActivityResult) new SimpleIntentContract().parseResult(data, 5);
        assertEquals(5, result.getResultCode());
        assertSame(data, result.getData());
    }

    /** A tracker whose state the test sets. */
    static final class StateTracker extends trackers.Tracker {
        Object state;

        StateTracker(Object state) {
            this.state = state;
        }

        @Override
        public Object readState() {
            return state;
        }
    }

    @Test
    public void constraintTrackersCombineIntoOneStateUntilTheJobIsCancelled() {
        // Battery starts met and network unmet, so the spec below is not yet met; the last two
        // tracker slots share one tracker.
        StateTracker battery = new StateTracker(true);
        StateTracker network = new StateTracker(false);
        StateTracker other = new StateTracker(true);
        work.constraints.ConstraintControllers controllers =
                new work.constraints.ConstraintControllers(new trackers.Trackers(battery, network, other, other));
        app.support.WorkSpec spec = new app.support.WorkSpec("upload");
        spec.constraints.add(ConstraintController.BATTERY_NOT_LOW);
        spec.constraints.add(ConstraintController.NETWORK_CONNECTED);
        assertEquals(false, controllers.areAllConstraintsMet(spec));

        List<work.constraints.ConstraintState> states = new ArrayList<>();
        // The dispatcher runs each block on the calling thread, so every state is recorded before
        // notifyChanged returns.
        coroutine.Job job = work.constraints.WorkConstraintsTrackerKt.createConstraintsState(controllers, spec,
                new coroutine.CoroutineDispatcher() {
                    @Override
                    public void dispatch(CoroutineContext context, Runnable block) {
                        block.run();
                    }
                }, (workSpec, state) -> states.add(state));
        network.state = true;
        network.notifyChanged();
        assertTrue(controllers.areAllConstraintsMet(spec));
        // After cancel, the battery becoming unmet must add no further state, so the list ends at
        // MET.
        job.cancel();
        battery.state = false;
        battery.notifyChanged();
        // The first state is emitted at creation and names the unmet NETWORK_CONNECTED constraint;
        // MET follows the network change.
        assertEquals(List.of(new work.constraints.ConstraintState(false, ConstraintController.NETWORK_CONNECTED),
                work.constraints.ConstraintState.MET), states);
    }

    @Test
    public void registeredTypeMappingsGiveTheConvertibleClassesOnce() {
        // Built from an int, ConstraintControllers holds type mappings in items, each from a
        // source class to a target class.
        work.constraints.ConstraintControllers registry = new work.constraints.ConstraintControllers(2);
        registry.items.add(new mappings.TypeMapping(Number.class, String.class));
        registry.items.add(new mappings.TypeMapping(Integer.class, String.class));
        registry.items.add(new mappings.TypeMapping(Integer.class, File.class));
        // For Integer to CharSequence, the mappings from Number and from Integer both reach String
        // and the one to File does not match, yet String is expected only once.
        assertEquals(List.of(String.class), registry.getConvertibleClasses(Integer.class, CharSequence.class));
        // Integer is already a Number, so the target class alone is expected and no mapping is
        // used.
        assertEquals(List.of(Number.class), registry.getConvertibleClasses(Integer.class, Number.class));
    }

    @Test
    public void dispatcherReadsBigEndianBytesAndNamesLottieCacheFiles() throws Exception {
        app.multi.Dispatcher reader = new app.multi.Dispatcher(0, new java.io.ByteArrayInputStream(new byte[]{0x12, 0x34, 7}));
        // The two bytes are read high byte first: 0x12 and 0x34 give 0x1234 = 4660.
        assertEquals(0x1234, reader.readUnsignedShort());
        assertEquals(7, reader.readByte());
        // The stream is used up after three bytes, so another read throws EndOfStreamException
        // rather than returning -1.
        assertThrows(header.EndOfStreamException.class, reader::readByte);
        // The name keeps only the letters and digits of the URL, behind the lottie_cache_ prefix.
        // It adds .temp when the last argument is true, then the extension's .json.
        assertEquals("lottie_cache_httpsexamplecomajson.temp.json", app.multi.Dispatcher.cacheFileName(
                "https://example.com/a.json", com.airbnb.lottie.network.FileExtension.JSON, true));
        // The dimensions print in brackets as width x height, followed by the config.
        assertEquals("[100x50], ARGB_8888", app.support.MultiAdapter.describe(100, 50, android.graphics.Bitmap.Config.ARGB_8888));
    }
    @Test
    public void systemIdsAreFoundPerGenerationAndDeletedAndProgressIsCleared() throws Exception {
        com.dalravik.yeahbox.database.AppDatabase database =
                com.dalravik.yeahbox.database.AppDatabase.open(RuntimeEnvironment.getApplication());
        List<Object> found = new ArrayList<>();
        // The queries run on a separate thread because Room by default refuses database access on
        // the main thread.
        Thread worker = new Thread(() -> {
            androidx.sqlite.db.SupportSQLiteDatabase sql = database.getOpenHelper().getWritableDatabase();
            // The tables are created when absent. The primary key of id and generation lets one
            // work id hold one row per generation.
            sql.execSQL("CREATE TABLE IF NOT EXISTS SystemIdInfo (work_spec_id TEXT NOT NULL, generation INTEGER NOT NULL,"
                    + " system_id INTEGER NOT NULL, PRIMARY KEY(work_spec_id, generation))");
            sql.execSQL("CREATE TABLE IF NOT EXISTS WorkProgress (work_spec_id TEXT NOT NULL PRIMARY KEY, progress BLOB)");
            // In mode 1 the DAO works on SystemIdInfo rows. The constructor takes generation,
            // system id and then work id, as the lookups below show.
            app.support.SystemIdInfoDao ids = new app.support.SystemIdInfoDao(database, 1);
            ids.insertAdapter.insert(new app.support.SystemIdInfo(0, 7, "w1"));
            ids.insertAdapter.insert(new app.support.SystemIdInfo(1, 8, "w1"));
            found.add(ids.findSystemIdInfo(new app.support.WorkGenerationalId("w1", 1)).systemId);
            // The shared delete statement is acquired, bound to id and generation, and released
            // after use so that it can be acquired again; it removes one row.
            androidx.sqlite.db.SupportSQLiteStatement delete = ids.primaryStatement.acquire();
            delete.bindString(1, "w1");
            delete.bindLong(2, 1);
            found.add(delete.executeUpdateDelete());
            ids.primaryStatement.release(delete);
            // After the delete, generation 1 gives null while generation 0 still gives 7.
            found.add(ids.findSystemIdInfo(new app.support.WorkGenerationalId("w1", 1)));
            found.add(ids.findSystemIdInfo(new app.support.WorkGenerationalId("w1", 0)).systemId);

            // In mode 0 the same class writes WorkProgress rows, and a null progress is allowed.
            app.support.SystemIdInfoDao progress = new app.support.SystemIdInfoDao(database, 0);
            progress.insertAdapter.insert(new app.support.WorkProgress("w1", new byte[]{1}));
            progress.insertAdapter.insert(new app.support.WorkProgress("w2", null));
            // This statement binds nothing and clears every progress row, so 2 rows are deleted.
            androidx.sqlite.db.SupportSQLiteStatement clear = progress.secondaryStatement.acquire();
            found.add(clear.executeUpdateDelete());
            progress.secondaryStatement.release(clear);
        });
        worker.start();
        worker.join();
        database.close();
        // Arrays.asList is used because the expected list holds a null, which List.of refuses.
        assertEquals(java.util.Arrays.asList(8, 1, null, 7, 2), found);
    }

    @Test
    public void signInOptionsMediaInfoHolderAndApiLogDoWhatTheirCodeSays() {
        assertEquals(1, app.auth.google.GoogleSignInScopes.DEFAULT_SCOPE.kind);
        // A new EmptyAuthOptions equals the shared instance, so equality does not go by identity.
        assertEquals(app.auth.google.EmptyAuthOptions.INSTANCE, new app.auth.google.EmptyAuthOptions());
        app.media.model.MediaInfo info = new app.media.model.MediaInfo();
        info.width = 640;
        info.height = 480;
        info.duration = 3000;
        info.orientation = "90";
        // The unset thumbnail prints as null inside quotes.
        assertEquals("MediaExtraInfo{videoThumbnail='null', width=640, height=480, duration=3000, orientation='90'}",
                info.toString());

        android.widget.FrameLayout parent = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
        // The holder's item view is its container, which fills its parent's height, has a
        // generated id and does not save its state.
        ui.holder.FullScreenViewHolder holder = new ui.holder.FullScreenViewHolder(parent);
        assertSame(holder.container, holder.itemView);
        assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, holder.container.getLayoutParams().height);
        assertTrue(holder.container.getId() != View.NO_ID && !holder.container.isSaveEnabled());

        // ApiLogger writes the message under the ExampleApi tag, which ShadowLog reads back.
        app.support.ApiLogger.log("hello");
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("ExampleApi").stream()
                .anyMatch(log -> log.msg.equals("hello")));
    }
    @Test
    public void registryHolderFollowsTheNetworkSuppliesGlidesRegistryAndGuardsItsCacheEdit() throws Exception {
        List<Boolean> network = new ArrayList<>();
        // With a null first argument and a consumer, the owner is a network callback: available
        // reports true and lost reports false, in the order called.
        app.device.RegistryHolder connectivity = new app.device.RegistryHolder(null, network::add);
        ((android.net.ConnectivityManager.NetworkCallback) connectivity.owner).onAvailable(null);
        ((android.net.ConnectivityManager.NetworkCallback) connectivity.owner).onLost(null);
        assertEquals(List.of(true, false), network);

        com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(RuntimeEnvironment.getApplication());
        app.device.RegistryHolder registry = new app.device.RegistryHolder(glide, new ArrayList(), null);
        assertSame(glide.getRegistry(), registry.get());
        // While the initializing flag is set, get refuses with IllegalStateException.
        registry.initializing = true;
        assertThrows(IllegalStateException.class, registry::get);

        diskcache.DiskLruCache cache = new diskcache.DiskLruCache(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "parts"), 1);
        // An entry allows only one open editor, so a second edit of the same key gives null.
        app.device.RegistryHolder editor = cache.edit("k");
        assertNull(cache.edit("k"));
        // The clean file is named key.index, here k.0, and its directory exists by the time it is
        // handed out.
        File file = editor.getCleanFile();
        assertEquals("k.0", file.getName());
        assertTrue(file.getParentFile().isDirectory());
        editor.commit();
        // After commit the entry holds the very File the editor returned, the editor can no longer
        // be used, and the key can be edited again.
        assertSame(file, cache.get("k").cleanFiles[0]);
        assertThrows(IllegalStateException.class, editor::getCleanFile);
        assertTrue(cache.edit("k") != null);
    }
    @Test
    public void multiAdapterAppliesSheetInsetsAndReadsOneWholeJsonBody() throws Exception {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new android.view.ViewGroup.MarginLayoutParams(100, 100));
        view.setPadding(1, 2, 3, 4);
        core.InsetsCallback.Sheet sheet = new core.InsetsCallback.Sheet();
        // Every side of padding and margin is enabled except top padding.
        sheet.paddingBottomSystemWindowInsets = sheet.paddingLeftSystemWindowInsets = sheet.paddingRightSystemWindowInsets = sheet.marginLeftSystemWindowInsets = sheet.marginRightSystemWindowInsets = sheet.marginTopSystemWindowInsets = true;
        android.view.WindowInsets insets = new android.view.WindowInsets.Builder()
                .setInsets(android.view.WindowInsets.Type.systemBars(), android.graphics.Insets.of(10, 20, 30, 40))
                .setInsets(android.view.WindowInsets.Type.mandatorySystemGestures(), android.graphics.Insets.of(0, 0, 0, 50))
                .build();
        // Padding adds the system-bar insets to the initial padding on the enabled sides: left 1 +
        // 10 = 11, top stays 2, right 3 + 30 = 33, bottom 4 + 40 = 44.
        new app.support.MultiAdapter(new core.InsetsCallback(sheet, true), 0, new layout.InitialPadding(1, 2, 3, 4))
                .onApplyWindowInsets(view, new viewcompat.WindowInsetsWrapper(insets));
        assertEquals(List.of(11, 2, 33, 44), List.of(view.getPaddingLeft(), view.getPaddingTop(),
                view.getPaddingRight(), view.getPaddingBottom()));
        android.view.ViewGroup.MarginLayoutParams margins = (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The margins take the bar insets themselves: 10, 20 and 30.
        assertEquals(List.of(10, 20, 30), List.of(margins.leftMargin, margins.topMargin, margins.rightMargin));
        // The sheet records 20 and 40 from the bars, 50 from the mandatory gesture inset at the
        // bottom, and one peek-height update.
        assertEquals(List.of(20, 40, 50, 1), List.of(sheet.insetTop, sheet.insetBottom, sheet.gestureInsetBottom, sheet.peekHeightUpdates));

        com.google.gson.Gson gson = new com.google.gson.Gson();
        app.support.MultiAdapter body = new app.support.MultiAdapter(gson, 0, gson.getAdapter(IdAndState.class));
        okhttp3.MediaType json = okhttp3.MediaType.parse("application/json");
        // The JSON fields map onto an IdAndState with state 2 and id w1.
        assertEquals(new IdAndState(2, "w1"), body.fromJson(okhttp3.ResponseBody.create(json, "{\"id\":\"w1\",\"state\":2}")));
        // A second JSON value after the first is rejected with JsonIOException, so the body must
        // hold exactly one document.
        assertThrows(com.google.gson.JsonIOException.class,
                () -> body.fromJson(okhttp3.ResponseBody.create(json, "{\"id\":\"w1\"} {}")));
        // construct throws JsonIOException carrying the message the adapter was given.
        com.google.gson.JsonIOException noConstructor = assertThrows(com.google.gson.JsonIOException.class,
                () -> new app.support.MultiAdapter("Unable to create instance", 0, null).construct());
        assertEquals("Unable to create instance", noConstructor.getMessage());
    }
}
