/*
 * Serializable class without fields or methods, so an instance holds no data.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalLiveTravelinfos implements Serializable {
}
