/*
 * Holder interface; its nested callback reports a page position and that fragment's height.
 */
package cn.fenritor.android.commonly.inter;

public interface ViewPagerInter {
    public interface RefreshFragmentHeight {
        void refreshHeight(int position, int fragmentheight);
    }
}
