/*
 * Empty Serializable class with no fields or methods; instances carry no data.
 */
package cn.fenritor.android.flight.entity.b2centity;

import java.io.Serializable;

public class FlightCabinValidWhiteInfo implements Serializable {
}
