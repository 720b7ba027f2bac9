/*
 * Applies the outcome of a login request to a WebActivity. onDone sets the activity's loginPending
 * flag and marks the app logged out. onSuccess clears the flag, closes the dialog if it is
 * showing, and fills the activity's UserInfo (creating one if absent) from account and the
 * response. It then publishes that user as current, stores the uisId, posts an UploadState event
 * and marks the app logged in. onFailed clears the flag and shows the message in the dialog if it
 * is open. webActivity must be set before any callback runs; dialog may be null.
 */
package com.evdanor.ixdelin.activity;

import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.UserInfo;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.UploadState;
import com.evdanor.ixdelin.entity.LoginResultBean;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.RxBus;
import com.evdanor.ixdelin.view.LoginBindDialog;

class WebLoginListener implements ResultListener<LoginResultBean> {
   WebActivity webActivity;
   LoginBindDialog dialog;
   String account;

   @Override
   public void onDone() {
      webActivity.loginPending = true;

      App.setLoggedIn(false);
   }

   @Override
   public void onSuccess(LoginResultBean loginResultBean) {
      webActivity.loginPending = false;
      if (dialog != null && dialog.isShowing())
         dialog.dismiss();

      if (webActivity.user == null)
         webActivity.user = new UserInfo();
      webActivity.user.setUserId(account)
            .setPhone(loginResultBean.phone)
            .setName(loginResultBean.nickname)
            .setImage(loginResultBean.avatar)
            .setBinding(true);
      App.setCurrentUser(webActivity.user);
      DeviceInfo.setUisid(loginResultBean.uisId);
      RxBus.getInstance().post(new UploadState());

      App.setLoggedIn(true);
   }

   @Override
   public void onFailed(Integer code, String message) {
      webActivity.loginPending = false;
      if (dialog != null && dialog.isShowing())
         dialog.showError(message);
   }
}
