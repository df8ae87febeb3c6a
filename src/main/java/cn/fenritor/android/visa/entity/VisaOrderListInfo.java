package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaOrderListInfo implements Serializable {
}
