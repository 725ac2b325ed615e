package com.vallelia.veryfitpro.module;

import android.content.Context;
import android.widget.Toast;

/**
 * A short text toast; a duration of 2 s or more shows it long.
 */
public class NormalToast {

    public static void showToast(Context context, String text, int durationMs) {
        Toast.makeText(context, text, durationMs >= 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
