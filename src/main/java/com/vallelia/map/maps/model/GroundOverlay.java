/*
 * Ground overlay handle that declares no state or operations.
 */
package com.vallelia.map.maps.model;

public class GroundOverlay {

}
