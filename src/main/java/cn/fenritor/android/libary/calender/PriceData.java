package cn.fenritor.android.libary.calender;

public class PriceData {
}
