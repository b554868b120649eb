/*
 * Runs when Save is pressed in the history dialog opened by ControlClickListener. It hides the
 * keyboard and builds a text entry from the nine note rows, the total labels, the current time and
 * the optional comment. It then stores the entry in the CashCounter preferences and resets the
 * inputs.
 */
package app.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.zallavan.cashcalculatorapp.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class SaveClickListener implements DialogInterface.OnClickListener {
    public final ControlClickListener parent;

    public SaveClickListener(ControlClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ControlClickListener parent = this.parent;
        MainActivity.hideKeyboard(parent.activity);
        Toast.makeText(parent.activity, "Click Menu To Check History", Toast.LENGTH_LONG).show();
        MainActivity activity = parent.activity;
        Date date = new Date();
        // The pattern gives the day, abbreviated month, four-digit year and 12-hour time with an
        // AM or PM marker, in the default locale.
        String formattedDate = new SimpleDateFormat("dd-MMM-yyyy hh:mma").format(date);

        StringBuilder entryBuilder = new StringBuilder();
        // Rows are appended from the 500 note down to 1, so history entries list denominations in
        // descending order.
        activity.appendLine(entryBuilder, 500, activity.editor500, activity.total500);
        activity.appendLine(entryBuilder, 200, activity.editor200, activity.total200);
        activity.appendLine(entryBuilder, 100, activity.editor100, activity.total100);
        activity.appendLine(entryBuilder, 50, activity.editor50, activity.total50);
        activity.appendLine(entryBuilder, 20, activity.editor20, activity.total20);
        activity.appendLine(entryBuilder, 10, activity.editor10, activity.total10);
        activity.appendLine(entryBuilder, 5, activity.editor5, activity.total5);
        activity.appendLine(entryBuilder, 2, activity.editor2, activity.total2);
        activity.appendLine(entryBuilder, 1, activity.editor1, activity.total1);

        // A null editorExtra saves an empty comment instead of throwing.
        String commentString = activity.editorExtra != null ? activity.editorExtra.getText().toString() : "";
        String entry = entryBuilder.append("\n")
                .append("***********************\n")
                .append("Total Amount: ").append(activity.amountLabel.getText().toString()).append("\n\n")
                .append("Total Notes: ").append(activity.qtyLabel.getText().toString()).append("\n\n")
                .append("Date: ").append(formattedDate).append("\n\n")
                .append("Comment: ").append(commentString)
                .toString();

        SharedPreferences.Editor editor = activity.getSharedPreferences("CashCounter", Context.MODE_PRIVATE).edit();
        // The current millisecond keeps keys distinct. Two saves within the same millisecond share
        // a key, and the later entry replaces the earlier one.
        String key = "entry_" + System.currentTimeMillis();
        editor.putString(key, entry);
        editor.apply();
        // Inputs are cleared only after the entry has been built from them.
        MainActivity.resetInputs(parent.activity);
    }
}
