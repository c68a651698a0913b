/*
 * Base activity for the MVP screens: it creates the presenter, sets the layout and immersion bar,
 * runs the subclass setup hooks and forwards each lifecycle step to the presenter. The presenter
 * gets the activity as its view in onResume and loses it in onDestroy. The class also handles
 * runtime permission results, hides the keyboard on stray touches, plays slide transitions, and
 * offers a back-button double-press exit that ends the process.
 */
package com.qualeria.culturalPt.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.customView.CustomRippleView;
import com.qualeria.culturalPt.util.ContentUtil;
import com.qualeria.culturalPt.util.PermissionUtil;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseMvpActivity<V extends IBaseView, T extends BasePresenter<V>> extends AppCompatActivity implements IBaseView {
    public T presenter;
    private  Context mContext;
    protected Transition enterAnim;
    protected Transition exitAnim;
    protected Transition reenterAnim;
    private boolean canExit = false;
    /**
     * Static, so the pending-exit state is shared by every activity of this type in the process.
     */
    private static Boolean isExit = false;

    public CustomRippleView backRv;
    public CustomRippleView commitRv;
    public ImageView backIv;
    public ImageView commitIv;
    public Toolbar toolbar;
    public TextView titleTv;
    public TextView backTv;
    public TextView commitTv;

    private PermissionUtil mPermissionUtil;


    /**
     * 创建 presenter
     *
     * @return
     */
    public abstract T initPresenter();

    /**
     * 获取布局文件
     *
     * @return
     */
    protected abstract int getLayoutId();


    /**
     * Setup runs in a fixed order: presenter, layout (skipped when getLayoutId returns 0),
     * immersion bar, permission helper, then preliminary, and only after that the toolbar lookup.
     * The toolbar fields are therefore still null inside setupViews, initialized and setListeners
     * unless the subclass calls setToolbarView itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
        if (presenter==null){
            ContentUtil.makeLog(""+getLocalClassName(),"presenter缺失");
        }
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        mContext=getApplicationContext();
        mPermissionUtil = new PermissionUtil(this);
        preliminary(savedInstanceState);
        setToolbarView();
    }

    protected void initImmersionBar() {
        //默认
        ImmersionBar.with(this).init();
    }

    /**
     * Subclasses return false to skip initImmersionBar in onCreate.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化界面
     *
     * @param savedInstanceState
     */
    protected void preliminary(Bundle savedInstanceState) {
        // Runs the three subclass hooks in this order, so initialization and listeners come after
        // the views are set up.
        setupViews(savedInstanceState);
        initialized();
        setListeners();
    }

    /**
     * 设置view
     *
     * @param savedInstanceState
     */
    protected abstract void setupViews(Bundle savedInstanceState);

    /**
     * 在setview之后执行
     */
    protected abstract void initialized();

    /**
     * 从新定义一系列操作
     */
    protected abstract void setListeners();

    /**
     * 设置toolbar属性参数
     */
    public void setToolbarView() {
        toolbar = findViewById(R.id.toolbar);
        titleTv = findViewById(R.id.toolbar_title_tv);
        backRv = findViewById(R.id.toolbar_back_rv);
        commitRv = findViewById(R.id.toolbar_commit_rv);
        backIv = findViewById(R.id.toolbar_back_iv);
        commitIv = findViewById(R.id.toolbar_commit_iv);
        backTv = findViewById(R.id.toolbar_back_tv);
        commitTv = findViewById(R.id.toolbar_commit_tv);
    }


    /**
     * 判断是否需要动态申请权限
     *
     * @param permissions 申请的权限
     */
    protected void checkPermissions(String... permissions) {
        // If every permission is already held, the grant hook runs at once. Otherwise the helper
        // requests them, with 0 as its second argument, and the result arrives in
        // onRequestPermissionsResult.
        if (!mPermissionUtil.checkPermissions(permissions)) {
            mPermissionUtil.permissionsGet(permissions, 0);
        } else {
            onPermissionsGranted();
        }
    }

    /**
     * 请求权限后回调的方法
     *
     * @param requestCode  是我们自己定义的权限请求码
     * @param permissions  是我们请求的权限名称数组
     * @param grantResults 是我们在弹出页面后是否允许权限的标识数组，数组的长度对应着permissions数组的长度，
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 如果请求被取消，则返回的结果为空数组
        boolean allGranted = grantResults.length > 0;
        // A cancelled request yields an empty array, so allGranted starts false. Otherwise a
        // single denial, for example [GRANTED, DENIED], makes it false. requestCode is not
        // checked.
        for (int grantResult : grantResults) {
            allGranted = allGranted && grantResult == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            onPermissionsGranted();
        }
    }

    /**
     * Hook for subclasses; it is empty by default, and a denied request calls nothing.
     */
    protected void onPermissionsGranted() {
    }


    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onResume() {
        super.onResume();
        // The view is attached on every resume and detached only in onDestroy, so presenter
        // callbacks still reach the activity while it is paused or stopped.
        presenter.attach((V) this);
        presenter.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter clears its subscriptions before the view is detached, and both steps
        // happen before the activity's own teardown.
        presenter.onDestroy();
        presenter.dettach();
        super.onDestroy();

    }

    @Override
    public abstract void showProgress(String requestTag);

    @Override
    public abstract void hideProgress(String requestTag);

    @Override
    public abstract void loadDataSuccess(Object object, String requestTag);

    @Override
    public void loadDataError(Throwable e, String requestTag) {
        System.out.println("输出异常requestTag："+requestTag);
        ContentUtil.makeToast(MyApplication.getContext(), "网络异常，请稍候重试");
    }


    public void initTransparentStatusBar() {
        // The translucent status and navigation flags are applied only on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏和导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
    }

    /**
     * 关闭当前activity
     */
    public void finishHasAnim() {
        finish();
        // The slide-out exit animation is applied only above API 19.
        if (Build.VERSION.SDK_INT > 19) {
            overridePendingTransition(-1, R.anim.activity_extis_slid_anim);
        }
    }

    public void startActivityHasAnim(Intent intent) {
        startActivity(intent);
        if (Build.VERSION.SDK_INT > 19) {
            overridePendingTransition(R.anim.activity_enter_slid_anim, -1);
        }
    }

    @Override
    public void finish() {
        super.finish();


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Touches that no child view consumed end here: the keyboard is hidden for the focused
        // view and the result says whether it was hidden. With nothing focused, the method returns
        // false.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && getCurrentFocus() != null) {
            return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        } else {
            return false;
        }
    }

    public void setCanExit(boolean canExit) {
        this.canExit = canExit;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With canExit set, back goes through the double-press exit; otherwise it finishes with
        // the slide enter and exit animations. Both branches consume the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && canExit) {
            exitBy2Click();
            ContentUtil.makeLog("back", "返回");
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_enter_slid_anim, R.anim.activity_extis_slid_anim);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitBy2Click() {
        // The first press sets the static flag and shows a toast, and a Timer clears the flag
        // after 2000 ms. A second press within that window finishes the activity and calls
        // System.exit(0), which ends the whole process.
        if (isExit == false) {
            isExit = true; // 准备退出
            ContentUtil.makeToast(this, "再按一次退出");
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    isExit = false; // 取消退出
                    timer.cancel();
                }
            }, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, so view inflation for this activity passes through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void hidekeybroad(View view) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Takes any view attached to the window, whose token tells the input manager which
        // window's keyboard to hide.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 判断软键盘开启
     *
     * @param view
     * @return
     */
    private boolean isKeyboardShown(View view) {
        // The keyboard counts as shown when the view's bottom lies more than 100 dp below the
        // visible frame. At density 3 the threshold is 300 px, so a bottom of 2000 with a visible
        // bottom of 1200 (a difference of 800) returns true.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        int heightDiff = view.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

}
