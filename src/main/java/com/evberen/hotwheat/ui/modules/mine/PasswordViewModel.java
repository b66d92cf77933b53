/*
 * Runs the network calls behind PasswordActivity and turns their results into navigation on the
 * host. Each request sets loadStatus to temporal, then to ERROR or SUCCESS, and shows the server
 * message or a network error. setLifecycleOwner attaches the observers that act on mResultData and
 * mParamsData, so results reach the host only after it has been called.
 */
package com.evberen.hotwheat.ui.modules.mine;

import android.app.Application;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dalnoza.kommon.app.lifecycle.LiveBoolean;
import com.dalnoza.kommon.app.lifecycle.LoadStatus;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.StringResult;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.tencent.tim.base.BaseViewModel;
import com.tencent.tim.component.network.api.UserAPI;
import com.tencent.tim.component.network.request.UserParams;
import com.tencent.tim.component.widgets.SimpleCodeTimer;
import com.tencent.tim.utils.ToastUtil;

public class PasswordViewModel extends BaseViewModel<BaseActivity> {

  /**
   * Set by modifyLoginPwd to the server's success flag; true makes the host call onBackward.
   */
  private final LiveBoolean mResultData = new LiveBoolean();

  /**
   * Holds the parameters for the next payment-password step; only verifyPaypassCode sets it, and
   * only on success.
   */
  private final MutableLiveData<UserParams> mParamsData = new MutableLiveData<>();

  public PasswordViewModel(@NonNull Application application) {
    super(application);
  }

  @Override
  public void setLifecycleOwner(@NonNull BaseActivity host) {
    super.setLifecycleOwner(host);
    mResultData.observe(host, success -> {
      if (success) host.onBackward();
    });
    // Starts ModifyPayPassActivity with params.getVerifyCode() as its password extra and
    // params.getUsername() as the phone, then calls onBackward on the host; onBackward runs for a
    // null value as well.
    mParamsData.observe(host, params -> {
      if (params != null) {
        ModifyPayPassActivity.start(host, params.getVerifyCode(), params.getUsername());
      }
      host.onBackward();
    });
  }

  public void modifyLoginPwd(UserParams params) {
    loadStatus.temporal();
    UserAPI.setOrRetrievePassword(params, new SimpleCallBack<StringResult>() {
      @Override
      public void onError(ApiException e) {
        super.onError(e);
        loadStatus.set(LoadStatus.Values.ERROR);
        ToastUtil.toastLongMessage(R.string.msg_network_error);
      }

      @Override
      public void onSuccess(StringResult result) {
        super.onSuccess(result);
        loadStatus.set(LoadStatus.Values.SUCCESS);
        ToastUtil.toastLongMessage(result.msg);
        mResultData.set(result.isSuccess());
      }
    });
  }


  public void sendPasswordSMS(String phone, TextView view,String textcode) {
    loadStatus.temporal();
    UserAPI.modifyPasswordSMS(phone,textcode, new SimpleCallBack<StringResult>() {
      @Override
      public void onError(ApiException e) {
        super.onError(e);
        loadStatus.set(LoadStatus.Values.ERROR);
        ToastUtil.toastLongMessage(R.string.msg_network_error);
      }

      @Override
      public void onSuccess(StringResult result) {
        super.onSuccess(result);
        loadStatus.set(LoadStatus.Values.SUCCESS);
        ToastUtil.toastShortMessage(result.msg);
        if (result.isSuccess()) {
          // The countdown starts on the get-code TextView only after the server accepts the
          // request, so a failed send leaves the button as it was.
          SimpleCodeTimer.setTimer(view);
        }
      }
    });
  }

  public void sendPaypassSMS(String phone, TextView view,String textcode) {
    loadStatus.temporal();
    UserAPI.settingPayPassSMS(phone,textcode,  new SimpleCallBack<StringResult>() {
      @Override
      public void onError(ApiException e) {
        super.onError(e);
        loadStatus.set(LoadStatus.Values.ERROR);
        ToastUtil.toastLongMessage(R.string.msg_network_error);
      }

      @Override
      public void onSuccess(StringResult result) {
        super.onSuccess(result);
        loadStatus.set(LoadStatus.Values.SUCCESS);
        // Uses a long toast, unlike the short one in sendPasswordSMS.
        ToastUtil.toastLongMessage(result.msg);
        if (result.isSuccess()) {
          SimpleCodeTimer.setTimer(view);
        }
      }
    });
  }

  public void verifyPaypassCode(UserParams params) {
    loadStatus.temporal();
    UserAPI.verifyPayPass(params, new SimpleCallBack<StringResult>() {
      @Override
      public void onError(ApiException e) {
        super.onError(e);
        loadStatus.set(LoadStatus.Values.ERROR);
        ToastUtil.toastLongMessage(R.string.msg_network_error);
      }

      @Override
      public void onSuccess(StringResult result) {
        super.onSuccess(result);
        loadStatus.set(LoadStatus.Values.SUCCESS);
        // The server message is shown only on failure; on success the next page opens instead.
        if (result.isSuccess()) {
          // result.data carries the verify code used for the following payment password step
          UserParams p = UserParams.modifyPwd(params.getUsername(),"","",result.data);
          mParamsData.setValue(p);
        } else {
          ToastUtil.toastLongMessage(result.msg);
        }
      }
    });
  }
}
