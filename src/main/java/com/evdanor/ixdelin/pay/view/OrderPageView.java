/*
 * Shows one focusable order tile for the pay screen, either as a package offer with month and year
 * images or as a single-title purchase with poster, price image and film name. bindPacket or
 * bindSingle picks the mode: it shows one container, hides the other and sets singleMode, which
 * the focus methods read later. setViewFocusFirst and setFocusState take a key code and move a
 * highlight drawable and a 1.05 scale between the month and year layouts, or apply them to the
 * single layout. The monthScaled, yearScaled and singleScaled flags keep a layout from being
 * scaled up twice, and isMonthFocused reports which package half is highlighted.
 */
package com.evdanor.ixdelin.pay.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.pay.util.DateFormatter;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.ViewScaleAnimator;

/**
 * 订购项页面
 */

public class OrderPageView extends RecyFocusViewForPay {
    /**
     * Kept from construction because the image loader needs a Context when images are bound later.
     */
    private Context context;

    private View rootView;
    /**
     * 背景
     */
    private ImageView bgImage;
    /**
     * 有效期
     */
    private TextView dateText;
    /**
     * 组合
     */
    private LinearLayout packetLayout;
    /**
     * 包月图片
     */
    private ImageView image1;
    /**
     * 包年图片
     */
    private ImageView image2;
    /**
     * 单点展示
     */
    private RelativeLayout singleContainer;
    /**
     * 单点海报
     */
    private ImageView singleImage;
    /**
     * 价格图
     */
    private ImageView singlePriceImage;
    private ImageView focusBgImage;

    private TextView nameText;
    private TextView singleDateText;

    private RelativeLayout monthLayout;
    private RelativeLayout yearLayout;
    private RelativeLayout singleFocusLayout;

    /**
     * True while the month half holds the highlight in package mode. It is written only in the
     * focused branches of setFocusState and setViewFocusFirst.
     */
    private boolean monthFocused = false;
    /**
     * These flags record which layouts are currently scaled up, so a repeated focused call does
     * not run scaleUp again and grow the view past 1.05.
     */
    private boolean monthScaled = false;
    private boolean yearScaled = false;
    private boolean singleScaled = false;

    public OrderPageView(Context context) {
        super(context);
        initView(context);
    }

    public OrderPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public boolean isSingleMode() {
        // Reflects the last bind call, and is false until bindSingle runs.
        return singleMode;
    }

    @Override
    public boolean isMonthFocused() {
        return monthFocused;
    }

    @Override
    public void setViewFocus(boolean isFocus) {

    }

    /**
     * 单点模式 true 包月模式false
     */
    private boolean singleMode;

    @Override
    public int getIndexPosition() {
        return 0;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public void setFocusState(boolean focused, int keyCode) {
        // In single mode only singleFocusLayout reacts, and the key code is ignored.
        if (isSingleMode()) {
            if (focused) {
                setFocusBackground(true, singleFocusLayout);
                if (!singleScaled) {
                    ViewScaleAnimator.getInstance().scaleUp(singleFocusLayout, 1.05f);
                    singleScaled = true;
                }
            } else {
                setFocusBackground(false, singleFocusLayout);
                if (singleScaled) {
                    ViewScaleAnimator.getInstance().scaleDown(singleFocusLayout, 1.05f);
                }
                // The flag is cleared even when no scaleDown ran, so the next focus always scales
                // the layout up.
                singleScaled = false;

            }
        } else {
            // Losing focus clears both halves and calls scaleDown on both, whichever one was up.
            if (!focused) {
                setFocusBackground(false, monthLayout);
                setFocusBackground(false, yearLayout);
                ViewScaleAnimator.getInstance().scaleDown(monthLayout, 1.05f);
                ViewScaleAnimator.getInstance().scaleDown(yearLayout, 1.05f);
            } else {
                // D-pad right moves the highlight to year, and every other key code lands on
                // month. For example, with month highlighted, pressing right clears month's
                // background and scales it down, then highlights year, scales it to 1.05 and sets
                // monthFocused to false.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    setFocusBackground(false, monthLayout);
                    setFocusBackground(true, yearLayout);
                    ViewScaleAnimator.getInstance().scaleDown(monthLayout, 1.05f);
                    // This guard stops a second right press from scaling year again while it is
                    // already up.
                    if (!yearScaled) {
                        ViewScaleAnimator.getInstance().scaleUp(yearLayout, 1.05f);

                    }
                    yearScaled = true;
                    monthScaled = false;

                    monthFocused = false;
                } else {
                    setFocusBackground(true, monthLayout);
                    setFocusBackground(false, yearLayout);
                    ViewScaleAnimator.getInstance().scaleDown(yearLayout, 1.05f);
                    if (!monthScaled) {
                        ViewScaleAnimator.getInstance().scaleUp(monthLayout, 1.05f);
                    }
                    monthScaled = true;
                    yearScaled = false;


                    monthFocused = true;
                }

            }
        }
    }

    @Override
    public void setFocusLongChange(boolean keyValue) {

    }

    @Override
    public void setViewFocusFirst(int keyCode) {
        // Single mode enters straight on the single layout, whatever the key.
        if (isSingleMode()) {
            setFocusBackground(true, singleFocusLayout);
            if (!singleScaled) {
                ViewScaleAnimator.getInstance().scaleUp(singleFocusLayout, 1.05f);
                singleScaled = true;
            }
        } else {
            // Entering with D-pad right highlights month, and any other key code enters on year.
            // The scaled flags change only inside the guard, but monthFocused is set either way.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                setFocusBackground(true, monthLayout);
                if (!monthScaled) {
                    ViewScaleAnimator.getInstance().scaleUp(monthLayout, 1.05f);
                    monthScaled = true;
                    yearScaled = false;
                }
                monthFocused = true;
            } else {
                setFocusBackground(true, yearLayout);
                if (!yearScaled) {
                    ViewScaleAnimator.getInstance().scaleUp(yearLayout, 1.05f);
                    yearScaled = true;
                    monthScaled = false;
                }
                monthFocused = false;
            }
        }
    }

    @Override
    public void setClickLongChange(boolean value) {

    }


    private void initView(Context context) {
        this.context = context;
        // Inflating with this view as root and attaching returns this view, so every later
        // findViewById searches only this tile's children.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_order_page, this);
        bgImage = rootView.findViewById(R.id.item_order_page_bg);
        dateText = rootView.findViewById(R.id.item_order_page_date);
        packetLayout = rootView.findViewById(R.id.item_order_page_ll);
        image1 = rootView.findViewById(R.id.item_order_page_1);
        image2 = rootView.findViewById(R.id.item_order_page_2);
        singlePriceImage = rootView.findViewById(R.id.item_order_page_single_price);
        focusBgImage = rootView.findViewById(R.id.item_order_page_focuse_bg);

        singleContainer = rootView.findViewById(R.id.single_rl);
        singleImage = rootView.findViewById(R.id.item_order_single_img);

        nameText = rootView.findViewById(R.id.order_page_name);
        singleDateText = rootView.findViewById(R.id.order_page_date);

        monthLayout = rootView.findViewById(R.id.item_order_page_month_rl);
        yearLayout = rootView.findViewById(R.id.item_order_page_year_rl);
        singleFocusLayout = rootView.findViewById(R.id.item_order_page_single_rl);
    }

    /**
     * 绑定包时间
     *
     * @param bgUrl
     * @param img1
     * @param img2
     */
    public void bindPacket(String bgUrl, String img1, String img2) {
        // singleMode is set here so that later focus calls work on the month and year layouts
        // rather than the single one.
        singleMode = false;
        packetLayout.setVisibility(VISIBLE);
        singleContainer.setVisibility(GONE);
        loadBackground(bgUrl, bgImage);
        loadImage(img1, this.image1);
        loadImage(img2, this.image2);
    }

    /**
     * 设置有效期
     *
     * @param date
     */
    public void setDate(String date) {
        // A null or empty date hides the validity line instead of showing an empty hint.
        if (TextUtils.isEmpty(date)) {
            dateText.setVisibility(GONE);
        } else {
            dateText.setVisibility(VISIBLE);
            // The hint reads 已订: followed by the formatted date and 前有效.
            String hint = "已订:"+ DateFormatter.formatDate(date) +"前有效";
            dateText.setText(hint);
        }
    }

    /**
     * 单点有效期
     *
     * @param time
     */
    public void setSingleTime(String time) {
        if (TextUtils.isEmpty(time)) {
            singleDateText.setVisibility(GONE);
        } else {
            singleDateText.setVisibility(VISIBLE);
            // Html.fromHtml parses out the bold and monospace tags, and the date is then shown
            // with the 前有效 suffix appended.
            String hint = "<b><tt>"+ DateFormatter.formatDate(time) +"</tt></b>";
            Spanned spanned = Html.fromHtml(hint);
            singleDateText.setText(spanned+"前有效");
        }
    }

    /**
     * 绑定单点
     *
     * @param apiBg
     * @param apiPoster
     * @param apiGoldPrice
     * @param name
     */
    public void bindSingle(String apiBg, String apiPoster, String apiGoldPrice, String name) {
        // singleMode becomes true, so the focus methods switch to singleFocusLayout.
        singleMode = true;
        packetLayout.setVisibility(GONE);
        singleContainer.setVisibility(VISIBLE);
        loadBackground(apiBg, bgImage);
        loadImage(apiGoldPrice, this.singlePriceImage);
        loadImage(apiPoster, this.singleImage);
        // The film name is placed after the 影片： label inside bold monospace tags, and
        // Html.fromHtml turns the markup into styled text.
        String ps = "影片：<b><tt>" + name + "</tt></b>";
        Spanned spanned = Html.fromHtml(ps);
        nameText.setText(spanned);
    }

    /**
     * An empty URL sets the local placeholder at once. Otherwise the loader shows
     * icon_order_vip_price while the remote image loads.
     */
    private void loadImage(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_placeholder_land_and_port);
        } else {
            ImageLoader.loadWithPlaceholder(context, url, R.mipmap.icon_order_vip_price, imageView);
        }
    }

    private void loadBackground(String url, ImageView imageView) {
        // An empty URL leaves the ImageView untouched, so a reused tile keeps its previous
        // background.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImageWithTransform(context, url, imageView, 0);
        }
    }

    /**
     * The highlight is a background drawable, and passing false removes it by setting the
     * background to null.
     */
    private void setFocusBackground(boolean isFocuse, RelativeLayout relativeLayout) {
        if (isFocuse) {
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.ooo));
        } else {
            relativeLayout.setBackground(null);
        }
    }

}
