/*
 * Marker handle: startAnimation always reports false, while remove and setAnimation do nothing.
 */
package com.vallelia.map.maps.model;

import com.vallelia.map.maps.model.animation.Animation;

public class Marker {

  public final boolean startAnimation() {
    return false;
  }


  public final void remove() {

  }

  public final void setAnimation(Animation animation) {

  }

}
