package com.evdanor.ixdelin.pay;

/**
 * 支付模块界面的基类：带 RxLifecycle 生命周期绑定（bindUntilEvent）的 AppCompatActivity。
 */
public abstract class RxAppCompatActivity extends com.trello.rxlifecycle.components.support.RxAppCompatActivity {
}
