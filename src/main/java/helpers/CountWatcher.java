/*
 * Keeps the main screen's sums in step with the nine count fields. Each watcher owns one field and
 * its denomination. After any edit it writes that row's amount, then re-reads all nine row totals
 * and all nine counts rather than keeping running sums. The grand total is put into words by
 * toWords, which uses appendPart for each group.
 */
package helpers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.ads.ActionClickListener;
import app.ads.MainActivityHolder;

import com.zallavan.cashcalculatorapp.MainActivity;

/**
 * Recalculates one denomination's total, then the total amount, the number of notes and the
 * amount in words, and arms the reset button.
 */
public final class CountWatcher implements TextWatcher {
    /**
     * Indexed by value from 0 to 19, with 0 empty.
     */
    private static final String[] ONES = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven",
            "Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen",
            "Seventeen", "Eighteen", "Nineteen"};
    /**
     * Indexed by the tens digit; 0 and 1 stay empty because appendPart uses ONES below 20.
     */
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty",
            "Seventy", "Eighty", "Ninety"};

    public final MainActivity activity;
    public final EditText counter;
    public final TextView amountView;
    public final int denomination;

    public CountWatcher(MainActivity activity, EditText counter, TextView amountView, int denomination) {
        this.activity = activity;
        this.counter = counter;
        this.amountView = amountView;
        this.denomination = denomination;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        MainActivity a = activity;
        // The count is widened to long before multiplying, so 5000000 notes of 500 give 2500000000
        // without int overflow.
        amountView.setText(String.valueOf((long) a.readCount(counter) * denomination));
        // Row totals are read back from their TextViews, so the amount written just above is
        // already counted.
        long total = 0;
        for (TextView t : new TextView[]{a.total500, a.total200, a.total100, a.total50, a.total20,
                a.total10, a.total5, a.total2, a.total1}) {
            total += MainActivity.parseTextInt(t);
        }
        long qty = 0;
        for (EditText e : new EditText[]{a.editor500, a.editor200, a.editor100, a.editor50,
                a.editor20, a.editor10, a.editor5, a.editor2, a.editor1}) {
            qty += a.readCount(e);
        }
        a.amountLabel.setText(String.valueOf(total));
        a.qtyLabel.setText(String.valueOf(qty));
        a.wordsLabel.setText(toWords(total));
        // A fresh reset listener replaces the old one on every edit, bound to the field edited
        // last.
        a.resetButton.setOnClickListener(new ActionClickListener(1, new MainActivityHolder(a), counter));
    }

    /**
     * English words on the Indian system (crore, lakh, thousand, hundred); 0 gives "Zero".
     */
    public static String toWords(long number) {
        // Handled here because appendPart adds nothing for 0, which would leave an empty string.
        if (number == 0) {
            return "Zero";
        }
        StringBuilder sb = new StringBuilder();
        // Crores can exceed 99, so that part recurses: 1234567890 has 123 crores, spelled One
        // Hundred Twenty Three.
        long crores = number / 10000000;
        if (crores > 0) {
            sb.append(toWords(crores)).append(" Crore ");
        }
        // The same number then gives 45 lakh, 67 thousand, 8 hundred and a last group of 90.
        appendPart(sb, (int) (number / 100000 % 100), "Lakh");
        appendPart(sb, (int) (number / 1000 % 100), "Thousand");
        appendPart(sb, (int) (number / 100 % 10), "Hundred");
        // The empty unit leaves trailing spaces, which the trim removes.
        appendPart(sb, (int) (number % 100), "");
        return sb.toString().trim();
    }

    /**
     * Spells 1 to 99 and then the unit: from ONES under 20, otherwise from TENS plus a ones word
     * when the last digit is not 0, so 47 is Forty Seven and 40 is Forty.
     */
    private static void appendPart(StringBuilder sb, int n, String unit) {
        if (n == 0) {
            return;
        }
        if (n < 20) {
            sb.append(ONES[n]);
        } else {
            sb.append(TENS[n / 10]);
            if (n % 10 > 0) {
                sb.append(' ').append(ONES[n % 10]);
            }
        }
        sb.append(' ').append(unit).append(' ');
    }
}
