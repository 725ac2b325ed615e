/*
 * Scale animation given X and Y start and end factors, none of which it stores.
 */
package com.vallelia.map.maps.model.animation;

public class ScaleAnimation extends Animation {
    public ScaleAnimation(final float fromX, final float toX, final float fromY, final float toY) {
        super();
    }
}
