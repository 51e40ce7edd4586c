package app.valletia.gov.hajjguide;

import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;

import app.valletia.gov.hajjguide.utils.AppUtil;

import org.junit.Test;

public class AppUtilTest {

    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;
        return AppUtil.calculateInSampleSize(options, reqWidth, reqHeight);
    }

    @Test
    public void sampleSizeIsTheLargestPowerOfTwoKeepingBothSidesAtLeastTheRequest() {
        assertEquals(4, sampleSize(4000, 3000, 1000, 750));
        // the narrower side decides: 4000 / 4 would fall below a 1200 wide request
        assertEquals(2, sampleSize(4000, 3000, 1200, 100));
    }

    @Test
    public void smallImageIsNotScaled() {
        assertEquals(1, sampleSize(800, 600, 1000, 750));
    }
}
