/*
 * Shows a horizontal, key-driven list of entries built from mixed source objects. The constructor
 * converts the source list into CustomItem entries and creates the layout manager and adapter. It
 * then selects and scrolls to the starting index, and wires item focus to the settings activity
 * and to an outside focus listener. Later calls to buildItems with isAddData false append new
 * entries through the adapter.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.evdanor.ixdelin.activity.VodSettingsActivity;
import com.evdanor.ixdelin.adapter.VideoCustomBottomHorizontalAdapter;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.CustomItem;
import com.evdanor.ixdelin.entity.NewsContentBean;
import com.evdanor.ixdelin.entity.SubContentBean;
import com.ixdelin.util.AppLogger;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VideoCustomBottomRecycle extends MyRecyclerView {
	private List<CustomItem> items = new ArrayList<>();
	private List<Object> sourceData = new ArrayList<>();
	public VideoCustomBottomHorizontalAdapter adapter;
	private Context context;
	private int selectedIndex;
	private VodSettingsActivity activity;
	private int sectionIndex;
	private ItemFocusListener focusChangeListener;
	LinearLayoutManager layoutManager;

	public VideoCustomBottomRecycle(Context context, int index, List<Object> sourceData,
			VodSettingsActivity activity, int sectionIndex) {
		super(context);
		this.sourceData = sourceData;
		this.context = context;
		this.selectedIndex = index;
		this.activity = activity;
		this.sectionIndex = sectionIndex;
		buildItems(this.sourceData, true, true, sectionIndex);
		isVertical();
		setInterceptKeys(false, false, false, true);

	}

	/**
	 * Despite the name, sets up a horizontal layout; it must run after buildItems so the adapter
	 * is built over the filled items list.
	 */
	public void isVertical() {
		layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);// 水平还是垂直
		setLayoutManager(layoutManager);
		adapter = new VideoCustomBottomHorizontalAdapter(this.context, selectedIndex, items, activity);
		this.setAdapter(adapter);
		adapter.setSelectedIndex(selectedIndex);
		layoutManager.scrollToPositionWithOffset(selectedIndex, 0);
		adapter.setOnItemSelectListener(new VideoCustomBottomHorizontalAdapter.OnItemSelectListener() {
			@Override
			public void onItemSelected(View view, boolean hasFocus, int position) {
				AppLogger.debug("VideoCustomBottomHorizontalAdapter....:hasFocus:"
						+ adapter.getItems().get(position).getSort());
				activity.onTimeTick(System.currentTimeMillis());
				if (hasFocus) {
					centerHorizontally(position);
				}
				activity.setFocusPosition(position);
				focusChangeListener.onItemFocusChange(view, hasFocus, position);
			}
		});

	}

	/**
	 * Replaces items with a fresh list on each call. Sort keys put each section in its own block
	 * of ten: with sectionIndex 2, element 3 gets 23 for the first two bean types but 13 for a
	 * NewsContentBean, which uses sectionIndex minus one.
	 */
	public void buildItems(List<Object> data, boolean isAddData, boolean isScrollToEnd, int sectionIndex) {
		if (data != null) {
			items = new ArrayList<>();
			for (int i = 0; i < data.size(); i++) {
				CustomItem item = new CustomItem();
				if (data.get(i) instanceof BaseTemplateBean) {
					BaseTemplateBean BaseTemplateBean = (BaseTemplateBean) data.get(i);
					item.setSort(i + sectionIndex * 10);
					item.setMediaId(BaseTemplateBean.mediaId);
					// A blank name falls back to desc; if both are blank the title stays unset.
					if (TextUtils.isEmpty(BaseTemplateBean.name)) {
						if (!TextUtils.isEmpty(BaseTemplateBean.desc)) {
							item.setTitle(BaseTemplateBean.desc);
						}

					} else {
						item.setTitle(BaseTemplateBean.name);
					}
				} else if (data.get(i) instanceof SubContentBean.SpecialListBean.DisneySetBean) {
					item.setSort(i + sectionIndex * 10);
					item.setMediaId(((SubContentBean.SpecialListBean.DisneySetBean) data.get(i)).getVideoData()
							.getMediaId());
					item.setTitle(((SubContentBean.SpecialListBean.DisneySetBean) data.get(i)).getCaption());
				} else {
					item.setMediaId(((NewsContentBean) data.get(i)).MediaId);
					item.setSort(i + (sectionIndex - 1) * 10);
					item.setTitle(((NewsContentBean) data.get(i)).Name);

				}

				items.add(item);
			}
			// during construction the adapter does not exist yet, so items are only pushed on later calls
			if (!isAddData) {
				adapter.appendItems(items, isScrollToEnd);
			}
		}
	}

	public void setFocusChangeListener(ItemFocusListener focusChangeListener) {
		this.focusChangeListener = focusChangeListener;
	}

	public interface ItemFocusListener {
		void onItemFocusChange(View view, boolean hasFocus, int position);
	}
}
