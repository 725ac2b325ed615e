package com.vallelia.veryfitpro.module.device.adapter;

import android.content.Context;

import java.util.List;

/**
 * The time formats, the selected one ticked.
 */
public class TimeAdapter extends LanguageAdapter {

    public TimeAdapter(Context context, List<String> items) {
        super(context, items);
    }
}
