/*
 * Splits a list of video episode entries into pages of ten for a TV-style RecyclerView, binding
 * each visible slot to the entry at slot position plus currentPage times ten. D-pad keys on an
 * item change currentPage, call notifyItemRangeChanged and set pendingFocusFirst or
 * pendingFocusLast, which the next bind reads to move focus to the first or last slot; the new
 * page is then reported through OnPageChangeListener. Focus changes scale the number cell, toggle
 * its background image and description marquee, and are forwarded to an optional focus listener.
 * selectedNum highlights one episode number, and a badge is chosen from freeLimit, allCharge and
 * AppConfig.remindEnabled.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.TvPlayInfoBean;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.DisplayUtil;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;
import com.evdanor.ixdelin.view.tvrecyclerview.MyLinearLayoutManager;
import com.evdanor.ixdelin.view.tvrecyclerview.SctvRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TvNumAdapter extends RecyclerView.Adapter<TvNumAdapter.MovieDetailsNumHolder> {
    private List<TvPlayInfoBean.ContentDataBean.VideoSetBean> videoSets;
    private Context context;
    LayoutInflater inflater;
    private OnNumSelectListener numSelectListener;
    private OnUpKeyListener upKeyListener;
    private boolean focusable;
    private OnNumFocusChangeListener focusChangeListener;
    /**
     * Number of ten-entry pages, fixed in the constructor as the ceiling of the list size divided
     * by ten.
     */
    public int pageCount;
    private int currentPage;
    public OnPageChangeListener numChangeListener;
    private int typeFirst = 1;//免费类型号
    private int typeSecond = 2;//付费类型号
    private int typeThird = 3;
    private int typeFourth = 4;
    private int typeFifth = 5;
    private SctvRecyclerView numRecyclerView;
    private MyLinearLayoutManager layoutManager;
    private boolean allCharge;
    private int freeLimit;

    /**
     * Holds an episode number as returned by getNum(), not a list index; the matching item is
     * drawn in tab_color_click while it is not focused.
     */
    private int selectedNum = 1;
    /**
     * Set by the key handler before notifyItemRangeChanged and read by onBindViewHolder, which
     * requests focus on the matching slot and clears the flag.
     */
    private boolean pendingFocusFirst = false;
    private boolean pendingFocusLast = false;

    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public TvNumAdapter(Context context, List<TvPlayInfoBean.ContentDataBean.VideoSetBean> videoSets, int currentPage, SctvRecyclerView numRecyclerView, MyLinearLayoutManager layoutManager, int freeLimit, boolean allCharge) {
        this.context = context;
        this.videoSets = videoSets;
        this.numRecyclerView = numRecyclerView;
        this.layoutManager = layoutManager;
        inflater = LayoutInflater.from(context);
        this.currentPage = currentPage;
        // Rounds the page count up, e.g. 23 entries: 23 % 10 = 3, so 23 / 10 + 1 = 3 pages; 20
        // entries give exactly 2; an empty list gives 0.
        if (this.videoSets.size() % 10 != 0) {
            pageCount = this.videoSets.size() / 10 + 1;
        } else {
            pageCount = this.videoSets.size() / 10;
        }
        this.freeLimit = freeLimit;
        this.allCharge = allCharge;
    }

    public void setEnabledFlag(boolean flag) {
        this.focusable = flag;
    }


    public void setOnNumSelectListener(OnNumSelectListener numSelectListener) {
        this.numSelectListener = numSelectListener;
    }

    public void setOnPageChangeListener(OnPageChangeListener numChangeListener) {
        this.numChangeListener = numChangeListener;
    }

    @Override
    public MovieDetailsNumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_movie_details_num, parent, false);
        MovieDetailsNumHolder holder = new MovieDetailsNumHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MovieDetailsNumHolder holder, final int position) {
        // The list index is slot position plus currentPage * 10, e.g. slot 3 on page 2 reads entry
        // 23.
        int num = videoSets.get(position + currentPage * 10).getNum();
        holder.itemView.setFocusable(true); //设置获取焦点
        // The tag holds the episode number, so code holding only the view can tell which episode
        // it shows.
        holder.itemView.setTag(videoSets.get(position + currentPage * 10).getNum());
        holder.numText.setText(videoSets.get(position + currentPage * 10).getNum() + "");
        holder.desText.setText(videoSets.get(position + currentPage * 10).getDescription() + "");
        if (num == selectedNum) {
            holder.numText.setTextColor(this.context.getResources().getColor(R.color.tab_color_click));
        } else {
            holder.numText.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
        }
        if (position == 0 && pendingFocusFirst == true) {
            holder.itemView.requestFocus();//每页第一个焦点不自动获取,手动设置当前tag换页时候的焦点
            // A slot focused this way is drawn white even if it is the selected episode.
            holder.numText.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
            pendingFocusFirst = false;
        }

        // Compares the episode number, not the list index, to freeLimit: with freeLimit 5, numbers
        // 1 to 5 get type 1 and number 6 gives 6 - 1 = 5, which is not below 5, so type 2.
        int aType = ((videoSets.get(position + currentPage * 10).getNum() - 1) < freeLimit) ?
                typeFirst : typeSecond;
        // allCharge, and below that a disabled AppConfig.remindEnabled, force type 3, which falls
        // to the default branch and hides the badge.
        if(allCharge)
        {
            aType = typeThird;
        }


        if (!AppConfig.remindEnabled) {
            aType = typeThird;
        }

        // Only type 1 leaves the badge visible; type 2 sets its text and colour but keeps it
        // hidden.
        switch (aType) {
            case 1:
                holder.typeText.setVisibility(View.VISIBLE);
                holder.typeText.setText("免费");
                holder.typeText.setBackgroundColor(context.getResources().getColor(R.color.movieTypeFree));
                break;

            case 2:
                holder.typeText.setVisibility(View.GONE);
                holder.typeText.setText("付费");
                holder.typeText.setBackgroundColor(context.getResources().getColor(R.color.movieTypeCharge));
                break;

            default:
                holder.typeText.setVisibility(View.GONE);
                break;
        }


        // On its first key event the outer listener installs the inner listener on the view and
        // passes it the same event, so later keys go straight to the inner one.
        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                View.OnKeyListener listener = new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View view, int i, KeyEvent keyEvent) {

                        // Returning true consumes the key; the final else returns false so the
                        // system handles focus movement itself.
                        boolean endFlag = true;


                        // Up is consumed whether or not an up-key listener is set.
                        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            if (upKeyListener != null) {
                                upKeyListener.onUpKey();
                            }

                        } else if (currentPage == pageCount - 1 && num == videoSets.get(videoSets.size() - 1).getNum() && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            // Right on the last entry of the last page wraps to page 0, e.g. 23
                            // entries: page 2 holds numbers of entries 20 to 22, and right on the
                            // final one shows entries 0 to 9.
                            currentPage = 0;
                            setCurrentPage(currentPage);
                            pendingFocusFirst = true;
                            pendingFocusLast = false;
                            numRecyclerView.getChildAt(0).clearFocus();
                            notifyItemRangeChanged(0, 10);
                            numRecyclerView.setNumEnd(true);
                            numRecyclerView.getChildAt(0).requestFocus();
                            numChangeListener.onPageRequested(position, currentPage);

                        } else if (position == 9 && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                            // Right on slot 9 moves to the next page; on the last page the page
                            // resets to 0 instead.
                            if (currentPage != pageCount - 1) {
                                currentPage++;
                                setCurrentPage(currentPage);
                            } else if (currentPage == pageCount - 1) {
                                setCurrentPage(0);
                            }

                            pendingFocusFirst = true;
                            pendingFocusLast = false;
                            notifyItemRangeChanged(0, 10);
                            numChangeListener.onPageRequested(position, currentPage);
                            numRecyclerView.getChildAt(0).requestFocus();
                            numRecyclerView.setNumEnd(true);
                        } else if (position == 0 & keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN && num != videoSets.get(0).getNum()) {

                            // Left on slot 0 goes back one page, unless this is the first entry,
                            // which the next branch handles; pendingFocusLast makes slot 9 take
                            // focus when it is rebound.
                            currentPage--;
                            setCurrentPage(currentPage);
                            pendingFocusFirst = false;
                            pendingFocusLast = true;
                            notifyItemRangeChanged(0, 10);
                            numChangeListener.onPageRequested(position, currentPage);
                        } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN && num == videoSets.get(0).getNum()) {

                            // Left on the very first entry wraps to the last page, e.g. 23
                            // entries: (23 - 1) / 10 = 2, and child (23 - 1) % 10 = 2 is asked for
                            // focus.
                            currentPage = (videoSets.size() - 1) / 10;
                            setCurrentPage(currentPage);
                            pendingFocusFirst = false;
                            pendingFocusLast = true;
                            notifyItemRangeChanged(0, 10);
                            numRecyclerView.getChildAt((videoSets.size() - 1) % 10).requestFocus();
                            numRecyclerView.setNumEnd(true);
                            numChangeListener.onPageRequested(position, currentPage);
                        } else if ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            if (numSelectListener != null) {
                                numSelectListener.onNumSelected(position);
                            }
                        } else {
                            endFlag = false;
                        }
                        return endFlag;
                    }
                };
                view.setOnKeyListener(listener);
                return listener.onKey(view, i, keyEvent);
            }
        });

        holder.itemView.setOnFocusChangeListener((v, isFocus) -> {

            if (focusChangeListener != null) {

                focusChangeListener.onItemFocusChanged(v, position, isFocus, holder);
            }

            // The badge's layout params are changed in both branches and applied again below, so
            // its size and margins follow focus.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.typeText.getLayoutParams();

            params.width = DisplayUtil.dpToPxInt(40);
            params.height = DisplayUtil.dpToPxInt(22);

            ScaleAnimation animation;

            holder.desText.setMarqueeEnabled(isFocus);

            if (isFocus) {

                // Grows the number cell 15% wide and 35% tall around its centre.
                animation = new ScaleAnimation(1.0f, 1.15f,1f, 1.35f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // The description only appears when its trimmed text is not empty.
                if (!TextUtils.isEmpty(holder.desText.getText().toString().trim())) {
                    holder.desText.setVisibility(View.VISIBLE);
                }
                holder.numText.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holder.bgImage.setVisibility(View.VISIBLE);
                params.setMargins(0, DisplayUtil.dpToPxInt(4), DisplayUtil.dpToPxInt(4), 0);
                holder.numText.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
                holder.numLayout.startAnimation(animation);
                holder.numText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            } else {

                animation = new ScaleAnimation(1.15f, 1.0f, 1.35f, 1.0f
                        , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                holder.numText.setBackgroundResource(R.mipmap.tv_num_item_bg);
                holder.numText.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
                holder.bgImage.setVisibility(View.INVISIBLE);
                holder.desText.setVisibility(View.INVISIBLE);

                holder.numText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                holder.numLayout.startAnimation(animation);
                params.setMargins(0, DisplayUtil.dpToPxInt(3), DisplayUtil.dpToPxInt(6), 0);
                // Losing focus restores the highlight colour for the selected episode, which the
                // white set above would otherwise hide.
                if (num == selectedNum) {
                    holder.numText.setTextColor(this.context.getResources().getColor(R.color.tab_color_click));
                }
            }
            holder.typeText.setLayoutParams(params);
            animation.setDuration(5);
            animation.setFillAfter(true);

            // Raises the focused or unfocused view among its siblings so a scaled cell is drawn
            // over its neighbours.
            v.bringToFront();
        });

        // Backward page changes land focus on slot 9 of a full page.
        if (position == 9 && pendingFocusLast == true) {

            holder.itemView.requestFocus();
            holder.numText.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
            pendingFocusLast = false;
        }
        // On a short last page slot 9 is never bound, so the last entry takes the pending focus
        // instead, e.g. 23 entries put it on slot 2 of page 2.
        if (num == videoSets.get(videoSets.size() - 1).getNum()) {

            if (pendingFocusLast == true) {
                holder.itemView.requestFocus();
                holder.numText.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
                pendingFocusLast = false;
            }
        }


    }

    @Override
    public int getItemCount() {
        // Returns what remains for the current page, capped at ten, e.g. 23 entries: page 2 gives
        // 23 - 20 = 3, while page 0 gives 10 because 23 is not below 10.
        return (videoSets.size() < currentPage * 10 + 10) ? videoSets.size() - currentPage * 10 : 10;
    }

    /**
     * Caches the views of one item layout so binding and focus changes reach them without repeated
     * findViewById calls.
     */
    public class MovieDetailsNumHolder extends RecyclerView.ViewHolder {
        TextView numText;
        TextView typeText;
        ImageView bgImage;
        InnerMarqueeTextView desText;
        RelativeLayout numLayout;

        public MovieDetailsNumHolder(View view) {
            super(view);
            numText = (TextView) view.findViewById(R.id.tv_movie_details_num);
            typeText = (TextView) view.findViewById(R.id.tv_movie_details_type);
            bgImage = view.findViewById(R.id.details_num_bg);
            desText = view.findViewById(R.id.des);
            numLayout = view.findViewById(R.id.rl_num);
        }
    }


    /**
     * Ids are slot positions, so the same id stands for a different episode on each page.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnNumSelectListener {
        void onNumSelected(int position);
    }

    public interface OnPageChangeListener {
        int onPageRequested(int position, int currentPage);
    }

    public interface OnUpKeyListener {
        int onUpKey();
    }

    /**
     * Looks up slots 0 to 9 through the layout manager and paints each number white; it stops at
     * the first slot with no view, so a short page is reset only up to its last item.
     */
    public void resetItemTextColor() {
        List<View> items = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            items.add(layoutManager.findViewByPosition(i));
        }
        if (items != null && items.size() > 0) {
            for (View v : items) {
                if (v != null) {
                    ((TextView) v.findViewById(R.id.tv_movie_details_num)).setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else {
                    return;
                }
            }
        }
    }

    /**
     * The listener receives the slot position, the focus state and the holder on every focus
     * change of any item.
     */
    public void setmOnItemFocusChangeListener(OnNumFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public interface OnNumFocusChangeListener {
        void onItemFocusChanged(View view, int position, boolean hasFocus, MovieDetailsNumHolder holder);
    }
}
