/*
 * On every text change, filters the activity's amounts list into amountsCopy and tells the adapter
 * to redraw. Only onTextChanged does any work.
 */
package app.ads;

import android.text.Editable;
import android.text.TextWatcher;

import com.zallavan.cashcalculatorapp.Countertransferential;

public final class SearchTextWatcher implements TextWatcher {
    public final Countertransferential activity;

    public SearchTextWatcher(Countertransferential activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String query = charSequence.toString();
        Countertransferential activity = this.activity;
        activity.amountsCopy.clear();
        // An empty query restores the full list. Otherwise, items that contain the query, ignoring
        // case, are kept in their original order. Example: query "50" keeps "500" and "150".
        if (query.isEmpty()) {
            activity.amountsCopy.addAll(activity.amounts);
        } else {
            for (String item : activity.amounts) {
                if (item.toLowerCase().contains(query.toLowerCase())) {
                    activity.amountsCopy.add(item);
                }
            }
        }
        activity.adapter.notifyDataSetChanged();
    }
}
