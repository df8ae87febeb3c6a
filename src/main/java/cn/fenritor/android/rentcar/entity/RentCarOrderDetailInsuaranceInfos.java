/*
 * Serializable type with no fields or methods; instances carry no data.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class RentCarOrderDetailInsuaranceInfos implements Serializable {
}
