/*
 * Robolectric tests for the counting screen MainActivity, each run on a freshly built activity
 * after AdManager.instance is cleared. Tests drive the screen through its fields (editors, row
 * totals, labels, row views, buttons) and check totals and words, reset, row focus, the menu
 * dialog's rows, hidden rows kept in preferences, the save dialog writing a history entry, the
 * calculator sheet, double back to exit, and start-up work. Dialogs and toasts are read back
 * through ShadowDialog and ShadowToast. ShadowLooper is idled wherever the activity posts or
 * delays work.
 */
package com.zallavan.cashcalculatorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import app.ads.AdManager;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        AdManager.instance = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    /**
     * Opens the menu from history_button, taps the given row and returns ShadowDialog's latest
     * dialog. That is the dialog the row opened, because it was shown after the menu.
     */
    private Dialog openMenuRow(int rowId) {
        activity.findViewById(R.id.history_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(rowId).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void countSetsRowTotalAmountQtyAndWords() {
        // 3 notes of 200 give the row total 600.
        activity.editor200.setText("3");
        assertEquals("600", text(activity.total200));

        activity.editor500.setText("246");
        activity.editor50.setText("1");
        activity.editor5.setText("1");
        activity.editor1.setText("1");
        assertEquals("5", text(activity.total5));
        assertEquals("1", text(activity.total1));
        // Worked sum: 246 x 500 = 123000, plus 600, 50, 5 and 1, gives 123656. The counts 246 + 3
        // + 1 + 1 + 1 give the 252 notes shown in qtyLabel.
        assertEquals("123656", text(activity.amountLabel));
        assertEquals("252", text(activity.qtyLabel));
        // The words are expected in lakh grouping: 1,23,656 reads as One Lakh Twenty Three
        // Thousand Six Hundred Fifty Six.
        assertEquals("One Lakh Twenty Three Thousand Six Hundred Fifty Six", text(activity.wordsLabel));

        // Non-numeric input counts as 0 for that row and is reported in a toast that names the
        // text.
        activity.editor200.setText("abc");
        assertEquals("0", text(activity.total200));
        assertEquals("Invalid input: abc", ShadowToast.getTextOfLatestToast());
        activity.editor200.setText("");
        activity.editor500.setText("");
        activity.editor50.setText("");
        activity.editor5.setText("");
        activity.editor1.setText("");
        // With every editor cleared, the words label reads Zero.
        assertEquals("Zero", text(activity.wordsLabel));
    }

    @Test
    public void resetClearsInputsAndRestoresLabels() {
        // The row tap gives editor100 focus and raises the keyboard, so reset has both of these to
        // undo.
        activity.row100.performClick();
        activity.editor100.setText("4");
        shadowOf(activity).setCurrentFocus(activity.editor100); // Robolectric tracks the window's focus apart
        // Reset is expected to empty the editors, zero each row total, put the three labels back
        // to their placeholder texts, drop focus and hide the soft keyboard.
        activity.resetButton.performClick();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertFalse(shadowOf(imm).isSoftInputVisible());

        assertEquals("", text(activity.editor100));
        assertEquals("0", text(activity.total100));
        assertEquals("Amount", text(activity.amountLabel));
        assertEquals("Qty", text(activity.qtyLabel));
        assertEquals("Number To Words", text(activity.wordsLabel));
        assertFalse(activity.editor100.hasFocus());

        // The parked listener does nothing until the next input.
        activity.amountLabel.setText("kept");
        // A second reset with nothing typed since the first must leave the hand-set label text
        // alone.
        activity.resetButton.performClick();
        assertEquals("kept", text(activity.amountLabel));
    }

    @Test
    public void rowTapFocusesItsEditorAndShowsKeyboard() {
        // Each row tap is expected to move focus to that row's own editor, whichever editor held
        // focus before, and to keep the keyboard up.
        activity.row5.performClick();
        assertTrue(activity.editor5.hasFocus());
        activity.row2.performClick();
        assertTrue(activity.editor2.hasFocus());
        activity.row1.performClick();
        assertTrue(activity.editor1.hasFocus());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void menuRowsOpenHistoryNotesCalculatorAndSave() {
        activity.findViewById(R.id.history_button).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // extra_row3 dismisses the menu and opens the history screen.
        menu.findViewById(R.id.extra_row3).performClick();
        assertFalse(menu.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Countertransferential.class.getName(), next.getComponent().getClassName());

        // extra_row4 shows the notes dialog with the per-row checkboxes, and extra_row1 shows a
        // dialog holding textView4.
        assertNotNull(openMenuRow(R.id.extra_row4).findViewById(R.id.checkBox500));
        assertNotNull(openMenuRow(R.id.extra_row1).findViewById(R.id.textView4));
        // The save dialog with editTextozio appears only when some editor has a count, as
        // saveWithEmptyEditorsOnlyToasts shows, so one editor is filled first.
        activity.editor10.setText("1");
        assertNotNull(openMenuRow(R.id.extra_row2).findViewById(R.id.editTextozio));
    }

    @Test
    public void noteHideShowSavesHidesRowsAndRestoresAtStart() {
        Dialog notes = openMenuRow(R.id.extra_row4);
        // rowCheckBoxes[0] stands for the 500 row and [6] for the 5 row, as the visibility checks
        // below show. Checking a box marks that row to be hidden.
        activity.rowCheckBoxes[0].setChecked(true);
        activity.rowCheckBoxes[6].setChecked(true);
        // Save is expected to close the dialog, toast, and hide the checked rows while unchecked
        // ones such as row200 stay visible.
        notes.findViewById(R.id.saveButton).performClick();

        assertFalse(notes.isShowing());
        assertEquals("Changes saved", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.row500.getVisibility());
        assertEquals(View.GONE, activity.row5.getVisibility());
        assertEquals(View.VISIBLE, activity.row200.getVisibility());

        // Preferences last for the whole test, so a second activity built here reads the saved
        // choices at start-up and hides the same rows.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, again.row500.getVisibility());
        assertEquals(View.GONE, again.row5.getVisibility());
        assertEquals(View.VISIBLE, again.row1.getVisibility());
        Dialog reopened = openMenuRow(R.id.extra_row4);
        assertTrue(activity.rowCheckBoxes[6].isChecked());
        assertFalse(activity.rowCheckBoxes[7].isChecked());
        reopened.dismiss();
    }

    @Test
    public void saveWritesHistoryEntryAndResets() {
        // 500 x 2 = 1000, 5 x 1 = 5 and 1 x 3 = 3 give the 1008 total and the 6 notes checked
        // below.
        activity.editor500.setText("2");
        activity.editor5.setText("1");
        activity.editor1.setText("3");
        // With counts present, shareButton opens the save AlertDialog instead of showing the
        // empty-input toast.
        activity.shareButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        activity.editorExtra.setText("till 2");
        // Lets the dialog's delayed focus request on editorExtra run; focus is expected within 300
        // ms.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(activity.editorExtra.hasFocus());
        // The positive button writes the entry, and the idle that follows runs anything it posted.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Map<String, ?> saved = activity.getSharedPreferences("CashCounter", Context.MODE_PRIVATE).getAll();
        assertEquals(1, saved.size());
        String entry = (String) saved.values().iterator().next();
        // Only rows with a count appear, one "denomination x count = product" line each, from 500
        // downwards; the comment line comes last.
        assertTrue(entry, entry.startsWith("500 x 2 = 1000\n5 x 1 = 5\n1 x 3 = 3\n"));
        assertTrue(entry, entry.contains("Total Amount: 1008\n"));
        assertTrue(entry, entry.contains("Total Notes: 6\n"));
        assertTrue(entry, entry.endsWith("Comment: till 2"));
        // After saving, the editors and labels are expected back in their reset state.
        assertEquals("", text(activity.editor500));
        assertEquals("Amount", text(activity.amountLabel));
    }

    @Test
    public void saveWithEmptyEditorsOnlyToasts() {
        activity.shareButton.performClick();
        assertEquals("Notes Qty Is Empty! Then Saved", ShadowToast.getTextOfLatestToast());
        // Robolectric clears its dialog record for each test, so null means no dialog was shown
        // here.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void calculatorShowsExpressionAndResult() {
        activity.calculateButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // An operator typed on an empty expression is shown as typed, and C then clears it.
        sheet.findViewById(R.id.btnAdd).performClick();
        assertEquals("+", text(activity.expressionView));
        sheet.findViewById(R.id.btnC).performClick();
        for (int id : new int[]{R.id.btn1, R.id.btn2, R.id.btnAdd, R.id.btn3, R.id.btnDot, R.id.btn5, R.id.btnEquals}) {
            sheet.findViewById(id).performClick();
        }
        // Equals appends "=" and puts the result on a second line after "= ".
        assertEquals("12+3.5=\n= 15.5", text(activity.expressionView));
        sheet.findViewById(R.id.btnBackspace).performClick();
        // Backspace after a result is expected to drop the "=" and the result line, so the next
        // operator extends 12+3.5.
        sheet.findViewById(R.id.btnSubtract).performClick();
        assertEquals("12+3.5-", text(activity.expressionView));
        sheet.findViewById(R.id.btnC).performClick();
        for (int id : new int[]{R.id.btnSubtract, R.id.btn5, R.id.btnAdd, R.id.btn2}) {
            sheet.findViewById(id).performClick();
        }
        // A leading minus gives a negative first operand, and the result line shows without
        // pressing equals: -5 + 2 = -3.0.
        assertEquals("-5+2\n= -3.0", text(activity.expressionView));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        // The first press only shows a toast and sets backPressedOnce.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("Press Back Once again to exit", ShadowToast.getTextOfLatestToast());
        // After 2000 ms the flag is expected to clear, so a later single press starts over.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertFalse(activity.backPressedOnce);

        activity.onBackPressed();
        // Two presses within the window finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startRequestsNotificationsKeepsScreenOnAndChecksUpdate() {
        // Start-up is expected to request POST_NOTIFICATIONS and to set FLAG_KEEP_SCREEN_ON on the
        // window.
        assertEquals(android.Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Fires the TextToSpeech init listener with ERROR by hand to reach the failure toast.
        shadowOf(activity.textToSpeech).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertEquals("Text to Speech initialization failed", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.appUpdateManager.getAppUpdateInfo().isComplete());
    }

    @Test
    public void updateCallbackStartsImmediateFlowOnlyWhenAvailable() {
        // FakeAppUpdateManager from Play Core's testing package replaces the manager. It reports
        // no update until setUpdateAvailable is called.
        FakeAppUpdateManager fake = new FakeAppUpdateManager(activity);
        activity.appUpdateManager = fake;
        // Hands the fake's update info to callbacks.ActivityCallback; idling runs the success
        // listener on the main looper.
        fake.getAppUpdateInfo().addOnSuccessListener(new callbacks.ActivityCallback(activity));
        ShadowLooper.idleMainLooper();
        assertFalse(fake.isImmediateFlowVisible());

        // Version code 2 with IMMEDIATE allowed is expected to make the callback start the
        // immediate flow.
        fake.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        fake.getAppUpdateInfo().addOnSuccessListener(new callbacks.ActivityCallback(activity));
        ShadowLooper.idleMainLooper();
        assertTrue(fake.isImmediateFlowVisible());

        // A cancelled result for request code 100 is expected to produce a toast saying the update
        // is needed.
        activity.onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertEquals("Update failed or was canceled. Please update the app to continue.", ShadowToast.getTextOfLatestToast());
    }
}
