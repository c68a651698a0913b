package com.qualeria.culturalPt.base;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.TResult;

/**
 * BaseMvpActivity that can take a picture with the camera or pick one from the gallery. The
 * result comes back in takeSuccess or takeFail, which subclasses override.
 */
public abstract class BaseMvpTakePhotoActivity<V extends IBaseView, T extends BasePresenter<V>> extends BaseMvpActivity<V, T>
        implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }
}
