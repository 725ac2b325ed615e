/*
 * Image handle carrying no fields or behaviour; every instance is interchangeable.
 */
package com.vallelia.map.maps.model;

public class BitmapDescriptor {

}
