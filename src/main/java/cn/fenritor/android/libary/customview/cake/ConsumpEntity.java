package cn.fenritor.android.libary.customview.cake;

public class ConsumpEntity {
    public ConsumpEntity(float p0, int p1, String p2) {
    }
}
