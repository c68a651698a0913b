// Stand-in for TakePhoto's implementation (org.devio.takephoto.app.TakePhotoImpl). There is no camera
// or gallery here: a pick or capture yields a blank white PNG of the crop's output size.
package org.devio.takephoto.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private final Activity activity;
    private final TakeResultListener listener;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Yields one picture, written to the app's external cache dir. */
    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        take(new File(activity.getExternalCacheDir(), "pick_" + System.currentTimeMillis() + ".png"), options);
    }

    /** Writes the picture to outPutUri's file when it is a file Uri, else to the external cache dir. */
    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        take("file".equals(outPutUri.getScheme()) ? new File(outPutUri.getPath())
                : new File(activity.getExternalCacheDir(), "capture_" + System.currentTimeMillis() + ".png"), options);
    }

    private void take(final File file, final CropOptions options) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TResult result = new TResult(new TImage(file.getPath()));
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, options.getOutputX()), Math.max(1, options.getOutputY()),
                        Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    listener.takeFail(result, e.getMessage());
                    return;
                }
                listener.takeSuccess(result);
            }
        });
    }
}
