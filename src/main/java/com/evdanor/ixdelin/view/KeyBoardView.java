/*
 * Builds an on-screen text entry panel from an input field, a full keyboard, a T9 keyboard and
 * four focusable buttons: switch to full, switch to T9, clear, and delete. Key presses from either
 * keyboard come back through onTextInput and are added to etInput. Each change to etInput resizes
 * its text and sends the whole content to the optional outside listener. Button focus changes
 * recolour the labels and update lastFocusedView and t9Focused, which handleBackPress and
 * isT9Focused read later. Clicking a switch button saves the choice in prefs under
 * "keyBoardValue"; setVisibilityType applies a saved 0 or 1 again.
 */
package com.evdanor.ixdelin.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.evdanor.ixdelin.R;
import com.ixdelin.util.ConfigPrefs;

import java.lang.reflect.Method;

/*****
 * 输入软键盘
 *****/
public class KeyBoardView extends RelativeLayout
        implements AnimationView.OnAnimationFocusChangeListener,
        KeyBoardT9View.IsLastColumnListener,
        KeyBoardT9View.LastViewChangeListener,
        KeyBoardT9View.BackChangedListener,      //删除按钮改为返回时标记
        KeyBoardT9View.TextInputListener {
    /**
     * Typed text is shown here; initView stops the system soft keyboard from opening for it, so
     * only this panel's keys edit it.
     */
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.anv_all)
    AnimationView anvAll;
    @BindView(R.id.anv_t9)
    AnimationView anvT9;
    @BindView(R.id.tv_t9)
    TextView tvT9;
    @BindView(R.id.tv_all)
    TextView tvAll;
    /**
     * Once showT9Keyboard or showAllKeyboard has run, only one of kbvT9 and kbvAll is VISIBLE, and
     * several methods choose what to do by checking which one it is.
     */
    @BindView(R.id.kbv_t9)
    KeyBoardT9View kbvT9;
    @BindView(R.id.kbv_all)
    KeyBoardAllView kbvAll;
    @BindView(R.id.anv_clear)
    AnimationView anvClear;
    @BindView(R.id.anv_back)
    AnimationView anvBack;
    @BindView(R.id.ll_clear)
    LinearLayout llClear;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    /**
     * Shown and hidden together with ivKeyType2, only by onBackChanged.
     */
    @BindView(R.id.iv_key_type)
    ImageView ivKeyType;
    @BindView(R.id.iv_key_type_2)
    ImageView ivKeyType2;
    /**
     * Gets the full current content after every change, not the single key text, and may be null.
     */
    KeyBoardT9View.TextInputListener textChangeListener;
    ConfigPrefs prefs;
    Context context;
    /**
     * Also overwritten by onLastView from the keyboards, so it holds whichever view was reported
     * last.
     */
    View lastFocusedView;      // 最后失去焦点的view, backpress 返回时需要

    public KeyBoardView(Context context) {
        super(context);
        initView(context);
    }

    public KeyBoardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    /**
     * ButterKnife.bind must run before any bound field is used. The panel then registers itself as
     * the input, last-view and last-column listener of both keyboards, and as the back listener of
     * the T9 keyboard.
     */
    private void initView(Context context) {
        this.context = context;
        prefs = ConfigPrefs.getInstance();
        // Passing this as the root attaches the layout's children directly to this RelativeLayout.
        inflate(context, R.layout.item_keyboard, this);
        ButterKnife.bind(this);
        // Pointing left focus at itself keeps D-pad focus on llClear when left is pressed.
        llClear.setNextFocusLeftId(R.id.ll_clear);
        kbvAll.setOnTextInputListener(this);
        kbvAll.setLastViewChangeListener(this);
        kbvAll.setIsLastColumnListener(this);
        kbvT9.setonTextInputListener(this);
        kbvT9.setBackChangedListener(this);
        kbvT9.setLastViewChangeListener(this);
        kbvT9.setIsLastColumnListener(this);

        // Colours the character ranges [8,11) and [12,14) of the hint orange. The hint must be at
        // least 14 characters long, otherwise setSpan throws IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(etInput.getHint());
        spannableString.setSpan(new ForegroundColorSpan(colorOf(R.color.colorOrange)), 8, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(colorOf(R.color.colorOrange)), 12, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        etInput.setHint(spannableString);
        // Pressing up from the input keeps focus in it. The window mode set next casts the
        // context, so the context must be an Activity or a ClassCastException follows.
        etInput.setNextFocusUpId(etInput.getId());
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // If the method cannot be found or called, the exception is only printed, and the hidden
        // window mode is then all that keeps the system keyboard away.
        try {
            // 通过反射禁止获取焦点时弹出软键盘
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(etInput, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All four buttons report focus changes to onItemFocusChange.
        anvAll.addAnimationFocusChangeListener(this);
        anvT9.addAnimationFocusChangeListener(this);
        anvClear.addAnimationFocusChangeListener(this);
        anvBack.addAnimationFocusChangeListener(this);

    }

    /******
     * anv 焦点改变事件
     ******/
    @Override
    public void onItemFocusChange(View view, boolean hasFocused) {
        if (!hasFocused) {  // 失焦点先保存焦点view
            lastFocusedView = view;
        }
        // A focused button gets white text on a transparent background. An unfocused label turns
        // blue if its keyboard is visible and dark otherwise, on colorBgItem.
        switch (view.getId()) {
            case R.id.anv_all:
                if (hasFocused) {
                    // t9Focused becomes true when anv_t9 or anv_back gains focus and false for
                    // anv_all or anv_clear.
                    t9Focused = false;
                    tvAll.setTextColor(colorOf(R.color.white));
                    tvAll.setBackgroundColor(colorOf(R.color.transparent));
                } else {
                    if (kbvAll.getVisibility() == VISIBLE) {
                        tvAll.setTextColor(colorOf(R.color.colorBlue));
                    } else {
                        tvAll.setTextColor(colorOf(R.color.colorDark));
                    }
                    tvAll.setBackgroundColor(colorOf(R.color.colorBgItem));
                }
                break;
            case R.id.anv_t9:
                if (hasFocused) {
                    t9Focused = true;
                    tvT9.setTextColor(colorOf(R.color.white));
                    tvT9.setBackgroundColor(colorOf(R.color.transparent));
                } else {
                    if (kbvT9.getVisibility() == VISIBLE) {
                        tvT9.setTextColor(colorOf(R.color.colorBlue));
                    } else {
                        tvT9.setTextColor(colorOf(R.color.colorDark));
                    }
                    tvT9.setBackgroundColor(colorOf(R.color.colorBgItem));
                }
                break;
            case R.id.anv_clear:
                if (hasFocused) {
                    t9Focused = false;
                    llClear.setBackgroundColor(colorOf(R.color.transparent));
                } else {
                    llClear.setBackgroundColor(colorOf(R.color.colorBgItem));
                }
                break;
            case R.id.anv_back:
                if (hasFocused) {
                    t9Focused = true;
                    llDelete.setBackgroundColor(colorOf(R.color.transparent));
                } else {
                    llDelete.setBackgroundColor(colorOf(R.color.colorBgItem));
                }
                break;
        }
    }

    /****
     * anv 点击事件
     ****/
    @OnClick({R.id.anv_all, R.id.anv_t9, R.id.anv_clear, R.id.anv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.anv_all:    //全键盘
                // 0 means full keyboard and 1 means T9, the same codes that setVisibilityType
                // accepts.
                prefs.putInt("keyBoardValue", 0);
                showAllKeyboard();
                break;
            case R.id.anv_t9:   //九键
                prefs.putInt("keyBoardValue", 1);
                showT9Keyboard();
                break;
            case R.id.anv_clear:    //清空按钮
                clearInput();
                break;
            case R.id.anv_back:     //删除按钮
                deleteLastChar();
                break;
        }
    }

    /**
     * setText fires the text watcher, so onTextChanged runs, shrinks the size to 22sp and the
     * listener receives "".
     */
    public void clearInput() {
        etInput.setText("");
    }

    /**
     * Removes the last UTF-16 unit, so "abc" becomes "ab". On empty text nothing is set, so no
     * change callback fires.
     */
    private void deleteLastChar() {
        String content = etInput.getText().toString();
        if (content.length() > 0) {
            etInput.setText(content.substring(0, content.length() - 1));
        }
    }

    /***
     * 输入内容变化
     ***/
    @OnTextChanged(R.id.et_input)
    public void onTextChanged(Editable editable) {
        // 32sp while there is content, 22sp when empty, which is when the hint shows.
        if (editable.toString().length() > 0) {
            etInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        } else {
            etInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }
        // After the keys "a" then "b" the listener receives "a" and then "ab".
        if (textChangeListener != null) {
            textChangeListener.onTextInput(editable.toString());
        }
    }

    public void setTextChangListener(KeyBoardT9View.TextInputListener textChangListener) {
        textChangeListener = textChangListener;
    }

    /**
     * 键盘按键的输入事件
     *****/
    @Override
    public void onTextInput(String text) {
        // The key text "退格" (backspace) deletes one character. Any other string is added at the
        // end, so "ab" plus "c" gives "abc".
        if ("退格".equals(text)) {
            deleteLastChar();
        } else {
            etInput.append(text);
        }
    }

    /***
     * 删除按钮--返回标识被选中
     ***/
    @Override
    public void onBackChanged(boolean isBackVisible) {
        if (isBackVisible) {
            ivKeyType.setVisibility(VISIBLE);
            ivKeyType2.setVisibility(VISIBLE);
        } else {
            ivKeyType.setVisibility(GONE);
            ivKeyType2.setVisibility(GONE);
        }
    }

    /**
     * 九键拼音的第一行是否可见
     *******/
    public int getTopVisible() {
        return kbvT9.getTopVisible();
    }

    /**
     * Hides the T9 top row and both key-type icons.
     */
    public void resetT9Keyboard() {
        kbvT9.hideTopRow();
        onBackChanged(false);
    }

    /**
     * 设置显示键盘类型  0 为 全键盘  1 为九键
     *******/
    public void setVisibilityType(int value) {
        // Any value other than 0 or 1 leaves the keyboards unchanged.
        if (value == 0) {
            showAllKeyboard();
        } else if (value == 1) {
            showT9Keyboard();
        }
    }

    /**
     * 九键模式下的配置
     **********/
    private void showT9Keyboard() {
        tvT9.setTextColor(colorOf(R.color.colorBlue));
        tvAll.setTextColor(colorOf(R.color.colorDark));
        // If T9 is already showing, only focus is requested. Otherwise the keyboards are swapped
        // and the focus request waits for the next layout pass. The listener removes itself after
        // one call, so later layout passes cannot pull focus back.
        if (kbvT9.getVisibility() == VISIBLE) {
            kbvT9.requestDefaultFocus();
        } else {
            kbvT9.setVisibility(VISIBLE);
            kbvAll.setVisibility(GONE);
            //onGlobalLayout 在布局变化时发生的调用，有animation时会回调多次
            kbvT9.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    kbvT9.requestDefaultFocus();
                    kbvT9.getViewTreeObserver().removeOnGlobalLayoutListener(this);  //在监听器里边进行一上次后就移除监听
                }
            });
        }
    }

    /****
     * 全键盘模式的配置
     *****/
    private void showAllKeyboard() {
        tvT9.setTextColor(colorOf(R.color.colorDark));
        tvAll.setTextColor(colorOf(R.color.colorBlue));
        // Same flow as showT9Keyboard, using requestKeyFocus on the full keyboard.
        if (kbvAll.getVisibility() == VISIBLE) {
            kbvAll.requestKeyFocus();
        } else {
            kbvT9.setVisibility(GONE);
            kbvAll.setVisibility(VISIBLE);
            kbvAll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    kbvAll.requestKeyFocus();
                    kbvAll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    private int colorOf(@ColorRes int res) {
        return ContextCompat.getColor(context, res);
    }

    /****
     * backPress 处理
     * 需要返回时回到 lastFocusedView, 否则焦点回到当前显示的键盘
     ****/
    public void handleBackPress(boolean wantGoBack) {
        // With wantGoBack false, or no saved view, focus goes to whichever keyboard is visible. If
        // neither keyboard is visible, nothing changes.
        if (lastFocusedView != null && wantGoBack) {
            lastFocusedView.requestFocus();
        } else if (kbvT9.getVisibility() == VISIBLE) {
            kbvT9.requestDefaultFocus();
        } else if (kbvAll.getVisibility() == VISIBLE) {
            kbvAll.requestKeyFocus();
        }
    }

    /*****
     * =========键盘返回焦点相关
     *****/
    private boolean t9Focused = false;

    /**
     * lastView Change listener
     *****/
    @Override
    public void onLastView(View lastView) {
        // A keyboard reports its own last view here, replacing any button saved by
        // onItemFocusChange.
        lastFocusedView = lastView;
    }

    /**
     * Returns the latest value set by onItemFocusChange or onLastColumn; it starts as false.
     */
    public boolean isT9Focused() {
        return t9Focused;
    }

    @Override
    public void onLastColumn(boolean hasFocus) {
        t9Focused = hasFocus;
    }
}
