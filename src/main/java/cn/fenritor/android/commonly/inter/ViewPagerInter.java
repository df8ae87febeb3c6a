package cn.fenritor.android.commonly.inter;

public interface ViewPagerInter {
    public interface RefreshFragmentHeight {
        void refreshHeight(int p0, int p1);
    }
}
