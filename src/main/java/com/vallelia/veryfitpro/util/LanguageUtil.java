package com.vallelia.veryfitpro.util;

import android.content.Context;

import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.veryfitpro.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Languages by the watch's codes: 1 Chinese, 2 English, 3 French, 4 German, 5 Italian, 6 Spanish,
 * 7 Japanese. The watch's language list shows "follow the phone" first, then each code in order.
 */
public class LanguageUtil {

    private static final List<String> LANGUAGES = Arrays.asList("zh", "en", "fr", "de", "it", "es", "ja");

    /**
     * The code of the phone's language; English (2) for one the watch lacks.
     */
    public static int getLanguageCode() {
        int index = LANGUAGES.indexOf(Locale.getDefault().getLanguage());
        return index < 0 ? 2 : index + 1;
    }

    public static boolean isZh() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /**
     * The names of the watch's language list; position p is code p (0 follows the phone).
     */
    public static List<String> getLanguageList(Context context, SupportFunctionInfo info) {
        return Arrays.asList(context.getResources().getStringArray(R.array.watch_languages));
    }
}
