/*
 * Empty serializable type with no fields or methods of its own.
 */
package cn.fenritor.android.pay.entity;

import java.io.Serializable;

public class PayActivityIntentInfo implements Serializable {
}
