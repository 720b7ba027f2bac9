/*
 * Shows a reminder dialog for an order, choosing one of three panels from the type of the
 * OrderRemindBean passed as the "data" extra. Type 0 reports that auto-renewal ended, type 1 that
 * a product expired, type 2 that a free voucher expires; other types leave the layout as inflated.
 * Click handling either opens OrderCActivity and closes, or just closes. Focus handling
 * highlights, scales and raises the focused button's container.
 */
package com.evdanor.ixdelin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.entity.OrderRemindBean;
import com.evdanor.ixdelin.pay.activity.OrderCActivity;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ViewScaleAnimator;
import com.ixdelin.util.AppLogger;

public class ThirdApkDownDialogActivity extends BaseActivity{

	@BindView(R.id.tv_content)
	TextView tvContentForPayFail;
	@BindView(R.id.tv_content_2)
	TextView tvContentForProductOverTime;
	@BindView(R.id.tv_content_3)
	TextView tvContentForVocher;
	
	@BindView(R.id.mainExit)
	TextView mainExitButton;
	@BindView(R.id.mainSeeAgain)
	TextView mainSeeAgainButton;
	
	@BindView(R.id.mainExitRL)
	RelativeLayout mainExitRL;
	@BindView(R.id.mainSeeAgainRL)
	RelativeLayout mainSeeAgainRL;
	
	@BindView(R.id.mainExit_2)
	TextView mainExitButton_2;
	@BindView(R.id.mainSeeAgain_2)
	TextView mainSeeAgainButton_2;
	
	@BindView(R.id.mainExitRL_2)
	RelativeLayout mainExitRL_2;
	@BindView(R.id.mainSeeAgainRL_2)
	RelativeLayout mainSeeAgainRL_2;
	
	@BindView(R.id.mainExit_3)
	TextView mainExitButton_3;
	
	@BindView(R.id.mainExitRL_3)
	RelativeLayout mainExitRL_3;
	
	@BindView(R.id.mainExitRv)
	RelativeLayout autoPayFailView;
	@BindView(R.id.mainExitRv_3)
	RelativeLayout vocherOverTimeView;
	@BindView(R.id.mainExitRv_2)
	RelativeLayout productOverTimeView;
	
	/**
	 * Read from the "data" extra in initViews; it stays null when the extra is missing, and
	 * showContentForType is then not called.
	 */
	private OrderRemindBean orderRemind;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_thirdapk_dialog;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// Focus is requested before the data check, so the first exit button is focused even when
		// no reminder data arrives.
		mainExitButton.requestFocus();
		orderRemind= (OrderRemindBean) getIntent().getSerializableExtra("data");
		if(orderRemind==null) return;

		AppLogger.debug("dev ---- "+orderRemind);
		String productName=orderRemind.productName;
		String format= String.format(DisplayUtil.getString2(R.string.hint_reservation_dialog),productName);
		showContentForType();
	}

	private void showContentForType() {

		// Each case shows exactly one of the three panels and hides the other two; overTime is
		// inserted into the text as received.
		switch (orderRemind.type){

			case 0:

				productOverTimeView.setVisibility(View.GONE);
				vocherOverTimeView.setVisibility(View.GONE);
				autoPayFailView.setVisibility(View.VISIBLE);
				tvContentForPayFail.setText("由于您的宽带余额不足，您订购的"+orderRemind.productName+"已终止自动续订");

				break;

			case 1:

				productOverTimeView.setVisibility(View.VISIBLE);
				vocherOverTimeView.setVisibility(View.GONE);
				autoPayFailView.setVisibility(View.GONE);
				tvContentForProductOverTime.setText("您订购的"+orderRemind.productName+"于"+orderRemind.overTime+"到期了，请及时订购哦");

				break;

			case 2:

				productOverTimeView.setVisibility(View.GONE);
				vocherOverTimeView.setVisibility(View.VISIBLE);
				autoPayFailView.setVisibility(View.GONE);
				tvContentForVocher.setText("您的免费观影券于"+orderRemind.overTime+"到期，请及时观影哦");

				break;

			default:
				break;
		}


	}

	@OnClick
   void dealOnClick(View view){
     // The exit buttons of the first two panels open OrderCActivity and then close this dialog;
     // the see-again buttons and the third panel's exit button only close it.
     switch(view.getId()){
		 case R.id.mainExit:
			 startActivity(new Intent(this, OrderCActivity.class));
			 finish();
			 break;
		 case R.id.mainSeeAgain:
			 finish();
			 break;

		 case R.id.mainExit_2:
			 startActivity(new Intent(this, OrderCActivity.class));
			 finish();
			 break;
		 case R.id.mainSeeAgain_2:
			 finish();
			 break;

		 case R.id.mainExit_3:
			 finish();
			 break;
	default:
		break;
	}
   }
	
   @OnFocusChange
	void onViewFocusChange(View view,boolean hasFocus){
	   // Every button follows one pattern: on focus its container takes the highlight image, the
	   // button background turns transparent, the button scales up by 1.2 and the container is
	   // brought to front so the enlarged button is drawn above its neighbour. On focus loss the
	   // container goes transparent, the button gets its normal background and is scaled back
	   // down.
	   switch(view.getId()){
		case R.id.mainExit:
			if(hasFocus){
				mainExitRL.setBackgroundResource(R.mipmap.exit_btn_f);
		        mainExitButton.setBackgroundColor(getResources().getColor(R.color.transparent));
		        ViewScaleAnimator.getInstance().scaleUp(mainExitButton, 1.2f);
                mainExitRL.bringToFront();
			}else{
				mainExitRL.setBackgroundColor(getResources().getColor(R.color.transparent));
				mainExitButton.setBackgroundResource(R.drawable.exit_normal);
				ViewScaleAnimator.getInstance().scaleDownSmall(mainExitButton);
			}
			break;
		case R.id.mainSeeAgain:
			if(hasFocus){
				mainSeeAgainRL.setBackgroundResource(R.mipmap.exit_btn_f);
				mainSeeAgainButton.setBackgroundColor(getResources().getColor(R.color.transparent));
				ViewScaleAnimator.getInstance().scaleUp(mainSeeAgainButton, 1.2f);
                mainSeeAgainRL.bringToFront();
			}else{
				mainSeeAgainRL.setBackgroundColor(getResources().getColor(R.color.transparent));
				mainSeeAgainButton.setBackgroundResource(R.drawable.exit_normal);
				ViewScaleAnimator.getInstance().scaleDownSmall(mainSeeAgainButton);
			}
			break;

		case R.id.mainExit_2:
			if(hasFocus){
				mainExitRL_2.setBackgroundResource(R.mipmap.exit_btn_f);
				mainExitButton_2.setBackgroundColor(getResources().getColor(R.color.transparent));
				ViewScaleAnimator.getInstance().scaleUp(mainExitButton_2, 1.2f);
                mainExitRL_2.bringToFront();
			}else{
				mainExitRL_2.setBackgroundColor(getResources().getColor(R.color.transparent));
				mainExitButton_2.setBackgroundResource(R.drawable.exit_normal);
				ViewScaleAnimator.getInstance().scaleDownSmall(mainExitButton_2);
			}
			break;
		case R.id.mainSeeAgain_2:
			if(hasFocus){
				mainSeeAgainRL_2.setBackgroundResource(R.mipmap.exit_btn_f);
				mainSeeAgainButton_2.setBackgroundColor(getResources().getColor(R.color.transparent));
				ViewScaleAnimator.getInstance().scaleUp(mainSeeAgainButton_2, 1.2f);
                mainSeeAgainRL_2.bringToFront();
			}else{
				mainSeeAgainRL_2.setBackgroundColor(getResources().getColor(R.color.transparent));
				mainSeeAgainButton_2.setBackgroundResource(R.drawable.exit_normal);
				ViewScaleAnimator.getInstance().scaleDownSmall(mainSeeAgainButton_2);
			}
			break;

		case R.id.mainExit_3:
			if(hasFocus){
				mainExitRL_3.setBackgroundResource(R.mipmap.exit_btn_f);
				mainExitButton_3.setBackgroundColor(getResources().getColor(R.color.transparent));
				ViewScaleAnimator.getInstance().scaleUp(mainExitButton_3, 1.2f);
                mainExitRL_3.bringToFront();
			}else{
				mainExitRL_3.setBackgroundColor(getResources().getColor(R.color.transparent));
				mainExitButton_3.setBackgroundResource(R.drawable.exit_normal);
				ViewScaleAnimator.getInstance().scaleDownSmall(mainExitButton_3);
			}
			break;

		default:
			break;
       }
   }
	

}
