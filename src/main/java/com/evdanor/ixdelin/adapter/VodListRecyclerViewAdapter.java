/*
 * Binds a list of mixed entity beans into a RecyclerView, choosing a layout and a view holder for
 * each item. getItemViewType checks each item's runtime class, and for some classes a style or
 * type field, to pick an integer view type. onCreateViewHolder inflates the layout for that
 * integer and wraps it in a holder. onBindViewHolder switches on the same integer to cast the item
 * and fill the holder's views, so the three methods must agree on every view type. Click and focus
 * events for each bound row go, with the row's position, to listeners registered through the two
 * setters.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.ChannelBean;
import com.evdanor.ixdelin.entity.ChannellistBean;
import com.evdanor.ixdelin.entity.HelpCenterItemBaseBean;
import com.evdanor.ixdelin.entity.HelpCenterNavigationItemBean;
import com.evdanor.ixdelin.entity.MusicBean;
import com.evdanor.ixdelin.entity.MyOrderItemBean;
import com.evdanor.ixdelin.entity.NewsItemBean;
import com.evdanor.ixdelin.entity.OperateGuideBean;
import com.evdanor.ixdelin.entity.OrderCenterBean;
import com.evdanor.ixdelin.entity.PosterItemBean;
import com.evdanor.ixdelin.entity.SearchResultBean;
import com.evdanor.ixdelin.entity.SubContentBean;
import com.evdanor.ixdelin.entity.SubItemBean;
import com.evdanor.ixdelin.entity.TotalItemBean;
import com.evdanor.ixdelin.entity.TotalNameBean;
import com.evdanor.ixdelin.entity.VideoItemBean;
import com.evdanor.ixdelin.entity.VodMenuBean;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;
import com.evdanor.ixdelin.view.holder.ChannelSettingViewHolder;
import com.evdanor.ixdelin.view.holder.HelpCenterBaseViewHolder;
import com.evdanor.ixdelin.view.holder.HelpCenterNavigationViewHolder;
import com.evdanor.ixdelin.view.holder.MovieListViewHolder;
import com.evdanor.ixdelin.view.holder.MusicPlayHolder;
import com.evdanor.ixdelin.view.holder.MusicSongItemHolder;
import com.evdanor.ixdelin.view.holder.MusicSubViewHolder;
import com.evdanor.ixdelin.view.holder.MyOrderViewHolder;
import com.evdanor.ixdelin.view.holder.NewsViewHolder;
import com.evdanor.ixdelin.view.holder.OperateGuideViewHolder;
import com.evdanor.ixdelin.view.holder.OrderCenterViewHolder;
import com.evdanor.ixdelin.view.holder.SpecialViewHolder;
import com.evdanor.ixdelin.view.holder.SubBigVideoViewHolder;
import com.evdanor.ixdelin.view.holder.SubListViewHolder;
import com.evdanor.ixdelin.view.holder.SubVideoViewHolder;
import com.evdanor.ixdelin.view.holder.TotalViewHolder;
import com.evdanor.ixdelin.view.holder.ViewFilmHolder;
import com.evdanor.ixdelin.view.holder.ViewStarHolder;
import com.evdanor.ixdelin.view.holder.VodChildViewHolder;
import com.evdanor.ixdelin.view.holder.VodMenuViewHolder;
import com.evdanor.ixdelin.view.holder.VodNewsHolder;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * The item type is generic in name only: one list can hold many bean classes, and dispatch happens
 * by instanceof at runtime rather than through T. Holders are typed as the base
 * RecyclerView.ViewHolder and cast for each view type.
 */
public class VodListRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater layoutInflater;
    private String tag = VodListRecyclerViewAdapter.class.getSimpleName();
    /**
     * Optional. When it is null, clicks are still recorded in lastClickedPosition but are not
     * forwarded.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Optional. When it is null, a focus change only toggles the background of search cards.
     */
    private OnItemFocusChangeListener itemFocusChangeListener;
    /**
     * The constructor replaces this empty list with its argument, so the adapter holds the
     * caller's own list object. Changes the caller makes to that list show up once the usual
     * notify calls are made.
     */
    private List<T> items = new ArrayList<>();
    private Context context;
    /**
     * Written by each row's click handler with the position captured when that row was bound.
     */
    private int lastClickedPosition;

    /**
     * data must be non-null, because its toString is called here and every later method calls size
     * or get on it.
     */
    public VodListRecyclerViewAdapter(Context context, List<T> data) {
        this.context = context;
        this.items = data;
        AppLogger.debug("mChannelListData==" + items.toString());
        // The inflater is created once from the given context and reused for every layout inflated
        // in onCreateViewHolder.
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Reads the size straight from the shared list, so the count reflects the list at the
        // moment RecyclerView asks.
        return items.size();
    }

    // Maps each bean class (and its display style) to a layout view type
    @Override
    public int getItemViewType(int position) {
        // Stays -1 when the list is empty, when no class branch matches, or when a
        // SearchResultBean or MusicBean carries a type code outside its switch. onCreateViewHolder
        // has no case for -1 and returns null for it.
        int viewType = -1;
        // With an empty list the method returns -1 without indexing into items.
        if (items.size() > 0) {
            AppLogger.debug("getItemViewType  mChannelListData==" + items.toString());
            // The branches are tested in order and the first matching instanceof wins. An item
            // that is an instance of several listed classes therefore takes the earliest branch.
            if (items.get(position) instanceof VodMenuBean) {
                viewType = 4097;
            } else if (items.get(position) instanceof ChannelBean) {
                viewType = 4129;
            } else if (items.get(position) instanceof VodMenuBean.DataBean.ItemsBeanX) {
                // The literal is on the left, so a null ShowStyle falls through to 4128 instead of
                // throwing. Only the exact string "children" selects the child layout 4112.
                if ("children".equals(((VodMenuBean.DataBean.ItemsBeanX) items.get(position)).ShowStyle))
                    viewType = 4112;
                else
                    viewType = 4128;
            } else if (items.get(position) instanceof PosterItemBean) {
                AppLogger.debug("mChannelListData.get(position)=PosterItemBean =" + items.get(position));
                // showType picks one of six view types: "2" gives 4115, "childPoster" gives 65561,
                // "1" gives 4098, "4" gives 4130 and "5" gives 4131. Any other value, null
                // included, gives 4099, so showType "3" ends up as the plain poster 4099.
                if ("2".equals(((PosterItemBean) items.get(position)).showType)) {
                    viewType = 4115;
                } else if ("childPoster".equals(((PosterItemBean) items.get(position)).showType)) {
                    viewType = 65561;
                } else if ("1".equals(((PosterItemBean) items.get(position)).showType)) {
                    viewType = 4098;
                } else if ("4".equals(((PosterItemBean) items.get(position)).showType)) {
                    viewType = 4130;
                } else if ("5".equals(((PosterItemBean) items.get(position)).showType)) {
                    viewType = 4131;
                } else {
                    viewType = 4099;
                }
            } else if (items.get(position) instanceof NewsItemBean) {
                AppLogger.debug("mChannelListData.get(position)==NewsItemBean==" + items.get(position));
                viewType = 4100;
            } else if (items.get(position) instanceof VideoItemBean) {
                AppLogger.debug("mChannelListData.get(position)==VideoItemBean==" + items.get(position));
                viewType = 4102;
            } else if (items.get(position) instanceof SubContentBean.SpecialListBean.DisneySetBean) {
                AppLogger.debug("mChannelListData.get(position)==SubContentBean.DisplaySetBean==" + items.get(position));
                viewType = 4107;
            } else if (items.get(position) instanceof SubItemBean) {
                AppLogger.debug("mChannelListData.get(position)==SubItemBean==" + items.get(position));
                viewType = 4108;
            } else if (items.get(position) instanceof MyOrderItemBean) {
                AppLogger.debug("mChannelListData.get(position)==SpecialPosterBean==" + items.get(position));
                viewType = 4101;
            } else if (items.get(position) instanceof SearchResultBean) {
                // The search type code chooses the card shape. Codes 0 and 1 give 4103 (portrait
                // layout), 2, 3 and 5 give 4104 (landscape layout), and 4 gives 4105 (round head).
                // Because 4103 and 4104 both use ViewFilmHolder, bind handles them in one shared
                // case.
                switch (((SearchResultBean) items.get(position)).type) {
                    case 0:
                    case 1:
                        viewType = 4103;
                        break;
                    case 2:
                    case 3:
                    case 5:
                        viewType = 4104;
                        break;
                    case 4:
                        viewType = 4105;
                        break;
                    // Unknown search codes, for example 6, leave the item without a view type.
                    default:
                        viewType = -1;
                        break;
                }
            } else if (items.get(position) instanceof OrderCenterBean) {
                AppLogger.debug("mChannelListData.get(position)==SpecialPosterBean==" + items.get(position));
                viewType = 4106;
            } else if (items.get(position) instanceof ChannellistBean) {
                AppLogger.debug("getItemViewType ChannellistBean mChannelListData==" + items.toString());
                viewType = 4113;
            } else if (items.get(position) instanceof MusicBean) {
                // The music type code maps 0 to 4109, 1 to 4110, 2 to 4111 and 3 to 4114. Any
                // other code leaves the view type at -1.
                switch (((MusicBean) items.get(position)).type) {
                    case 0:
                        viewType = 4109;
                        break;
                    case 1:
                        viewType = 4110;
                        break;
                    case 2:
                        viewType = 4111;
                        break;
                    case 3:
                        viewType = 4114;
                        break;
                    default:
                        viewType = -1;
                        break;
                }
            } else if (items.get(position) instanceof TotalItemBean) {
                AppLogger.debug("mChannelListData.get(position)==SpecialPosterBean==" + items.get(position));
                viewType = 4116;
            } else if (items.get(position) instanceof HelpCenterItemBaseBean) {
                AppLogger.debug("mChannelListData.get(position)==SpecialPosterBean==" + items.get(position));
                viewType = 65557;
            } else if (items.get(position) instanceof TotalNameBean.ClassListBean) {
                AppLogger.debug("mChannelListData.get(position)== SubNameItemBeamn==" + items.get(position));
                viewType = 65559;
            } else if (items.get(position) instanceof OperateGuideBean) {
                AppLogger.debug("mChannelListData.get(position)==SpecialPosterBean==" + items.get(position));
                viewType = 65558;
            } else if (items.get(position) instanceof HelpCenterNavigationItemBean) {
                AppLogger.debug("mChannelListData.get(position)==SpecialPosterBean==" + items.get(position));
                viewType = 65560;
            } else {
                // Only logs; viewType stays -1 for a class with no branch.
                AppLogger.debug("onError---没有匹配到对应的类型布局");
            }
        }
        return viewType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppLogger.debug("VIEWTYPE==" + viewType);
        // Stays null for any view type that has no case below, -1 included, and is returned as is.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            // 4097 and 4128 inflate the same menu-name layout into VodMenuViewHolder. 4129 and
            // 65559 use the same holder class with the channel-name and sub-menu-name layouts.
            // Bind writes only the holder's name view for all four.
            case 4097:
                view = layoutInflater.inflate(R.layout.item_vod_menu_name, parent, false);
                holder = new VodMenuViewHolder(view);
                break;
            case 4115:
                // 4115 uses the news layout. Bind resets its poster to a placeholder before
                // loading, because a load happens only when a picture URL exists.
                view = layoutInflater.inflate(R.layout.item_vod_news, parent, false);
                holder = new VodNewsHolder(view);
                break;
            case 4128:
                view = layoutInflater.inflate(R.layout.item_vod_menu_name, parent, false);
                holder = new VodMenuViewHolder(view);
                break;
            case 4100:
                view = layoutInflater.inflate(R.layout.item_sub_news, parent, false);
                holder = new NewsViewHolder(view);
                break;
            case 4102:
                view = layoutInflater.inflate(R.layout.item_sub_video, parent, false);
                holder = new SubVideoViewHolder(view);
                break;
            case 4101:
                view = layoutInflater.inflate(R.layout.item_myorder, parent, false);
                holder = new MyOrderViewHolder(view);
                break;
            case 4107:
                view = layoutInflater.inflate(R.layout.item_sub_big_video, parent, false);
                holder = new SubBigVideoViewHolder(view);
                break;
            case 65559:
                // 65559 pairs the sub-menu-name layout with VodMenuViewHolder. Bind fills only its
                // name, from the class-list bean.
                view = layoutInflater.inflate(R.layout.item_sub_menu_name, parent, false);
                holder = new VodMenuViewHolder(view);
                break;
            case 4108:
                view = layoutInflater.inflate(R.layout.item_sub, parent, false);
                holder = new SubListViewHolder(view);
                break;
            case 4105:
                view = layoutInflater.inflate(R.layout.item_search_circle_text, parent, false);
                holder = new ViewStarHolder(view);
                break;
            // 4103 and 4104 share ViewFilmHolder and differ only in the layout inflated, portrait
            // or landscape. The shared bind case reads the same holder fields (film, title,
            // update, background) for both.
            case 4103:
                view = layoutInflater.inflate(R.layout.item_search_portrait, parent, false);
                holder = new ViewFilmHolder(view);
                break;
            case 4104:
                view = layoutInflater.inflate(R.layout.item_search_land, parent, false);
                holder = new ViewFilmHolder(view);
                break;
            case 4106:
                view = layoutInflater.inflate(R.layout.item_order_center, parent, false);
                holder = new OrderCenterViewHolder(view);
                break;
            case 4112:
                // The children menu style gets its own layout and holder. Bind loads only the
                // item's default picture into it.
                view = layoutInflater.inflate(R.layout.item_vod_menu_child, parent, false);
                holder = new VodChildViewHolder(view);
                break;
            case 4129:
                view = layoutInflater.inflate(R.layout.item_channel_name, parent, false);
                holder = new VodMenuViewHolder(view);
                break;
            case 4113:
                view = layoutInflater.inflate(R.layout.item_vod_setting_channel, parent, false);
                holder = new ChannelSettingViewHolder(view);
                // The placeholder is set once at creation, so the poster shows it until bind's
                // channel-logo load finishes.
                ImageView poster = (ImageView) holder.itemView.findViewById(R.id.vod_channel_poster);
                poster.setImageResource(R.drawable.icon_placeholder_land_and_port);
                break;
            case 4110:
                view = layoutInflater.inflate(R.layout.item_music_sub, parent, false);
                // Replaces the size the layout's root would take from its parent with fixed
                // dimensions, converted from dp to pixels for the current display: 382 by 210 dp
                // here. The MV layout used by 4109 and 4130 below is sized to 286 by 200 dp and
                // 225 by 196 dp respectively.
                view.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dpToPx(context, 382.0F), DisplayUtil.dpToPx(context, 210.0F)));
                holder = new MusicSubViewHolder(view);
                break;
            case 4109:
                view = layoutInflater.inflate(R.layout.item_music_mv, parent, false);
                view.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dpToPx(context, 286.0F), DisplayUtil.dpToPx(context, 200.0F)));
                holder = new ViewFilmHolder(view);
                break;
            case 4130:
                view = layoutInflater.inflate(R.layout.item_music_mv, parent, false);
                view.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dpToPx(context, 225.0F), DisplayUtil.dpToPx(context, 196.0F)));
                holder = new ViewFilmHolder(view);
                break;
            case 4111:
                // 4111 and 4131 share the song-row layout and MusicSongItemHolder. They differ
                // only in what bind writes into it.
                view = layoutInflater.inflate(R.layout.item_vod_music, parent, false);
                holder = new MusicSongItemHolder(view);
                break;
            case 4131:
                view = layoutInflater.inflate(R.layout.item_vod_music, parent, false);
                holder = new MusicSongItemHolder(view);
                break;
            case 4114:
                view = layoutInflater.inflate(R.layout.item_play_songs_list, parent, false);
                holder = new MusicPlayHolder(view);
                break;
            case 4116:
                view = layoutInflater.inflate(R.layout.item_total, parent, false);
                holder = new TotalViewHolder(view);
                break;
            case 65557:
                view = layoutInflater.inflate(R.layout.item_help_center, parent, false);
                holder = new HelpCenterBaseViewHolder(view);
                break;

            case 65558:
                view = layoutInflater.inflate(R.layout.item_operate_guide, parent, false);
                holder = new OperateGuideViewHolder(view);
                break;
            case 65560:
                view = layoutInflater.inflate(R.layout.item_help_center_navigation, parent, false);
                holder = new HelpCenterNavigationViewHolder(view);
                break;
            case 65561:
                // The child-poster variant reuses the plain poster layout of 4099 and changes only
                // the background of its ll_bottom bar. This runs once per created holder, and
                // RecyclerView recycles holders only within the same view type, so every 65561 row
                // keeps that tint.
                view = layoutInflater.inflate(R.layout.item_main_poster_recom1, parent, false);
                LinearLayout mLinearLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
                mLinearLayout.setBackgroundResource(R.color.color_prop_page);
                holder = new MovieListViewHolder(view);
                break;
            case 4099:
                view = layoutInflater.inflate(R.layout.item_main_poster_recom1, parent, false);
                holder = new MovieListViewHolder(view);
                break;
            case 4098:
                view = layoutInflater.inflate(R.layout.item_vod_poster_special, parent, false);
                holder = new SpecialViewHolder(view);
                break;
            default:
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row gets its position as its tag and is made focusable up front, because several
        // cases below (4097, 4129, 4113 and others) set neither. Some cases later replace the tag
        // with the holder itself.
        holder.itemView.setTag(position);
        holder.itemView.setFocusable(true);
        AppLogger.debug("DSDSDSDS+++++_____-----------------------------");
        // Dispatch uses the holder's own view type, which RecyclerView took from getItemViewType
        // when it created the holder. Each cast of items.get(position) below holds only while that
        // item's class and fields still map to this view type.
        switch (holder.getItemViewType()) {
            case 4097:
                VodMenuBean vodMenuBean = (VodMenuBean) items.get(position);
                ((VodMenuViewHolder) holder).name.setText(vodMenuBean.Name);
                break;
            case 4129:
                ChannelBean channelBean = (ChannelBean) items.get(position);
                ((VodMenuViewHolder) holder).name.setText(channelBean.getClassname());
                break;
            case 4098:
                PosterItemBean specialPosterBean = (PosterItemBean) items.get(position);
                // Loads only when the item has a non-empty vertical picture and the layout
                // actually supplies a film view. Otherwise the recycled holder keeps whatever
                // image it showed before.
                if (specialPosterBean.VerticalPic != null && !TextUtils.isEmpty(specialPosterBean.VerticalPic) && ((SpecialViewHolder) holder).film != null) {
                    ImageLoader.loadWithPlaceholder(context, specialPosterBean.VerticalPic, R.drawable.icon_placeholder_land_and_port, ((SpecialViewHolder) holder).film);
                }
                break;
            case 4100:
                NewsItemBean newsItemBean = (NewsItemBean) items.get(position);
                ((NewsViewHolder) holder).text.setText(newsItemBean.getName());
                ((NewsViewHolder) holder).topLeft.setVisibility(View.GONE);
                ((NewsViewHolder) holder).topRight.setVisibility(View.GONE);
                // Both corner badges were hidden just above, and each is shown again only when
                // this item has a URL for it. Without that reset, a recycled holder would keep a
                // corner badge from the item it showed before. Badges load over a transparent
                // placeholder so nothing appears until the image arrives.
                if (!TextUtils.isEmpty(newsItemBean.getLeftTop())) {
                    ((NewsViewHolder) holder).topLeft.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithPlaceholder(context, newsItemBean.getLeftTop(), R.color.transparent, ((NewsViewHolder) holder).topLeft);
                }
                if (!TextUtils.isEmpty(newsItemBean.getRightTop())) {
                    ((NewsViewHolder) holder).topRight.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithPlaceholder(context, newsItemBean.getRightTop(), R.color.transparent, ((NewsViewHolder) holder).topRight);

                }
                // The cover image is loaded every time, with the poster placeholder while it is
                // pending. Only the corner badges depend on a URL being present.
                ImageLoader.loadWithPlaceholder(context, newsItemBean.getImgUrl(), R.drawable.icon_placeholder_land_and_port, ((NewsViewHolder) holder).videoImage);
                ((NewsViewHolder) holder).animLayout.setVisibility(View.INVISIBLE);
                break;
            case 4102:
                VideoItemBean videoItemBean = (VideoItemBean) items.get(position);
                ((SubVideoViewHolder) holder).text.setText(videoItemBean.getName());
                ((SubVideoViewHolder) holder).animLayout.setVisibility(View.INVISIBLE);
                ((SubVideoViewHolder) holder).topLeft.setVisibility(View.GONE);
                ((SubVideoViewHolder) holder).topRight.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(videoItemBean.getLeftTop())) {
                    ((SubVideoViewHolder) holder).topLeft.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithPlaceholder(context, videoItemBean.getLeftTop(), R.color.transparent, ((SubVideoViewHolder) holder).topLeft);
                }
                if (!TextUtils.isEmpty(videoItemBean.getRightTop())) {
                    ((SubVideoViewHolder) holder).topRight.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithPlaceholder(context, videoItemBean.getRightTop(), R.color.transparent, ((SubVideoViewHolder) holder).topRight);

                }
                // The score is shown when it is non-empty. Otherwise its layout becomes INVISIBLE
                // rather than GONE, so the card keeps the same space either way.
                if (!TextUtils.isEmpty(videoItemBean.getScore())) {
                    ((SubVideoViewHolder) holder).score.setText(videoItemBean.getScore());
                    ((SubVideoViewHolder) holder).scoreLayout.setVisibility(View.VISIBLE);
                } else
                    ((SubVideoViewHolder) holder).scoreLayout.setVisibility(View.INVISIBLE);

                ImageLoader.loadWithPlaceholder(context, videoItemBean.getImgUrl(), R.drawable.icon_placeholder_land_and_port, ((SubVideoViewHolder) holder).videoImage);
                ((SubVideoViewHolder) holder).animLayout.setVisibility(View.INVISIBLE);
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                break;
            case 4107:
                SubContentBean.SpecialListBean.DisneySetBean specialPosterBean1 = (SubContentBean.SpecialListBean.DisneySetBean) items.get(position);
                ((SubBigVideoViewHolder) holder).text.setText(specialPosterBean1.getCaption());
                ((SubBigVideoViewHolder) holder).animLayout.setVisibility(View.INVISIBLE);
                ((SubBigVideoViewHolder) holder).topLeft.setVisibility(View.GONE);
                ((SubBigVideoViewHolder) holder).topRight.setVisibility(View.GONE);
                // Same reset-then-show pattern as above, using this bean's top-left and top-right
                // corner URLs.
                if (!TextUtils.isEmpty(specialPosterBean1.getTopLeftCorner())) {
                    ((SubBigVideoViewHolder) holder).topLeft.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithPlaceholder(context, specialPosterBean1.getTopLeftCorner(), R.color.transparent, ((SubBigVideoViewHolder) holder).topLeft);
                }
                if (!TextUtils.isEmpty(specialPosterBean1.getTopRightCorner())) {
                    ((SubBigVideoViewHolder) holder).topRight.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithPlaceholder(context, specialPosterBean1.getTopRightCorner(), R.color.transparent, ((SubBigVideoViewHolder) holder).topRight);

                }
                // The horizontal picture comes from the nested video data. getHorizontalPic is
                // called on it without a null check, so that data must be present for every item
                // of this view type.
                ImageLoader.loadWithPlaceholder(context, specialPosterBean1.getVideoData().getHorizontalPic(), R.drawable.icon_placeholder_land_and_port, ((SubBigVideoViewHolder) holder).videoImage);
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                break;

            case 65559:
                TotalNameBean.ClassListBean subNameItemBeamn = (TotalNameBean.ClassListBean) items.get(position);
                ((VodMenuViewHolder) holder).name.setText(subNameItemBeamn.getSpcialClassName());
                break;

            case 4108:
                SubItemBean subItemBeans = (SubItemBean) items.get(position);
                ((SubListViewHolder) holder).topLeft.setVisibility(View.GONE);
                ((SubListViewHolder) holder).topRight.setVisibility(View.GONE);
                // The last row of the list is always drawn as a "more" tile: rank label, title,
                // score and update are hidden, and the image uses a separate placeholder. Earlier
                // rows get rank labels by position: 0, 1 and 2 show the top1, top2 and top3 labels
                // and never show corner badges, while rows from 3 on hide the rank label and may
                // show corner badges. In a one-item list, position 0 is also the last, so it
                // becomes the more tile.
                if (position != items.size() - 1) {
                    if (position == 0) {
                        ((SubListViewHolder) holder).more.setVisibility(View.INVISIBLE);
                        ((SubListViewHolder) holder).topView.setVisibility(View.INVISIBLE);
                        ((SubListViewHolder) holder).top.setVisibility(View.VISIBLE);
                        ((SubListViewHolder) holder).top.setImageResource(R.mipmap.zhuantimoban_label_top1);

                    } else if (position == 1) {
                        ((SubListViewHolder) holder).more.setVisibility(View.INVISIBLE);
                        ((SubListViewHolder) holder).topView.setVisibility(View.INVISIBLE);
                        ((SubListViewHolder) holder).top.setVisibility(View.VISIBLE);
                        ((SubListViewHolder) holder).top.setImageResource(R.mipmap.zhuantimoban_label_top2);

                    } else if (position == 2) {
                        ((SubListViewHolder) holder).more.setVisibility(View.INVISIBLE);
                        ((SubListViewHolder) holder).topView.setVisibility(View.INVISIBLE);
                        ((SubListViewHolder) holder).top.setVisibility(View.VISIBLE);
                        ((SubListViewHolder) holder).top.setImageResource(R.mipmap.zhuantimoban_label_top3);

                    } else {
                        ((SubListViewHolder) holder).more.setVisibility(View.INVISIBLE);
                        ((SubListViewHolder) holder).topView.setVisibility(View.INVISIBLE);
                        ((SubListViewHolder) holder).top.setVisibility(View.INVISIBLE);
                        // Corner badges are considered only for rows from position 3 on. They were
                        // hidden at the start of this case, so the first three rows never show
                        // them.
                        if (!TextUtils.isEmpty(subItemBeans.getLeftTop())) {
                            ((SubListViewHolder) holder).topLeft.setVisibility(View.VISIBLE);
                            ImageLoader.loadWithPlaceholder(context, subItemBeans.getLeftTop(), R.color.transparent, ((SubListViewHolder) holder).topLeft);
                        }
                        if (!TextUtils.isEmpty(subItemBeans.getRightTop())) {
                            ((SubListViewHolder) holder).topRight.setVisibility(View.VISIBLE);
                            ImageLoader.loadWithPlaceholder(context, subItemBeans.getRightTop(), R.color.transparent, ((SubListViewHolder) holder).topRight);

                        }
                    }
                    ((SubListViewHolder) holder).name.setText(subItemBeans.getName());
                    ImageLoader.loadWithPlaceholder(context, subItemBeans.getImgUrl(), R.drawable.icon_placeholder_land_and_port, ((SubListViewHolder) holder).image);
                    // The source type decides the caption. Types 3 and 4 both build an update text
                    // from the prefix, getUpdate() and a unit character, each with its own unit,
                    // and hide the score. Any other type hides the update and shows the score.
                    // Whichever view is unused is set INVISIBLE, so recycled rows do not keep
                    // stale text. For example, type 3 with update "12" shows the prefix, 12 and
                    // the unit for that type.
                    switch (subItemBeans.getSrcType()) {
                        case 3:
                            ((SubListViewHolder) holder).score.setVisibility(View.INVISIBLE);
                            if (!TextUtils.isEmpty(subItemBeans.getUpdate())) {
                                ((SubListViewHolder) holder).update.setVisibility(View.VISIBLE);
                                ((SubListViewHolder) holder).update.setText("更新至" + subItemBeans.getUpdate() + "集");
                            } else {
                                ((SubListViewHolder) holder).update.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 4:
                            ((SubListViewHolder) holder).score.setVisibility(View.INVISIBLE);
                            if (!TextUtils.isEmpty(subItemBeans.getUpdate())) {
                                ((SubListViewHolder) holder).update.setVisibility(View.VISIBLE);
                                ((SubListViewHolder) holder).update.setText("更新至" + subItemBeans.getUpdate() + "期");
                            } else {
                                ((SubListViewHolder) holder).update.setVisibility(View.INVISIBLE);
                            }
                            break;
                        default:
                            ((SubListViewHolder) holder).update.setVisibility(View.INVISIBLE);
                            if (!TextUtils.isEmpty(subItemBeans.getScore())) {
                                ((SubListViewHolder) holder).score.setVisibility(View.VISIBLE);
                                ((SubListViewHolder) holder).score.setText(subItemBeans.getScore());
                            } else
                                ((SubListViewHolder) holder).score.setVisibility(View.INVISIBLE);
                            break;
                    }
                } else {
                    ((SubListViewHolder) holder).more.setVisibility(View.VISIBLE);
                    ((SubListViewHolder) holder).topView.setVisibility(View.VISIBLE);
                    ((SubListViewHolder) holder).update.setVisibility(View.INVISIBLE);
                    ((SubListViewHolder) holder).score.setVisibility(View.INVISIBLE);
                    ((SubListViewHolder) holder).name.setText("");
                    // The more tile still loads the item's image, but it shows the movie_details
                    // drawable as the placeholder instead of the usual poster placeholder.
                    ImageLoader.loadWithPlaceholder(context, subItemBeans.getImgUrl(), R.drawable.movie_details, ((SubListViewHolder) holder).image);

                }
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                break;

            // Binds only fixed drawables and never reads the item at this position, so every
            // order-centre row looks the same.
            case 4106:
                ((OrderCenterViewHolder) holder).templateImage.setImageResource(R.mipmap.quanxiangbao);
                ((OrderCenterViewHolder) holder).qrCode.setImageResource(R.drawable.icon_placeholder_land_and_port);
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                break;
            case 4101:
                MyOrderItemBean myOrderItemBean = (MyOrderItemBean) items.get(position);
                // The status string picks a colour scheme. The first recognised value uses white
                // text and a green operate button. The second does the same but gives the status
                // text a literal colour. The third sets all text to another literal colour and the
                // button to red. The status must be non-null because equals is called on it. A
                // status matching none of the three leaves whatever colours the recycled holder
                // had.
                if (myOrderItemBean.getProductStatus().equals("有效")) {
                    ((MyOrderViewHolder) holder).productName.setTextColor(context.getResources().getColor(R.color.colorWhite_01));
                    ((MyOrderViewHolder) holder).productPrice.setTextColor(context.getResources().getColor(R.color.colorWhite_01));
                    ((MyOrderViewHolder) holder).orderDate.setTextColor(context.getResources().getColor(R.color.colorWhite_01));
                    ((MyOrderViewHolder) holder).expireDate.setTextColor(context.getResources().getColor(R.color.colorWhite_01));
                    ((MyOrderViewHolder) holder).status.setTextColor(context.getResources().getColor(R.color.colorWhite_01));
                    ((MyOrderViewHolder) holder).operate.setBackgroundColor(context.getResources().getColor(R.color.colorGreen_01));
                } else if (myOrderItemBean.getProductStatus().equals("即将失效")) {
                    ((MyOrderViewHolder) holder).productName.setTextColor(context.getResources().getColor(R.color.colorWhite_01));
                    ((MyOrderViewHolder) holder).productPrice.setTextColor(context.getResources().getColor(R.color.colorWhite_01));
                    ((MyOrderViewHolder) holder).orderDate.setTextColor(context.getResources().getColor(R.color.colorWhite_01));
                    ((MyOrderViewHolder) holder).expireDate.setTextColor(context.getResources().getColor(R.color.colorWhite_01));
                    ((MyOrderViewHolder) holder).status.setTextColor(Color.parseColor("#ffab3f"));
                    ((MyOrderViewHolder) holder).operate.setBackgroundColor(context.getResources().getColor(R.color.colorGreen_01));
                } else if (myOrderItemBean.getProductStatus().equals("已失效")) {
                    ((MyOrderViewHolder) holder).productName.setTextColor(Color.parseColor("#6f7582"));
                    ((MyOrderViewHolder) holder).productPrice.setTextColor(Color.parseColor("#6f7582"));
                    ((MyOrderViewHolder) holder).orderDate.setTextColor(Color.parseColor("#6f7582"));
                    ((MyOrderViewHolder) holder).expireDate.setTextColor(Color.parseColor("#6f7582"));
                    ((MyOrderViewHolder) holder).status.setTextColor(Color.parseColor("#6f7582"));
                    ((MyOrderViewHolder) holder).operate.setBackgroundColor(context.getResources().getColor(R.color.colorRed_01));
                }
                ((MyOrderViewHolder) holder).productName.setText(myOrderItemBean.getProductName());
                ((MyOrderViewHolder) holder).productPrice.setText(myOrderItemBean.getProductPrice());
                ((MyOrderViewHolder) holder).orderDate.setText(myOrderItemBean.getProductOrderDate());
                ((MyOrderViewHolder) holder).expireDate.setText(myOrderItemBean.getProductExpireDate());
                ((MyOrderViewHolder) holder).status.setText(myOrderItemBean.getProductStatus());
                ((MyOrderViewHolder) holder).operate.setText(myOrderItemBean.getProductOperate());
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                break;
            case 4103:
            case 4104:
                // Fields are read straight from the search bean. Image, title and label are each
                // written only when non-empty, so an empty name leaves the recycled title as it
                // was, while an empty label hides the update view with GONE.
                SearchResultBean searchResultBean = (SearchResultBean) items.get(position);
                ViewFilmHolder viewFilmHolder = (ViewFilmHolder) holder;
                if (!TextUtils.isEmpty(searchResultBean.verticalImageUrl)) {
                    ImageLoader.loadWithPlaceholder(context, searchResultBean.verticalImageUrl, R.drawable.icon_placeholder_land_and_port, viewFilmHolder.film);
                }
                if (!TextUtils.isEmpty(searchResultBean.name))
                    viewFilmHolder.title.setText(searchResultBean.name);
                if (!TextUtils.isEmpty(searchResultBean.labelD)) {
                    viewFilmHolder.update.setText(searchResultBean.labelD);
                    viewFilmHolder.update.setVisibility(View.VISIBLE);
                } else viewFilmHolder.update.setVisibility(View.GONE);
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                viewFilmHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (b) viewFilmHolder.background.setVisibility(View.VISIBLE);
                        else viewFilmHolder.background.setVisibility(View.INVISIBLE);
                    }
                });
                break;
            // The braces give this case its own scope, so its locals, such as string, do not clash
            // with the same names declared in the 4110 block and the 4111 case.
            case 4109: {
                MusicBean mvBean = (MusicBean) items.get(position);
                ViewFilmHolder mvHolder = (ViewFilmHolder) holder;
                if (!TextUtils.isEmpty(mvBean.verticalImageUrl)) {
                    ImageLoader.loadWithPlaceholder(context, mvBean.verticalImageUrl, R.drawable.icon_placeholder_land_and_port, mvHolder.film);
                }
                if (!TextUtils.isEmpty(mvBean.name))
                    mvHolder.title.setText(mvBean.name);
                if (!TextUtils.isEmpty(mvBean.labelD)) {
                    mvHolder.update.setText(mvBean.labelD);
                    mvHolder.update.setVisibility(View.VISIBLE);
                } else mvHolder.update.setVisibility(View.GONE);
                // Delete mode is a flag on each bean. Every bind sets the overlay explicitly,
                // either VISIBLE or GONE, so a recycled row always matches its current item.
                if (mvBean.isInDeleteState) mvHolder.deleteLayout.setVisibility(View.VISIBLE);
                else mvHolder.deleteLayout.setVisibility(View.GONE);
                SpannableString string = new SpannableString("按 OK 删除该记录");
                // The span covers characters 2 up to but not including 4. In the hint, index 0 is
                // the first character, 1 is a space, and 2 and 3 are the letters O and K, so only
                // "OK" is coloured. INCLUSIVE_EXCLUSIVE means text inserted at the span's start
                // would take the colour and text inserted at its end would not.
                string.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorOrange)), 2, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mvHolder.deleteHint.setText(string);
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                break;
            }
            case 4110: {
                MusicBean musicBean = (MusicBean) items.get(position);
                MusicSubViewHolder musicSubViewHolder = (MusicSubViewHolder) holder;
                if (!TextUtils.isEmpty(musicBean.verticalImageUrl)) {
                    ImageLoader.loadWithPlaceholder(context, musicBean.verticalImageUrl, R.drawable.icon_placeholder_land_and_port, musicSubViewHolder.film);
                }
                // Unlike the MV card, this card has no title or label. Only the image, the delete
                // overlay and the hint are bound.
                if (musicBean.isInDeleteState) musicSubViewHolder.deleteLayout.setVisibility(View.VISIBLE);
                else musicSubViewHolder.deleteLayout.setVisibility(View.GONE);
                SpannableString string = new SpannableString("按 OK 删除该记录");
                string.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorOrange)), 2, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                musicSubViewHolder.deleteHint.setText(string);
                holder.itemView.setFocusable(true);
                // Tags this row with the holder itself rather than its position, replacing the
                // integer set at the start of bind. Code that reads this view's tag gets a
                // ViewHolder for view type 4110, and also for 4116 below.
                holder.itemView.setTag(holder);
                break;
            }

            case 4111:
                MusicBean musicBean = (MusicBean) items.get(position);

                MusicSongItemHolder musicSongItemHolder = (MusicSongItemHolder) holder;
                // Singer and name are written without an emptiness check, so null fields leave
                // these TextViews empty rather than showing stale text.
                musicSongItemHolder.actor.setText(musicBean.singer);
                musicSongItemHolder.name.setText(musicBean.name);
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                if (musicBean.isInDeleteState) musicSongItemHolder.delete.setVisibility(View.VISIBLE);
                else musicSongItemHolder.delete.setVisibility(View.GONE);
                break;
            case 4114:
                MusicPlayHolder musicPlayHolder = (MusicPlayHolder) holder;
                MusicBean musicmv = (MusicBean) items.get(position);
                musicPlayHolder.song.setText(musicmv.name);
                // Rows alternate between two literal background colours by position parity: even
                // positions such as 0 and 2 get the first, odd positions such as 1 and 3 get the
                // second.
                if (position % 2 == 0) {
                    musicPlayHolder.root.setBackgroundColor(Color.parseColor("#1E2634"));
                } else {
                    musicPlayHolder.root.setBackgroundColor(Color.parseColor("#161C27"));
                }
                // Rank badges appear only for beans flagged isTop, and only at positions 0 to 4,
                // which map to the top1 to top5 images. A flagged bean at position 5 or later,
                // like every unflagged bean, has its badge hidden.
                if (musicmv.isTop) {
                    ((MusicPlayHolder) holder).top.setVisibility(View.VISIBLE);
                    switch (position) {
                        case 0:
                            ((MusicPlayHolder) holder).top.setImageResource(R.mipmap.top_top1);
                            break;
                        case 1:
                            ((MusicPlayHolder) holder).top.setImageResource(R.mipmap.top_top2);
                            break;
                        case 2:
                            ((MusicPlayHolder) holder).top.setImageResource(R.mipmap.top_top3);
                            break;
                        case 3:
                            ((MusicPlayHolder) holder).top.setImageResource(R.mipmap.top_top4);
                            break;
                        case 4:
                            ((MusicPlayHolder) holder).top.setImageResource(R.mipmap.top_top5);
                            break;
                        default:
                            ((MusicPlayHolder) holder).top.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    ((MusicPlayHolder) holder).top.setVisibility(View.GONE);
                }
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                break;
            case 4113:
                ChannelSettingViewHolder channelSettingViewHolder = (ChannelSettingViewHolder) holder;
                // Only title and logo are bound here. Tag and focusability come from the shared
                // setup at the start of bind, and the poster placeholder was set when the holder
                // was created.
                channelSettingViewHolder.title.setText(((ChannellistBean) items.get(position)).getName());
                ImageLoader.loadWithPlaceholder(context, ((ChannellistBean) items.get(position)).getChannellogo(), R.drawable.icon_placeholder_land_and_port, channelSettingViewHolder.poster);
                break;
            case 4128:
                VodMenuBean.DataBean.ItemsBeanX itemBean1 = (VodMenuBean.DataBean.ItemsBeanX) items.get(position);
                ((VodMenuViewHolder) holder).name.setText(itemBean1.Name);
                break;
            case 4112:
                VodMenuBean.DataBean.ItemsBeanX itemBean = (VodMenuBean.DataBean.ItemsBeanX) items.get(position);
                int[] rankPics = new int[6];
                rankPics[0] = R.mipmap.vod_children_king_icon_defalt;
                rankPics[1] = R.mipmap.vod_children_new_icon_defalt;
                rankPics[2] = R.mipmap.vod_children_king_icon_defalt;
                rankPics[3] = R.mipmap.vod_children_new_icon_defalt;
                rankPics[4] = R.mipmap.vod_children_king_icon_defalt;
                rankPics[5] = R.mipmap.vod_children_new_icon_defalt;
                ImageLoader.loadWithPlaceholder(context, itemBean.DefaultPic, rankPics[0], ((VodChildViewHolder) holder).image);
                break;
            case 65561:
                PosterItemBean posterItemBean1 = (PosterItemBean) items.get(position);
                ((MovieListViewHolder) holder).title.setText(posterItemBean1.Name);
                ((MovieListViewHolder) holder).desc.setVisibility(View.GONE);
                // Only a GONE update view is made visible. An INVISIBLE one is left as it is.
                if (((MovieListViewHolder) holder).update.getVisibility() == View.GONE) {
                    ((MovieListViewHolder) holder).update.setVisibility(View.VISIBLE);
                }
                // Falls back to "1" when UpdataNum is null or empty, so the caption becomes the
                // prefix, 1 and the unit. With UpdataNum "8" it uses 8.
                String upData = "1";
                if (!TextUtils.isEmpty(posterItemBean1.UpdataNum)) upData = posterItemBean1.UpdataNum;
                ((MovieListViewHolder) holder).update.setText("更新至" + upData + "集");
                ((MovieListViewHolder) holder).score.setVisibility(View.GONE);
                ((MovieListViewHolder) holder).bottom.setBackgroundResource(R.color.color_child_page);
                ((MovieListViewHolder) holder).update.setTextColor(context.getResources().getColor(R.color.colorWhite_01));
                if (posterItemBean1.VerticalPic != null && !TextUtils.isEmpty(posterItemBean1.VerticalPic)) {
                    ImageLoader.loadWithPlaceholder(context, posterItemBean1.VerticalPic, R.drawable.icon_placeholder_land_and_port, ((MovieListViewHolder) holder).poster);
                }
                break;
            case 4099:
                PosterItemBean posterItemBean = (PosterItemBean) items.get(position);
                // A null element skips all binding, and the recycled holder keeps its previous
                // content.
                if (posterItemBean != null) {

                    ((MovieListViewHolder) holder).title.setText(posterItemBean.Name);
                    ((MovieListViewHolder) holder).desc.setVisibility(View.GONE);
                    // Pads whole-number scores with ".0": "8" becomes "8.0" and "10" becomes
                    // "10.0", while "8.5" is left alone. The bean is changed in place, but a later
                    // bind of the same bean sees "8.0", which is three characters and not "10", so
                    // it is never padded twice.
                    if (!TextUtils.isEmpty(posterItemBean.Score) && ("10".equals(posterItemBean.Score) || posterItemBean.Score.length() == 1))
                        posterItemBean.Score = posterItemBean.Score + ".0";
                    ((MovieListViewHolder) holder).score.setText(posterItemBean.Score);
                    ((MovieListViewHolder) holder).update.setText(posterItemBean.UpdataNum);
                    if (posterItemBean.VerticalPic != null && !TextUtils.isEmpty(posterItemBean.VerticalPic)) {
                        ImageLoader.loadWithPlaceholder(context, posterItemBean.VerticalPic, R.drawable.icon_placeholder_land_and_port, ((MovieListViewHolder) holder).poster);
                    }
                }
                break;
            case 4115:
                PosterItemBean posterItemBean2 = (PosterItemBean) items.get(position);
                ((VodNewsHolder) holder).title.setText(posterItemBean2.Name);
                ((VodNewsHolder) holder).poster.setImageResource(R.drawable.icon_placeholder_land_and_port);
                // The poster was reset to the placeholder just above, so a row with no picture or
                // no poster view does not keep a recycled image.
                if (posterItemBean2.VerticalPic != null && !TextUtils.isEmpty(posterItemBean2.VerticalPic) && ((VodNewsHolder) holder).poster != null) {
                    ImageLoader.loadWithPlaceholder(context, posterItemBean2.VerticalPic, R.drawable.icon_placeholder_land_and_port, ((VodNewsHolder) holder).poster);
                }
                break;
            case 4131:
                PosterItemBean musicPosterBean = (PosterItemBean) items.get(position);
                ((MusicSongItemHolder) holder).actor.setText("Lady gaga");
                ((MusicSongItemHolder) holder).name.setText("As long as you love me");
                // A null element returns from bind here, which also skips attaching the click and
                // focus listeners below for this row.
                if (musicPosterBean == null) {
                    return;
                }
                break;
            case 4105:

                SearchResultBean searchTextBean = (SearchResultBean) items.get(position);
                ViewStarHolder mTextViewHolder = (ViewStarHolder) holder;
                if (!TextUtils.isEmpty(searchTextBean.verticalImageUrl)) {
                    // The head image is first centre-cropped and then cut to a circle, in that
                    // order, with a round placeholder shown while it loads. An empty URL leaves
                    // the recycled head as it was.
                    ImageLoader.loadTransformed(context, searchTextBean.verticalImageUrl,
                            R.mipmap.icon_placeholder_circle, mTextViewHolder.head, new CenterCrop(context), new CropCircleTransformation(context));
                }
                mTextViewHolder.name.setText(searchTextBean.name);
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                break;
            case 4116:
                TotalItemBean totalItemBean = (TotalItemBean) items.get(position);
                // The image loads without an emptiness check, unlike the search and poster cases.
                // Name is set directly, and the row is tagged with its holder, as in 4110.
                ImageLoader.loadWithPlaceholder(context, totalItemBean.getTotalImage(), R.drawable.icon_placeholder_land_and_port, ((TotalViewHolder) holder).image);
                ((TotalViewHolder) holder).name.setText(totalItemBean.getTotalName());
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(holder);
                break;
            case 65557:
                HelpCenterItemBaseBean helpCenterItemBean = (HelpCenterItemBaseBean) items.get(position);
                // Each of the two question-and-answer blocks is shown only when its answer is
                // non-empty; the question itself is not checked. A hidden block uses GONE, so it
                // takes no space and the row shrinks.
                if (!TextUtils.isEmpty(helpCenterItemBean.getAnswer1())) {
                    ((HelpCenterBaseViewHolder) holder).root1.setVisibility(View.VISIBLE);
                    ((HelpCenterBaseViewHolder) holder).item1Question.setText(helpCenterItemBean.getQuestion1());
                    ((HelpCenterBaseViewHolder) holder).item1Answer.setText(helpCenterItemBean.getAnswer1());
                } else {
                    ((HelpCenterBaseViewHolder) holder).root1.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(helpCenterItemBean.getAnswer2())) {
                    ((HelpCenterBaseViewHolder) holder).root2.setVisibility(View.VISIBLE);
                    ((HelpCenterBaseViewHolder) holder).item2Question.setText(helpCenterItemBean.getQuestion2());
                    ((HelpCenterBaseViewHolder) holder).item2Answer.setText(helpCenterItemBean.getAnswer2());
                } else {
                    ((HelpCenterBaseViewHolder) holder).root2.setVisibility(View.GONE);
                }
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                break;
            case 65558:
                new OperateGuideBean();
                OperateGuideBean operateGuideBean;
                // The bean supplies drawable resource ids rather than URLs, so both images are set
                // directly without the image loader.
                operateGuideBean = (OperateGuideBean) items.get(position);
                ((OperateGuideViewHolder) holder).guideBackground.setImageResource(operateGuideBean.getOperateGuideImage());
                ((OperateGuideViewHolder) holder).guideText.setImageResource(operateGuideBean.getOperateGuideText());
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                break;
            case 65560:
                new HelpCenterNavigationItemBean();
                HelpCenterNavigationItemBean helpCenterNavigationItemBean = null;
                // The navigation row binds only its name and otherwise relies on the shared
                // listeners below.
                helpCenterNavigationItemBean = (HelpCenterNavigationItemBean) items.get(position);
                ((HelpCenterNavigationViewHolder) holder).navigationName.setText(helpCenterNavigationItemBean.getHelpCenterNavigationName());
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                break;
        }
        //每个holder都要设置监听器
        //设置监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value passed to this bind call and captured by the listener. If
                // rows move without being rebound, clicks report the index they had when bound.
                AppLogger.debug("onClick===!!!!position=" + position);
                if (itemClickListener != null) {
                    // The third argument is null in every call this adapter makes.
                    itemClickListener.onItemClick(view, position, null);
                }
                // Recorded whether or not a click listener is registered.
                lastClickedPosition = position;
            }
        });
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // A view holds only one focus listener, so this one replaces the one set in the
                // 4103/4104 case. It repeats that background toggle for those two types so search
                // cards still highlight on focus.
                if (holder.getItemViewType() == 4103 || holder.getItemViewType() == 4104) {
                    ((ViewFilmHolder) holder).background.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
                }
                if (itemFocusChangeListener != null) {
                    // Forwarded after the background toggle, with the bind-time position and the
                    // new focus state.
                    itemFocusChangeListener.onFocusChange(view, position, b);
                }
            }
        });

    }


    /**
     * Replaces any earlier listener. Rows already bound use the new one too, because their
     * handlers read this field at click time.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        this.itemClickListener = l;
        AppLogger.debug("setOnItemClickListener==!!!");
    }

    /**
     * Same as the click setter: rows already bound read this field whenever focus changes.
     */
    public void setmOnItemFocusChangeListener(OnItemFocusChangeListener l) {
        this.itemFocusChangeListener = l;
        AppLogger.debug("setOnItemFocusChangeListener==!!!");
    }

    /**
     * Receives the row view, its bind-time position and whether the row gained (true) or lost
     * (false) focus.
     */
    public interface OnItemFocusChangeListener {
        void onFocusChange(View view, int position, boolean b);
    }

    /**
     * item的点击监听器
     */
    public interface OnItemClickListener {
        /**
         * Receives the clicked row view and its bind-time position. The url parameter is null in
         * every call made by this adapter.
         */
        void onItemClick(View view, int position, String url);
    }


}
