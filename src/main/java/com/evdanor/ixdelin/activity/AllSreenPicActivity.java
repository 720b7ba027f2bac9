/*
 * Full-screen image viewer: onCreate reads an image location from the "pic" intent extra, logs it
 * and hands it to ImageLoader to draw into the one full-screen ImageView.
 */
package com.evdanor.ixdelin.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.evdanor.ixdelin.R;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ImageLoader;

public class AllSreenPicActivity extends AppCompatActivity {

    private ImageView iv_full;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_sreen_pic);
        // Without the extra this is null, and it is passed on to the logger and loader as is.
        String pic = this.getIntent().getStringExtra("pic");
        iv_full = (ImageView) this.findViewById(R.id.iv_full);
        AppLogger.debug("pic,当前全屏显示图片:" + pic);
        ImageLoader.loadImage(this, pic, iv_full);
    }

}
