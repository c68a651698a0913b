/*
 * Runs the startup sequence: a privacy prompt when needed, then a version check, then the move to
 * HomeActivity. initialized() calls showPrivacyDialog, which either goes straight to
 * checkNewVersion or, after a 1000 ms delay, shows a dialog. That dialog's agree button stores
 * consent and then checks the version. The reply reaches loadDataSuccess under REQ_CheckVersion,
 * stores the grey-theme flag and, by update type, goes to doNext, a forced-update dialog or an
 * optional-update dialog. onPause separately saves the content area's size to shared preferences.
 */
package com.qualeria.culturalPt.mvp.view.App;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.mob.MobSDK;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.base.BaseMvpActivity;
import com.qualeria.culturalPt.customView.CustomDialog;
import com.qualeria.culturalPt.customView.dialog.CustomPrivacyDialog;
import com.qualeria.culturalPt.entity.AppVersionBean;
import com.qualeria.culturalPt.mvp.presenter.App.FirstPagePresenter;
import com.qualeria.culturalPt.util.ContentUtil;

/**
 * 启动页：隐私弹窗、版本检测之后进入首页
 */
public class FirstPageActivity extends BaseMvpActivity<FirstPageActivity, FirstPagePresenter> {
    /**
     * Tag sent with the version request; loadDataSuccess acts only on replies carrying this exact
     * value.
     */
    private String REQ_CheckVersion = getClass().getName() + 500;
    /**
     * Keeps the current update dialog so that building a new one first dismisses any that is still
     * showing.
     */
    private CustomDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_firstpage;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initialized() {
        ContentUtil.makeLog("标签", REQ_CheckVersion);
        //检测更新
        showPrivacyDialog();
    }

    /**
     * 初始化Presenter
     */
    @Override
    public FirstPagePresenter initPresenter() {
        return presenter = new FirstPagePresenter();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Runs whenever this screen is paused, for example when gotoHome starts HomeActivity, so
        // the size is recorded before the splash closes.
        getWindowParams();
    }

    @Override
    public void showProgress(String requestTag) {

    }

    @Override
    public void hideProgress(String requestTag) {

    }

    @Override
    public void loadDataError(Throwable t, String type) {
        super.loadDataError(t, type);
    }

    @Override
    public void loadDataSuccess(Object object, String type) {
        // Replies under any other tag fall through untouched.
        if (REQ_CheckVersion.equals(type)) {
            AppVersionBean bean = (AppVersionBean) object;
            // An error reply carries no data: go on as if no update existed.
            if (bean.getData() == null) {
                doNext();
                return;
            }
            //存储灰色主题
            MyApplication.putColorType(bean.getData().getIsOpenGrey());
            //更新类型（0：不更新 2：强制更新 其他：可选更新）
            if ("0".equals(bean.getData().getUpdateType())) {
                //无需更新，继续下一步
                doNext();
            } else if ("2".equals(bean.getData().getUpdateType())) {
                doForceVersionUpdate(bean);
            } else {
                doNewVersionUpdate(bean);
            }
        }
    }

    /**
     * 检测更新之后
     */
    public void doNext() {
        if (MyApplication.isFirstStart) {
            //第一次进入延时1000ms
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The delayed Runnable runs on the main thread after 1000 ms and then opens
                    // the home screen exactly as the non-delayed branch does.
                    gotoHome();
                }
            }, 1000);
        } else {
            gotoHome();
        }
    }

    private void getWindowParams() {
        Rect outRect = new Rect();
        // Measures the root content view, so status and title bars outside it are excluded; a 1080
        // by 1920 content area is stored as windowWidth 1080 and windowHeight 1920.
        this.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getDrawingRect(outRect);
        ContentUtil.makeLog("屏幕分辨率", outRect.width() + "x" + outRect.height());
        // Each value goes through its own edit and commit, and commit writes synchronously before
        // returning.
        MyApplication.sharepref.edit().putInt("windowWidth", outRect.width()).commit();
        MyApplication.sharepref.edit().putInt("windowHeight", outRect.height()).commit();
    }

    public void gotoAdverPage() {
    }

    public void gotoHome() {
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing removes the splash from the back stack, so pressing back on the home screen
        // does not return here.
        finish();
    }

    protected void doForceVersionUpdate(AppVersionBean bean) {
        if (null != dialog && dialog.isShowing())
            dialog.dismiss();
        // The forced dialog offers no path to doNext: both buttons end in finish(), so the app
        // cannot continue past this screen without upgrading.
        dialog = new CustomDialog.Builder(FirstPageActivity.this)
                .setTitle("发现新版本:" + bean.getData().getUpdateVersion())
                .setMessage(bean.getData().getUpdateDescription())
                .setPositiveButton("立即升级",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                toUpdataApp(bean);
                                // The activity closes even when toUpdataApp started nothing
                                // because the link was null or empty.
                                finish();
                            }
                        })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .create();
        dialog.show();
        //点击对话框外不取消对话框
        dialog.setCanceledOnTouchOutside(false);
        //点击返回键不能退出
        dialog.setCancelable(false);

    }

    private void toUpdataApp(AppVersionBean bean) {
        //仅当新版本的下载地址是有效的
        if (bean.getData().getUpdateLink() != null && bean.getData().getUpdateLink().length() > 0) {
            Intent localIntent = new Intent();
            // An ACTION_VIEW intent with the link as data lets the system pick an app, typically a
            // browser, to open the download address.
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setData(Uri.parse(bean.getData().getUpdateLink()));
            //启动新Action
            startActivity(localIntent);
        }
    }

    protected void doNewVersionUpdate(AppVersionBean bean) {
        if (null != dialog && dialog.isShowing())
            dialog.dismiss();
        // Same dialog as the forced case, except that the negative button continues to doNext
        // instead of closing the app.
        dialog = new CustomDialog.Builder(FirstPageActivity.this)
                .setTitle("发现新版本:" + bean.getData().getUpdateVersion())
                .setMessage(bean.getData().getUpdateDescription())
                .setPositiveButton("立即升级",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                toUpdataApp(bean);
                                // Choosing to upgrade still closes this screen instead of going on
                                // to the home screen.
                                finish();
                            }
                        })
                .setNegativeButton("暂不升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        doNext();
                    }
                })
                .create();
        dialog.show();
        //点击对话框外不取消对话框
        dialog.setCanceledOnTouchOutside(false);
        //点击返回键不能退出
        dialog.setCancelable(false);

    }

    /**
     * 首次启动或未同意隐私政策时显示隐私弹窗
     */
    private void showPrivacyDialog() {
        // Defaults to false when the key is absent, so a fresh install always sees the privacy
        // dialog; the agree button below writes this same key.
        boolean isAgreePrivacy = MyApplication.sharepref.getBoolean("UserInfo_IsAgreePrivacyV2",false);//是否已同意隐私政策
        // The version check is skipped straight to only when both conditions hold; a first start
        // alone is enough to show the dialog even if consent was already stored.
        if (!MyApplication.isFirstStart && isAgreePrivacy) {
            //已经启动过APP且已同意隐私政策,则直接检测版本
            checkNewVersion();
        } else {
            //首次启动APP或未同意隐私政策,则需要显示隐私弹窗
            new Handler().postDelayed(() -> {
                CustomPrivacyDialog dialogPrivacy = new CustomPrivacyDialog.Builder(this)
                        .setTitle("隐私权限提醒")
                        .setPositiveButton("同意", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Consent is reported to MobSDK before it is stored locally;
                                // apply() saves it asynchronously.
                                MobSDK.submitPolicyGrantResult(true);
                                MyApplication.sharepref.edit().putBoolean("UserInfo_IsAgreePrivacyV2",true).apply();
                                dialog.dismiss();
                                checkNewVersion();
                            }

                        })
                        .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Declining never runs the version check and leaves the stored
                                // flag false, so the dialog appears again on the next launch.
                                finish();
                            }
                        })
                        .create();
                dialogPrivacy.show();
                //点击对话框外不取消对话框
                dialogPrivacy.setCanceledOnTouchOutside(false);
                //点击返回键不能退出
                dialogPrivacy.setCancelable(false);
            }, 1000);
        }
    }
    /**
     * 检测版本
     */
    private void checkNewVersion() {
        // The app version gets a "v" prefix, so a getVersion() of 1.2.0 is sent as v1.2.0; the
        // reply comes back to loadDataSuccess tagged with REQ_CheckVersion.
        presenter.checkVersion("2", "v" + MyApplication.getVersion(), REQ_CheckVersion);
    }
}
