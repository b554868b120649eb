/*
 * Keeps one untyped target object and reads it back, cast to whatever type each method needs, so
 * the constructor that was used (or a later write to the public field) decides which methods can
 * work. The roles cover several areas. One is Lottie-style network caching: cacheFileName turns a
 * key into a file name, writeToCache stores a stream under the temp form of that name, and
 * findCachedFile looks up the final forms. Others are bridging a Task to a continuation, reading
 * keyframe lists, parsing crash-report settings by version, reading session options from a Bundle,
 * logging profile-install results, querying a content provider and building a ContentInfo. Calling
 * a method whose role does not match the target's runtime type fails with ClassCastException.
 */
package app.util;

import animatable.KeyframesValue;

import animation.IndexedKeyframeAnimation;
import animation.KeyframeAnimation;
import animation.PathKeyframeAnimation;

import callbacks.IndexedCallback;

import common.AppSettings;
import common.KeyboardController;
import common.SettingsJsonTransform;

import component.ComponentConfig;
import component.ComponentProvider;
import component.ConfigProvider;
import component.KotlinHelpers;

import contentinfo.ContentInfoApi31;

import continuations.ResumableContinuation;

import coroutines.Continuation;

import crash.ControllerTask;

import defaults.DefaultSettingsTransform;

import factories.CombinedProvider;

import fonts.ContentQueryWrapper;

import holders.ValueHolder;

import inject.Provider;

import app.animation.Keyframe;

import lazyinject.ValueSupplier;

import profileinstall.InstallDiagnostics;

import reporting.CrashController;

import scoping.CachedProvider;
import scoping.ScopedProviders;

import sessionconfig.SettingsProvider;

import sessions.SessionEvent;

import support.IndexedHandler;
import support.TimeSource;

import time.TimeSpan;
import time.TimeUnitKind;

import transforms.SettingsV3Transform;

import transport.EventPriority;
import transport.PayloadEncoding;
import transport.TransportEvent;
import transport.TransportSource;

import transportimpl.TransportFactoryImpl;

import unit.UnitValue;

import viewcompat.ContentInfoBuilder;
import viewcompat.ContentInfoWrapper;
import viewcompat.KeyboardControllerApi30;

import widget.ProgressListener;
import widget.StateListener;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// Holds a single target object whose type depends on the role this instance is used in.
public class MultiHolder implements OnCompleteListener, ContentQueryWrapper, ContentInfoBuilder, SettingsProvider, KeyframesValue, ProgressListener, StateListener, InstallDiagnostics, SuccessContinuation, Provider {
    /**
     * Every name returned by cacheFileName starts with this prefix, on each of its three return
     * paths.
     */
    private static final String CACHE_PREFIX = "lottie_cache_";
    private static final String TEMP_EXTENSION = ".temp";
    /**
     * close and queryProvider check this for null; the other methods that use it cast and
     * dereference it without a check.
     */
    public Object target;

    public static String cacheFileName(String baseFileName, FileExtension extension, boolean isTemp) {
        String extension1 = extension.extension;
        if (isTemp) {
            // The temp marker is added before the length limit is computed, so it uses up part of
            // the room left for the key.
            extension1 = TEMP_EXTENSION + extension1;
        }

        // Every run of characters outside letters, digits and underscore is removed, so keys
        // differing only in punctuation produce the same name.
        baseFileName = baseFileName.replaceAll("\\W+", "");
        // With an extension text of 5 characters the limit is 237, but the temp name's limit is
        // 232; a 235-character key is kept as-is in the final name yet hashed in the temp name.
        int requestedLength = 242 - extension1.length();
        if (baseFileName.length() > requestedLength) {
            byte[] messageHash;
            StringBuilder shaStringBuilder;
            MessageDigest mdDigest;

            try {
                mdDigest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException ignored) {
                baseFileName = baseFileName.substring(0, requestedLength);
                return CACHE_PREFIX + baseFileName + extension1;
            }

            // The digest covers the stripped key, not the caller's original string.
            messageHash = mdDigest.digest(baseFileName.getBytes());
            shaStringBuilder = new StringBuilder();
            for (byte b : messageHash) {
                // %02x turns each byte into two lowercase hex digits, negative bytes included, so
                // 16 digest bytes give 32 characters.
                shaStringBuilder.append(String.format("%02x", b));
            }
            return CACHE_PREFIX + shaStringBuilder.toString() + extension1;
        }

        return CACHE_PREFIX + baseFileName + extension1;
    }

    // Builds the scoped provider chain that uploadSession reads back.
    public MultiHolder(ComponentConfig config) {
        ConfigProvider configProvider = new ConfigProvider(config);
        // The chain is built in order: first feeds second, second and third feed combined, and
        // combined feeds the holder stored in target. All stages share one ConfigProvider.
        CachedProvider first = ScopedProviders.cached(new ComponentProvider(configProvider, 1));
        CachedProvider second = ScopedProviders.cached(new IndexedProvider(18, configProvider, first));
        CachedProvider third = ScopedProviders.cached(new ComponentProvider(configProvider, 0));
        CachedProvider combined = ScopedProviders.cached(new CombinedProvider(second, third, configProvider, 8));
        target = ScopedProviders.cached(new ValueHolder(combined, 12));
    }

    /**
     * target stays null here and must be assigned through the public field before any method that
     * uses it.
     */
    public MultiHolder()
    {}


    /**
     * Progress and error callbacks change no state and never touch target.
     */
    @Override
    public void onProgressUpdate(int i, float f) {
    }

    @Override
    public void onLoadError(int error) {
    }

    @Override
    public void onProgress(int i) {
    }

    /**
     * Completes the continuation in target from a finished Task. The exception is checked before
     * cancellation, and getResult is only reached for a task that neither failed nor was
     * cancelled.
     */
    @Override
    public void onComplete(Task task) {
        Object error;
        if (task.getException() != null) {
            error = KotlinHelpers.createFailure(task.getException());
        } else if (task.isCanceled()) {
            ((ResumableContinuation) target).cancel(null);
            // Returning here keeps a cancelled continuation from also being resumed below.
            return;
        } else {
            error = task.getResult();
        }
        ((ResumableContinuation) target).resumeWith(error);
    }

    @Override
    public KeyframeAnimation createEntries() {
        // Only the first keyframe decides the animation type; an empty list throws
        // IndexOutOfBoundsException from get(0).
        return ((Keyframe) ((List)target).get(0)).isStatic() ? new IndexedKeyframeAnimation(1, ((List)target)) : new PathKeyframeAnimation(((List)target));
    }

    @Override
    public List getItems() {
        // The target list itself is returned, so changes made by the caller are seen by
        // createEntries and isSingleCachedItem.
        return ((List)target);
    }

    @Override
    public boolean isSingleCachedItem() {
        List<Keyframe> cacheList = ((List)target);
        // The size check runs first, so an empty list returns false without reaching get(0).
        return cacheList.size() == 1 && cacheList.get(0).isStatic();
    }

    @Override
    public Task then(Object settingsData) {
        AppSettings settings = (AppSettings) settingsData;
        if (settings == null) {
            // With no settings, no cached reports are prepared or sent.
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
        } else {
            ControllerTask target = ((ControllerTask) this.target);
            // Reports are prepared before sending, and reportsHandled is set only after
            // sendReports has been called with the worker's executor.
            CrashController.prepareReports((CrashController) target.controller);
            CrashController controller = (CrashController) target.controller;
            controller.reportSender.sendReports(null, controller.worker.executor);
            controller.reportsHandled.trySetResult(null);
        }
        // Both branches return an already-completed task with a null result, so the chain
        // continues whether or not reports were sent.
        return Tasks.forResult(null);
    }

    /**
     * Needs the target produced by the ComponentConfig constructor. Its supplier yields the
     * transport factory, and the session is scheduled as a JSON-encoded event at default priority.
     */
    public void uploadSession(SessionEvent session) {
        ((TransportFactoryImpl)((TransportSource)((ValueSupplier)target).get())).getTransport("FIREBASE_APPQUALITY_SESSION", new PayloadEncoding("json"), new IndexedHandler(this, 2)).schedule((new TransportEvent(session, EventPriority.DEFAULT)), new IndexedCallback(24));
    }

    public AppSettings parseSettings(JSONObject jsonObject) throws JSONException {
        // A missing or non-integer "settings_version" makes getInt throw JSONException before any
        // transform is chosen.
        final int settingsVersion = jsonObject.getInt("settings_version");
        final SettingsJsonTransform settingsJsonTransform;
        // Only version 3 gets a dedicated transform; every other version is logged as an error and
        // parsed with the default transform.
        switch (settingsVersion) {
            case 3:
                settingsJsonTransform = new SettingsV3Transform(1);
                break;
            default:
                Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + settingsVersion + ". Using default settings values.", null);
                settingsJsonTransform = new DefaultSettingsTransform(1);
                break;
        }

        return settingsJsonTransform.parse(((TimeSource)target), jsonObject);
    }

    /**
     * Runs on every cache lookup and write. A plain file occupying the directory's path is deleted
     * first so the directory can be created in its place.
     */
    public File getCacheDirectory(){
        IndexedHandler handler = (IndexedHandler) target;
        File file = new File(((Context) handler.owner).getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public File findCachedFile(String cacheKey) {
        // Extensions are tried in the order JSON, ZIP, GZIP, and the first existing file wins.
        // Only non-temp names are checked, so a file still under the temp name from writeToCache
        // is not found, and null is returned.
        File file = new File(getCacheDirectory(), cacheFileName(cacheKey, FileExtension.JSON, false));
        if (file.exists()) {
            return file;
        }

        file = new File(getCacheDirectory(), cacheFileName(cacheKey, FileExtension.ZIP, false));
        if (file.exists()) {
            return file;
        }

        file = new File(getCacheDirectory(), cacheFileName(cacheKey, FileExtension.GZIP, false));
        if (file.exists()) {
            return file;
        }

        return null;
    }

    @Override
    public void reportInstallResult( int resultCode, Serializable result) {
        String resultName;
        switch (resultCode) {
            case 1:
                resultName = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultName = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                resultName = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultName = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultName = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultName = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                // Code 9 and unknown codes get an empty name but are still logged at debug level
                // and forwarded.
                resultName = "";
        }

        // codes 6, 7 and 8 carry the causing exception
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            // result must be a Throwable for these codes, or the cast throws ClassCastException.
            Log.e("ProfileInstaller", resultName, (Throwable) result);
        } else {
            Log.d("ProfileInstaller", resultName);
        }

        ((ProfileInstallReceiver)target).setResultCode(resultCode);
    }

    @Override
    public void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    public File writeToCache(String cacheKey, InputStream stream, FileExtension extension) throws IOException {
        // The returned file carries the temp name; an existing file with that name is overwritten.
        String filename = cacheFileName(cacheKey, extension, true);
        File tempFile = new File(getCacheDirectory(), filename);
        try (FileOutputStream outputStream = new FileOutputStream(tempFile)) {
            byte[] buffer = new byte[1024];
            int read;
            // Copies in 1024-byte chunks until read reports end of stream.
            while ((read = stream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        } finally {
            // The input stream is closed even when the copy fails; the output stream is closed by
            // try-with-resources.
            stream.close();
        }
        return tempFile;
    }

    @Override
    public Object provideValue(Continuation dataStore) {
        // The continuation argument is ignored and the unit value returned at once.
        return UnitValue.INSTANCE;
    }

    @Override
    public Object get() {
        // target must be a Provider of a Context; a null package name is turned into a
        // NullPointerException with a fixed message.
        String packageName = ((Context)((Provider)target).get()).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    @Override
    public Boolean getSessionsEnabled() {
        // Each Bundle reader returns null when its key is absent, which lets callers tell an unset
        // option from false or zero.
        if (((Bundle)target).containsKey("firebase_sessions_enabled")) {
            return Boolean.valueOf(((Bundle)target).getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    @Override
    public Double getSamplingRate() {
        if (((Bundle)target).containsKey("firebase_sessions_sampling_rate")) {
            return Double.valueOf(((Bundle)target).getDouble("firebase_sessions_sampling_rate"));
        }
        return null;
    }

    @Override
    public TimeSpan getRestartTimeout() {
        int secondsTimeout;
        if (((Bundle)target).containsKey("firebase_sessions_sessions_restart_timeout")) {
            secondsTimeout = ((Bundle)target).getInt("firebase_sessions_sessions_restart_timeout");
            // The Bundle stores whole seconds; for example, 1800 becomes a span of 30 minutes.
            return new TimeSpan(KotlinHelpers.toDuration(secondsTimeout, TimeUnitKind.SECONDS));
        }
        return null;
    }

    @Override
    public void close() {
        ContentProviderClient providerClient = (ContentProviderClient)target;
        if (providerClient != null) {
            providerClient.release();
        }
    }

    @Override
    public Cursor queryProvider(Uri uri, String[] args, String[] selectionArgs) {
        ContentProviderClient providerClient = (ContentProviderClient)target;
        if (providerClient == null) {
            return null;
        }
        try {
            // The selection is fixed to "query = ?", so selectionArgs should hold exactly one
            // value to bind.
            return providerClient.query(uri, args, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            // A RemoteException is logged and turned into a null cursor, the same result as having
            // no client.
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    public MultiHolder(ClipData clip, int source)
    {
        // Later setter calls modify this builder before buildContentInfo is called.
        target = ContentInfoApi31.createBuilder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ContentInfoApi31.setLinkUri(((ContentInfo.Builder)target), linkUri);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoApi31.setFlags(((ContentInfo.Builder)target), flags);
    }

    @Override
    public void setExtras(Bundle extras) {
        ContentInfoApi31.setExtras(((ContentInfo.Builder)target), extras);
    }

    @Override
    public ContentInfoWrapper buildContentInfo() {
        // The built ContentInfo goes into a fresh holder through the Object constructor, so the
        // wrapper's target is the ContentInfo, not this builder.
        return new ContentInfoWrapper(
                new MultiHolder(((ContentInfo.Builder)target).build()));
    }

    public MultiHolder(View view) {
        KeyboardController controller;
        // On API 30 and above the API 30 controller is used, and its view field is assigned
        // directly as well as through its constructor.
        if(Build.VERSION.SDK_INT >= 30)
        {
            KeyboardControllerApi30 api30Controller = new KeyboardControllerApi30(view, 7);
            controller = api30Controller;
            api30Controller.view = view;
        }
        else {
            controller = new KeyboardController(view, 7);
        }
        target = controller;
    }

    public MultiHolder(Object view) {
        // Accepts any object unchanged; buildContentInfo uses this to wrap a finished ContentInfo.
        target = view;
    }
}
