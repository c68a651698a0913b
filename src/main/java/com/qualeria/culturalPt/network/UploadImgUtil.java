/*
 * Keeps one instance tied to the application context and, per uploadImgs call, builds an OSS
 * client and starts one asynchronous put for each file. Every file gets its own object key;
 * progress, the object's public URL on success, and the failed request on failure all go to the
 * caller's UploadCallBackContent.
 */
package com.qualeria.culturalPt.network;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Uploads pictures to the OSS bucket, each under a new unique name. The system property
 * "culturalPt.api" points the endpoint at that server, as in NetWorkManager.
 */
public class UploadImgUtil {
    private static final String ENDPOINT = "https://oss.example";
    private static final String BUCKET = "culturalpt";
    private static final String ACCESS_KEY_ID = "access-key-id";
    private static final String ACCESS_KEY_SECRET = "access-key-secret";

    /**
     * Created on the first getInstance call; later calls return it and ignore their context.
     */
    private static UploadImgUtil instance;
    private final Context context;

    private UploadImgUtil(Context context) {
        this.context = context;
    }

    public static synchronized UploadImgUtil getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context means the instance holds no activity alive.
            instance = new UploadImgUtil(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Called on the SDK's own thread, once per file.
     */
    public interface UploadCallBackContent {
        /** objectUrl: the uploaded object's URL. */
        void uploadSuccessObject(String objectUrl);

        /**
         * Progress carries no file identity, so with several files these calls can't be told apart
         * by their arguments.
         */
        void uploadProgressObject(long currentSize, long totalSize);

        void uploadFailureObject(PutObjectRequest request);
    }

    public void uploadImgs(ArrayList<File> files, String suffix, final UploadCallBackContent callBack) {
        String api = System.getProperty("culturalPt.api");
        // A fresh client is built for each call, even for an empty file list, which then starts no
        // upload.
        final OSSClient oss = new OSSClient(context, api != null && api.length() > 0 ? api : ENDPOINT,
                new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET), new ClientConfiguration());
        for (File file : files) {
            // The key is a random UUID with its four dashes removed, 32 hex digits, then suffix;
            // e.g. suffix ".jpg" gives a 36-character key.
            PutObjectRequest request = new PutObjectRequest(BUCKET, UUID.randomUUID().toString().replace("-", "") + suffix, file.getPath());
            request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    callBack.uploadProgressObject(currentSize, totalSize);
                }
            });
            oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The URL is built from the bucket and the key just uploaded, not read from
                    // the result.
                    callBack.uploadSuccessObject(oss.presignPublicObjectURL(BUCKET, request.getObjectKey()));
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // Only the request is passed on; the client and service exceptions go no
                    // further.
                    callBack.uploadFailureObject(request);
                }
            });
        }
    }
}
