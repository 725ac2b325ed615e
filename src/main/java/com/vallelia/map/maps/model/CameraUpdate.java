/*
 * Empty camera-move value produced by CameraUpdateFactory; it holds no data.
 */
package com.vallelia.map.maps.model;

public class CameraUpdate {

}
