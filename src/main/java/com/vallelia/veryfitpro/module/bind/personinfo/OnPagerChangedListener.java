package com.vallelia.veryfitpro.module.bind.personinfo;

/**
 * Turns the set-up pages: 0 sex, 1 birth year, 2 height, 3 weight, 4 goals.
 */
public interface OnPagerChangedListener {
    void onPagerChanged(int index);
}
