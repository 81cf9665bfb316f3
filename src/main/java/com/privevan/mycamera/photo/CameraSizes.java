/*
 * Sorts the camera's sizes widest first and keeps picks from them in static fields: the two widest
 * 4:3 sizes, the two widest 16:9 sizes, and a third and a wide 16:9 size. classifySizes fills the
 * fields and logSizes only reads them, so logSizes must come after it.
 */
package com.privevan.mycamera.photo;

import android.hardware.Camera;

import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraSizes {
    public static Camera.Size firstRatio43Size;
    public static Camera.Size secondRatio43Size;
    public static Camera.Size firstRatio169Size;
    public static Camera.Size secondRatio169Size;
    public static Camera.Size thirdRatio169Size;
    public static Camera.Size secondWideSize;

    public static void logSizes() {
        // Reads four fields, so classifySizes must first have found at least two 4:3 and two 16:9
        // sizes, or a null field fails here.
        LogUtils.e(firstRatio43Size.width + " " + firstRatio43Size.height + "\n"
                + secondRatio43Size.width + " " + secondRatio43Size.height + "\n"
                + firstRatio169Size.width + " " + firstRatio169Size.height + "\n"
                + secondRatio169Size.width + " " + secondRatio169Size.height + "\n");
    }

    public static void classifySizes(List<Camera.Size> sizes) {
        // 排序
        Collections.sort(sizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size o1, Camera.Size o2) {
                // Descending width; the caller's list itself is reordered.
                return o2.width - o1.width;
            }
        });

        List<Camera.Size> ratio169Sizes = new ArrayList<>();
        // 筛选
        int cnt43 = 0;
        int cnt169 = 0;
        for (Camera.Size size : sizes){
            int w = size.width;
            int h = size.height;
            // Cross-multiplying checks the exact ratio in integers, e.g. 640x480 gives 1920 on
            // both sides; sizes of neither ratio are skipped.
            if (w * 3 == h * 4) {
                if(cnt43 == 0)
                    firstRatio43Size = size;
                else if (cnt43 == 1) {
                    secondRatio43Size = size;
                }
                cnt43++;
            } else if (w * 9 == h * 16) {
                ratio169Sizes.add(size);
                if (cnt169 == 0)
                    firstRatio169Size = size;
                else if (cnt169 == 1) {
                    secondRatio169Size = size;
                }
                cnt169++;
            }
        }
        // 判断第三个尺寸 以及 宽幅
        if (ratio169Sizes.size() == 1) {
            thirdRatio169Size = ratio169Sizes.get(0);
            secondWideSize = ratio169Sizes.get(0);
        } else if (ratio169Sizes.size() == 2) {
            thirdRatio169Size = ratio169Sizes.get(1);
            secondWideSize = ratio169Sizes.get(0);
        } else if (ratio169Sizes.size() > 2) {
            thirdRatio169Size = ratio169Sizes.get(2);
            secondWideSize = ratio169Sizes.get(1);
        }
    }
}
