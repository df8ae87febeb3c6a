package cn.fenritor.android.libary.customview;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 代码里创建的视图所用的 id：不与资源 id（0x7f......）冲突，也不与按下标设置的小 id（0、1、2…）冲突。
 */
public final class ViewIdGenerator {
    /**
     * Ids run from 0x00100000 to 0x00FFFFFF and then wrap, so they stay clear of both small index
     * ids and 0x7f resource ids.
     */
    private static final int FIRST_ID = 0x00100000;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(FIRST_ID);

    private ViewIdGenerator() {
    }

    public static int generateViewId() {
        // Compare-and-set loop: if another thread took the value first, retry with the new one.
        for (;;) {
            int result = NEXT_ID.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) {
                newValue = FIRST_ID;
            }
            if (NEXT_ID.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
