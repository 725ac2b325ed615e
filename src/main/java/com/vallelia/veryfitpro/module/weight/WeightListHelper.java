/*
 * Formats every weighing from ProWeightDataPresenter.getAll(), in the order it returns them, into
 * one text row, and sets a new adapter on each call.
 */
package com.vallelia.veryfitpro.module.weight;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.data.database.bean.ProWeight;
import com.vallelia.veryfitpro.data.database.presenter.app.ProWeightDataPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The weighings list of the weight screens: date, time and kilograms, newest first.
 */
class WeightListHelper {

    static void show(Activity activity, ListView list) {
        List<String> rows = new ArrayList<>();
        for (ProWeight weight : ProWeightDataPresenter.getAll()) {
            // Month, day, hour and minute are zero-padded to two digits, and the weight is rounded
            // to one decimal with a US decimal point.
            rows.add(String.format(Locale.US, "%d-%02d-%02d %02d:%02d   %.1f %s", weight.getYear(), weight.getMonth(), weight.getDay(),
                    weight.getHour(), weight.getMinute(), weight.getWeight(), activity.getString(R.string.unit_kg)));
        }
        // A new adapter replaces the old one each time, so repeated calls redraw the list rather
        // than append to it.
        list.setAdapter(new ArrayAdapter<>(activity, R.layout.item_weight, rows));
    }
}
