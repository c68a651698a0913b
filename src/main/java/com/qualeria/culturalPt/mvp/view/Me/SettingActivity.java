/*
 * Shows and edits the signed-in user's profile: the avatar and sex are changed here, and nickname,
 * password and account-logout screens are opened from here, along with cache clearing and logout.
 * onResume reloads the stored user record through setUserInfo, which fills the views and the
 * fields userId, userBean and selsex that later requests reuse. An avatar change runs from the
 * camera permission to the popup, then the cropper, takeSuccess and uploadImgs, and the presenter
 * then saves the uploaded URL. A sex change calls the presenter directly. loadDataSuccess tells
 * the two replies apart by their request IDs and, on status "200", stores the new value, saves it
 * to preferences and refreshes the views.
 */
package com.qualeria.culturalPt.mvp.view.Me;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.andexert.library.RippleView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.application.StaticBean;
import com.qualeria.culturalPt.base.BaseMvpTakePhotoActivity;
import com.qualeria.culturalPt.customView.CommitRippleView;
import com.qualeria.culturalPt.customView.CustomDialog;
import com.qualeria.culturalPt.customView.CustomProgressDialog;
import com.qualeria.culturalPt.customView.CustomRippleView;
import com.qualeria.culturalPt.customView.WheelView.WheelDialog;
import com.qualeria.culturalPt.entity.ResultBean;
import com.qualeria.culturalPt.entity.UserBean;
import com.qualeria.culturalPt.mvp.presenter.App.SettingPresenter;
import com.qualeria.culturalPt.mvp.view.App.LoginPswActivity;
import com.qualeria.culturalPt.network.UploadImgUtil;
import com.qualeria.culturalPt.util.BitmapUtils;
import com.qualeria.culturalPt.util.ContentUtil;
import com.qualeria.culturalPt.util.DataCleanManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

public class SettingActivity extends BaseMvpTakePhotoActivity<SettingActivity,SettingPresenter>
{
	private RelativeLayout headRl,nameRl,sexRl,clearRl,fixpswRl,logoutRl;
	private ImageView headIv;
	private TextView nameTv,sexTv,telTv,clearTv;
	private CommitRippleView quitRv;

	private CustomRippleView cameraRv,photoRv,cancelRv;
	private PopupWindow popwin;
	private View popView;
	private TextView fromCameraRL,fromAlbumRL,popquitRL;
	LayoutInflater inflater;

	/**
	 * The list index plus one is the sex code sent to the server: index 0 gives "1" and index 1
	 * gives "2". setUserInfo maps code "1" back to the first label and any other non-empty code to
	 * the second.
	 */
	String[] sexlist = {"男","女"};
	private WheelDialog sexWd;
	/**
	 * Zero-based index into sexlist. It is set from the stored code in setUserInfo and from the
	 * wheel choice, then read when the request is built and again when the reply succeeds.
	 */
	private int selsex = 0;//所选性别下标
	/**
	 * Holds the uploaded avatar URL between the upload callback and the server reply, so it is
	 * written into userBean only after the server accepts it.
	 */
	private String selHeadImg;
	private CustomProgressDialog dialog;
	private String userId;
	private UserBean.Userinfo userBean;
	/**
	 * Each request ID is the class name plus a distinct suffix, so loadDataSuccess can route every
	 * reply to the right branch.
	 */
	private String REQ_FixUserInfo_sex = getClass().getName()+"517sex";
	private String REQ_FixUserInfo_head = getClass().getName()+"517head";

	@Override
	protected void setupViews(Bundle savedInstanceState)
	{
		setToolbarView();
		titleTv.setText("个人设置");
		backIv.setVisibility(View.VISIBLE);

		headRl = findViewById(R.id.head_rl);
		nameRl = findViewById(R.id.name_rl);
		sexRl = findViewById(R.id.sex_rl);
		clearRl = findViewById(R.id.clear_rl);
		fixpswRl = findViewById(R.id.fixpsw_rl);
		logoutRl = findViewById(R.id.logout_rl);
		 headIv = findViewById(R.id.head_iv);
		nameTv = findViewById(R.id.name_tv);
		sexTv = findViewById(R.id.sex_tv);
		telTv = findViewById(R.id.tel_tv);
		clearTv = findViewById(R.id.clear_tv);
		quitRv = findViewById(R.id.quit_rv);
		
         // 拍照
        inflater = LayoutInflater.from(SettingActivity.this);
        popView = inflater.inflate(R.layout.popwin_upload_iv, null);
        // The popup covers the whole screen. The background drawable, together with
        // outside-touchable and focusable, lets a tap outside the panel or the back key dismiss
        // it.
        popwin = new PopupWindow(popView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT ,false);
        popwin.setBackgroundDrawable(new ColorDrawable());
        popwin.setOutsideTouchable(true);
        popwin.setFocusable(true);
        popwin.setAnimationStyle(R.style.popwin_anim_style_bottom);

        // These option views live inside popView, not in the activity layout, so they are looked
        // up there.
        cameraRv = popView.findViewById(R.id.camera_rl);
        photoRv = popView.findViewById(R.id.photo_rl);
        cancelRv = popView.findViewById(R.id.cancel_rl);
	}

	@Override
	protected void initialized()
	{
		// Stays "0" if the size lookup throws.
		String cacheSize = "0";
		try {
			cacheSize = DataCleanManager.getCacheSize(getExternalCacheDir());
		}catch(Exception e){
			e.printStackTrace();
		}
		clearTv.setText(cacheSize);
	}

	@Override
	protected void setListeners()
	{
		backIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				finishHasAnim();
			}
		});
		headRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// This only asks for the camera permission. The popup itself opens from
				// onPermissionsGranted once the permission is granted.
				checkPermissions(Manifest.permission.CAMERA);
			}
		});

		cancelRv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popwin.dismiss();
			}
		});
		//设置相应/响应事件
		photoRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView rippleView)
			{
				popwin.dismiss();

				// Crops to a square 500 by 500 output with the library's own cropper, the same
				// settings as the camera branch.
				CropOptions options = new CropOptions.Builder().setOutputX(500).setOutputY(500)
						.setAspectX(500).setAspectY(500).setWithOwnCrop(true).create();

				// Allows at most one picked image, which matches takeSuccess reading a single
				// image.
				getTakePhoto().onPickMultipleWithCrop(1,options);
			}
		});
		//设置相应/响应事件
		cameraRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView rippleView)
			{
				popwin.dismiss();
				CropOptions options = new CropOptions.Builder().setOutputX(500).setOutputY(500)
						.setAspectX(500).setAspectY(500).setWithOwnCrop(true).create();
				// A timestamped file under the temp folder of the external cache. The parent
				// folder is created first so the capture has somewhere to write. Clearing the
				// cache also removes these files.
				File file = new File(getExternalCacheDir(),"/temp/"+System.currentTimeMillis()+".jpg");
				if (!file.getParentFile().exists()){
					file.getParentFile().mkdirs();
				}
				getTakePhoto().onPickFromCaptureWithCrop(Uri.fromFile(file),options);

			}
		});

		sexRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// A new dialog is built on each click and preset to the current selsex.
				ArrayList<String> sexes = new ArrayList<String>(Arrays.asList(sexlist));
				sexWd = new WheelDialog(SettingActivity.this, new ArrayList<>(sexes));
				sexWd.setvalue(sexlist[selsex]);
				sexWd.show();
				sexWd.setSexListener(new WheelDialog.OnSexCListener() {
					@Override
					public void onClick(String sex)
					{
						sexTv.setText(sex);
						// Maps the chosen label back to its index; picking "女" gives 1, which is
						// sent as "2". The other fields are resent unchanged from userBean.
						selsex = sexWd.indexOfValue(sex);
						presenter.setUserInfo(REQ_FixUserInfo_sex,userId,selsex+1+"",userBean.getUserName(),userBean.getUserMobileNo(),userBean.getUserHeadImgUrl());
					}
				});
			}
		});

		nameRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				Intent tran = new Intent(SettingActivity.this,FixNickActivity.class);
				startActivityHasAnim(tran);
			}
		});
		fixpswRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent tran = new Intent(SettingActivity.this,FixPswActivity.class);
				startActivityHasAnim(tran);
			}
		});
		logoutRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent accountLogout = new Intent(SettingActivity.this, AccountLogoutActivity.class);
				startActivityHasAnim(accountLogout);
			}
		});
		quitRv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				new CustomDialog.Builder(SettingActivity.this).setTitle("退出登录").setMessage("确认登出您的帐号吗")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i)
							{
								// Logout sets the update flag, clears the stored preferences,
								// opens the password login screen and closes this one.
								StaticBean.UserLoginUpdata = true;
								MyApplication.clearPref();
								Intent tran = new Intent(SettingActivity.this,LoginPswActivity.class);
								startActivityHasAnim(tran);
								finishHasAnim();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
					}
				}).create().show();
			}
		});

		clearRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The size is read again after cleaning, so the label shows what is left.
				DataCleanManager.cleanExternalCache(SettingActivity.this);
				String cacheSize = "0";
				try {
					cacheSize = DataCleanManager.getCacheSize(getExternalCacheDir());
				}catch(Exception e){
					e.printStackTrace();
				}
				clearTv.setText(cacheSize);
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every resume, so the screen reloads the values stored in preferences whenever it
		// returns, including changes saved while another screen was on top.
		setUserInfo();
	}

	@Override
	public SettingPresenter initPresenter()
	{
		presenter = new SettingPresenter();
		return presenter;
	}

	@Override
	public void showProgress(String msg) {
		// Creates a new dialog on each call, and hideProgress dismisses only the most recent one.
		dialog = CustomProgressDialog.createDialog(this);
		dialog.show();
	}

	@Override
	public void hideProgress(String msg) {
		if(dialog != null)dialog.dismiss();
	}

	@Override
	public void loadDataSuccess(Object object,String REQ_ID)
	{
		// Any status other than "200" leaves userBean and the preferences unchanged.
		if (REQ_FixUserInfo_sex.equals(REQ_ID))
		{
			ResultBean result = (ResultBean) object;
			if("200".equals(result.getStatus()))
			{
				// Uses the same index-plus-one encoding as the request.
				userBean.setUserSex(selsex+1+"");
				MyApplication.putPref(userBean);
				ContentUtil.makeLog("更新",result.getData());
				ContentUtil.makeLog("用户信息",userBean.toString());
				setUserInfo();
			}
		}else if (REQ_FixUserInfo_head.equals(REQ_ID))
		{
			ResultBean result = (ResultBean) object;
			if("200".equals(result.getStatus()))
			{
				// The new URL is committed only here, after the server confirms it, then saved and
				// shown.
				userBean.setUserHeadImgUrl(selHeadImg);
				MyApplication.putPref(userBean);
				ContentUtil.makeLog("更新",result.getData());
				ContentUtil.makeLog("用户信息",userBean.toString());
				setUserInfo();
			}
		}

	}

	private void setUserInfo()
	{
		// Falls back to an empty string when no user id is stored.
		userId = MyApplication.sharepref.getString("userid","");

		userBean = MyApplication.getUserinfo();

		ContentUtil.makeLog("设置头像",userBean.getUserHeadImgUrl());
		// The image is requested at 500 by 500, matching the crop size.
		final String url = BitmapUtils.doAliUrl(userBean.getUserHeadImgUrl(),500,500);

		MyApplication.imageLoader.loadImage(url,
				MyApplication.options, new ImageLoadingListener()
				{
					@Override
					public void onLoadingStarted(String s, View view)
					{
						// The default head icon is shown while loading and also on failure or
						// cancel.
						headIv.setImageResource(R.mipmap.icon_head);
					}

					@Override
					public void onLoadingFailed(String s, View view, FailReason failReason)
					{
						headIv.setImageResource(R.mipmap.icon_head);
					}

					@Override
					public void onLoadingComplete(String s, View view, Bitmap bitmap)
					{
						if(bitmap != null)
						{
							// The shorter side sets the square size; for example, an 800×600
							// bitmap gives 600, is cropped to a centred 600×600 square and then
							// rounded.
							int min = bitmap.getWidth()>bitmap.getHeight()?bitmap.getHeight():bitmap.getWidth();
							bitmap = BitmapUtils.getRoundedCornerBitmap(BitmapUtils.centerSquareScaleBitmap(bitmap, min));
							headIv.setImageBitmap(bitmap);
						}
					}

					@Override
					public void onLoadingCancelled(String s, View view)
					{
						headIv.setImageResource(R.mipmap.icon_head);
					}
				});
		nameTv.setText(userBean.getUserName());
		if(userBean.getUserSex()!=null && userBean.getUserSex().length()>0)
		{
			sexTv.setText("1".equals(userBean.getUserSex())?"男":"女");
			// Turns the sex code back into an index, so "2" becomes 1 and the wheel opens on the
			// stored value.
			selsex = Integer.parseInt(userBean.getUserSex())-1;
		}
		else sexTv.setText("");
		telTv.setText(userBean.getUserMobileNo());
	}

	@Override
	public void takeSuccess(TResult result)
	{
		// Only the single result image is used, and its compressed file is the one uploaded.
		TImage image = result.getImage();
		ContentUtil.makeLog(getLocalClassName()+" 图片返回",image.getCompressPath());

		ArrayList<File> newFiles = new ArrayList<>();
		newFiles.add(new File(image.getCompressPath()));
		uploadImgs(newFiles);
	}

	public void uploadImgs(ArrayList<File> newFiles){

		// Both the success and the failure callbacks hide the progress dialog.
		showProgress("");
		UploadImgUtil.getInstance(SettingActivity.this).uploadImgs(newFiles, ".jpg", new UploadImgUtil.UploadCallBackContent() {

			@Override
			public void uploadSuccessObject(final String objectUrl) {
				// Posts to the UI thread before touching the dialog and the presenter.
				runOnUiThread(new Runnable() {
					@Override
					public void run()
					{
						hideProgress("");
						selHeadImg = objectUrl;
						// Keeps the current sex, name and mobile number and replaces only the head
						// image URL.
						presenter.setUserInfo(REQ_FixUserInfo_head,userId,userBean.getUserSex(),userBean.getUserName(),userBean.getUserMobileNo(),objectUrl);
					}
				});
			}

			@Override
			public void uploadProgressObject(long currentSize, long totalSize) {

			}

			@Override
			public void uploadFailureObject(PutObjectRequest Request) {
				hideProgress("");
			}
		});
	}



	@Override
	protected void onPermissionsGranted()
	{
		super.onPermissionsGranted();
		// Anchors the popup at the bottom of main_rl, and only when it isn't already showing, so a
		// repeated grant does not open it twice.
		if(!popwin.isShowing())popwin.showAtLocation((View) findViewById(R.id.main_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置popwindow显示位置
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_app_setting;
	}
	
}
