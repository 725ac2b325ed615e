package com.vallelia.veryfitpro.util;

import com.vallelia.veryfitpro.R;

public class ArrayUtils {

    /**
     * Previews of the watch's built-in faces, "time_plate1" first.
     */
    public static int[] getDialImages() {
        return new int[]{R.drawable.dial_1, R.drawable.dial_2, R.drawable.dial_3, R.drawable.dial_4};
    }
}
