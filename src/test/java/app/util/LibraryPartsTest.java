/*
 * Robolectric tests for library-side parts of the app. Most tests build a MultiHolder from a
 * different kind of argument, such as a handler, a keyframe list, a continuation, a report task, a
 * clock, a bundle, a provider, a receiver or a view. Each test then calls only the methods that
 * suit that argument and checks them against worked values. Other tests cover HttpErrorReader
 * against a local HTTP server, MutableExtras and MeasurementDelegate. The tests share only the
 * application Context, so each one sets up its own files, servers and receivers.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.profileinstaller.ProfileInstallReceiver;

import app.animation.Keyframe;
import app.extras.Extras;
import app.extras.ExtrasDefaults;
import app.extras.MutableExtras;
import app.measurement.MeasurementDelegate;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.google.android.gms.internal.measurement.zzdy;
import com.google.android.gms.tasks.Tasks;
import com.sun.net.httpserver.HttpServer;

import component.ComponentConfig;
import component.KotlinHelpers;
import continuations.ResumableContinuation;
import crash.ControllerTask;
import reporting.CrashController;
import sessions.SessionEvent;
import support.IndexedHandler;
import unit.UnitValue;
import viewcompat.KeyboardControllerApi30;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * The Robolectric application, used for cache and files folders, receivers and content
     * providers.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void networkCacheFindsJsonBeforeZipBeforeGzipAndNeverTempFiles() throws Exception {
        MultiHolder cache = new MultiHolder(new IndexedHandler(context, 0));
        String url = "https://example.com/anim.json";
        // The URL loses its punctuation after the lottie_cache_ prefix, and .temp before the
        // extension marks a file still being written.
        File temp = cache.writeToCache(url, new ByteArrayInputStream("{}".getBytes()), FileExtension.JSON);
        assertEquals("lottie_cache_httpsexamplecomanimjson.temp.json", temp.getName());
        assertEquals("{}", new String(Files.readAllBytes(temp.toPath())));
        // A temp file alone does not count as a cached entry.
        assertNull(cache.findCachedFile(url));

        // Files are added in the order GZIP, ZIP, JSON, and each newest one must be the one found,
        // so JSON must outrank ZIP and ZIP must outrank GZIP.
        for (FileExtension extension : new FileExtension[]{FileExtension.GZIP, FileExtension.ZIP, FileExtension.JSON}) {
            // With false, cacheFileName gives the final name that findCachedFile looks for.
            File file = new File(cache.getCacheDirectory(), MultiHolder.cacheFileName(url, extension, false));
            assertTrue(file.createNewFile());
            assertEquals(file, cache.findCachedFile(url));
        }
        char[] longName = new char[300];
        Arrays.fill(longName, 'a');
        // A 300-character URL must still give exactly 32 characters between prefix and extension:
        // 13 + 32 + 4 = 49.
        assertEquals("lottie_cache_".length() + 32 + ".zip".length(),
                MultiHolder.cacheFileName(new String(longName), FileExtension.ZIP, false).length());
    }

    @Test
    public void keyframesValueChoosesAnimationByFirstKeyframe() {
        List<Keyframe<Float>> still = Collections.singletonList(new Keyframe<>(1f));
        MultiHolder value = new MultiHolder(still);
        // A single keyframe holding only a value counts as still: it gets an
        // IndexedKeyframeAnimation, a single cached item, and getItems hands back the very same
        // list.
        assertTrue(value.createEntries() instanceof animation.IndexedKeyframeAnimation);
        assertTrue(value.isSingleCachedItem());
        assertSame(still, value.getItems());

        // Here the first keyframe runs from 0 to 1 over frames 0 to 10 with an interpolator, which
        // must select a PathKeyframeAnimation.
        List<Keyframe<Float>> moving = Arrays.asList(
                new Keyframe<>(null, 0f, 1f, new LinearInterpolator(), 0f, 10f), new Keyframe<>(1f));
        assertTrue(new MultiHolder(moving).createEntries() instanceof animation.PathKeyframeAnimation);
        assertFalse(new MultiHolder(moving).isSingleCachedItem());
    }

    @Test
    public void keyframeProgressFollowsCompositionFrames() {
        // Lottie ends a composition 0.01 frames before "op": frames 0 to 99.99.
        LottieComposition composition = LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.7.4\",\"ip\":0,\"op\":100,\"fr\":30,\"w\":1,\"h\":1,\"layers\":[]}", null).getValue();
        Keyframe<Float> keyframe = new Keyframe<>(composition, 0f, 1f, new LinearInterpolator(), 25f, 75f);
        // The 1e-4 tolerance covers the 99.99-frame length: 25 / 99.99 is about 0.25003 and 75 /
        // 99.99 about 0.75008.
        assertEquals(0.25f, keyframe.getStartProgress(), 1e-4);
        assertEquals(0.75f, keyframe.getEndProgress(), 1e-4);
        Keyframe<Float> open = new Keyframe<>(composition, 0f, 1f, null, null, 50f);
        // A null end frame must give end progress 1, whatever the start frame.
        assertEquals(1f, open.getEndProgress(), 1e-6);
        // A keyframe built from a value alone, with no composition, spans the whole range 0 to 1.
        assertEquals(0f, new Keyframe<>(2f).getStartProgress(), 1e-6);
        assertEquals(1f, new Keyframe<>(2f).getEndProgress(), 1e-6);
    }

    @Test
    public void taskOutcomeResumesOrCancelsContinuation() {
        final List<Object> seen = new ArrayList<>();
        // The continuation records every call, so the order in seen follows the three outcomes
        // below.
        MultiHolder bridge = new MultiHolder(new ResumableContinuation() {
            @Override
            public void resumeWith(Object result) {
                seen.add(result);
            }

            @Override
            public boolean cancel(Throwable cause) {
                seen.add("cancelled");
                return true;
            }
        });
        bridge.onComplete(Tasks.forResult("value"));
        IllegalStateException error = new IllegalStateException("boom");
        // A failed task must resume with a KotlinHelpers.Failure holding the same exception, not
        // call cancel.
        bridge.onComplete(Tasks.forException(error));
        // Only a cancelled task calls cancel on the continuation.
        bridge.onComplete(Tasks.forCanceled());

        assertEquals("value", seen.get(0));
        assertSame(error, ((KotlinHelpers.Failure) seen.get(1)).exception);
        assertEquals("cancelled", seen.get(2));
    }

    @Test
    public void cachedReportsAreSentOnceSettingsArrive() throws Exception {
        File folder = new File(context.getCacheDir(), "reports");
        folder.mkdirs();
        new File(folder, "a.cls").createNewFile();
        new File(folder, "b.cls").createNewFile();
        // Runnable::run runs any handed-over work on the test thread, so its effects show before
        // the next assert.
        CrashController controller = new CrashController(folder, Runnable::run);
        MultiHolder sender = new MultiHolder(new ControllerTask(controller));

        // Without settings the two report files must stay in place.
        sender.then(null);
        assertEquals(2, folder.list().length);

        // Once settings arrive, both reports must be sent in name order and deleted, and the
        // handled task must complete.
        assertTrue(sender.then(new common.AppSettings(3600, 0, true)).isSuccessful());
        assertEquals(0, folder.list().length);
        assertEquals(Arrays.asList("a.cls", "b.cls"), controller.receivedReports);
        assertTrue(controller.reportsHandled.getTask().isComplete());
    }

    @Test
    public void settingsParseByVersion() throws Exception {
        // The clock is fixed at 1000 ms, so expiry is 1000 plus the cache duration in
        // milliseconds.
        MultiHolder parser = new MultiHolder((support.TimeSource) () -> 1000L);
        // Version 3 takes cache_duration and features: 60 s gives 1000 + 60000 = 61000, and
        // collect_reports is read as false.
        common.AppSettings v3 = parser.parseSettings(new JSONObject(
                "{\"settings_version\":3,\"cache_duration\":60,\"features\":{\"collect_reports\":false}}"));
        assertEquals(60, v3.cacheDurationSeconds);
        assertEquals(61000L, v3.expiresAtMillis);
        assertFalse(v3.collectReports);

        // Version 2 ignores the given cache_duration and keeps 3600 s, so expiry is 1000 + 3600000
        // = 3601000, with collection left on.
        common.AppSettings other = parser.parseSettings(new JSONObject("{\"settings_version\":2,\"cache_duration\":60}"));
        assertEquals(3600, other.cacheDurationSeconds);
        assertEquals(3601000L, other.expiresAtMillis);
        assertTrue(other.collectReports);
        try {
            // An empty object must throw JSONException.
            parser.parseSettings(new JSONObject("{}"));
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    public void sessionEventIsUploadedAsJson() throws Exception {
        // Checked through the files: exactly one file must land under
        // uploads/FIREBASE_APPQUALITY_SESSION, holding the session id and timestamp as JSON.
        new MultiHolder(new ComponentConfig(context)).uploadSession(new SessionEvent("s-1", 42L));
        File[] uploads = new File(context.getFilesDir(), "uploads/FIREBASE_APPQUALITY_SESSION").listFiles();
        assertEquals(1, uploads.length);
        JSONObject sent = new JSONObject(new String(Files.readAllBytes(uploads[0].toPath()), StandardCharsets.UTF_8));
        assertEquals("s-1", sent.getString("session_id"));
        assertEquals(42L, sent.getLong("timestamp_ms"));
    }

    @Test
    public void sessionsSettingsReadMetadataBundle() {
        Bundle metadata = new Bundle();
        metadata.putBoolean("firebase_sessions_enabled", false);
        metadata.putDouble("firebase_sessions_sampling_rate", 0.5);
        // The timeout is given in seconds and must read back as 30000 ms.
        metadata.putInt("firebase_sessions_sessions_restart_timeout", 30);
        MultiHolder settings = new MultiHolder(metadata);
        assertEquals(Boolean.FALSE, settings.getSessionsEnabled());
        assertEquals(0.5, settings.getSamplingRate(), 0);
        assertEquals(30000L, settings.getRestartTimeout().millis);
        // provideValue must return the shared UnitValue instance even for null.
        assertSame(UnitValue.INSTANCE, settings.provideValue(null));

        // Keys missing from the bundle must read as null, not as defaults.
        MultiHolder empty = new MultiHolder(new Bundle());
        assertNull(empty.getSessionsEnabled());
        assertNull(empty.getSamplingRate());
        assertNull(empty.getRestartTimeout());
    }

    @Test
    public void packageNameComesFromContextProvider() {
        // The package name must come from whatever Context the provider returns.
        assertEquals(context.getPackageName(), new MultiHolder((inject.Provider) () -> context).get());
    }

    @Test
    public void installResultBecomesReceiverResultCode() {
        final List<Integer> codes = new ArrayList<>();
        // The diagnostics run inside onReceive of an ordered broadcast, so the code given to
        // reportInstallResult becomes the broadcast's result code.
        context.registerReceiver(new ProfileInstallReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                MultiHolder diagnostics = new MultiHolder(this);
                diagnostics.logCompressedProfile();
                diagnostics.reportInstallResult(7, new java.io.IOException("disk"));
            }
        }, new IntentFilter("test.INSTALL"), Context.RECEIVER_NOT_EXPORTED);
        // The final receiver of an ordered broadcast sees the code left by earlier receivers; the
        // starting code 0 must have become 7.
        context.sendOrderedBroadcast(new Intent("test.INSTALL").setPackage(context.getPackageName()), null,
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        codes.add(getResultCode());
                    }
                }, null, 0, null, null);
        // Broadcasts are delivered on the main looper, which Robolectric runs only when idled.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(7), codes);
    }

    /**
     * Returns the selection string and the first selection argument as one row, so the test can
     * see what queryProvider sent.
     */
    public static final class FontsProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"selection", "arg"});
            // Needs at least one selection argument, because args[0] is read unconditionally.
            cursor.addRow(new Object[]{selection, args[0]});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void fontQueryBindsSelectionArgs() {
        // A MultiHolder holding null must give a null cursor and close without error.
        assertNull(new MultiHolder((Object) null).queryProvider(Uri.parse("content://fonts.test"), null, new String[]{"x"}));
        new MultiHolder((Object) null).close();

        Robolectric.setupContentProvider(FontsProvider.class, "fonts.test");
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient("fonts.test");
        MultiHolder fonts = new MultiHolder(client);
        Cursor cursor = fonts.queryProvider(Uri.parse("content://fonts.test"), null, new String[]{"name=Roboto"});
        assertTrue(cursor.moveToFirst());
        // The selection must be the fixed text query = ?, and the given array must arrive as its
        // argument.
        assertEquals("query = ?", cursor.getString(0));
        assertEquals("name=Roboto", cursor.getString(1));
        cursor.close();
        fonts.close();
    }

    @Test
    public void contentInfoBuilderAndKeyboardController() {
        // Built from clip data and a source; flags, link and extras are set one at a time before
        // buildContentInfo, whose result holds the platform ContentInfo in holder.target.
        MultiHolder builder = new MultiHolder(ClipData.newPlainText("label", "text"), ContentInfo.SOURCE_CLIPBOARD);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setLinkUri(Uri.parse("https://example.com"));
        builder.setExtras(new Bundle());
        ContentInfo info = (ContentInfo) builder.buildContentInfo().holder.target;
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertEquals("https://example.com", info.getLinkUri().toString());

        View view = new View(context);
        // Built from a View, the MultiHolder's target must be an API 30 keyboard controller
        // holding that same view.
        KeyboardControllerApi30 controller = (KeyboardControllerApi30) new MultiHolder(view).target;
        assertSame(view, controller.view);
    }

    @Test
    public void httpErrorReaderReportsStatusAndBody() throws Exception {
        // Port 0 lets the system choose a free local port, read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // /moved answers 302 with no body, /ok answers 200 with a short body, and any other
            // path answers 404 with a text body.
            if (path.equals("/moved")) {
                exchange.getResponseHeaders().add("Location", "/ok");
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return;
            }
            boolean ok = path.equals("/ok");
            byte[] body = (ok ? "fine" : "no such file").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(ok ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            try (HttpErrorReader ok = new HttpErrorReader((HttpURLConnection) new URL(base + "/ok").openConnection())) {
                // A successful response must give a null message.
                assertNull(ok.readErrorMessage());
            }
            try (HttpErrorReader missing = new HttpErrorReader((HttpURLConnection) new URL(base + "/missing").openConnection())) {
                // The message must give the URL and status code, then the body, each part ending
                // in a newline.
                assertEquals("Unable to fetch " + base + "/missing. Failed with 404\nno such file\n", missing.readErrorMessage());
            }
            HttpURLConnection redirect = (HttpURLConnection) new URL(base + "/moved").openConnection();
            // Redirects are not followed, so the 302 itself is reported; with no body, only the
            // status part appears.
            redirect.setInstanceFollowRedirects(false);
            try (HttpErrorReader moved = new HttpErrorReader(redirect)) {
                assertEquals("Unable to fetch " + base + "/moved. Failed with 302\n", moved.readErrorMessage());
            }
        } finally {
            server.stop(0);
        }
        // After the server stops, the connection fails and the message must carry the exception
        // text, which mentions the refused connection.
        HttpErrorReader refused = new HttpErrorReader((HttpURLConnection) new URL(base + "/ok").openConnection());
        assertTrue(refused.readErrorMessage().contains("refused"));
    }

    @Test
    public void mutableExtrasCopyTheirStart() {
        Extras start = new Extras();
        start.map.put("key", "value");
        // MutableExtras built from other extras must start with their entries.
        assertEquals("value", new MutableExtras(start).map.get("key"));
        // The int constructor must start empty.
        assertTrue(new MutableExtras(0).map.isEmpty());
        assertTrue(ExtrasDefaults.EMPTY.map.isEmpty());
        try {
            // A null start must throw NullPointerException whose message names initialExtras.
            new MutableExtras(null);
            fail();
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage().contains("initialExtras"));
        }
    }

    @Test
    public void measurementDelegateForwardsToClient() {
        zzdy client = new zzdy("1:123:android:abc");
        MeasurementDelegate delegate = new MeasurementDelegate(client);
        final List<String> events = new ArrayList<>();
        // The listener given to zza must be called with the origin, name and timestamp of the
        // event logged next.
        delegate.zza((com.google.android.gms.measurement.internal.zzjl)
                (origin, name, params, timestamp) -> events.add(origin + "/" + name + "@" + timestamp));
        delegate.zza("app", "purchase", new Bundle(), 5L);
        assertEquals(Collections.singletonList("app/purchase@5"), events);

        // zzf must return 1, then 2, on successive calls.
        assertEquals(1L, delegate.zzf());
        assertEquals(2L, delegate.zzf());
        // zzg must equal the client's appInstanceId, and zzj must return the string the client was
        // built with.
        assertEquals(client.appInstanceId, delegate.zzg());
        assertEquals("1:123:android:abc", delegate.zzj());
        Bundle property = new Bundle();
        property.putString("name", "tier");
        property.putString("value", "gold");
        // A bundle with name and value must make zza("app", "tier", false) return that value under
        // the name.
        delegate.zza(property);
        assertEquals("gold", delegate.zza("app", "tier", false).get("tier"));
        delegate.zzb("app", "tier", null);
        // After zzb with a null value, zza for the origin must return an empty map.
        assertTrue(delegate.zza("app", null).isEmpty());
    }
}
