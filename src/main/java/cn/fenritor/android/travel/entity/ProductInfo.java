package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class ProductInfo implements Serializable {
}
