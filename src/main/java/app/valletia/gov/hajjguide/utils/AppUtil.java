package app.valletia.gov.hajjguide.utils;

import android.graphics.BitmapFactory;

public class AppUtil {
    /**
     * Returns a power-of-two sample factor that keeps the decoded image at least reqWidth x
     * reqHeight. For example, 4000x3000 with a request of 1000x750 gives 4, which decodes to
     * 1000x750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image already within the requested size stays at 1, so it is never upscaled.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize = inSampleSize *2;
            }
        }
        return inSampleSize;
    }
}
