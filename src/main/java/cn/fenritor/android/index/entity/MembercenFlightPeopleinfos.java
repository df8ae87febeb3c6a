/*
 * An empty Serializable type with no fields or methods.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class MembercenFlightPeopleinfos implements Serializable {
}
