/*
 * Lists the entries saved in the "CashCounter" preferences and lets the user search them. onCreate
 * reads every stored entry once and turns each value into a string. It builds the key and value
 * lists from the same map, so they line up position by position. Both lists go to a HistoryAdapter
 * that fills the RecyclerView. The screen then shows either the list or the empty-state animation,
 * and a search watcher is attached to the search field.
 */
package com.zallavan.cashcalculatorapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import app.ads.AdManager;
import app.ads.SearchTextWatcher;

import helpers.HistoryAdapter;

public class Countertransferential extends BaseActivity {
    public RecyclerView recyclerView;
    public HistoryAdapter adapter;
    public ArrayList<String> keys;
    public ArrayList<String> amounts;
    public ArrayList<String> amountsCopy;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The ad is requested after super.onBackPressed(), so it is shown while this screen is
        // already finishing.
        AdManager.getInstance(this).showAd(true, this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countertransferential);

        AdManager.getInstance(this).loadAd(this);

        View lotiti = (LottieAnimationView) findViewById(R.id.lotiti);
        SharedPreferences prefs = getSharedPreferences("CashCounter", Context.MODE_PRIVATE);
        Map<String, ?> allEntries = prefs.getAll();

        amounts = new ArrayList<>();
        for (Object value : allEntries.values()) {
            amounts.add(String.valueOf(value));
        }

        Set<String> keySet = allEntries.keySet();
        keys = new ArrayList<>(keySet);

        // amounts only decides the empty check below, while the adapter works on this separate
        // list.
        amountsCopy = new ArrayList<>(amounts);

        recyclerView = (RecyclerView) findViewById(R.id.History);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        HistoryAdapter adapter = new HistoryAdapter();
        adapter.values = amountsCopy;
        adapter.keys = keys;
        // allValues and allKeys get their own copies, while values and keys are handed over by
        // reference.
        adapter.allValues = new ArrayList<>(amountsCopy);
        adapter.allKeys = new ArrayList<>(keys);
        adapter.activity = Countertransferential.this;
        this.adapter = adapter;

        recyclerView.setAdapter(adapter);

        // Whichever view ends up in lotiti is hidden below
        if (amounts.isEmpty()) {
            // With no saved entries, lotiti still points at the animation here, so the animation
            // is shown and the message is set.
            lotiti.setVisibility(View.VISIBLE);
            TextView text = (TextView) findViewById(R.id.text);
            text.setText("History Not Available!");
            LinearLayout select = findViewById(R.id.select);
            // Reassigning lotiti makes the GONE call below hide the select row instead of the
            // animation. For example, with empty prefs the animation stays visible and the select
            // row is hidden; with 3 entries the list and select row show and the animation is
            // hidden.
            lotiti = select;
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayout select2 = findViewById(R.id.select);
            select2.setVisibility(View.VISIBLE);
        }
        lotiti.setVisibility(View.GONE);

        EditText search = (EditText) findViewById(R.id.Search);
        search.addTextChangedListener(new SearchTextWatcher(this));
    }
}
