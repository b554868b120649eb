/*
 * Backs the history list. Each row is inflated from history_row and bound to the string at the
 * same position in values. Its share control hands that string to ActionClickListener with code 2,
 * and its delete control calls delete. Deleting works by value: the key is found through allValues
 * and allKeys, and the entry under that key is removed from the CashCounter preferences. The entry
 * then leaves all four lists and the activity's amounts.
 */
package helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.ActionClickListener;
import app.ads.ContextHolder;

import com.zallavan.cashcalculatorapp.Countertransferential;
import com.zallavan.cashcalculatorapp.R;

import java.util.ArrayList;

/**
 * Shows the history entries in values (the filtered list), each with a share and a delete
 * control. allValues and allKeys hold every entry, so a filtered entry still finds its key.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.RowHolder> {
    public ArrayList<String> values;
    public ArrayList<String> keys;
    public ArrayList<String> allValues;
    public ArrayList<String> allKeys;
    public Countertransferential activity;

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final View share;
        public final View delete;

        public RowHolder(View row) {
            super(row);
            text = (TextView) row.findViewById(R.id.entryText);
            share = row.findViewById(R.id.entryShare);
            delete = row.findViewById(R.id.entryDelete);
        }
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_row, parent, false));
    }

    @Override
    public final void onBindViewHolder(RowHolder holder, int position) {
        // Captured as final so the delete listener removes the entry this row shows now.
        final String value = values.get(position);
        holder.text.setText(value);
        holder.share.setOnClickListener(new ActionClickListener(2, new ContextHolder(activity), value));
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete(value);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return values.size();
    }

    public final void delete(String value) {
        // indexOf finds the first match, so with duplicate strings the earliest entry and its key
        // go.
        int index = allValues.indexOf(value);
        String key = allKeys.get(index);
        // apply writes in the background; the lists below change at once.
        activity.getSharedPreferences("CashCounter", Context.MODE_PRIVATE).edit().remove(key).apply();
        allValues.remove(index);
        allKeys.remove(index);
        keys.remove(key);
        values.remove(value);
        activity.amounts.remove(value);
        // The whole list is redrawn because the position removed from values is not tracked.
        notifyDataSetChanged();
    }
}
