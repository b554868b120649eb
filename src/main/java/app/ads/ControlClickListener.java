/*
 * Dispatches the main screen's controls by action code. Code 0 is a calculator key that edits
 * activity.expressionBuilder, and code 1 opens the menu dialog and wires its four rows. Code 2
 * opens the save-to-history dialog, or only shows a toast when every note-count field is empty.
 * Any other code opens a bottom sheet whose keypad buttons each get a new code-0 listener. The
 * activity's expressionView and editorExtra are reassigned here to views inside the newly inflated
 * dialogs, so later code that uses them reaches these dialogs.
 */
package app.ads;

import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zallavan.cashcalculatorapp.MainActivity;
import com.zallavan.cashcalculatorapp.R;

import runnables.ShowKeyboardTask;

public final class ControlClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public ControlClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // The key is identified by its visible label, so changing a button's text in the
                // layout changes what that button does.
                String expression = ((Button) view).getText().toString();
                StringBuilder sb = activity.expressionBuilder;
                switch (expression) {
                    case "C":
                        sb.setLength(0);
                        // Clear empties the shown text directly and does not call
                        // updateExpressionResult, unlike the other keys.
                        activity.expressionView.setText("");
                        break;
                    case "←":
                        // Backspace on an empty expression is ignored, but the result is still
                        // refreshed.
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        activity.updateExpressionResult();
                        break;
                    default:
                        // Every other label is appended verbatim, so what each key means depends
                        // on how updateExpressionResult reads the builder.
                        sb.append(expression);
                        activity.updateExpressionResult();
                        break;
                }
                break;
            case 1:
                MainActivity.hideKeyboard(activity);
                View dialogView = activity.getLayoutInflater().inflate(R.layout.menu_dialog, null);
                activity.extraRow3 = (LinearLayout) dialogView.findViewById(R.id.extra_row3);
                activity.extraRow1 = (LinearLayout) dialogView.findViewById(R.id.extra_row1);
                activity.extraRow2 = (LinearLayout) dialogView.findViewById(R.id.extra_row2);
                activity.extraRow4 = (LinearLayout) dialogView.findViewById(R.id.extra_row4);

                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTheme);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                dialog.show();

                // The row fields are assigned before the listeners are attached. The index given
                // to DialogRowClickListener does not follow the row number: row 3 gets 0, row 4
                // gets 1, row 1 gets 2 and row 2 gets 3.
                activity.extraRow3.setOnClickListener(new DialogRowClickListener(activity, dialog, 0));
                activity.extraRow4.setOnClickListener(new DialogRowClickListener(activity, dialog, 1));
                activity.extraRow1.setOnClickListener(new DialogRowClickListener(activity, dialog, 2));
                activity.extraRow2.setOnClickListener(new DialogRowClickListener(activity, dialog, 3));
                break;
            case 2:
                // The check stops at the first non-empty field, and the save dialog is skipped
                // only when all nine fields are empty.
                boolean allEditorsEmpty = activity.editor500.getText().toString().isEmpty()
                        && activity.editor200.getText().toString().isEmpty()
                        && activity.editor100.getText().toString().isEmpty()
                        && activity.editor50.getText().toString().isEmpty()
                        && activity.editor20.getText().toString().isEmpty()
                        && activity.editor10.getText().toString().isEmpty()
                        && activity.editor5.getText().toString().isEmpty()
                        && activity.editor2.getText().toString().isEmpty()
                        && activity.editor1.getText().toString().isEmpty();

                if (allEditorsEmpty) {
                    Toast.makeText(activity, "Notes Qty Is Empty! Then Saved", Toast.LENGTH_LONG).show();
                } else {
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    View saveView = inflater.inflate(R.layout.save_dialog, null);
                    activity.editorExtra = (EditText) saveView.findViewById(R.id.editTextozio);
                    activity.editorExtra.requestFocus();

                    AlertDialog.Builder saveBuilder = new AlertDialog.Builder(activity, R.style.DialogTheme);
                    saveBuilder.setView(saveView);
                    saveBuilder.setIcon(R.drawable.ic_save);
                    saveBuilder.setTitle("Save Calulations in History");
                    // When Save is pressed, SaveClickListener reads the note fields and
                    // editorExtra through this listener's activity.
                    saveBuilder.setPositiveButton("Save", new SaveClickListener(this));
                    saveBuilder.setNegativeButton("Cancle", new DismissClickListener());

                    AlertDialog saveDialog = saveBuilder.create();
                    saveDialog.show();

                    // ShowKeyboardTask is posted to editorExtra to run 300 ms later, after the
                    // dialog has been shown.
                    activity.editorExtra.postDelayed(new ShowKeyboardTask(this), 300);
                }
                break;
            default:
                TypedValue typedValue = new TypedValue();
                int themeRes;
                // Uses the theme's bottomSheetDialogTheme when that attribute resolves, and
                // otherwise falls back to R.style.BottomSheetTheme.
                if (activity.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, typedValue, true)) {
                    themeRes = typedValue.resourceId;
                } else {
                    themeRes = R.style.BottomSheetTheme;
                }

                E1.p_2 sheetDialog = new E1.p_2(activity, themeRes);
                sheetDialog.q = true;
                sheetDialog.r = true;
                sheetDialog.w = new E1.n_2(sheetDialog);
                sheetDialog.e().h(1);
                // The enableEdgeToEdge flag is read from the dialog's own context theme, with
                // false as the default. The TypedArray is recycled straight after that single
                // read.
                TypedArray edgeToEdgeAttrs = sheetDialog.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge});
                sheetDialog.u = edgeToEdgeAttrs.getBoolean(0, false);
                edgeToEdgeAttrs.recycle();
                View sheetView = activity.getLayoutInflater().inflate(R.layout.calc_sheet, null);
                sheetDialog.setContentView(sheetView);
                activity.expressionView = (TextView) sheetView.findViewById(R.id.textView4);

                int[] buttonIds = {
                        R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
                        R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9,
                        R.id.btnBackspace, R.id.btnEquals, R.id.btnDot, R.id.btnAdd, R.id.btnSubtract, R.id.btnC
                };
                for (int id : buttonIds) {
                    Button btn = (Button) sheetView.findViewById(id);
                    // If the layout lacks one of these ids, that key is simply left without a
                    // listener and nothing fails.
                    if (btn != null) {
                        btn.setOnClickListener(new ControlClickListener(activity, 0));
                    }
                }
                sheetDialog.show();
                break;
        }
    }
}
