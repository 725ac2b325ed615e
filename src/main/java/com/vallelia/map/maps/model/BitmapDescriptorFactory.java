/*
 * Creates image handles from a resource id or a Bitmap; both ignore the input and return a new
 * empty BitmapDescriptor.
 */
package com.vallelia.map.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {

  public static BitmapDescriptor fromResource(int id) {
    return new BitmapDescriptor();
  }

  public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
    return new BitmapDescriptor();
  }

}
