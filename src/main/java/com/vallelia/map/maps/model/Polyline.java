/*
 * Polyline handle with no state or operations of its own.
 */
package com.vallelia.map.maps.model;

public class Polyline {

}
