/*
 * Frames an image inside a shadow background. The layout paints the shadow drawable and holds one
 * ImageView, inset so the shadow shows at its edges. Images come either from a local drawable id
 * or from a string handed to ImageLoader with a placeholder.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evdanor.ixdelin.R;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;

public class ShadowImageView extends FrameLayout {

    private Context context;
    private ImageView imageView;

    public ShadowImageView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public ShadowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        this.setBackground(getResources().getDrawable(R.drawable.home_family_shadow));
        imageView = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The insets are 8 dp on the left, 3 dp at top and bottom and none on the right, so the
        // shadow background shows on three sides of the image.
        layoutParams.setMargins(DisplayUtil.dpToPxInt(8), DisplayUtil.dpToPxInt(3), 0, DisplayUtil.dpToPxInt(3));
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView);
    }

    public void setImageResource(@DrawableRes int resId) {
        imageView.setImageResource(resId);
    }

    public void setImageResource(String resId) {
        // Reuses the context saved in initView and shows icon_placeholder_land_and_port as the
        // placeholder for this load.
        ImageLoader.loadWithPlaceholder(context, resId, R.drawable.icon_placeholder_land_and_port, imageView);
    }
}
