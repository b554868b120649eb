/*
 * Handles a tap on one row of the menu dialog, choosing the action by the row index fixed at
 * construction. Rows 2 and 3 reuse ControlClickListener with codes 3 and 2, and row 1 builds the
 * denomination checkbox dialog itself. That dialog leaves its boxes in the activity's
 * rowCheckBoxes field before its save button gets an ActionClickListener with code 0.
 */
package app.ads;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.zallavan.cashcalculatorapp.Countertransferential;
import com.zallavan.cashcalculatorapp.MainActivity;
import com.zallavan.cashcalculatorapp.R;

/**
 * A row of the menu dialog: it closes the menu, then 0 opens the history, 1 the note hide/show
 * dialog, 2 the calculator sheet and 3 the save dialog.
 */
public final class DialogRowClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;
    public final int index;

    public DialogRowClickListener(MainActivity activity, AlertDialog dialog, int index) {
        this.activity = activity;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing first closes the menu whichever row was tapped, before the next screen or
        // dialog opens.
        dialog.dismiss();
        switch (index) {
            case 0:
                activity.startActivity(new Intent(activity, Countertransferential.class));
                break;
            case 1:
                showNoteDialog();
                break;
            case 2:
                new ControlClickListener(activity, 3).onClick(view);
                break;
            // Index 3 and any other value not matched above end up here.
            default:
                new ControlClickListener(activity, 2).onClick(view);
                break;
        }
    }

    // One checkbox a denomination, 500 down to 1; a checked box hides its row once saved.
    private void showNoteDialog() {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.activity_notehideshow, null);
        // The order 500 down to 1 ties box i to preference key "checkBox" + (i + 2), so the 500
        // box reads checkBox2 and the 1 box reads checkBox10.
        int[] ids = {R.id.checkBox500, R.id.checkBox200, R.id.checkBox100, R.id.checkBox50,
                R.id.checkBox20, R.id.checkBox10, R.id.checkBox5, R.id.checkBox2, R.id.checkBox1};
        // Each opening replaces the array, so the activity holds only the boxes of the latest
        // dialog.
        activity.rowCheckBoxes = new CheckBox[ids.length];
        for (int i = 0; i < ids.length; i++) {
            activity.rowCheckBoxes[i] = (CheckBox) dialogView.findViewById(ids[i]);
            // A box with no saved preference starts unchecked because of the false default.
            activity.rowCheckBoxes[i].setChecked(activity.prefs.getBoolean("checkBox" + (i + 2), false));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTheme);
        builder.setView(dialogView);
        AlertDialog noteDialog = builder.create();
        noteDialog.show();
        // The save button is wired only after the dialog is created, because its listener is given
        // that dialog.
        dialogView.findViewById(R.id.saveButton).setOnClickListener(new ActionClickListener(0, activity, noteDialog));
    }
}
