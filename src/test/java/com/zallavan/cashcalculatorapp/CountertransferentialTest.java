/*
 * Robolectric tests for the history screen Countertransferential. Each test seeds the
 * "CashCounter" preferences with entry_N strings, starts the activity, and then checks its rows,
 * empty state, search filter, delete, share and back handling. RecyclerView rows only exist after
 * a measure and layout pass, so tests call layOut after start and after every search change before
 * counting children. AdManager.instance is static and outlives a test, so setUp clears it to keep
 * one test's ad or count out of the next.
 */
package com.zallavan.cashcalculatorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CountertransferentialTest {

    @Before
    public void setUp() {
        AdManager.instance = null;
    }

    /**
     * Writes the arguments in order under entry_0, entry_1 and so on, and commits them
     * synchronously before the activity is built, so its start-up read sees them. Robolectric
     * gives each test fresh preferences, so with no arguments the screen starts with no history.
     */
    private static Countertransferential start(String... entries) {
        android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("CashCounter", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < entries.length; i++) {
            editor.putString("entry_" + i, entries[i]);
        }
        editor.commit();
        return Robolectric.buildActivity(Countertransferential.class).setup().get();
    }

    /**
     * Lays the list out at 720 x 1280 px with exact specs. getChildCount reflects the adapter's
     * current items only after this pass.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    /**
     * Reads the entryText view of the index-th laid-out child. Once a filter is on, that is the
     * index-th visible row, not the index-th saved entry.
     */
    private static String rowText(RecyclerView list, int index) {
        return ((TextView) list.getChildAt(index).findViewById(R.id.entryText)).getText().toString();
    }

    @Test
    public void savedEntriesShowAsRowsAndSearchFilters() {
        Countertransferential activity = start("500 x 2 = 1000\nComment: Shop", "10 x 1 = 10\nComment: home");
        RecyclerView list = activity.recyclerView;
        layOut(list);
        assertEquals(2, list.getChildCount());
        // With entries present, the select view shows and the lotiti empty-state view is gone;
        // noEntriesShowsEmptyState checks the reverse.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.select).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lotiti).getVisibility());

        EditText search = (EditText) activity.findViewById(R.id.Search);
        // Upper-case "SHOP" still matches "Comment: Shop", so the filter is expected to ignore
        // case, and the "home" entry drops out.
        search.setText("SHOP");
        layOut(list);
        assertEquals(1, list.getChildCount());
        assertTrue(rowText(list, 0).endsWith("Shop"));

        // Clearing the query brings back every saved entry.
        search.setText("");
        layOut(list);
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void noEntriesShowsEmptyState() {
        Countertransferential activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lotiti).getVisibility());
        assertEquals("History Not Available!", ((TextView) activity.findViewById(R.id.text)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.select).getVisibility());
    }

    @Test
    public void deleteRemovesFilteredEntryFromPreferences() {
        Countertransferential activity = start("first", "second");
        ((EditText) activity.findViewById(R.id.Search)).setText("second");
        layOut(activity.recyclerView);
        // With the filter on, row 0 is "second", so this checks that delete removes the filtered
        // row's entry rather than saved entry 0.
        activity.recyclerView.getChildAt(0).findViewById(R.id.entryDelete).performClick();
        // Runs any work the delete posted to the main looper before the preferences are read.
        ShadowLooper.idleMainLooper();

        // A single key left means the key that held "second" is removed, not just blanked.
        assertEquals(1, activity.getSharedPreferences("CashCounter", Context.MODE_PRIVATE).getAll().size());
        assertEquals("first", activity.getSharedPreferences("CashCounter", Context.MODE_PRIVATE).getString("entry_0", null));
        ((EditText) activity.findViewById(R.id.Search)).setText("");
        layOut(activity.recyclerView);
        assertEquals(1, activity.recyclerView.getChildCount());
        assertEquals("first", rowText(activity.recyclerView, 0));
    }

    @Test
    public void shareStartsChooserForWhatsApp() {
        Countertransferential activity = start("500 x 1 = 500");
        layOut(activity.recyclerView);
        activity.recyclerView.getChildAt(0).findViewById(R.id.entryShare).performClick();

        // The click is expected to start a chooser whose EXTRA_INTENT is the share intent, aimed
        // at the com.whatsapp package and carrying the row's full text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("500 x 1 = 500", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backFinishes() {
        Countertransferential activity = start("a");
        // The test InterstitialAd posts its load result to the main looper, so idling here lets
        // AdManager.instance hold a loaded ad before back is pressed.
        ShadowLooper.idleMainLooper();
        InterstitialAd ad = AdManager.instance.interstitialAd;
        activity.onBackPressed();
        // Runs the shown and dismissed callbacks that show() posts; the ad is expected to be shown
        // once and the activity to finish after it.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ad.shownCount);
        assertTrue(activity.isFinishing());
    }
}
