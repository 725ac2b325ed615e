/*
 * Stand-in for the SuperTextView library (served only from JitPack, which these machines cannot
 * reach): a plain TextView, which is all the app's code and layouts use of it.
 */
package com.coorchice.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
