package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalBaseDatainfos implements Serializable {
}
