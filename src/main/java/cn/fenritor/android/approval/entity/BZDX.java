package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class BZDX implements Serializable {
}
