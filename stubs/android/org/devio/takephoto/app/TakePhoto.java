// Stand-in for TakePhoto's camera / gallery entry point (org.devio.takephoto.app.TakePhoto).
package org.devio.takephoto.app;

import android.net.Uri;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;

public interface TakePhoto {
    /** Picks up to limit pictures from the gallery and crops them to options. */
    void onPickMultipleWithCrop(int limit, CropOptions options);

    /** Takes a picture with the camera into outPutUri and crops it to options. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Where a TakePhoto reports, on the main thread. */
    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);
    }
}
