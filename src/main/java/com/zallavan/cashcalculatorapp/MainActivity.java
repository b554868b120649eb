/*
 * Counts cash across nine denominations, from 500 down to 1, each with a quantity field and an
 * amount view. bindCounter attaches a CountWatcher to each field that recalculates its amount.
 * onCreate wires the views, loads ads, checks for an app update and asks for notification
 * permission on Android 13 and later. It also hides rows according to saved booleans and attaches
 * click listeners to the rows and to the history, share and calculate buttons. readCount,
 * appendLine and updateExpressionResult are shared helpers that receive this activity. Leaving the
 * screen takes two back presses, with a 2000 ms delay posted after the first.
 */
package com.zallavan.cashcalculatorapp;

import app.ads.AdManager;
import app.ads.ControlClickListener;
import app.ads.NoOpClickListener;
import app.ads.TtsInitListener;
import app.ads.ValueClickListener;
import app.util.MultiHolder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import base.BaseActivity;

import callbacks.ActivityCallback;

import core.PermissionRequester;

import expression.ExpressionParser;

import helpers.CountWatcher;

import permission.SelfPermissionChecker;

import runnables.BackPressTask;

public class MainActivity extends BaseActivity {

    public static final int INITIAL_COUNT = 0;
    public LinearLayout[] rowLayouts;
    public TextView expressionView;
    public ImageButton resetButton, historyButton, shareButton, calculateButton;
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs;
    public CheckBox[] rowCheckBoxes;
    public AdManagerAdView adView;
    public TextView total500, total200, total100, total50, total20, total10, total1, total5, total2, amountLabel, wordsLabel, qtyLabel;
    public EditText editor500, editor200, editor100, editor50, editor20, editor10, editor2, editor5, editor1, editorExtra;
    public MultiHolder activityHolder;

    public LinearLayout row500, row200, row100, row50, row20, row10, row5, row2, row1, extraRow1, extraRow2, extraRow3, extraRow4;

    public TextToSpeech textToSpeech;
    /**
     * The builder is final and is changed in place by other code; updateExpressionResult renders
     * its current contents.
     */
    public final StringBuilder expressionBuilder = new StringBuilder();

    public AppUpdateManager appUpdateManager;
    /**
     * This flag is set by the first back press and checked by the next one in onBackPressed.
     */
    public boolean backPressedOnce = false;

    /**
     * When no view has focus, nothing happens, because the keyboard is hidden through the focused
     * view's window token.
     */
    public static void hideKeyboard(MainActivity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Each editor feeds the total of its denomination, the same pairing that bindCounter sets up
     * in onCreate; the 5, 2 and 1 editors have the layout ids editor2, editor1 and editorUnused.
     */
    public static void resetInputs(MainActivity activity) {
        activity.editor500.setText("");
        activity.editor200.setText("");
        activity.editor100.setText("");
        activity.editor50.setText("");
        activity.editor20.setText("");
        activity.editor10.setText("");
        activity.editor5.setText("");
        activity.editor2.setText("");
        activity.editor1.setText("");
        activity.resetButton.setOnClickListener(new NoOpClickListener());
        // Totals are reset to "0" rather than "" because parseTextInt passes the text to
        // Integer.parseInt, which throws on an empty string.
        activity.total500.setText("0");
        activity.total200.setText("0");
        activity.total100.setText("0");
        activity.total50.setText("0");
        activity.total20.setText("0");
        activity.total10.setText("0");
        activity.total5.setText("0");
        activity.total2.setText("0");
        activity.total1.setText("0");
        activity.qtyLabel.setText("Qty");
        activity.amountLabel.setText("Amount");
        activity.wordsLabel.setText("Number To Words");
    }

    /**
     * This throws NumberFormatException on text that is not a plain integer, such as "" or
     * "1,000", so the view must hold digits such as the "0" that resetInputs writes.
     */
    public static int parseTextInt(TextView v) {
        return Integer.parseInt(v.getText().toString());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdManager.getInstance(this).loadAd(this);

        activityHolder = new MultiHolder(this);

        // The flag keeps the screen on while counting, and onDestroy clears it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adView = (AdManagerAdView) findViewById(R.id.adView);

        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        adView.loadAd(adRequest);

        appUpdateManager = AppUpdateManagerFactory.create(this);
        // Without the store the request fails right away with install error -9, so the success
        // listener below then simply never fires.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new ActivityCallback(this));


        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions skip the request; 1 is the request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && SelfPermissionChecker.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            PermissionRequester.request(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }

        // The editor is created once and kept in a field for other code to write checkbox states.
        prefs = getSharedPreferences("CheckboxPrefs", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        rowLayouts = new LinearLayout[9];
        rowLayouts[0] = (LinearLayout) findViewById(R.id.row500);
        rowLayouts[1] = (LinearLayout) findViewById(R.id.row200);
        rowLayouts[2] = (LinearLayout) findViewById(R.id.row100);
        rowLayouts[3] = (LinearLayout) findViewById(R.id.row50);
        rowLayouts[4] = (LinearLayout) findViewById(R.id.row20);
        rowLayouts[5] = (LinearLayout) findViewById(R.id.row10);
        rowLayouts[6] = (LinearLayout) findViewById(R.id.row5);
        rowLayouts[7] = (LinearLayout) findViewById(R.id.row2);
        rowLayouts[8] = (LinearLayout) findViewById(R.id.row1);

        // Row i reads key "checkBox" + (i + 2), so row500 (i = 0) uses checkBox2 and row1 (i = 8)
        // uses checkBox10. A stored true hides the row, and a missing key defaults to false, which
        // leaves the row visible.
        for (int i = 0; i < rowLayouts.length; i++) {
            boolean checkBox = prefs.getBoolean("checkBox" + (i + 2), false);
            rowLayouts[i].setVisibility(checkBox ? View.GONE : View.VISIBLE);
        }


        ((ImageButton) findViewById(R.id.history_button)).setOnClickListener(new ControlClickListener(this, 1));

        TtsInitListener listener = new TtsInitListener(this);

        // The TextToSpeech engine starts asynchronously, and the listener is called once
        // initialization ends.
        textToSpeech = new TextToSpeech(this, listener);

        editor500 = (EditText) findViewById(R.id.editor500);
        total500 = (TextView) findViewById(R.id.total500);

        editor200 = (EditText) findViewById(R.id.editor200);
        total200 = (TextView) findViewById(R.id.total200);

        editor100 = (EditText) findViewById(R.id.editor100);
        total100 = (TextView) findViewById(R.id.total100);

        editor50 = (EditText) findViewById(R.id.editor50);
        total50 = (TextView) findViewById(R.id.total50);

        editor20 = (EditText) findViewById(R.id.editor20);
        total20 = (TextView) findViewById(R.id.total20);

        editor10 = (EditText) findViewById(R.id.editor10);
        total10 = (TextView) findViewById(R.id.total10);

        editor5 = (EditText) findViewById(R.id.editor2);
        total5 = (TextView) findViewById(R.id.total5);

        editor2 = (EditText) findViewById(R.id.editor1);
        total2 = (TextView) findViewById(R.id.total2);

        editor1 = (EditText) findViewById(R.id.editorUnused);
        // The 1-denomination amount lives in the view with id total1_copy.
        total1 = (TextView) findViewById(R.id.total1_copy);

        amountLabel = (TextView) findViewById(R.id.text_amount);
        historyButton = (ImageButton) findViewById(R.id.history_icon);
        resetButton = (ImageButton) findViewById(R.id.reset);
        wordsLabel = (TextView) findViewById(R.id.words);

        // These lookups return the same views already stored in rowLayouts, so hiding a row above
        // also hides it here.
        row500 = (LinearLayout) findViewById(R.id.row500);
        row200 = (LinearLayout) findViewById(R.id.row200);
        row100 = (LinearLayout) findViewById(R.id.row100);
        row50 = (LinearLayout) findViewById(R.id.row50);
        row20 = (LinearLayout) findViewById(R.id.row20);
        row10 = (LinearLayout) findViewById(R.id.row10);
        row5 = (LinearLayout) findViewById(R.id.row5);
        row2 = (LinearLayout) findViewById(R.id.row2);
        row1 = (LinearLayout) findViewById(R.id.row1);
        qtyLabel = (TextView) findViewById(R.id.qty);
        shareButton = (ImageButton) findViewById(R.id.share);
        calculateButton = (ImageButton) findViewById(R.id.calculate);

        // The index given to each ValueClickListener follows the same order as rowLayouts, from 0
        // for 500 to 8 for 1.
        row500.setOnClickListener(new ValueClickListener(this, 0));

        row200.setOnClickListener(new ValueClickListener(this, 1));

        row100.setOnClickListener(new ValueClickListener(this, 2));

        row50.setOnClickListener(new ValueClickListener(this, 3));

        row20.setOnClickListener(new ValueClickListener(this, 4));

        row10.setOnClickListener(new ValueClickListener(this, 5));

        row5.setOnClickListener(new ValueClickListener(this, 6));

        row2.setOnClickListener(new ValueClickListener(this, 7));

        row1.setOnClickListener(new ValueClickListener(this, 8));

        // Each call pairs an editor with the amount view and denomination that its CountWatcher
        // recalculates on every text change.
        bindCounter(editor500, total500, 500);
        bindCounter(editor200, total200, 200);
        bindCounter(editor100, total100, 100);
        bindCounter(editor50, total50, 50);
        bindCounter(editor20, total20, 20);
        bindCounter(editor10, total10, 10);
        bindCounter(editor5, total5, 5);
        bindCounter(editor2, total2, 2);
        bindCounter(editor1, total1, 1);

        // Codes 2 and 3 select the share and calculate actions of ControlClickListener, alongside
        // code 1 for history.
        shareButton.setOnClickListener(new ControlClickListener(this, 2));

        calculateButton.setOnClickListener(new ControlClickListener(this, 3));
    }

    /**
     * Stops and releases TTS and clears the keep-screen-on flag when closing the UI.
     */
    @Override
    public final void onDestroy() {
        // The null check covers an onCreate that ended before TextToSpeech was created; stop()
        // cuts off any speech before shutdown() releases the engine.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
        ((Activity) activityHolder.target).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Appends only when qty > 0: "denom x qty = amount".
     */
    public final void appendLine(StringBuilder sb, int denom, EditText quantityField, TextView amountView) {
        // readCount returns 0 for blank or unparsable text, so those rows are skipped. The amount
        // is copied from amountView as shown, not recomputed: with denom 100, qty "3" and
        // amountView "300", it appends "100 x 3 = 300\n".
        int qty = readCount(quantityField);
        if (qty > 0) {
            sb.append(denom).append(" x ").append(qty).append(" = ").append(amountView.getText().toString()).append("\n");
        }
    }

    public final void focusAndShowKeyboard(EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it, and it only works once the field
        // has taken focus.
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    public final int readCount(EditText et) {
        try {
            // Trimming lets " 4 " parse as 4. Blank text counts as 0, while "abc" or a value
            // beyond int range such as "99999999999" raises NumberFormatException and falls to the
            // toast.
            String raw = et.getText().toString().trim();
            return raw.isEmpty() ? 0 : Integer.parseInt(raw);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid input: " + et.getText(), Toast.LENGTH_SHORT).show();
            return 0;
        }
    }

    /**
     * Attaches a TextWatcher that recalculates the amount for a single denomination.
     */
    public final void bindCounter(final EditText counter, final TextView amountView, final int denomination) {
        counter.addTextChangedListener(new CountWatcher(this, counter, amountView, denomination));
    }

    public final void updateExpressionResult() {
        // The raw expression is shown first, and the result is added only if parsing and
        // evaluation succeed. For example, "2+3" becomes "2+3\n= 5.0" because the result is a
        // double.
        expressionView.setText(expressionBuilder.toString());
        try {
            double result = new ExpressionParser(expressionBuilder.toString()).parse().evaluate();
            expressionView.setText(expressionView.getText() + "\n= " + result);
        } catch (Exception ignored) {
            expressionView.setText(expressionBuilder.toString()); // Only expression if invalid
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 100 are handled; any result other than RESULT_OK shows the
        // toast, and other request codes are ignored.
        if (requestCode == 100) { // REQUEST_CODE_UPDATE
            if (resultCode != RESULT_OK) {
                // Handle update failure or cancel
                Toast.makeText(this, "Update failed or was canceled. Please update the app to continue.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // A press made while the flag is still set exits through super.onBackPressed().
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        backPressedOnce = true;
        Toast.makeText(this, "Press Back Once again to exit", Toast.LENGTH_SHORT).show();

        // The no-argument Handler runs BackPressTask on this thread's looper 2000 ms after the
        // first press.
        new android.os.Handler().postDelayed(new BackPressTask(this), 2000);
    }
}
