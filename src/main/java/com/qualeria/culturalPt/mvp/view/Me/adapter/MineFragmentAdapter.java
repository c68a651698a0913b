/*
 * Builds the rows of a profile list: position 0 is a header whose content follows the global login
 * and sign-in state in MyApplication, and later positions are chosen by the element type in the
 * shared list. The header's sign button hands clicks to the supplied IMySignInterface, and its
 * login button opens LoginPswActivity through the stored Activity. The avatar is fetched
 * asynchronously by the shared image loader and cropped to a rounded square before it is shown.
 */
package com.qualeria.culturalPt.mvp.view.Me.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.application.StaticBean;
import com.qualeria.culturalPt.base.IMySignInterface;
import com.qualeria.culturalPt.base.MyBasicAdapter;
import com.qualeria.culturalPt.entity.UserBean;
import com.qualeria.culturalPt.mvp.view.App.LoginPswActivity;
import com.qualeria.culturalPt.util.BitmapUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MineFragmentAdapter extends MyBasicAdapter {

	/**
	 * Typed as Activity rather than Context because the login click also needs
	 * overridePendingTransition; only the three-argument constructor sets it.
	 */
	Activity context;

	private IMySignInterface mySignInterface;

	public MineFragmentAdapter(Activity context, ArrayList<Object> arrayList,IMySignInterface mySignInterface) {
		super(context, arrayList);
		this.context = context;
		this.mySignInterface = mySignInterface;

	}

	/**
	 * Leaves context and mySignInterface null, so the header's sign and login clicks need the
	 * other constructor.
	 */
	public MineFragmentAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The header is inflated fresh on every call and ignores convertView, so it always
		// reflects the current login and sign-in flags.
		if (position == 0) {
			convertView = View.inflate(mContext, R.layout.item_mine_head_new,
					null);
			final CircleImageView head_img_civ = convertView
					.findViewById(R.id.head_img_civ);
			TextView nickname_tv = convertView
					.findViewById(R.id.nickname_tv);
			TextView login_hint_tv = convertView
					.findViewById(R.id.login_hint_tv);
			Button loginButton = convertView
					.findViewById(R.id.login_btn);
			Button signStatusBtn = convertView.findViewById(R.id.sign_status_btn);
			if (MyApplication.islogin()) {
				UserBean.Userinfo userinfo = MyApplication.getUserinfo();
				// 显示头像昵称
				head_img_civ.setVisibility(View.VISIBLE);
				nickname_tv.setVisibility(View.VISIBLE);
				login_hint_tv.setVisibility(View.GONE);
				loginButton.setVisibility(View.GONE);
				signStatusBtn.setVisibility(View.VISIBLE);
				// When the user has already signed in, the button is made unclickable and gets no
				// listener.
				if (MyApplication.isSign) {
					signStatusBtn.setText("已签到");
					signStatusBtn.setClickable(false);
				}else {
					signStatusBtn.setText("签到");
					signStatusBtn.setClickable(true);
					signStatusBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mySignInterface.setListener();
						}
					});

				}

				nickname_tv.setText(userinfo.getUserName());
				String url = BitmapUtils.doAliUrl(
						userinfo.getUserHeadImgUrl(), 500, 500);
				MyApplication.imageLoader.loadImage(url,
						MyApplication.options, new ImageLoadingListener() {
							@Override
							public void onLoadingStarted(String s, View view) {
								// The default head icon is shown on start, failure and cancel; a
								// null bitmap on completion leaves whatever was set at start.
								head_img_civ
										.setImageResource(R.mipmap.icon_head);
							}

							@Override
							public void onLoadingFailed(String s, View view,
									FailReason failReason) {
								head_img_civ
										.setImageResource(R.mipmap.icon_head);
							}

							@Override
							public void onLoadingComplete(String s, View view,
									Bitmap bitmap) {
								if (bitmap != null) {
									int squareSide;
									int widthOrg = bitmap.getWidth();
									int heightOrg = bitmap.getHeight();
									// The square side is the shorter edge: an 800 by 600 bitmap
									// gives 600, which centerSquareScaleBitmap uses before the
									// corners are rounded.
									if (widthOrg > heightOrg) {
										squareSide = heightOrg;
									} else {
										squareSide = widthOrg;
									}

									Bitmap squareBitmap = BitmapUtils
											.centerSquareScaleBitmap(bitmap,
													squareSide);
									Bitmap roundedBitmap = BitmapUtils
											.getRoundedCornerBitmap(squareBitmap);
									head_img_civ.setImageBitmap(roundedBitmap);
								}
							}

							@Override
							public void onLoadingCancelled(String s, View view) {
								head_img_civ
										.setImageResource(R.mipmap.icon_head);
							}
						});

			} else {
				// 不显示头像昵称
				head_img_civ.setVisibility(View.GONE);
				nickname_tv.setVisibility(View.GONE);
				signStatusBtn.setVisibility(View.GONE);
				login_hint_tv.setVisibility(View.VISIBLE);
				loginButton.setVisibility(View.VISIBLE);
				loginButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The flag is raised in shared static state before the login screen
						// starts.
						StaticBean.UserLoginUpdata = true;
						Intent i_login = new Intent(context,
								LoginPswActivity.class);
						context.startActivity(i_login);
						context.overridePendingTransition(
								R.anim.login_ani_enter,
								R.anim.login_ani_exist);

					}
				});
			}
		} else {
			Object o = mArrayList.get(position);
			// An element that is exactly a String and empty becomes an 8-pixel, non-clickable
			// spacer row; the class comparison is exact, not instanceof.
			if (o.getClass() == String.class && ((String) o).isEmpty()) {
				convertView = new View(mContext);
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, 8));
				convertView.setClickable(false);
			} else if (o.getClass() == String[].class) {
				String[] items = (String[]) o;
				// A three-element String[] becomes an entrance row whose left and right labels
				// take items[0] and items[1].
				if (items.length == 3) {
					convertView = View.inflate(mContext,
							R.layout.item_mine_entrance, null);
					((TextView) convertView.findViewById(R.id.mine_leftItemTextView)).setText(items[0]);
					((TextView) convertView.findViewById(R.id.mine_rightItemTextView)).setText(items[1]);
				}
			}
		}

		return convertView;
	}
}
