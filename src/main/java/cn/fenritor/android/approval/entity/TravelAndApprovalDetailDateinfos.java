package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalDetailDateinfos implements Serializable {
}
