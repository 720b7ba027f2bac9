/*
 * Binds a list of generic items to RecyclerView rows, using one layout code fixed at construction
 * that picks, for every row, the layout to inflate, the holder class, the bean type each item is
 * cast to and how its views are filled. onCreateViewHolder and onBindViewHolder both switch on
 * that stored code, not on the per-position viewType argument. Binding loads images through
 * ImageLoader and then installs click and focus listeners that forward the row position to
 * optional callbacks. selectedPosition is shared state: a click or setSelectedPosition writes it,
 * and the 4100 and 4112 bind branches read it to mark one row. Private helpers format prices in
 * hundredths and build gray HTML text, and a public static helper converts full-width characters
 * to half-width.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.evdanor.ixdelin.entity.InvitationItemBean;
import com.evdanor.ixdelin.entity.MusicBean;
import com.evdanor.ixdelin.entity.MyOrderItemBean;
import com.evdanor.ixdelin.entity.NewsItemBean;
import com.evdanor.ixdelin.entity.OperateGuideBean;
import com.evdanor.ixdelin.entity.PosterItemBean;
import com.evdanor.ixdelin.entity.SearchResultBean;
import com.evdanor.ixdelin.entity.SubContentBean;
import com.evdanor.ixdelin.entity.SubItemBean;
import com.evdanor.ixdelin.entity.TotalItemBean;
import com.evdanor.ixdelin.entity.TotalNameBean;
import com.evdanor.ixdelin.entity.VideoItemBean;
import com.evdanor.ixdelin.entity.VodChildMenuBean;
import com.evdanor.ixdelin.entity.VodNavMenuBean;
import com.evdanor.ixdelin.pay.util.DateFormatter;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.AppLogger;
import com.evdanor.ixdelin.view.holder.ChannelSettingViewHolder;
import com.evdanor.ixdelin.view.holder.FamilyInvitationListViewHolder;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class VodListRecyclerViewAdapterTest<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String logTag = VodListRecyclerViewAdapterTest.class.getSimpleName();
    /**
     * Index of the row treated as selected. It starts at 0 by Java default, so row 0 is marked in
     * the 4100 and 4112 layouts before any click or setSelectedPosition call. It is only read
     * while binding, so a new value shows on a row only when that row is bound again.
     */
    private int selectedPosition;

    /**
     * Row click callback. This adapter always passes null as target, so a receiver tells rows
     * apart by position or by the view's tag.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position, String target);
    }

    /**
     * Backing list. The constructor replaces this empty default with the caller's list reference,
     * so the caller's later edits to that list are what getItemCount and binding see.
     */
    private List<T> items = new ArrayList<T>();
    /**
     * Optional focus callback. It may stay null; the listener installed on each row checks for
     * null before calling it.
     */
    private FocusChangeListener itemFocusChangeListener;

    /**
     * Optional click callback. It may stay null; the row click lambda checks it before calling and
     * still records selectedPosition either way.
     */
    private ItemClickListener itemClickListener;

    /**
     * Used to inflate layouts, read color resources, convert dp to pixels and start image loads.
     */
    private Context context;
    private LayoutInflater inflater;
    // the layout type code chosen for the whole adapter, not per item
    private int viewType;

    /**
     * Keeps the caller's list and the layout code, and builds the inflater once from the context.
     * The list may be null, because getItemCount reports it as empty.
     */
    public VodListRecyclerViewAdapterTest(Context context, List<T> items, int viewType) {
        super();
        this.context = context;
        this.items = items;
        this.viewType = viewType;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns 0 for a null list as well as an empty one, and otherwise the list size, so a list of
     * 5 items gives 5 rows.
     */
    @Override
    public int getItemCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    /**
     * Builds a holder for the adapter-wide layout code; the viewType argument is ignored. Each
     * layout is inflated with attachToRoot false so the RecyclerView attaches it itself. A code
     * that matches no case leaves holder null and returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null unless one of the cases below assigns it.
        RecyclerView.ViewHolder  holder = null;
        View view = null;
        // Reads the field through this because the parameter of the same name shadows it.
        switch (this.viewType) {
            // Code 4097: a name-only menu row. Its bind branch reads a VodNavMenuBean.
            case 4097:
                view = inflater.inflate(R.layout.item_vod_menu_name, parent, false);
                holder = new VodMenuViewHolder(view);
                break;
            case 4098:
                view = inflater.inflate(R.layout.item_vod_poster_special, parent, false);
                holder = new SpecialViewHolder(view);
                break;
            case 4099:
                view = inflater.inflate(R.layout.item_main_poster_recom1, parent, false);
                holder = new MovieListViewHolder(view);
                break;
            case 4100:
                view = inflater.inflate(R.layout.item_sub_news, parent, false);
                holder = new NewsViewHolder(view);
                break;
            case 4102:
                view = inflater.inflate(R.layout.item_sub_video, parent, false);
                holder = new SubVideoViewHolder(view);
                break;
            // Codes 4097, 4128, 4129 and 65559 all use VodMenuViewHolder with different layouts.
            // Their bind branches differ in which bean type supplies the name text.
            case 4128:
                view = inflater.inflate(R.layout.item_vod_second_menu_name, parent, false);
                holder = new VodMenuViewHolder(view);
                break;
            case 4129:
                view = inflater.inflate(R.layout.item_channel_name, parent, false);
                holder = new VodMenuViewHolder(view);
                break;
            // Codes 4103 and 4104 share ViewFilmHolder but inflate portrait and landscape layouts.
            // Their bind branches try image URLs in a different order to match each shape.
            case 4103:
                view = inflater.inflate(R.layout.item_search_portrait, parent, false);
                holder = new ViewFilmHolder(view);
                break;
            case 4104:
                view = inflater.inflate(R.layout.item_search_land, parent, false);
                holder = new ViewFilmHolder(view);
                break;
            // Code 4105: a row with a round head image and a name, bound from SearchResultBean.
            case 4105:
                view = inflater.inflate(R.layout.item_search_circle_text, parent, false);
                holder = new ViewStarHolder(view);
                break;
            // Code 4101: an order row whose colors, status text and action button depend on the
            // MyOrderItemBean fields.
            case 4101:
                view = inflater.inflate(R.layout.item_myorder, parent, false);
                holder = new MyOrderViewHolder(view);
                break;
            case 4106:
                view = inflater.inflate(R.layout.item_order_center, parent, false);
                holder = new OrderCenterViewHolder(view);
                break;
            // The 65557, 65558, 65559, 65560 and 65561 codes are handled the same way as the 4xxx
            // codes; the switch only compares exact values.
            case 65557:
                view = inflater.inflate(R.layout.item_help_center, parent, false);
                holder = new HelpCenterBaseViewHolder(view);
                break;
            case 65558:
                view = inflater.inflate(R.layout.item_operate_guide, parent, false);
                holder = new OperateGuideViewHolder(view);
                break;
            case 4107:
                view = inflater.inflate(R.layout.item_sub_big_video, parent, false);
                holder = new SubBigVideoViewHolder(view);
                break;
            case 4108:
                view = inflater.inflate(R.layout.item_sub, parent, false);
                holder = new SubListViewHolder(view);
                break;
            case 4109:
                view = inflater.inflate(R.layout.item_music_mv, parent, false);
                // Replaces the inflated layout params with a fixed 286 x 200 dp size converted to
                // pixels for this screen's density. The same layout under code 4130 gets 225 x 196
                // dp instead.
                view.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dpToPx(context, 286.0F), DisplayUtil.dpToPx(context, 200.0F)));
                holder = new ViewFilmHolder(view);
                break;
            case 4110:
                view = inflater.inflate(R.layout.item_music_sub, parent, false);
                // Fixes the music tile at 382 x 210 dp converted to pixels, overriding the size
                // set by the layout.
                view.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dpToPx(context, 382.0F), DisplayUtil.dpToPx(context, 210.0F)));
                holder = new MusicSubViewHolder(view);
                break;
            case 4111:
                view = inflater.inflate(R.layout.item_vod_music, parent, false);
                holder = new MusicSongItemHolder(view);
                break;
            // Code 4130 reuses the music MV layout at a smaller size. onBindViewHolder has no case
            // for 4130, so these rows get only the tag, focusability and the shared listeners.
            case 4130:
                view = inflater.inflate(R.layout.item_music_mv, parent, false);
                view.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dpToPx(context, 225.0F), DisplayUtil.dpToPx(context, 196.0F)));
                holder = new ViewFilmHolder(view);
                break;
            // Codes 4111 and 4131 share the song layout and holder, but their bind branches read
            // different bean types.
            case 4131:
                view = inflater.inflate(R.layout.item_vod_music, parent, false);
                holder = new MusicSongItemHolder(view);
                break;
            case 4112:
                view = inflater.inflate(R.layout.item_vod_menu_child, parent, false);
                holder = new VodChildViewHolder(view);
                break;
            // Code 4113: a channel setting row bound from ChannellistBean.
            case 4113:
                view = inflater.inflate(R.layout.item_vod_setting_channel, parent, false);
                holder = new ChannelSettingViewHolder(view);
                // Sets the placeholder when the holder is created, so a new row shows it until the
                // logo requested in onBindViewHolder replaces it.
                ImageView poster = (ImageView) holder.itemView.findViewById(R.id.vod_channel_poster);
                poster.setImageResource(R.drawable.icon_placeholder_land_and_port);
                break;
            case 4114:
                view = inflater.inflate(R.layout.item_play_songs_list, parent, false);
                holder = new MusicPlayHolder(view);
                break;
            case 4115:
                view = inflater.inflate(R.layout.item_vod_news, parent, false);
                holder = new VodNewsHolder(view);
                break;
            case 4116:
                view = inflater.inflate(R.layout.item_total, parent, false);
                holder = new TotalViewHolder(view);
                break;
            case 4133:
                view = inflater.inflate(R.layout.item_invitation_list, parent, false);
                holder = new FamilyInvitationListViewHolder(view);
                break;
            case 65559:
                view = inflater.inflate(R.layout.item_sub_menu_name, parent, false);
                holder = new VodMenuViewHolder(view);
                break;
            case 65560:
                view = inflater.inflate(R.layout.item_help_center_navigation, parent, false);
                holder = new HelpCenterNavigationViewHolder(view);
                break;
            // Code 65561: the same poster layout as 4099 with the bottom bar recolored here. Its
            // bind branch sets the same background again on every bind.
            case 65561:
                view = inflater.inflate(R.layout.item_main_poster_recom1, parent, false);
                LinearLayout ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
                ll_bottom.setBackgroundResource(R.color.color_prop_page);
                holder = new MovieListViewHolder(view);
        }

        return holder;
    }

    /**
     * Plain load with no placeholder. It is used for the 4105 fallback image and the 4112 menu
     * icons.
     */
    private void loadImage(String url, ImageView imageView) {
        ImageLoader.loadImage(context, url, imageView);
    }

    /**
     * Loads with the shared land-and-port placeholder, which is shown while loading.
     */
    private void loadPlaceholderImage(String url, ImageView imageView) {
        ImageLoader.loadWithPlaceholder(context, url, R.drawable.icon_placeholder_land_and_port, imageView);
    }

    /**
     * Skips the load for a null or empty URL, so the view keeps whatever image it already had.
     * Otherwise it loads with the circle placeholder, center-crops the image and then crops it to
     * a circle.
     */
    private void loadCircleImage(String url, ImageView imageView) {
        if(!TextUtils.isEmpty(url))
            ImageLoader.loadTransformed(context, url, R.mipmap.icon_placeholder_circle, imageView, new CenterCrop(context), new CropCircleTransformation(context));
    }

    /**
     * Fills the holder for one item. The tag and focusability are set first, then the switch on
     * the layout code casts items.get(position) to that code's bean type and fills the views, and
     * last the click and focus listeners are installed. Those lambdas capture this bind's
     * position, so they report the index the row had when it was last bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The tag normally holds the Integer position. The 4110 and 4116 branches overwrite it
        // with the holder itself, so code that reads the tag must expect either type.
        holder.itemView.setTag(position);
        holder.itemView.setFocusable(true);
        // Each case casts without checking, so a list whose elements do not match the bean type
        // for the current code throws ClassCastException here.
        switch (viewType) {
            case 4097:
                // The menu row shows the bean's Name field as is.
                VodNavMenuBean vodNavMenuBean = (VodNavMenuBean) items.get(position);
                ((VodMenuViewHolder)holder).name.setText(vodNavMenuBean.Name);
                break;
            // Code 4099 poster. The score, the episode label, the mask and the corner badge are
            // all decided from the PosterItemBean fields.
            case 4099:
                final PosterItemBean posterItemBean = (PosterItemBean) items.get(position);
                if (posterItemBean != null) {
                    // Normalizes whole-number scores to one decimal by changing the bean itself.
                    // "10" becomes "10.0" and "8" becomes "8.0", while "8.5" has length 3 and is
                    // left alone. A later rebind sees "8.0", which has length 3, so ".0" is not
                    // appended twice.
                    if(!TextUtils.isEmpty(posterItemBean.Score))
                    {
                        if("10".equals(posterItemBean.Score)||posterItemBean.Score.length()==1)
                        {
                            posterItemBean.Score =  posterItemBean.Score + ".0";
                        }
                    }
                    ((MovieListViewHolder)holder).title.setText(posterItemBean.Name);
                    ((MovieListViewHolder)holder).desc.setVisibility(View.GONE);
                    // Media types 3, 5, 6 and 8 take the episode path, which hides both labels
                    // first and then shows at most one of them.
                    if(posterItemBean.MediaType==3||posterItemBean.MediaType==6||posterItemBean.MediaType==8||posterItemBean.MediaType==5) {
                        ((MovieListViewHolder) holder).update.setVisibility(View.GONE);
                        ((MovieListViewHolder) holder).score.setVisibility(View.GONE);
                        // The episode label needs a non-empty update number and a positive Count.
                        if(!TextUtils.isEmpty(posterItemBean.UpdataNum)&&posterItemBean.Count>0)
                        {
                            ((MovieListViewHolder)holder).update.setVisibility(View.VISIBLE);
                            // The update number is parsed and compared with Count. With UpdataNum
                            // "12" and Count 40 the label uses the "updated to" format with 12.
                            // With UpdataNum "40" and Count 40 it uses the full-count format with
                            // 40.
                            if(Integer.valueOf(posterItemBean.UpdataNum)<posterItemBean.Count)
                                ((MovieListViewHolder)holder).update.setText(String.format("更新至%s集", posterItemBean.UpdataNum));
                            else
                                ((MovieListViewHolder)holder).update.setText(String.format("全%s集", posterItemBean.Count));
                        }
                        else
                        {
                            AppLogger.debug("nulllllllll");
                            ((MovieListViewHolder)holder).update.setVisibility(View.GONE);
                            // With no episode data, type 3 keeps the score hidden, while types 5,
                            // 6 and 8 show the score when one exists.
                            if(posterItemBean.MediaType!=3)
                            {
                                if(TextUtils.isEmpty(posterItemBean.Score)) {
                                    ((MovieListViewHolder) holder).score.setVisibility(View.GONE);
                                }
                                else
                                {
                                    ((MovieListViewHolder) holder).score.setVisibility(View.VISIBLE);
                                    ((MovieListViewHolder) holder).score.setText(posterItemBean.Score);
                                }
                            }
                        }
                    }else if(posterItemBean.MediaType==4) {
                        // Type 4 shows the update number in the period format ("更新至%s期") when it
                        // is present, and hides the label otherwise.
                        if(!TextUtils.isEmpty(posterItemBean.UpdataNum))
                        {
                            ((MovieListViewHolder)holder).update.setVisibility(View.VISIBLE);
                            ((MovieListViewHolder)holder).update.setText(String.format("更新至%s期", posterItemBean.UpdataNum));
                        }
                        else
                        {
                            ((MovieListViewHolder)holder).update.setVisibility(View.GONE);
                        }
                    }else {
                        ((MovieListViewHolder)holder).update.setVisibility(View.GONE);
                        // All other types never show the update label and show the score only when
                        // it is non-empty.
                        if (TextUtils.isEmpty(posterItemBean.Score)) {
                            ((MovieListViewHolder) holder).score.setVisibility(View.GONE);
                        } else {
                            ((MovieListViewHolder) holder).score.setVisibility(View.VISIBLE);
                            ((MovieListViewHolder) holder).score.setText(posterItemBean.Score);
                        }
                    }

                    // The mask behind the title is shown when the raw bean has an update number or
                    // a score, and hidden only when both are empty.
                    if(TextUtils.isEmpty(posterItemBean.UpdataNum)&&TextUtils.isEmpty(posterItemBean.Score))
                    {
                        ((MovieListViewHolder) holder).nameMaskBg.setVisibility(View.GONE);
                    }
                    else
                    {
                        ((MovieListViewHolder) holder).nameMaskBg.setVisibility(View.VISIBLE);
                    }

                    // The image and the corner badge are handled only for a non-null VerticalPic.
                    // An empty string passes this check, skips the image load and still goes on to
                    // the badge logic.
                    if(posterItemBean.VerticalPic!=null) {
                        if(!TextUtils.isEmpty(posterItemBean.VerticalPic)) {
                            loadPlaceholderImage(posterItemBean.VerticalPic, ((MovieListViewHolder) holder).poster);
                        }

                        // The badge view is hidden only when there is no corner URL and isPayType
                        // is not 1. With isPayType 1 and no URL the view becomes visible but
                        // nothing is loaded into it.
                        if(TextUtils.isEmpty(posterItemBean.TopRightCorner)&&posterItemBean.isPayType!=1)
                        {
                            ((MovieListViewHolder)holder).topRight.setVisibility(View.GONE);
                        }
                        else
                        {
                            ((MovieListViewHolder)holder).topRight.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(posterItemBean.TopRightCorner)) {
                                ImageLoader.loadImage(context, posterItemBean.TopRightCorner, ((MovieListViewHolder) holder).topRight);
                            }
                        }
                    }
                }
                break;

            // Code 4098 special poster. It loads the horizontal picture only when the URL is
            // non-empty and the holder has a film view.
            case 4098:
                PosterItemBean special = (PosterItemBean) items.get(position);
                if(special.HorizontalPic!=null) {
                    if(!TextUtils.isEmpty(special.HorizontalPic))
                        if(((SpecialViewHolder)holder).film!=null)
                            loadPlaceholderImage( special.HorizontalPic, ((SpecialViewHolder)holder).film);
                }
                break;
            // Code 4100 news tile: title, optional corner badges, main image and a selection
            // overlay.
            case 4100:

                final NewsItemBean newsItemBean = (NewsItemBean) items.get(position);

                ((NewsViewHolder) holder).text.setText(newsItemBean.getName());
                ((NewsViewHolder) holder).topLeft.setVisibility(View.GONE);
                ((NewsViewHolder) holder).topRight.setVisibility(View.GONE);
                // Both badges are hidden just above and shown again only for a non-empty URL, so a
                // recycled row does not keep an earlier item's badges. A transparent color serves
                // as the placeholder so nothing shows while a badge loads.
                if(!TextUtils.isEmpty(newsItemBean.getLeftTop())) {
                    ((NewsViewHolder) holder).topLeft.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithPlaceholder(context, newsItemBean.getLeftTop(), R.color.transparent, ((NewsViewHolder) holder).topLeft);
                }
                if(!TextUtils.isEmpty(newsItemBean.getRightTop())) {
                    ((NewsViewHolder) holder).topRight.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithPlaceholder(context, newsItemBean.getRightTop(), R.color.transparent, ((NewsViewHolder) holder).topRight);
                }
                // The main image is requested even for an empty URL, so the placeholder drawable
                // handles missing pictures.
                ImageLoader.loadWithPlaceholder(context, newsItemBean.getImgUrl(), R.drawable.icon_placeholder_land_and_port, ((NewsViewHolder) holder).videoImage);
                // Only the row at selectedPosition shows the animation layer. Other rows use
                // INVISIBLE rather than GONE, so they keep the layer's space and the tile size
                // does not change.
                if (position == selectedPosition) {
                    ((NewsViewHolder) holder).animLayout.setVisibility(View.VISIBLE);
                } else {
                    ((NewsViewHolder) holder).animLayout.setVisibility(View.INVISIBLE);
                }
                break;
            // Code 4101 order row. Status 1 and 2 use white text and status 3 uses gray text, with
            // status 2 giving the status label its own color. A status outside 1 to 3 changes
            // neither the colors nor the status text.
            case 4101:
                final MyOrderItemBean myOrderItemBean = (MyOrderItemBean) items.get(position);
                if(myOrderItemBean.getOrderstatusType() == 1) {
                    ((MyOrderViewHolder)holder).productName.setTextColor(context.getResources().getColor(R.color.colorWhite_01));
                    ((MyOrderViewHolder) holder).productPrice.setTextColor(context.getResources().getColor(R.color.colorWhite_01));
                    ((MyOrderViewHolder) holder).orderDate.setTextColor(context.getResources().getColor(R.color.colorWhite_01));
                    ((MyOrderViewHolder) holder).expireDate.setTextColor(context.getResources().getColor(R.color.colorWhite_01));
                    ((MyOrderViewHolder) holder).status.setTextColor(context.getResources().getColor(R.color.colorWhite_01));
                    ((MyOrderViewHolder) holder).status.setText("有效");
                }
                else if(myOrderItemBean.getOrderstatusType() == 2){
                    ((MyOrderViewHolder)holder).productName.setTextColor(context.getResources().getColor(R.color.colorWhite_01));
                    ((MyOrderViewHolder) holder).productPrice.setTextColor(context.getResources().getColor(R.color.colorWhite_01));
                    ((MyOrderViewHolder) holder).orderDate.setTextColor(context.getResources().getColor(R.color.colorWhite_01));
                    ((MyOrderViewHolder) holder).expireDate.setTextColor(context.getResources().getColor(R.color.colorWhite_01));
                    ((MyOrderViewHolder) holder).status.setTextColor(context.getResources().getColor(R.color.moment_lose_effective));
                    ((MyOrderViewHolder) holder).status.setText("即将失效");
                }
                else if(myOrderItemBean.getOrderstatusType() == 3){
                    ((MyOrderViewHolder)holder).productName.setTextColor(context.getResources().getColor(R.color.colorGray_02));
                    ((MyOrderViewHolder) holder).productPrice.setTextColor(context.getResources().getColor(R.color.colorGray_02));
                    ((MyOrderViewHolder) holder).orderDate.setTextColor(context.getResources().getColor(R.color.colorGray_02));
                    ((MyOrderViewHolder) holder).expireDate.setTextColor(context.getResources().getColor(R.color.colorGray_02));
                    ((MyOrderViewHolder) holder).status.setTextColor(context.getResources().getColor(R.color.colorGray_02));
                    ((MyOrderViewHolder) holder).status.setText("已失效");
                }
                // Java binds && before ||. The first branch hides the action for an expired item
                // with a content code, or for a non-renewing item with no content code. The second
                // shows the cancel-renewal action for a renewing item with no content code that is
                // not expired. The third shows the watch-now action for any unexpired item with a
                // content code.
                if(myOrderItemBean.getOrderstatusType() == 3 && !TextUtils.isEmpty(myOrderItemBean.getContentCode()) ||
                        myOrderItemBean.getIsNotRenew() == 0 && TextUtils.isEmpty(myOrderItemBean.getContentCode())){
                    ((MyOrderViewHolder)holder).operate.setVisibility(View.GONE);
                    ((MyOrderViewHolder)holder).noOperate.setVisibility(View.VISIBLE);
                }else if(myOrderItemBean.getIsNotRenew() == 1 && TextUtils.isEmpty(myOrderItemBean.getContentCode()) && myOrderItemBean.getOrderstatusType() != 3){
                    ((MyOrderViewHolder)holder).operate.setVisibility(View.VISIBLE);
                    ((MyOrderViewHolder)holder).noOperate.setVisibility(View.GONE);
                    ((MyOrderViewHolder) holder).operate.setBackgroundColor(context.getResources().getColor(R.color.cancel_RenewSubscrip));
                    ((MyOrderViewHolder)holder).operate.setText("取消续订");
                }else if(myOrderItemBean.getOrderstatusType() != 3 && !TextUtils.isEmpty(myOrderItemBean.getContentCode())){
                    ((MyOrderViewHolder)holder).operate.setVisibility(View.VISIBLE);
                    ((MyOrderViewHolder)holder).noOperate.setVisibility(View.GONE);
                    ((MyOrderViewHolder) holder).operate.setBackgroundColor(context.getResources().getColor(R.color.colorGreen_01));
                    ((MyOrderViewHolder)holder).operate.setText("现在去看");
                }

                // Items with a content code are titled by content name, others by product name.
                // Empty values become "". The price line below goes through formatPrice, so "1999"
                // shows as "19.99", and dates go through DateFormatter.
                if(TextUtils.isEmpty(myOrderItemBean.getContentCode())){
                    ((MyOrderViewHolder) holder).productName.setText(TextUtils.isEmpty(myOrderItemBean.getProductName())?"":myOrderItemBean.getProductName());
                }else {
                    ((MyOrderViewHolder) holder).productName.setText(TextUtils.isEmpty(myOrderItemBean.getContentName())?"":myOrderItemBean.getContentName());
                }
                ((MyOrderViewHolder)holder).productPrice.setText(TextUtils.isEmpty(myOrderItemBean.getPrice())?"":formatPrice(myOrderItemBean.getPrice()));
                ((MyOrderViewHolder)holder).orderDate.setText(TextUtils.isEmpty(myOrderItemBean.getStartTime())?"": DateFormatter.formatDate(myOrderItemBean.getStartTime()));
                ((MyOrderViewHolder)holder).expireDate.setText(TextUtils.isEmpty(myOrderItemBean.getEndTime())?"":DateFormatter.formatDate(myOrderItemBean.getEndTime()));
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                break;
            // Code 4102 sub video tile. The badges and the score reset on each bind, like the 4100
            // tile.
            case 4102:
                VideoItemBean videoItemBean = (VideoItemBean) items.get(position);
                ((SubVideoViewHolder) holder).text.setText(videoItemBean.getName());

                ((SubVideoViewHolder) holder).animLayout.setVisibility(View.INVISIBLE);

                ((SubVideoViewHolder) holder).topLeft.setVisibility(View.GONE);
                ((SubVideoViewHolder) holder).topRight.setVisibility(View.GONE);

                if(!TextUtils.isEmpty(videoItemBean.getLeftTop())) {
                    ((SubVideoViewHolder) holder).topLeft.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithPlaceholder(context, videoItemBean.getLeftTop(), R.color.transparent, ((SubVideoViewHolder) holder).topLeft);
                }

                if(!TextUtils.isEmpty(videoItemBean.getRightTop())) {
                    ((SubVideoViewHolder) holder).topRight.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithPlaceholder(context, videoItemBean.getRightTop(), R.color.transparent, ((SubVideoViewHolder) holder).topRight);
                }

                // The score block becomes INVISIBLE rather than GONE when empty, so tiles with and
                // without a score keep the same layout.
                if (!TextUtils.isEmpty(videoItemBean.getScore())) {
                    ((SubVideoViewHolder) holder).score.setText(videoItemBean.getScore());
                    ((SubVideoViewHolder) holder).scoreLayout.setVisibility(View.VISIBLE);
                } else {
                    ((SubVideoViewHolder) holder).scoreLayout.setVisibility(View.INVISIBLE);
                }

                // The image is always requested, with the placeholder standing in for a missing
                // URL. The animation layer stays INVISIBLE here because this branch never reads
                // selectedPosition.
                ImageLoader.loadWithPlaceholder(context, videoItemBean.getImgUrl(), R.drawable.icon_placeholder_land_and_port, ((SubVideoViewHolder) holder).videoImage);
                ((SubVideoViewHolder) holder).animLayout.setVisibility(View.INVISIBLE);

                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                break;
            // Code 4103 portrait search result. The image, the title and one shared label that
            // holds either episode text or the score.
            case 4103:
                final SearchResultBean vod = (SearchResultBean) items.get(position);

                ViewFilmHolder filmHolder = (ViewFilmHolder) holder;
                // Prefers the vertical image and falls back to the default image. If both are
                // empty no load starts and the recycled view keeps its old picture.
                if (!TextUtils.isEmpty(vod.verticalImageUrl))
                    loadPlaceholderImage(vod.verticalImageUrl, filmHolder.film);
                else if (!TextUtils.isEmpty(vod.defaultImageUrl))
                    loadPlaceholderImage(vod.defaultImageUrl, filmHolder.film);
                // An empty name leaves the title untouched, so a recycled row can show the
                // previous item's title.
                if (!TextUtils.isEmpty(vod.name))
                    filmHolder.title.setText(vod.name);

                // Same whole-number score normalization as the 4099 branch, again written back
                // into the bean.
                if(!TextUtils.isEmpty(vod.score))
                {
                    if("10".equals(vod.score)||vod.score.length()==1)
                    {
                        vod.score =  vod.score + ".0";
                    }
                }
                //设置标题集数
                try {
                    // sourceType is parsed as an int. A null or non-numeric value throws and the
                    // outer catch hides the label.
                    switch (Integer.parseInt(vod.sourceType)){
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                            // updateNum is trimmed before the emptiness check, so a null updateNum
                            // throws and lands in the outer catch. An all-space value counts as
                            // empty.
                            if(!TextUtils.isEmpty(vod.updateNum.trim())&&vod.count>0) {
                                // Count 30 with update "30" gives a difference of 0 and the
                                // full-count format. Update "12" gives the "updated to" format
                                // with 12. If the parse fails, the inner catch leaves the old
                                // text, but the label is still shown below.
                                try {
                                    //设置全xx集
                                    if(vod.count-Integer.valueOf(vod.updateNum)==0)
                                    {
                                        filmHolder.update.setText(String.format("全%s集", vod.count));
                                    }
                                    else
                                    {
                                        filmHolder.update.setText(String.format("更新至%s集", vod.updateNum));
                                    }
                                } catch (Exception e) {
                                }
                                filmHolder.update.setVisibility(View.VISIBLE);
                                // ARGB hex: alpha 0x94 over white, so the episode text is a
                                // translucent white.
                                filmHolder.update.setTextColor(Color.parseColor("#94ffffff"));
                            }
                            else
                            {
                                // Falls back to the score, drawn in orange in the same label, only
                                // when there is no episode count at all. Calling trim() means a
                                // null score throws here and reaches the outer catch.
                                if(!TextUtils.isEmpty(vod.score.trim())&&vod.count==0)
                                {
                                    filmHolder.update.setText(vod.score);
                                    filmHolder.update.setVisibility(View.VISIBLE);
                                    filmHolder.update.setTextColor(context.getResources().getColor(R.color.colorOrange));
                                }
                                else
                                {
                                    filmHolder.update.setVisibility(View.GONE);
                                }

                            }
                            break;
                        case 4:
                            // Type 4 shows the update number in the period format.
                            if(!TextUtils.isEmpty(vod.updateNum.trim())){//综艺展示期
                                filmHolder.update.setText(String.format("更新至%s期", vod.updateNum));

                                filmHolder.update.setVisibility(View.VISIBLE);
                                filmHolder.update.setTextColor(Color.parseColor("#94ffffff"));
                            }else {
                                filmHolder.update.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            // Other source types show the score in orange and clear the text when
                            // there is none.
                            if(!TextUtils.isEmpty(vod.score)) {
                                filmHolder.update.setText(vod.score);
                                filmHolder.update.setVisibility(View.VISIBLE);
                                filmHolder.update.setTextColor(context.getResources().getColor(R.color.colorOrange));
                            }else {
                                filmHolder.update.setText("");
                                filmHolder.update.setVisibility(View.GONE);
                            }
                    }
                }catch (Exception e){
                    // Any exception in the block above, such as a parse failure or a null field,
                    // only hides the label.
                    filmHolder.update.setVisibility(View.GONE);
                }

                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                // Shows the highlight background while the row has focus, and uses INVISIBLE when
                // focus leaves so the layout keeps its space.
                holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
                    if (hasFocus) {
                        filmHolder.background.setVisibility(View.VISIBLE);
                    } else {
                        filmHolder.background.setVisibility(View.INVISIBLE);
                    }
                });
                break;

            // Code 4104 landscape search result. The image order is horizontal, then vertical,
            // then default, to suit the wide tile.
            case 4104:
                final SearchResultBean searchResultBean = (SearchResultBean) items.get(position);
                ViewFilmHolder filmHolder2 = (ViewFilmHolder) holder;
                if (!TextUtils.isEmpty(searchResultBean.horizontalImageUrl))
                    loadPlaceholderImage(searchResultBean.horizontalImageUrl, filmHolder2.film);
                else if (!TextUtils.isEmpty(searchResultBean.verticalImageUrl))
                    loadPlaceholderImage(searchResultBean.verticalImageUrl, filmHolder2.film);
                else if (!TextUtils.isEmpty(searchResultBean.defaultImageUrl))
                    loadPlaceholderImage(searchResultBean.defaultImageUrl, filmHolder2.film);
                if (!TextUtils.isEmpty(searchResultBean.name))
                    filmHolder2.title.setText(searchResultBean.name);
                // labelD goes into the update label as is, with no media-type logic, and the label
                // is hidden when labelD is empty.
                if (!TextUtils.isEmpty(searchResultBean.labelD)) {
                    filmHolder2.update.setText(searchResultBean.labelD);
                    filmHolder2.update.setVisibility(View.VISIBLE);
                } else
                    filmHolder2.update.setVisibility(View.GONE);

                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                // Same focus highlight as the portrait tile, toggling the background view on focus
                // changes.
                holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
                    if (hasFocus) {
                        filmHolder2.background.setVisibility(View.VISIBLE);
                    } else {
                        filmHolder2.background.setVisibility(View.INVISIBLE);
                    }
                });
                break;
            // Code 4105 person result. A head picture is cropped round. Otherwise the vertical
            // image is loaded as is, without the circle crop or a placeholder.
            case 4105:
                final SearchResultBean bean = (SearchResultBean) items.get(position);
                final ViewStarHolder starHolder = (ViewStarHolder) holder;
                if (!TextUtils.isEmpty(bean.headPic))
                    loadCircleImage(bean.headPic, starHolder.head);
                else if (!TextUtils.isEmpty(bean.verticalImageUrl))
                    loadImage(bean.verticalImageUrl, starHolder.head);
                // The name comes from starName, not from the name field used by the film branches.
                starHolder.name.setText(bean.starName);
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                break;
            // Code 4106 order center. It shows fixed resources and does not read the item.
            case 4106:
                ((OrderCenterViewHolder) holder).templateImage.setImageResource(R.mipmap.quanxiangbao);
                ((OrderCenterViewHolder) holder).qrCode.setImageResource(R.drawable.icon_placeholder_land_and_port);
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                break;
            // Code 4107 large video tile. The bean type is the nested DisneySetBean, and the
            // caption supplies the title.
            case 4107:
                final SubContentBean.SpecialListBean.DisneySetBean videoSpecialBean = (SubContentBean.SpecialListBean.DisneySetBean) items.get(position);
                ((SubBigVideoViewHolder) holder).text.setText(videoSpecialBean.getCaption());

                ((SubBigVideoViewHolder) holder).animLayout.setVisibility(View.INVISIBLE);

                ((SubBigVideoViewHolder) holder).topLeft.setVisibility(View.GONE);
                ((SubBigVideoViewHolder) holder).topRight.setVisibility(View.GONE);

                // The corner badges reset to GONE above and are shown again only for a non-empty
                // URL, with a transparent placeholder.
                if(!TextUtils.isEmpty(videoSpecialBean.getTopLeftCorner())) {
                    ((SubBigVideoViewHolder) holder).topLeft.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithPlaceholder(context, videoSpecialBean.getTopLeftCorner(), R.color.transparent, ((SubBigVideoViewHolder) holder).topLeft);
                }

                if(!TextUtils.isEmpty(videoSpecialBean.getTopRightCorner())) {
                    ((SubBigVideoViewHolder) holder).topRight.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithPlaceholder(context, videoSpecialBean.getTopRightCorner(), R.color.transparent, ((SubBigVideoViewHolder) holder).topRight);
                }

                //如果存在，取个性读配置的地址，没有则用视频图
                if(!TextUtils.isEmpty(videoSpecialBean.getDefaultPic())) {
                    // A non-empty default picture wins. Otherwise the image comes from the nested
                    // video data's horizontal picture.
                    ImageLoader.loadWithPlaceholder(context, videoSpecialBean.getDefaultPic(), R.drawable.icon_placeholder_land_and_port, ((SubBigVideoViewHolder) holder).videoImage);
                }else {
                    ImageLoader.loadWithPlaceholder(context, videoSpecialBean.getVideoData().getHorizontalPic(), R.drawable.icon_placeholder_land_and_port, ((SubBigVideoViewHolder) holder).videoImage);
                }

                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                break;
            // Code 4108 ranked list. The last row becomes a "more" tile, the first three rows get
            // rank badges, and every row resets its badges and its top marker first.
            case 4108:

                final SubItemBean subItemBean = (SubItemBean) items.get(position);

                ((SubListViewHolder) holder).topLeft.setVisibility(View.GONE);
                ((SubListViewHolder)holder).topRight.setVisibility(View.GONE);
                ((SubListViewHolder)holder).top.setVisibility(View.GONE);

                // The final position is the "more" tile. It shows only the image, clears the name
                // and hides the update and score labels. With a single-item list, position 0 is
                // also the last row and takes this path.
                if(position==items.size()-1)
                {
                    ((SubListViewHolder) holder).more.setVisibility(View.VISIBLE);
                    ((SubListViewHolder)holder).topView.setVisibility(View.VISIBLE);
                    ((SubListViewHolder) holder).update.setVisibility(View.INVISIBLE);
                    ((SubListViewHolder) holder).score.setVisibility(View.INVISIBLE);
                    ((SubListViewHolder) holder).name.setText("");
                    ImageLoader.loadWithPlaceholder(context, subItemBean.getImgUrl(), R.drawable.icon_placeholder_land_and_port, ((SubListViewHolder) holder).image);
                }
                else {
                    // Positions 0, 1 and 2 show the first, second and third rank images. Later
                    // rows hide the rank view and the more-tile views.
                    if (position == 0) {
                        ((SubListViewHolder) holder).more.setVisibility(View.INVISIBLE);
                        ((SubListViewHolder)holder).topView.setVisibility(View.INVISIBLE);
                        ((SubListViewHolder)holder).top.setVisibility(View.VISIBLE);
                        ((SubListViewHolder)holder).top.setImageResource(R.mipmap.zhuantimoban_label_top1);
                    } else if(position==1) {
                        ((SubListViewHolder) holder).more.setVisibility(View.INVISIBLE);
                        ((SubListViewHolder)holder).topView.setVisibility(View.INVISIBLE);
                        ((SubListViewHolder)holder).top.setVisibility(View.VISIBLE);
                        ((SubListViewHolder)holder).top.setImageResource(R.mipmap.zhuantimoban_label_top2);
                    }
                    else if(position==2)
                    {
                        ((SubListViewHolder) holder).more.setVisibility(View.INVISIBLE);
                        ((SubListViewHolder)holder).topView.setVisibility(View.INVISIBLE);
                        ((SubListViewHolder)holder).top.setVisibility(View.VISIBLE);
                        ((SubListViewHolder)holder).top.setImageResource(R.mipmap.zhuantimoban_label_top3);
                    }
                    else {
                        ((SubListViewHolder) holder).more.setVisibility(View.INVISIBLE);
                        ((SubListViewHolder)holder).topView.setVisibility(View.INVISIBLE);
                        ((SubListViewHolder)holder).top.setVisibility(View.INVISIBLE);
                    }

                    // A left corner badge replaces the rank image, so a top-three row with a
                    // LeftTop URL shows the badge instead of its rank.
                    if(!TextUtils.isEmpty(subItemBean.getLeftTop())) {
                        ((SubListViewHolder)holder).top.setVisibility(View.GONE);
                        ((SubListViewHolder)holder).topLeft.setVisibility(View.VISIBLE);
                        ImageLoader.loadWithPlaceholder(context, subItemBean.getLeftTop(), R.color.transparent, ((SubListViewHolder)holder).topLeft);
                    }
                    if(!TextUtils.isEmpty(subItemBean.getRightTop())) {
                        ((SubListViewHolder)holder).topRight.setVisibility(View.VISIBLE);
                        ImageLoader.loadWithPlaceholder(context, subItemBean.getRightTop(), R.color.transparent, ((SubListViewHolder)holder).topRight);
                    }
                    ((SubListViewHolder) holder).name.setText(subItemBean.getName());
                    ImageLoader.loadWithPlaceholder(context, subItemBean.getImgUrl(), R.drawable.icon_placeholder_land_and_port, ((SubListViewHolder) holder).image);

                    // srcType 3, 5, 6 and 8 use the episode label, 4 uses the period label, and
                    // every other type shows the score.
                    switch (subItemBean.getSrcType()) {
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                            ((SubListViewHolder) holder).score.setVisibility(View.INVISIBLE);
                            // getCount is compared as a string. "24" compares after "0", so it
                            // passes, while "0" and "" do not. Any non-empty string that sorts
                            // after "0" passes, whether or not it is a number.
                            if (!TextUtils.isEmpty(subItemBean.getUpdate()) && subItemBean.getCount().compareTo("0") > 0) {

                                ((SubListViewHolder) holder).update.setVisibility(View.VISIBLE);

                                try {
                                    // Count "24" with update "10" gives 14, which is above 0, so
                                    // the label says updated to 10. Count "24" with update "24"
                                    // gives 0, so the full-count format is used. A parse failure
                                    // is caught and leaves the label's old text visible.
                                    if ((Integer.parseInt(subItemBean.getCount().toString()) - Integer.parseInt(subItemBean.getUpdate().toString())) > 0) {
                                        ((SubListViewHolder) holder).update.setText("更新至" + subItemBean.getUpdate() + "集");
                                    } else
                                        ((SubListViewHolder) holder).update.setText(String.format("全%s集", subItemBean.getCount()));
                                } catch (Exception e) {

                                }

                            } else if (subItemBean.getCount().equals("0")) {
                                ((SubListViewHolder) holder).update.setVisibility(View.INVISIBLE);
                                // A count of exactly "0" hides the update label and shows the
                                // score instead when it is non-empty.
                                if (!TextUtils.isEmpty(subItemBean.getScore())) {
                                    ((SubListViewHolder) holder).score.setVisibility(View.VISIBLE);
                                    ((SubListViewHolder) holder).score.setText(subItemBean.getScore());
                                } else {
                                    ((SubListViewHolder) holder).score.setVisibility(View.INVISIBLE);
                                }
                            } else
                                ((SubListViewHolder) holder).update.setVisibility(View.INVISIBLE);
                            break;
                        case 4:
                            ((SubListViewHolder) holder).score.setVisibility(View.INVISIBLE);
                            // Type 4 builds its label by concatenation rather than String.format,
                            // and the score stays hidden.
                            if (!TextUtils.isEmpty(subItemBean.getUpdate())) {
                                ((SubListViewHolder) holder).update.setVisibility(View.VISIBLE);
                                ((SubListViewHolder) holder).update.setText("更新至" + subItemBean.getUpdate() + "期");
                            } else
                                ((SubListViewHolder) holder).update.setVisibility(View.INVISIBLE);
                            break;
                        default:
                            ((SubListViewHolder) holder).update.setVisibility(View.INVISIBLE);
                            // Non-episodic types hide the update label and show the score when
                            // present. INVISIBLE keeps both labels' space.
                            if (!TextUtils.isEmpty(subItemBean.getScore())) {
                                ((SubListViewHolder) holder).score.setVisibility(View.VISIBLE);
                                ((SubListViewHolder) holder).score.setText(subItemBean.getScore());
                            } else {
                                ((SubListViewHolder) holder).score.setVisibility(View.INVISIBLE);
                            }
                            break;
                    }
                }
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                break;
            // Code 4109 music MV tile. The image, the title, labelD as the label, and a delete
            // overlay driven by the bean flag.
            case 4109:
                final MusicBean music = (MusicBean) items.get(position);
                ViewFilmHolder filmHolder3 = (ViewFilmHolder) holder;
                if (!TextUtils.isEmpty(music.verticalImageUrl))
                    loadPlaceholderImage(music.verticalImageUrl, filmHolder3.film);
                if (!TextUtils.isEmpty(music.name))
                    filmHolder3.title.setText(music.name);
                if (!TextUtils.isEmpty(music.labelD)) {
                    filmHolder3.update.setText(music.labelD);
                    filmHolder3.update.setVisibility(View.VISIBLE);
                } else
                    filmHolder3.update.setVisibility(View.GONE);
                // isInDeleteState on the bean decides whether the delete overlay shows. The flag
                // is read from the bean on every bind, so the overlay follows the data rather than
                // the holder.
                if(music.isInDeleteState){
                    filmHolder3.deleteLayout.setVisibility(View.VISIBLE);
                }else {
                    filmHolder3.deleteLayout.setVisibility(View.GONE);
                }
                // The span covers indices 2 to 4 of the hint, the two letters "OK", and colors
                // them orange. INCLUSIVE_EXCLUSIVE means text inserted at index 2 would take the
                // color and text inserted at index 4 would not.
                SpannableString text = new SpannableString("按 OK 删除该记录");
                text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorOrange)),2,4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                filmHolder3.deleteHint.setText(text);
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                break;
            // Code 4110 music sub tile. The same delete overlay and hint as 4109, but there is no
            // title or label.
            case 4110:
                final MusicBean musicSub = (MusicBean) items.get(position);
                MusicSubViewHolder musicSubViewHolder = (MusicSubViewHolder) holder;
                if (!TextUtils.isEmpty(musicSub.verticalImageUrl))
                    loadPlaceholderImage(musicSub.verticalImageUrl, musicSubViewHolder.film);
                if(musicSub.isInDeleteState){
                    musicSubViewHolder.deleteLayout.setVisibility(View.VISIBLE);
                }else {
                    musicSubViewHolder.deleteLayout.setVisibility(View.GONE);
                }

                SpannableString text2 = new SpannableString("按 OK 删除该记录");
                text2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorOrange)),2,4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                musicSubViewHolder.deleteHint.setText(text2);
                holder.itemView.setFocusable(true);
                // The tag is the holder rather than the position, so readers of this tag cast it
                // to the holder.
                holder.itemView.setTag(holder);
                break;
            // Code 4111 song row: singer, name, and a delete marker shown only while the bean's
            // isInDeleteState flag is set.
            case 4111:
                final MusicBean musicBean = (MusicBean) items.get(position);
                MusicSongItemHolder musicSongItemHolder = (MusicSongItemHolder) holder;
                musicSongItemHolder.actor.setText(musicBean.singer);
                musicSongItemHolder.name.setText(musicBean.name);
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                if(musicBean.isInDeleteState){
                    musicSongItemHolder.delete.setVisibility(View.VISIBLE);
                }else {
                    musicSongItemHolder.delete.setVisibility(View.GONE);
                }
                break;
            // Code 4131 writes fixed actor and name text whatever the item holds. The null check
            // returns early, which skips the click and focus listeners installed at the end of
            // this method.
            case 4131:
                final PosterItemBean musicBeanRemove = (PosterItemBean) items.get(position);
                MusicSongItemHolder musicSongItemHolderRemove = (MusicSongItemHolder) holder;
                musicSongItemHolderRemove.actor.setText("Lady gaga");
                musicSongItemHolderRemove.name.setText("As long as you love me");
                if (musicBeanRemove == null)  return;
                break;
            // Code 4128 second-level menu. Its name comes from the nested
            // VodChildMenuBean.ItemsBean.
            case 4128:
                VodChildMenuBean.ItemsBean itemsBean = (VodChildMenuBean.ItemsBean) items.get(position);
                ((VodMenuViewHolder) holder).name.setText(itemsBean.Name);
                break;
            // Code 4129 channel category row, titled by the class name.
            case 4129:
                ChannelBean channelBean = (ChannelBean) items.get(position);
                ((VodMenuViewHolder) holder).name.setText(channelBean.getClassname());
                break;
            // Code 65559 keeps its name background hidden and transparent, so the row shows text
            // only.
            case 65559:
                TotalNameBean.ClassListBean  classListBean = (TotalNameBean.ClassListBean)items.get(position);
                ((VodMenuViewHolder) holder).name.setText(classListBean.getSpcialClassName());
                ((VodMenuViewHolder)holder).nameBackground.setVisibility(View.INVISIBLE);
                ((VodMenuViewHolder)holder).nameBackground.setImageResource(R.color.transparent);
                break;
            // Code 65557 help item. Each bean holds two question and answer pairs shown in one
            // row.
            case 65557:
                HelpCenterItemBaseBean helpCenterItemBaseBean = (HelpCenterItemBaseBean) items.get(position);
                ((HelpCenterBaseViewHolder) holder).item1Question.setText(helpCenterItemBaseBean.getQuestion1());
                ((HelpCenterBaseViewHolder) holder).item1Answer.setText(helpCenterItemBaseBean.getAnswer1());
                ((HelpCenterBaseViewHolder) holder).item2Question.setText(helpCenterItemBaseBean.getQuestion2());
                ((HelpCenterBaseViewHolder) holder).item2Answer.setText(helpCenterItemBaseBean.getAnswer2());
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(position);
                break;
            // Code 65560 navigation entry. The text comes from the bean's navigation name.
            case 65560:
                HelpCenterNavigationItemBean helpCenterNavigationItemBean = new HelpCenterNavigationItemBean();
                helpCenterNavigationItemBean = (HelpCenterNavigationItemBean) items.get(position);
                ((HelpCenterNavigationViewHolder)holder).navigationName.setText(helpCenterNavigationItemBean.getHelpCenterNavigationName());
                break;
            // Code 65558 operate guide. The bean holds drawable resource IDs, not URLs, so they go
            // straight to setImageResource.
            case 65558:
                OperateGuideBean operateGuideBean = (OperateGuideBean) items.get(position);
                ((OperateGuideViewHolder) holder).guideBackground.setImageResource(operateGuideBean.getOperateGuideImage());
                ((OperateGuideViewHolder) holder).guideText.setImageResource(operateGuideBean.getOperateGuideText());
                break;
            // Code 4112 child menu icon. The row at selectedPosition shows ActivePic and the
            // others show DefaultPic. Moving the selection shows only after the affected rows are
            // bound again.
            case 4112:
                VodChildMenuBean.ItemsBean childBean = (VodChildMenuBean.ItemsBean) items.get(position);
                AppLogger.debug("mSelectedPosition=type_vod_child_menu==" + selectedPosition);
                if (position == selectedPosition) {
                    loadImage(childBean.ActivePic, ((VodChildViewHolder) holder).image);
                } else {
                    loadImage(childBean.DefaultPic, ((VodChildViewHolder) holder).image);
                }
                break;
            // Code 4113 channel row. The title and logo come from ChannellistBean, and the logo
            // load keeps the placeholder set at creation as its fallback.
            case 4113:
                ((ChannelSettingViewHolder) holder).title.setText(((ChannellistBean) items.get(position)).getName());
                loadPlaceholderImage(((ChannellistBean) items.get(position)).getChannellogo(), ((ChannelSettingViewHolder) holder).poster);
                break;
            // Code 4114 play list row. Backgrounds alternate by parity, so positions 0, 2 and 4
            // get the first color and 1, 3 and 5 the second.
            case 4114:
                MusicPlayHolder musicPlayHolder = (MusicPlayHolder) holder;
                MusicBean musicPlayItem = (MusicBean) items.get(position);
                musicPlayHolder.song.setText(musicPlayItem.name);
                if (position % 2 == 0) {
                    musicPlayHolder.root.setBackgroundColor(Color.parseColor("#1E2634"));
                } else {
                    musicPlayHolder.root.setBackgroundColor(Color.parseColor("#161C27"));
                }
                // Rank images exist only for positions 0 to 4. An isTop item at position 5 or
                // later, or any item that is not top, has the badge hidden.
                if (musicPlayItem.isTop) {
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
            // Code 4115 news poster. The title goes through toHalfWidth, so a null Name throws
            // inside that helper.
            case 4115:
                PosterItemBean newsBean = (PosterItemBean) items.get(position);
                ((VodNewsHolder) holder).title.setText(toHalfWidth(newsBean.Name));
                // The image loads only when the URL is non-null and non-empty and the holder has a
                // poster view.
                if (newsBean.HorizontalPic != null) {
                    if(!TextUtils.isEmpty(newsBean.HorizontalPic))
                        if(((VodNewsHolder) holder).poster!=null)
                            loadPlaceholderImage(newsBean.HorizontalPic, ((VodNewsHolder) holder).poster);
                }
                break;
            // Code 4116 total tile. The image and name come from TotalItemBean, and the tag is
            // replaced with the holder.
            case 4116:
                final TotalItemBean totalItemBean = (TotalItemBean) items.get(position);
                loadPlaceholderImage(totalItemBean.getTotalImage(),((TotalViewHolder)holder).image);
                ((TotalViewHolder)holder).name.setText(totalItemBean.getTotalName());
                holder.itemView.setFocusable(true);
                holder.itemView.setTag(holder);
                break;

            // Code 4133 invitation row. It shows a shortened member name, a quoted family name,
            // and a gray prefix followed by the message.
            case 4133:
                InvitationItemBean.ContentBean invitationItemBean = (InvitationItemBean.ContentBean)items.get(position);
                if(invitationItemBean!=null && invitationItemBean.user!=null && invitationItemBean.user.userName!=null){
                    // Names longer than 10 characters show their first 9. A 10-character name
                    // shows in full, while an 11-character name is cut to 9.
                    if(invitationItemBean.user.userName.length()>10){
                        ((FamilyInvitationListViewHolder)holder).memberName.setText(invitationItemBean.user.userName.substring(0, 9));
                    }else {
                        ((FamilyInvitationListViewHolder)holder).memberName.setText(invitationItemBean.user.userName);
                    }

                }
                // A family alias is cut to its first 12 characters and wrapped in double quotes. A
                // null alias uses fixed default text, also in quotes.
                if(invitationItemBean!=null && invitationItemBean.family!=null){
                    if(invitationItemBean.family.alias!=null){
                        if(invitationItemBean.family.alias.length()>12){
                            ((FamilyInvitationListViewHolder)holder).groupName.setText("\""+invitationItemBean.family.alias.substring(0,12)+"\"");
                        }else {
                            ((FamilyInvitationListViewHolder)holder).groupName.setText("\""+invitationItemBean.family.alias+"\"");
                        }

                    }else {
                        ((FamilyInvitationListViewHolder)holder).groupName.setText("\"他的家庭圈\"");
                    }
                }
                // clear text left from a previous bind of this holder before appending
                ((FamilyInvitationListViewHolder)holder).postscript.setText("");
                ((FamilyInvitationListViewHolder)holder).postscript.append(toGrayHtml("附言："));
                // The message is appended after the gray prefix only when it is non-null, so the
                // row always starts with the prefix.
                if(invitationItemBean.message!=null){
                    ((FamilyInvitationListViewHolder)holder).postscript.append(invitationItemBean.message);
                }
                break;

            // Code 65561 poster on the prop page. It uses the same layout as 4099, with its own
            // label rules and recolored bottom and update text.
            case 65561:
                PosterItemBean propPosterBean = (PosterItemBean) items.get(position);
                ((MovieListViewHolder)holder).title.setText(propPosterBean.Name);
                ((MovieListViewHolder)holder).desc.setVisibility(View.GONE);
                // A missing update number becomes "", used below only after the count and
                // non-empty checks.
                String updateNum = !TextUtils.isEmpty(propPosterBean.UpdataNum) ? propPosterBean.UpdataNum : "";
                if(!TextUtils.isEmpty(propPosterBean.Score))
                {
                    // Same score normalization as the 4099 branch: "9" becomes "9.0", written back
                    // into the bean.
                    if("10".equals(propPosterBean.Score)||propPosterBean.Score.length()==1)
                    {
                        propPosterBean.Score =  propPosterBean.Score + ".0";
                    }
                }
                // Types other than 3, 5, 6 and 8 are handled first. Type 4 shows the update number
                // in the episode format, and the rest show only the score.
                if(propPosterBean.MediaType!=3&&propPosterBean.MediaType!=6&&propPosterBean.MediaType!=8&&propPosterBean.MediaType!=5) {
                    if(propPosterBean.MediaType==4) {
                        if(!TextUtils.isEmpty(propPosterBean.UpdataNum))
                        {
                            ((MovieListViewHolder)holder).update.setVisibility(View.VISIBLE);
                            ((MovieListViewHolder)holder).update.setText(String.format("更新至%s集", propPosterBean.UpdataNum));
                        }
                        else
                        {
                            ((MovieListViewHolder)holder).update.setVisibility(View.GONE);
                        }
                    }else {
                        ((MovieListViewHolder)holder).update.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(propPosterBean.Score)) {
                            ((MovieListViewHolder) holder).score.setVisibility(View.GONE);
                        } else {
                            ((MovieListViewHolder) holder).score.setVisibility(View.VISIBLE);
                            ((MovieListViewHolder) holder).score.setText(propPosterBean.Score);
                        }
                    }
                }else if(propPosterBean.Count>0&&!TextUtils.isEmpty(propPosterBean.UpdataNum)) {
                    ((MovieListViewHolder)holder).update.setVisibility(View.VISIBLE);
                    if(Integer.valueOf(updateNum)<propPosterBean.Count)
                        ((MovieListViewHolder)holder).update.setText(String.format("更新至%s集", propPosterBean.UpdataNum));
                    else
                        ((MovieListViewHolder)holder).update.setText(String.format("全%s集", propPosterBean.Count));
                }else {
                    ((MovieListViewHolder)holder).update.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(propPosterBean.Score)) {
                        ((MovieListViewHolder) holder).score.setVisibility(View.GONE);
                    } else {
                        ((MovieListViewHolder) holder).score.setVisibility(View.VISIBLE);
                        ((MovieListViewHolder) holder).score.setText(propPosterBean.Score);
                    }
                }

                // As in 4099, the mask depends only on whether the raw update number or score is
                // non-empty.
                if(TextUtils.isEmpty(propPosterBean.UpdataNum)&&TextUtils.isEmpty(propPosterBean.Score))
                {
                    ((MovieListViewHolder) holder).nameMaskBg.setVisibility(View.GONE);
                }
                else
                {
                    ((MovieListViewHolder) holder).nameMaskBg.setVisibility(View.VISIBLE);
                }
                ((MovieListViewHolder) holder).bottom.setBackgroundResource(R.color.color_prop_page);
                ((MovieListViewHolder) holder).update.setTextColor(context.getResources().getColor(R.color.colorWhite_01));
                // The poster and the corner badge load only for non-empty URLs. Unlike 4099, this
                // branch never changes the badge's visibility.
                if(!TextUtils.isEmpty(propPosterBean.VerticalPic)) {
                    loadPlaceholderImage(propPosterBean.VerticalPic, ((MovieListViewHolder) holder).poster);
                }
                if (!TextUtils.isEmpty(propPosterBean.TopRightCorner)) {
                    ImageLoader.loadImage(context, propPosterBean.TopRightCorner, ((MovieListViewHolder) holder).topRight);
                }
                break;

        }
        // The click listener reports the row with a null target, then records the position as
        // selected. Nothing here requests a rebind, so selection marks update only when rows are
        // bound again.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position, null);
            }
            selectedPosition = position;
        });
        // Forwards focus changes with this bind's position when a focus listener has been
        // registered.
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (itemFocusChangeListener != null) {
                itemFocusChangeListener.onItemFocusChange(view, position, hasFocus);
            }
        });
    }

    /**
     * Sets or clears the click callback. null is allowed, and clicks then only update
     * selectedPosition.
     */
    public void setOnItemClickListener(ItemClickListener listener)
    {
        itemClickListener = listener;
    }

    /**
     * Sets or clears the focus callback. Rows bound earlier still reach it, because their lambdas
     * read the field when focus changes.
     */
    public void setmOnItemFocusChangeListener(FocusChangeListener listener) {
        this.itemFocusChangeListener = listener;
    }

    /**
     * Stores the selected row without notifying the adapter. Only rows bound after this call
     * reflect the new value in the 4100 and 4112 layouts.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Wraps the text in a font tag with the gray color and parses it as HTML into a styled
     * Spanned. The 4133 branch appends the result before the plain message.
     */
    private Spanned toGrayHtml(String string) {
        return Html.fromHtml("<font color='#9b9da0'>" + string + "</font>");
    }

    /**
     * Converts full-width text to half-width in one pass over a char copy. The ideographic space
     * U+3000 becomes an ASCII space, and U+FF01 to U+FF5E are shifted down by 65248 (0xFEE0) to
     * ASCII 0x21 to 0x7E, so full-width 'Ａ' (U+FF21) becomes 'A' (U+0041). Other characters are
     * kept, and null input throws.
     */
    public static String toHalfWidth(String QJstr) {
        char[] c = QJstr.toCharArray();
        int i;
        for (i = 0; i < c.length; i++) {
            // The bounds are strict, so U+FF00 and U+FF5F stay unchanged and only the 94 printable
            // full-width forms are shifted.
            if (c[i] == '\u3000') {
                c[i] = ('\u0020');
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F')
                c[i] = (char) (c[i] - 65248);

        }
        String result = new String(c);
        return result;
    }

    /**
     * Treats the input as a count of hundredths and returns it with exactly two decimals and at
     * least one integer digit. "1999" gives "19.99", "5" gives "0.05", and "12345.6" gives
     * "123.46". An empty input or one that does not parse gives "".
     */
    private String formatPrice(String temp) {
        if(TextUtils.isEmpty(temp)) {
            return "";
        } else {
            String str = "";
            try {
                Double price = Double.parseDouble(temp);
                price = price/100;
                // DecimalFormat rounds half-even by default, so a third decimal exactly at 5
                // rounds toward the even neighbor.
                DecimalFormat df = new DecimalFormat("######0.00");
                str = df.format(price);
            }catch (Exception e) {
            }
            return str;
        }
    }

    /**
     * Focus callback that receives the row view, the position captured at bind time, and whether
     * focus was gained.
     */
    public interface FocusChangeListener {
        void onItemFocusChange(View view, int position, boolean hasFocus);
    }
}
