/*
 * Feeds CameraSizes.classifySizes a mixed list of preview sizes built on a Robolectric camera,
 * then checks the sizes it stores in its static fields for the 4:3 and 16:9 ratios, largest first.
 */
package com.privevan.mycamera.photo;

import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CameraSizesTest {

    @Test
    public void widestSizesOfEachRatioAreChosen() {
        Camera camera = Camera.open();
        List<Camera.Size> sizes = new ArrayList<>();
        // 1000×999 fits neither ratio; 4:3 has three candidates (640×480, 800×600, 4000×3000) for
        // two slots, and 16:9 has three, expected in descending width.
        int[][] wh = {{640, 480}, {1280, 720}, {1000, 999}, {4000, 3000}, {3840, 2160}, {800, 600}, {1920, 1080}};
        for (int[] s : wh) sizes.add(camera.new Size(s[0], s[1]));
        CameraSizes.classifySizes(sizes);
        camera.release();
        assertEquals(camera.new Size(4000, 3000), CameraSizes.firstRatio43Size);
        assertEquals(camera.new Size(800, 600), CameraSizes.secondRatio43Size);
        assertEquals(camera.new Size(3840, 2160), CameraSizes.firstRatio169Size);
        assertEquals(camera.new Size(1920, 1080), CameraSizes.secondRatio169Size);
        assertEquals(camera.new Size(1280, 720), CameraSizes.thirdRatio169Size);
        assertEquals(camera.new Size(1920, 1080), CameraSizes.secondWideSize);
    }
}
