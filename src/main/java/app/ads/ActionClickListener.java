/*
 * Handles three kinds of click, chosen by the action code, and each kind expects its own target
 * and payload types. Code 0 saves the row checkbox states to preferences, applies them to row
 * visibility, closes the settings dialog and asks AdManager for an interstitial. Code 1 resets the
 * calculator inputs and drops the keyboard and focus. Any other code sends text to WhatsApp
 * through a chooser. If the target or payload does not match the action, the casts in onClick
 * throw ClassCastException.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zallavan.cashcalculatorapp.MainActivity;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick, and any value other than 0 or 1 takes the share branch.
     */
    public final int action;
    public final Object target; // MainActivity, MainActivityHolder or ContextHolder
    public final Object payload; // AlertDialog, EditText or String

    public ActionClickListener(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {

            // Save the checkbox states, hide the views of checked boxes and close the dialog
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                AlertDialog dialogRef = (AlertDialog) this.payload;

                for (int i = 0; i < activity.rowCheckBoxes.length; i++) {
                    // Keys are offset by two, so box 0 is stored as checkBox2 and box 3 as
                    // checkBox5. Any code that reads these preferences has to use the same offset.
                    activity.prefsEditor.putBoolean("checkBox" + (i + 2), activity.rowCheckBoxes[i].isChecked());
                }
                activity.prefsEditor.apply();
                CheckBox[] boxes = activity.rowCheckBoxes;
                // rowLayouts must be at least as long as rowCheckBoxes. A checked box hides its
                // view.
                for (int i = 0; i < boxes.length; i++) {
                    activity.rowLayouts[i].setVisibility(boxes[i].isChecked() ? View.GONE : View.VISIBLE);
                }
                Toast.makeText(activity, "Changes saved", Toast.LENGTH_SHORT).show();
                dialogRef.dismiss();
                // Passing false keeps the activity open whether or not an ad ends up being shown.
                AdManager.getInstance(activity).showAd(false, activity);
                break;
            }

            // Reset the inputs, hide the keyboard and drop the focus
            case 1: {
                MainActivity activity = ((MainActivityHolder) this.target).activity;
                EditText editTextRef = (EditText) this.payload;

                MainActivity.resetInputs(activity);
                MainActivity.hideKeyboard(activity);
                editTextRef.clearFocus();
                break;
            }

            // Share the text through WhatsApp
            default: {
                Context context = ((ContextHolder) this.target).context;
                String textToShare = (String) this.payload;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                // Limiting the intent to the WhatsApp package keeps other apps out of the chooser.
                // An ActivityNotFoundException from startActivity becomes a short toast instead of
                // a crash.
                shareIntent.setPackage("com.whatsapp");

                try {
                    context.startActivity(Intent.createChooser(shareIntent, "Share with"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "WhatsApp not installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
