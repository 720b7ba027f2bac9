/*
 * Shows a tip line with two characters recolored and a banner image, and closes when the remote's
 * down key is pressed.
 */
package com.evdanor.ixdelin.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.view.RoundImageView;

public class AdvertActivity extends BaseActivity {

    private TextView tipText;
    private RoundImageView bannerImage;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_guanggao;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tipText = (TextView) findViewById(R.id.tip);
        bannerImage = (RoundImageView) findViewById(R.id.image);
        //"textview的Text里面字体颜色设置"
        SpannableString spanString = new SpannableString(this.getResources().getString(R.string.guanggaotip));
        ForegroundColorSpan span = new ForegroundColorSpan(this.getResources().getColor(R.color.videocolorbottom));
        // Colors the characters at index 1 and 2 (end 3 is exclusive), so the tip string resource
        // must be at least three characters long or setSpan throws.
        spanString.setSpan(span, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipText.setText(spanString);

        bannerImage.setOnClickListener(v -> {

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Down on the D-pad finishes the screen, but the event still falls through to
            // super.onKeyDown, so default handling also runs.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
