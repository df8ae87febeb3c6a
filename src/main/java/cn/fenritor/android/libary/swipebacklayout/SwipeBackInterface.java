package cn.fenritor.android.libary.swipebacklayout;

/**
 * Lets an activity take over the swipe-back gesture: return true when it has handled the exit.
 */
public interface SwipeBackInterface {
    /**
     * Returning false makes SwipeBackLayout finish its context itself, when that context is an
     * activity.
     */
    boolean finishActivity();
}
