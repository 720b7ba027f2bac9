/*
 * Connects a MessageDetailDialog to its layout. The constructor finds the OK, content and title
 * text views under the source view and stores them in the dialog's fields. It routes clicks on the
 * OK view to dealOnClick, and focus changes on the OK and content views to dealOnFocusChange.
 * unbind reverses this by clearing the fields and listeners, and it may succeed only once for each
 * binding.
 */
package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

public class MessageDetailDialog_ViewBinding<T extends MessageDetailDialog> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the click and focus listeners from the OK view after the dialog's
   * own field has been nulled.
   */
  private View OKView;

  private View contentView;

  @UiThread
  public MessageDetailDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if tv_ok is absent under source, so binding
    // stops here for such a layout.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOK', method 'dealOnClick', and method 'dealOnFocusChange'");
    target.tvOK = Utils.castView(view, R.id.tv_ok, "field 'tvOK'", TextView.class);
    OKView = view;
    // DebouncingOnClickListener passes clicks on to dealOnClick through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dealOnClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.dealOnFocusChange(v,hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'dealOnFocusChange'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    contentView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.dealOnFocusChange(v,hasFocus);
      }
    });
    // The title is only stored and gets no listener, so no view reference is kept for it here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, because the first call cleared it at the
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOK = null;
    target.tvContent = null;
    target.tvTitle = null;

    OKView.setOnClickListener(null);
    OKView.setOnFocusChangeListener(null);
    OKView = null;
    contentView.setOnFocusChangeListener(null);
    contentView = null;

    this.target = null;
  }
}
