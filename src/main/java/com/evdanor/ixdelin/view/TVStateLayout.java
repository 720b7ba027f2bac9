/*
 * Wraps one content child and switches it among content, loading and error states. Loading is
 * shown either as a layout inflated once and added beside the content, or as a LoadingDialog when
 * no loading layout is set. Error is always a NetErrorDialog, configured from the stored text and
 * listener fields each time it is shown. setCurState enables the content child only in CONTENT.
 * showOnlyView and showOnlyDialog hide the other children and keep the content child as it is when
 * isContent is true. The prompt methods share one dialog field and dismiss any showing prompt
 * before they build a new one.
 */
package com.evdanor.ixdelin.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.pay.view.FocusButton;
import com.evdanor.ixdelin.pay.view.FocusLongButton;
import com.ixdelin.util.ToastUtil;

public class TVStateLayout extends FrameLayout {

    public enum ViewState {
        LOADING,
        EMPTY,
        ERROR,
        CONTENT
    }

    /**
     * Starts as CONTENT, so the content child stays enabled until a show method changes the state.
     */
    private ViewState curState = ViewState.CONTENT;

    /**
     * The single XML child, captured in onFinishInflate; it stays null when the layout has no
     * child, so every use is null-checked.
     */
    private View contentView;
    /**
     * Created only when loadingViewRes is non-zero, then added once and reused by later
     * showLoadingState calls.
     */
    private View loadingView;
    /**
     * Both dialogs are built lazily, kept for reuse and dismissed together by showContent.
     */
    private LoadingDialog loadingDialog;
    private NetErrorDialog errorDialog;

    @LayoutRes
    private int loadingViewRes;
    /**
     * The error texts are only stored here and are applied in showErrorState; a null value leaves
     * that text on the dialog unchanged.
     */
    private CharSequence errorTitle;
    private CharSequence errorDesc;
    private CharSequence errorCode;
    private CharSequence errorLeftText;
    private CharSequence errorRightText;
    /**
     * These listeners are passed to the dialog on every showErrorState, even when null, so a null
     * here clears any listener set before.
     */
    private DialogInterface.OnClickListener errorLeftListener;
    private DialogInterface.OnClickListener errorRightListener;
    private DialogInterface.OnKeyListener errorKeyListener;
    @LayoutRes
    private int emptyViewRes;

    /**
     * One params object shared by every view added through addViewToLayout, filling the layout
     * both ways.
     */
    private final RelativeLayout.LayoutParams layoutParams =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

    protected TVStateLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Reads styleable index 1 as the empty layout and index 0 as the loading layout; an unset
     * attribute gives 0, and a 0 loading layout makes showLoadingState use the dialog.
     */
    public TVStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TVStateLayout);
        emptyViewRes = a.getResourceId(1, 0);
        loadingViewRes = a.getResourceId(0, 0);
        // The TypedArray must be recycled once the resource ids are read.
        a.recycle();
    }

    /**
     * Throws when more than one child is inflated; with no child, getChildAt(0) gives null and
     * contentView stays null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        if (count > 1) {
            throw new RuntimeException("TVStateLayout只能包含一个子View");
        }
        contentView = getChildAt(0);
    }

    public ViewState getCurState() {
        return curState;
    }

    /**
     * Any state other than CONTENT disables the content child, and returning to CONTENT enables it
     * again.
     */
    private void setCurState(ViewState curState) {
        this.curState = curState;
        if (contentView != null) {
            if (curState != ViewState.CONTENT) {
                contentView.setEnabled(false);
            } else {
                contentView.setEnabled(true);
            }
        }
    }

    /**
     * Makes the content child the only visible child, since isContent is true, and dismisses
     * whichever dialogs exist.
     */
    public void showContent() {
        setCurState(ViewState.CONTENT);
        if (contentView != null) {
            showOnlyView(contentView, true);
        }
        if (errorDialog != null) errorDialog.dismiss();
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    private void setLoadingViewRes(@LayoutRes int loadingViewRes) {
        this.loadingViewRes = loadingViewRes;
    }

    public void showLoading() {
        showLoadingState(true);
    }

    /**
     * With isContent true the content child keeps its visibility under the loading UI; with false
     * it is set to GONE.
     */
    public void showLoadingState(boolean isContent) {
        setCurState(ViewState.LOADING);
        // No custom layout means the dialog path: loadingView stays null, and the showOnlyView
        // call below then leaves no child visible except, when isContent is true, the content.
        if (loadingViewRes == 0) {
            initLoadingDialog();
            showOnlyDialog(loadingDialog, isContent);
        } else {
            // Inflate and attach the custom loading view on the first call only.
            if (this.loadingView == null) {
                this.loadingView = inflateView(loadingViewRes);
                addViewToLayout(this.loadingView);
            }
        }
        showOnlyView(this.loadingView, isContent);
    }

    private void initLoadingDialog() {
        if (loadingDialog == null) loadingDialog = new LoadingDialog(getContext());
    }

    private void setErrorDialog(NetErrorDialog errorDialog) {
        this.errorDialog = errorDialog;
    }

    public void showError() {
        showErrorState(true);
    }

    /**
     * The dialog is built once; each call re-applies the non-null texts and overwrites all three
     * listeners before showing it.
     */
    public void showErrorState(boolean isContent) {
        setCurState(ViewState.ERROR);
        if (errorDialog == null) errorDialog = new NetErrorDialog.Builder(getContext()).create();
        if (errorTitle != null) errorDialog.setTitle(errorTitle);
        if (errorDesc != null) errorDialog.setHintDesc(errorDesc);
        if (errorCode != null) errorDialog.setErrorCode(errorCode);
        if (errorLeftText != null) errorDialog.setLeftText(errorLeftText);
        if (errorRightText != null) errorDialog.setRightText(errorRightText);
        errorDialog.setLeftBtnClickListener(errorLeftListener);
        errorDialog.setRightBtnClickListener(errorRightListener);
        errorDialog.setOnKeyListener(errorKeyListener);
        // showOnlyDialog also dismisses the loading dialog, so the two dialogs are not left up
        // together.
        showOnlyDialog(errorDialog, isContent);
    }

    public void setErrorTitle(CharSequence title) {
        this.errorTitle = title;
    }

    public void setErrorDesc(CharSequence desc) {
        this.errorDesc = desc;
    }

    /**
     * The toast fires when the code is set and equals the string "4004", not when the error dialog
     * is shown.
     */
    public void setErrorCode(CharSequence code) {
        this.errorCode = code;
        if (!TextUtils.isEmpty(code) && code.equals("4004")) {
            ToastUtil.showShort("内容下架了，其他内容也很精彩哦");
        }
    }

    public void setErrorLeftBtnText(CharSequence text) {
        this.errorLeftText = text;
    }

    public void setErrorRightBtnText(CharSequence text) {
        this.errorRightText = text;
    }

    public void setErrorLeftClickListener(DialogInterface.OnClickListener listener) {
        this.errorLeftListener = listener;
    }

    public void setErrorRightClickListener(DialogInterface.OnClickListener listener) {
        this.errorRightListener = listener;
    }

    public void setErrorOnKeyListener(DialogInterface.OnKeyListener listener) {
        this.errorKeyListener = listener;
    }

    private void setEmptyViewRes(@LayoutRes int emptyViewRes) {
        this.emptyViewRes = emptyViewRes;
    }

    /**
     * Inflates with a null root, so the view is not attached; addViewToLayout attaches it with the
     * shared params.
     */
    private View inflateView(@LayoutRes int viewRes) {
        return inflate(getContext(), viewRes, null);
    }

    private void addViewToLayout(View v) {
        addView(v, layoutParams);
    }

    /**
     * Example: children [content, loading], onlyView = loading. With isContent true, loading
     * becomes VISIBLE and content is untouched; with false, content becomes GONE. A null onlyView
     * matches no child.
     */
    private void showOnlyView(View onlyView, boolean isContent) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == onlyView) {
                child.setVisibility(View.VISIBLE);
            } else if (isContent && child == contentView) {// do nothing
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides every child, except the content when isContent is true, then dismisses the other
     * managed dialog. A null dialog returns after the hiding step.
     */
    private void showOnlyDialog(final Dialog dialog, boolean isContent) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isContent && child == contentView) {// do nothing
            } else {
                child.setVisibility(View.GONE);
            }
        }
        if (dialog != null) {
            if (dialog == loadingDialog) {
                if (errorDialog != null) errorDialog.dismiss();
            } else if (dialog == errorDialog) {
                if (loadingDialog != null) loadingDialog.dismiss();
            }
        } else {
            return;
        }
        dialog.show();
    }

    /**
     * Shared by the three prompt methods; each show dismisses the previous prompt only if it is
     * still showing.
     */
    private Dialog dialog;
    /**
     * Saved by both constructors; createOneButtonDialog builds with this field instead of its
     * parameter.
     */
    private Context context;

    /**
     * Builds a fresh dialog each call. Any exception, such as a null or wrongly typed view from
     * findViewById, is printed and swallowed. A null content shows as "null" through the string
     * concatenation.
     */
    public void showOneButtonDialog(String content, String btnstr) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = createOneButtonDialog(getContext());

            FocusButton button = (FocusButton) dialog.findViewById(R.id.button);
            TextView textView = (TextView) dialog.findViewById(R.id.textView);
            textView.setText("" + content);
            button.setButtonTitle(btnstr);
            button.setFocusable(true);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Overrides the non-cancelable setting from createOneButtonDialog, so this prompt can
            // be cancelled while the two-button ones cannot.
            dialog.setCancelable(true);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each create method builds a non-cancelable translucent dialog around a fixed layout; callers
     * look up the buttons and text by id.
     */
    private Dialog createOneButtonDialog(Context context) {
        Dialog serviceDialog = new Dialog(this.context, R.style.ThemeTranslucentDialog);
        serviceDialog.setCancelable(false);
        serviceDialog.setContentView(R.layout.dialog_one_button_layout);
        return serviceDialog;
    }

    private Dialog createTwoButtonDialog(Context context) {
        Dialog serviceDialog = new Dialog(context, R.style.ThemeTranslucentDialog);
        serviceDialog.setCancelable(false);
        serviceDialog.setContentView(R.layout.dialog_two_button_layout);
        return serviceDialog;
    }

    private Dialog createThirdApkDialog(Context context) {
        Dialog serviceDialog = new Dialog(context, R.style.ThemeTranslucentDialog);
        serviceDialog.setCancelable(false);
        serviceDialog.setContentView(R.layout.dialog_third_apk_layout);
        return serviceDialog;
    }

    /**
     * The left button dismisses and then runs the caller's listener if it is non-null; the right
     * button only dismisses.
     */
    public void showTwoButtonDialog(String content, String btnstr, final View.OnClickListener listener) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = createTwoButtonDialog(context);
            FocusButton buleftbtn = (FocusButton) dialog.findViewById(R.id.button_left);
            buleftbtn.setButtonTitle(btnstr);
            buleftbtn.setFocusable(true);

            FocusButton brightbtn = (FocusButton) dialog.findViewById(R.id.button_right);
            brightbtn.setButtonTitle("取消");

            TextView textView = (TextView) dialog.findViewById(R.id.textview);
            textView.setText("" + content);
            brightbtn.setButtonTitle("取消");
            brightbtn.setFocusable(true);

            buleftbtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });

            brightbtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 1 gives the not-installed texts; any other value gives the download-finished texts.
     * Only the left button forwards to the listener.
     */
    public void showThirdApkDialog(int type,String name, final View.OnClickListener listener) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = createThirdApkDialog(context);
            FocusLongButton buleftbtn = (FocusLongButton) dialog.findViewById(R.id.button_left);
            FocusLongButton brightbtn = (FocusLongButton) dialog.findViewById(R.id.button_right);
            TextView textViewtitle = (TextView) dialog.findViewById(R.id.tv_content_first);
            TextView textViewcontent = (TextView) dialog.findViewById(R.id.tv_content_second);
            buleftbtn.setFocusable(true);
            brightbtn.setFocusable(true);

            if(type == 1){
                buleftbtn.setButtonTitle("确认下载");
                brightbtn.setButtonTitle("取消");
                textViewtitle.setText("尚未安装 "+name+" 安装包哦");
                textViewcontent.setText("确认下载，去探索更多乐趣吗？");
            }else{
                buleftbtn.setButtonTitle("现在就去");
                brightbtn.setButtonTitle("晚点再去");
                textViewtitle.setText(""+name+"安装包下载完成啦");
                textViewcontent.setText("现在去探索更多有趣内容吧~");
            }

            buleftbtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });

            brightbtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The right button ends up with the second title set on it. Both buttons dismiss first and
     * then call their own listener if it is non-null.
     */
    public void showTwoButtonExitDialog(String content, String btnstr, final View.OnClickListener listener, final View.OnClickListener exitlistener) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = createTwoButtonDialog(getContext());
            FocusButton buleftbtn = (FocusButton) dialog.findViewById(R.id.button_left);
            buleftbtn.setButtonTitle(btnstr);
            buleftbtn.setFocusable(true);
            FocusButton brightbtn = (FocusButton) dialog.findViewById(R.id.button_right);
            brightbtn.setButtonTitle("取消");
            TextView textView = (TextView) dialog.findViewById(R.id.textview);
            textView.setText("" + content);
            brightbtn.setButtonTitle("退出");
            brightbtn.setFocusable(true);

            buleftbtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });

            brightbtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (exitlistener != null) {
                        exitlistener.onClick(v);
                    }
                }
            });
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
