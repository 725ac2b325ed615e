/*
 * Abstract base for map animations; its setters take an interpolator and a duration but keep no
 * state.
 */
package com.vallelia.map.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    public void setInterpolator(final Interpolator interpolator) {

    }

    /**
     * 设置动画持续时长
     *
     * @param millis 动画持续时长，毫秒为单位
     */
    public void setDuration(final long millis) {

    }
}
