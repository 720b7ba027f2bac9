/*
 * Shows a web page, whose address comes from the "url" intent extra, in a WebView and lets that
 * page's JavaScript drive native navigation. start builds the intent. initViews configures the
 * WebView, loads the page and registers JsInterface under the name "EpgService". Page scripts then
 * call its methods to open login, voucher, order, list, main or playback screens.
 * UrlOverrideClient keeps link navigation inside the same WebView, and the back or escape keys
 * close the activity.
 */
package com.evdanor.ixdelin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.UserInfo;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.pay.activity.MyVoucherActivity;
import com.evdanor.ixdelin.pay.activity.OrderCActivity;
import com.ixdelin.util.AppLogger;
import com.evdanor.ixdelin.view.LoginBindDialog;

public class WebActivity extends BaseActivity {
   @BindView(R.id.webView) WebView webView;

   /**
    * Address read from the intent in initViews; the same value is the first page the WebView
    * loads.
    */
   private String url;

   UserInfo user;
   boolean loginPending = false;
   private String baseUrl;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_webview;
   }

   @Override
   protected void initViews(Bundle savedInstanceState) {
      AppLogger.debug("WebActivity  initView");
      url = getIntent().getStringExtra("url");
      // Without a url the settings, client and JavaScript bridge are all skipped, so the view
      // stays blank and page scripts get no EpgService object.
      if (url != null) {
         WebSettings ws = webView.getSettings();
         ws.setJavaScriptEnabled(true); // 启用js  默认警用
         ws.setAllowFileAccess(true);// 设置可以访问文件
         ws.setBuiltInZoomControls(true);// 设置支持缩放
         webView.loadUrl(url);// 表示通过GET方式来解析你所传入的URL或者数据
         webView.setWebViewClient(new UrlOverrideClient());// 得到控制(使得你的内容使得在你的程序程序中被打开)
         webView.requestFocus(); // 保持加载我想加载的相关内容
//        设置JS和Android代码相互调用,设置接口类型EpgService是让js获取接口实际实现对象JsInterface的关键
         JsInterface jsInterface = new JsInterface();
         // Methods marked with JavascriptInterface become callable from page scripts as
         // EpgService.methodName(...), for example EpgService.jumpToMyVoucher().
         webView.addJavascriptInterface(jsInterface, "EpgService");

         AppLogger.debug("WebActivity  initView  url:" + url);
      }

   }

   /**
    * FLAG_ACTIVITY_NEW_TASK lets the caller pass a Context that is not an activity, such as an
    * application context.
    */
   public static void start(Context context, String url) {
      Intent intent = new Intent(context, WebActivity.class);
      intent.putExtra("url", url);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
   }

   /*
    * 为H5提供的方法对象
    * 利用这种方式，直接调用JsInterface.loginActivity,即可不通H5跳转到登录对话框
    *
    * */
   class JsInterface {
      @JavascriptInterface
      public void loginActivity() {
         AppLogger.debug("WebActivity  loginActivity");
         // Bridge methods are called on a WebView background thread, so the dialog is created and
         // shown through runOnUiThread.
         runOnUiThread(() -> {
            LoginBindDialog dialog = new LoginBindDialog(WebActivity.this);
            dialog.show();
            dialog.setOnLoginBindClickListener((account, pwd) -> {

            });
         });
      }

      @JavascriptInterface
      public void jumpToMyVoucher() {
         startActivity(new Intent(WebActivity.this, MyVoucherActivity.class));
         AppLogger.debug("WebActivity  jumpToMyVoucher");
      }

      @JavascriptInterface
      public void jumpToPersonCenter() {
         AppLogger.debug("WebActivity  jumpToPersonCenter");
         startActivity(new Intent(WebActivity.this, PersonalActivity.class));
      }

      @JavascriptInterface
      public void jumpToOrderCenter() {
         AppLogger.debug("WebActivity  jumpToOrderCenter");
         startActivity(new Intent(WebActivity.this, OrderCActivity.class));
      }
      @JavascriptInterface
      public void jumpToList(String category, String sort,String id,String wd,String from_navigation, String mediaCode) {
         AppLogger.debug("WebActivity  jumpToList");
         // A null or empty sort falls back to "dianbo". "leyuan" and "juvenile" go to
         // VodChildrenActivity and any other sort goes to VodListActivity, both with the same
         // arguments and an empty second argument.
         if (TextUtils.isEmpty(sort))
            sort = "dianbo";
         if("leyuan".equals(sort) || "juvenile".equals(sort)){
            VodChildrenActivity.launch(WebActivity.this,category,"",sort,id,wd,from_navigation,mediaCode);
         } else {
         VodListActivity.start(WebActivity.this, category, "", sort,id,wd,from_navigation,mediaCode);
         }
      }

      @JavascriptInterface
      public void jumpToMain(int pageType) {
         AppLogger.debug("WebActivity  jumpToMain");
         Intent intent = new Intent(WebActivity.this, MainActivity.class);
         // pageType is passed unchanged as the int extra WebPosition.
         intent.putExtra("WebPosition", pageType);
         startActivity(intent);
      }

      @JavascriptInterface
      public void jumpToVideoPage(String sourceType, String mediaCode, int isSelection,
                                  String mediaTitle, String programType, String ztCode) {
         AppLogger.debug("WebActivity  jumpToVideoPage");

         AppLogger.debug("WebActivity===" + "sourceType:" + sourceType
                 + "mediaCode:" + mediaCode
                 + "count:" + isSelection
                 + "caption:" + mediaTitle
                 + "programId:" + programType
                 + "movieId:" + ztCode);
         // A null or empty sourceType ends the call without navigating; any other value must be a
         // decimal integer string for parseInt.
         if (sourceType == null || "".equals(sourceType)) {
            return;
         }
         int playType = Integer.parseInt(sourceType);
         // Types 1 and 7 open VodVideoPlayActivity directly and 3 opens TvPlayInfoActivity. Type 4
         // depends on programType, while 2, 5, 6 and 8 depend on isSelection. Any other number
         // plays the same way as 1 and 7. The play call passes the parsed type itself, so "1"
         // launches with 1 and "9" with 9.
         switch (playType) {
            case 7:
            case 1:
               VodVideoPlayActivity.launch(WebActivity.this, 7, null,
                       null, mediaCode, "0", null, Integer.parseInt(sourceType)
                       , null,  null, false, 0, mediaTitle);
               break;
            case 3:
               TvPlayInfoActivity.start(WebActivity.this, mediaCode, null, null, null, 0 + "", "", null);
               break;
            case 4:
               // programType must be non-null here. Any value other than "0" plays the item with a
               // combined id, e.g. mediaCode "m1" and ztCode "z9" give "m1,z9", while "0" opens
               // VarietyInfoActivity.
               if (!programType.equals("0")){
                  VodVideoPlayActivity.launch(WebActivity.this, 7,
                          "", mediaCode + "," + ztCode, "", ""
                          , Integer.parseInt(sourceType), null, null, false, null, mediaTitle);
               }else {
                  VarietyInfoActivity.startWithProId(WebActivity.this,mediaCode,"",null,null,0+"","",null,programType);
               }
               break;
            case 5:
            case 6:
            case 2:
            case 8:
               // isSelection 0 opens MovieInfoActivity; any other value, such as 1, opens
               // TvPlayInfoActivity.
               if (isSelection == 0) {
                  MovieInfoActivity.start(WebActivity.this, mediaCode, null, null, null, 0 + "", "", null);
               } else {
                  TvPlayInfoActivity.start(WebActivity.this, mediaCode, null, null, null, 0 + "", "", null);
               }
               break;
            default:
               VodVideoPlayActivity.launch(WebActivity.this, 7, null,
                       null, mediaCode, "0", null, Integer.parseInt(sourceType)
                       , null,  null, false, 0, mediaTitle);
               break;
         }
      }
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back and escape finish the activity rather than stepping back through WebView history, and
      // the event still goes on to the base handler.
      switch (keyCode) {
         case KeyEvent.KEYCODE_BACK:
         case KeyEvent.KEYCODE_ESCAPE:
            finish();
            break;
      }
      return super.onKeyDown(keyCode, event);
   }

   private class UrlOverrideClient extends WebViewClient {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
         view.loadUrl(url);
      return true;
      }
   }
}
