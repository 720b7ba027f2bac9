/*
 * Fills three head tiles and six child tiles with template data, and loads six bottom images. It
 * works like the four-head variant, except that child positions start at 3. The base template
 * binds data through getViews, getClickOrFocusViews and getViewCount; setData and setInfoList add
 * the video flag and the bottom images. Focus listeners set up in initItems keep currentFocusIndex
 * and the heads' down-navigation targets current for onItemKey and getCurrentFocusChildPosition.
 * getItemView maps another template's items onto the child views.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.ixdelin.util.ImageLoader;

import java.util.List;

public class HeadRecordView extends BaseTemplate<HeadView, BaseTemplateBean> implements AnimationView.OnAnimationFocusChangeListener {
	@BindView(R.id.tv_tittle)
	TextView tvTittle;
	@BindViews({R.id.fv_1, R.id.fv_2, R.id.fv_3})
	List<HeadView> views;
	/**
	 * Three focusable views; index i pairs with index i of views for focus-text toggling.
	 */
	@BindViews({R.id.template1, R.id.template2, R.id.template3})
	List<View> clickViews;
	/**
	 * Six children whose list index 0–5 is the position sent to click and focus listeners.
	 */
	@BindViews({R.id.template6, R.id.template7, R.id.template8, R.id.template9, R.id.template10, R.id.template11})
	List<AnimationView> childTemplateViews;
	@BindViews({R.id.iv_new, R.id.iv_hot, R.id.iv_over_seas, R.id.iv_old, R.id.iv_fun, R.id.iv_all})
	List<ImageView> bottomImages;
	@BindViews({R.id.tv_new, R.id.tv_hot, R.id.tv_over_seas, R.id.tv_old, R.id.tv_fun, R.id.tv_all})
	List<TextView> bottomTextViews;

	private BaseTemplate.OnItemSelectListener itemClickListener;
	private OnItemFocusChangeListener itemFocusListener;
	/**
	 * 0–2 for head views, 3–8 for children, -1 until something gains focus; losing focus never
	 * resets it.
	 */
	private int currentFocusIndex = -1;
	/**
	 * Context stored by both constructors and used by loadImage.
	 */
	private Context context3;

	public HeadRecordView(Context context) {
		super(context);
		this.context3 = context;
	}

	public HeadRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context3 = context;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_main_1_1;
	}

	@Override
	public int getViewCount() {
		return 3;
	}

	@Override
	protected List<HeadView> getViews() {
		return views;
	}

	@Override
	protected List<View> getClickOrFocusViews() {
		return clickViews;
	}

	@Override
	public void setFocusPosition(int index) {
		// Indexes 0–2 focus that head; 3 or more falls back to the first head.
		if (index < clickViews.size()) {
			if (clickViews.get(index) != null) {
				clickViews.get(index).requestFocus();
			}
		} else {
			clickViews.get(0).requestFocus();
		}

	}

	@Override
	public void setData(List<BaseTemplateBean> data) {
		if (data != null && data.size() > 0) {
			// Same rule as the four-head row: videoSwitch non-empty and not "0" with jumpType 1,
			// or jumpType 4 or 5; videoSwitch "0" with jumpType 4 still gives true.
			boolean isVideo = (!TextUtils.isEmpty(data.get(0).videoSwitch) && !"0".equals(data.get(0).videoSwitch) && data.get(0).jumpType == 1) || data.get(0).jumpType == 4 || data.get(0).jumpType == 5;
			((AnimationView) clickViews.get(0)).setIsMedia(isVideo);
			views.get(0).setShowMedia(isVideo);
		}

		// A null or empty list skips the flag and goes straight to the base class.
		super.setData(data);
	}

	@Override
	public void setInfoList(List<TemplateTemp.InfoBean> infoList) {
		if (infoList == null || infoList.size() == 0) {
			return;
		}
		// Capped at six slots; three infos fill the first three images and leave the other three
		// unchanged.
		int max = Math.min(infoList.size(), bottomImages.size());
		for (int i = 0; i < max; i++) {
			if (infoList.get(i).defaultImageUrl != null) {
				loadImage(infoList.get(i).defaultImageUrl, bottomImages.get(i));
			}
		}

	}

	@Override
	protected void loadImage(String url, ImageView imageView) {
		if (!TextUtils.isEmpty(url)) {
			// Null or empty URLs are ignored; the drawable is applied whenever the loader's
			// callback fires.
			ImageLoader.loadWithCallback(context3, url, (drawable, uri) -> imageView.setImageDrawable(drawable));
		}
	}

	@Override
	public void onShow() {
		super.onShow();
		// Focus starts on the third and last head view.
		setFocusPosition(2);
	}

	@Override
	public void onHide() {
		// Returns focus to the first head view.
		setFocusPosition(0);
	}


	@Override
	protected void initItems(Context context) {
		for (int i = 0; i < childTemplateViews.size(); i++) {
			final int index = i;
			// Each child forwards focus changes with its index 0–5. On gaining focus it records
			// its absolute position and sets itself as the down target of a head view.
			childTemplateViews.get(i).addAnimationFocusChangeListener((v, hasFocus) -> {
				if (itemFocusListener != null) {
					itemFocusListener.onItemFocusChange(v, index, hasFocus);
				}
				// For example template8, at list index 2, becomes position 5.
				if (hasFocus) {
					// child positions are counted after the three head views
					currentFocusIndex = 3 + index;
				}
				// Children 6 and 7 are reached from the first head and 8 through 11 from the
				// second; the third head's down target is not changed here.
				switch (v.getId()) {
					case R.id.template6:
						if (hasFocus) {
							clickViews.get(0).setNextFocusDownId(R.id.template6);
						}
						break;

					case R.id.template7:
						if (hasFocus) {
							clickViews.get(0).setNextFocusDownId(R.id.template7);
						}
						break;

					case R.id.template8:
						if (hasFocus) {
							clickViews.get(1).setNextFocusDownId(R.id.template8);
						}
						break;


					case R.id.template9:
						if (hasFocus) {
							clickViews.get(1).setNextFocusDownId(R.id.template9);
						}
						break;

					case R.id.template10:
						if (hasFocus) {
							clickViews.get(1).setNextFocusDownId(R.id.template10);
						}
						break;

					case R.id.template11:
						if (hasFocus) {
							clickViews.get(1).setNextFocusDownId(R.id.template11);
						}
						break;
				}

			});
		}
		// Heads toggle their HeadView's focus text on both gain and loss, and record positions 0–2
		// only on gain.
		for (int i = 0; i < clickViews.size(); i++) {
			final int index = i;
			((AnimationView) clickViews.get(i)).addAnimationFocusChangeListener((v, hasFocus) -> {
				views.get(index).setFocusText(hasFocus);
				if (hasFocus) {
					currentFocusIndex = index;
				}
			});
		}
	}

	@Override
	public void setTittle(TemplateTemp.TitleBean titleBean) {
		// A null title or empty text leaves the current title shown.
		if (titleBean != null && !TextUtils.isEmpty(titleBean.text)) {
			tvTittle.setText(titleBean.text);
		}
	}

	public void setTittleVisible(boolean visible) {
		if (visible) {
			tvTittle.setVisibility(View.VISIBLE);
		} else {
			// GONE also frees the title's space in the layout.
			tvTittle.setVisibility(View.GONE);
		}
	}

	@OnClick({R.id.template6, R.id.template7, R.id.template8, R.id.template9, R.id.template10, R.id.template11})
	public void onViewClicked(View view) {
		// The child id maps to 0–5; any other id leaves -1 and nothing is dispatched.
		int position = -1;
		switch (view.getId()) {
			case R.id.template6:
				position = 0;
				break;
			case R.id.template7:
				position = 1;
				break;
			case R.id.template8:
				position = 2;
				break;
			case R.id.template9:
				position = 3;
				break;
			case R.id.template10:
				position = 4;
				break;
			case R.id.template11:
				position = 5;
				break;
		}
		if (itemClickListener != null && position > -1) {
			itemClickListener.onItemSelect(view, position);
		}
	}

	public void setItemTextClick(OnItemSelectListener listener) {
		// Replaces the previous listener; null stops click forwarding.
		itemClickListener = listener;
	}

	public void setItemTextFocus(OnItemFocusChangeListener listener) {
		itemFocusListener = listener;
	}

	@Override
	public void onItemFocusChange(View view, boolean b) {

	}

	@Override
	public boolean onItemKey(int fromChildPosition) {
		// True for exactly the child positions 3–8; false for heads 0–2 and for -1.
		return fromChildPosition == 3 || fromChildPosition == 4 || fromChildPosition == 5 || fromChildPosition == 6 || fromChildPosition == 7 || fromChildPosition == 8 ? true : false;
	}

	@Override
	public int getCurrentFocusChildPosition() {
		return currentFocusIndex;
	}

	@Override
	public View getItemView(BaseTemplate baseTemplateView, int index, int currentChildFocusPosition) {
		// Maps another template's item index to a child view by that template's type; null when no
		// branch or case matches.
		View childView = null;
		if (baseTemplateView instanceof Template5
				|| baseTemplateView instanceof TemplateChildOpp
				|| baseTemplateView instanceof TemplateChildrenChannel
				|| baseTemplateView instanceof TemplateFreeMovie) {
			// One-to-one, so index must be 0–5.
			childView = childTemplateViews.get(index);
		} else if (baseTemplateView instanceof Template11) {
			// Indexes 0, 1 and 2 give children 0, 2 and 3; any other index gives child 5.
			if (index == 0) {
				childView = childTemplateViews.get(0);
			} else if (index == 1) {
				childView = childTemplateViews.get(2);
			} else if (index == 2) {
				childView = childTemplateViews.get(3);
			} else {
				childView = childTemplateViews.get(5);
			}
		} else if (baseTemplateView instanceof TemplateBoy
				|| baseTemplateView instanceof TemplateGirl
				|| baseTemplateView instanceof Template10) {
			// Indexes 0 through 4 give children 0, 1, 3, 4 and 5.
			if (index == 0) {
				childView = childTemplateViews.get(0);
			} else if (index == 1) {
				childView = childTemplateViews.get(1);
			} else if (index == 2) {
				childView = childTemplateViews.get(3);
			} else if (index == 3) {
				childView = childTemplateViews.get(4);
			} else if (index == 4) {
				childView = childTemplateViews.get(5);
			}
		} else if (baseTemplateView instanceof TemplateVip) {
			// Index n above 0 gives child n + 1, so 2 gives child 3.
			if (index == 0) {
				childView = childTemplateViews.get(0);
			} else {
				childView = childTemplateViews.get(index + 1);
			}
		} else if (baseTemplateView instanceof TemplateHotTop
				|| baseTemplateView instanceof TemplateProperAge
				|| baseTemplateView instanceof TemplateRecommend
				|| baseTemplateView instanceof TemplateSmallFilm
				|| baseTemplateView instanceof TemplateVarity) {
			// Indexes 0–3 give children 0, 2, 3 and 5; higher ones give null.
			if (index == 0) {
				childView = childTemplateViews.get(0);
			} else if (index == 1) {
				childView = childTemplateViews.get(2);
			} else if (index == 2) {
				childView = childTemplateViews.get(3);
			} else if (index == 3) {
				childView = childTemplateViews.get(5);
			}
		} else if (baseTemplateView instanceof TemplateSpecial) {
			// Indexes 0–2 give children 0, 2 and 4.
			if (index == 0) {
				childView = childTemplateViews.get(0);
			} else if (index == 1) {
				childView = childTemplateViews.get(2);
			} else if (index == 2) {
				childView = childTemplateViews.get(4);
			}
		}
		return childView;
	}
}
