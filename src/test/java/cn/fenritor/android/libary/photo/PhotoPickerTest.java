/*
 * Checks two pure helpers of the photo module: one merges new picks into an existing selection
 * under a count limit, the other chooses a bitmap sample size.
 */
package cn.fenritor.android.libary.photo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class PhotoPickerTest {

    @Test
    public void newPicksFollowTheSelectionUpToTheCount() {
        assertEquals(Arrays.asList("a", "b", "c"),
                PhotoPickerActivity.mergeSelection(Arrays.asList("a"), Arrays.asList("b", "c"), 4));
        // Six photos against a limit of four keep the newest four, so a and b are dropped.
        assertEquals("oldest dropped first", Arrays.asList("c", "d", "e", "f"),
                PhotoPickerActivity.mergeSelection(Arrays.asList("a", "b", "c"), Arrays.asList("d", "e", "f"), 4));
        assertEquals("a single photo replaces the old one", Collections.singletonList("new"),
                PhotoPickerActivity.mergeSelection(Arrays.asList("old"), Arrays.asList("new"), 1));
    }

    @Test
    public void sampleSizeKeepsTheLongSideWithinTheLimit() {
        // The expected sizes fit halving until the long side fits: 4000 halved is 2000, still
        // above 1280, and halved again is 1000, giving 4.
        assertEquals(1, BitmapUtils.sampleSize(800, 600, 1280));
        assertEquals(2, BitmapUtils.sampleSize(2000, 1500, 1280));
        assertEquals(4, BitmapUtils.sampleSize(3000, 4000, 1280));
    }
}
