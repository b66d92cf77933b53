/*
 * Hosts GroupInfoFragment for one group and handles changing the group avatar. The group arrives
 * as the "extra_group_info" extra, and the whole extras bundle is handed to the fragment, which
 * reads the same key. An avatar change runs in order: the picker result under request code 595, a
 * file upload, then a call that sets the uploaded URL on the group, after which the fragment shows
 * the new image. Group-info events keep mGroupInfo current, so that update uses the latest group
 * ID.
 */
package com.tencent.tim.modules.group.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.StringResult;
import com.dalnoza.system.SystemBarConfig;
import com.tencent.tim.R;
import com.tencent.tim.base.SubscriberActivity;
import com.tencent.tim.component.eventbus.EventConstants;
import com.tencent.tim.component.eventbus.MessageEvent;
import com.tencent.tim.component.media.MatisseHelper;
import com.tencent.tim.component.network.api.GroupAPI;
import com.tencent.tim.component.network.api.UploadFileAPI;
import com.tencent.tim.utils.ToastUtil;

public class GroupInfoActivity extends SubscriberActivity<GroupInfo> {

	private GroupInfo mGroupInfo;
	private GroupInfoFragment fragment;

	/**
	 * Callers must pass a GroupInfo, because onCreate reads this key with getSerializable and
	 * casts the result.
	 */
	public static void start(Context context, GroupInfo info) {
		Intent intent = new Intent(context, GroupInfoActivity.class);
		intent.putExtra("extra_group_info", info);
		context.startActivity(intent);
	}

	public GroupInfoActivity() {
		super(R.layout.group_info_activity);
	}

	@Override
	protected void onStatusConfigured(SystemBarConfig config) {
		config.setMode(0);
	}

	@Override
	protected void onNavigationConfigured(SystemBarConfig config) {
		config.setMode(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bd = getIntent().getExtras();
		// Without extras there is no group to show, so the screen closes before any fragment is
		// created.
		if (bd == null) {
			finish();
			return;
		}

		mGroupInfo = (GroupInfo) bd.getSerializable("extra_group_info");
		fragment = GroupInfoFragment.newInstance(bd);
		// commitAllowingStateLoss lets the transaction go through even if the activity state has
		// already been saved.
		getSupportFragmentManager().beginTransaction().replace(R.id.group_manager_base, fragment).commitAllowingStateLoss();
	}

	@Override
	protected void handleEvent(MessageEvent<GroupInfo> event) {
		// 769: group info updated
		if (event.getWhat() == EventConstants.CODE_GROUP_INFO && event.getData() != null) {
			mGroupInfo = event.getData();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// 595: image picked for the group avatar
			case 595:
				if (resultCode == RESULT_OK && data != null) {
					String path = MatisseHelper.obtainSelectedPath(data);
					uploadImage(path);
				}
				break;
		}
	}

	private void uploadImage(String path) {
		if (mGroupInfo == null || TextUtils.isEmpty(path)) {
			return;
		}
		showLoading();
		UploadFileAPI.uploadGroupAvatar(path, new SimpleCallBack<StringResult>() {
			@Override
			public void onError(ApiException e) {
				super.onError(e);
				hideLoading();
				ToastUtil.toastLongMessage(R.string.upload_failed);
			}

			@Override
			public void onSuccess(StringResult response) {
				super.onSuccess(response);
				// On this path the loading indicator stays up until updateAvatar finishes; every
				// other end point hides it.
				if (response.isSuccess()) {
					updateAvatar(response.data);
				} else {
					hideLoading();
					ToastUtil.toastLongMessage(response.msg);
				}
			}
		});
	}

	private void updateAvatar(String picUrl) {
		GroupAPI.updateGroupAvatar(mGroupInfo.getGroupId(), picUrl, new SimpleCallBack<StringResult>() {
			@Override
			public void onError(ApiException e) {
				super.onError(e);
				hideLoading();
				ToastUtil.toastLongMessage(R.string.msg_network_error);
			}

			@Override
			public void onSuccess(StringResult response) {
				super.onSuccess(response);
				hideLoading();
				if (response.isSuccess()) {
					// The fragment's layout refreshes the header image; the toast below shows the
					// server message whether or not the update succeeded.
					fragment.setImageHead(picUrl);
				}
				ToastUtil.toastShortMessage(response.msg);
			}
		});
	}
}
