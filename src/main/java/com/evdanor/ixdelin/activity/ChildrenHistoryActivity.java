/*
 * Shows the viewing history as a six-column grid that grows page by page as focus moves through
 * it, and opens a detail screen for the chosen entry. initViews sets up the grid and adapter
 * first, then the listeners, then loads the first two pages, subscribes to refresh events and sets
 * the background. pageIndex is shared by the initial load, the focus listener and the refresh
 * handler. The two full loads reset it to 0 and set it to 2 once their twelve items arrive, though
 * loadHistory does so only for a non-empty list. Each page fetched on focus advances it by one,
 * and every fetched list goes to the adapter with the page number it was requested for.
 */
package com.evdanor.ixdelin.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.ChildrenHistoryAdapter;
import com.evdanor.ixdelin.common.callback.ValueCallback;
import com.evdanor.ixdelin.common.event.SearchState;
import com.evdanor.ixdelin.common.rx.QuietSubscriber;
import com.evdanor.ixdelin.entity.HistoryBean;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.AppConfig;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

public class ChildrenHistoryActivity extends BaseActivity<List<HistoryBean>>{

    @BindView(R.id.id_childrenHistoryRv)
    MyRecyclerView childrenHistroyRv;

    @BindView(R.id.img_childrenHistoryEmpty)
    ImageView childrenHistoryEmpty;

    @BindView(R.id.backgroud)
    ImageView backgroud;

    private ChildrenHistoryAdapter adapter;
    /**
     * Number of six-item pages already requested and the index of the next page to fetch; it also
     * defines the focus window that triggers the next fetch.
     */
    private int pageIndex = 0;
    /**
     * Six items per page, equal to the grid's span count, so each page fills one row.
     */
    private  int pageSize = 6;
    /**
     * Backing list handed to the adapter at construction; this class never adds to it directly.
     */
    private List<HistoryBean> historyList;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_children_history;
    }

    @Override
    protected void initViews(Bundle savedInstanceState){
        historyList = new ArrayList<HistoryBean>();
        childrenHistroyRv.setLayoutManager(new GridLayoutManager(this,6));
        ((SimpleItemAnimator)childrenHistroyRv.getItemAnimator()).setSupportsChangeAnimations(false);
        childrenHistroyRv.getItemAnimator().setChangeDuration(0);
        childrenHistroyRv.getItemAnimator().setMoveDuration(0);
        childrenHistroyRv.getItemAnimator().setRemoveDuration(0);
        adapter = new ChildrenHistoryAdapter(this,historyList);
        childrenHistroyRv.setAdapter(adapter);

        childrenHistroyRv.setInterceptKeys(true,true,false,false);
        // setListeners needs the adapter created above; calling it earlier would register on a
        // null adapter.
        setListeners();
        loadHistory();
        subscribeRefresh();
        loadBackground();
    }

    private void loadBackground(){
        // Runs only when a history background image is configured; the image view's current
        // drawable is passed along with the address.
        if(!TextUtils.isEmpty(AppConfig.stringMap.get(AppConfig.historyPicKey))){
            ImageLoader.loadWithDrawable(this,AppConfig.stringMap.get(AppConfig.historyPicKey),backgroud.getDrawable(),backgroud);
            AppLogger.debug("histroyPic,-->"+AppConfig.stringMap.get(AppConfig.historyPicKey));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        return super.onKeyDown(keyCode,event);
    }
    @Override
    protected void onResume(){
        super.onResume();
    }

    private void loadHistory(){
        // Starts over from page 0 and asks for two pages at once (12 items), which fills the first
        // two grid rows.
        pageIndex = 0;
        try {
            DbManager.getInstance().getHistoryRepository().loadHistoryPage(pageIndex, pageSize*2, new ValueCallback<List<HistoryBean>>(){
                @Override
                public  void accept(List<HistoryBean> list){
                    // A null or empty result shows the empty-state image and leaves pageIndex at
                    // 0, so the focus window from 0 to 0 never triggers paging.
                    if((list == null) || (list.size() == 0)){
                        if(childrenHistoryEmpty !=null) {
                            childrenHistoryEmpty.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    if(childrenHistoryEmpty !=null){
                        childrenHistoryEmpty.setVisibility(View.INVISIBLE);
                        adapter.setPageData(list,pageIndex);
                        // Two pages are now loaded, so the next focus fetch asks for page 2.
                        pageIndex = 2;
                    }
                }
            });
        } catch (Exception e){
            // Exceptions thrown by the repository call are only logged, and the grid keeps its
            // current contents.
            AppLogger.logError("initChildrenHistroyData error!!!");
            e.printStackTrace();
        }
    }

    private void setListeners(){
        adapter.setOnItemFocusChangeListener(((holder,view,position,hasFocus)->{
            // Fetches only on gaining focus, and only when the focused position lies in the second
            // half of what pageIndex counts as loaded: with pageIndex 2 that is positions 6 to 11
            // (12/2 = 6 up to 12), and after the fetch pageIndex is 3, so the window becomes 9 to
            // 17 (18/2 = 9 up to 18).
            if(hasFocus){
                // load the next page once focus reaches the second half of the loaded items
                if((position < (pageIndex * pageSize)) &&(position >= (pageIndex * pageSize/2))){
                    try {
                        // Requests a single page of six at index pageIndex, for example page 2
                        // right after the initial load.
                        DbManager.getInstance().getHistoryRepository().loadHistoryPage(pageIndex, pageSize,new ValueCallback<List<HistoryBean>>(){
                            @Override
                            public  void accept(List<HistoryBean> list){
                                adapter.setPageData(list,pageIndex);
                                // Incremented only after the adapter receives the page, so
                                // setPageData sees the index that was requested.
                                pageIndex ++;
                            }
                        });
                    } catch (Exception e){
                        AppLogger.logError("initListener error !!!");
                        e.printStackTrace();
                    }
                }
            }
        }));

        adapter.setOnItemClickListener(((view,position)->{
            openHistoryItem(position);
        }));

    }

    private void openHistoryItem(int position){
        // Ignores clicks when there is no adapter or no item at that position.
        if((adapter ==null)||(adapter.getItem(position) ==null)){
            return;
        }
        HistoryBean bean = (HistoryBean) adapter.getItem(position);
        // The source type picks the detail screen; every branch passes the same program, category,
        // column and level fields with fixed "0" and "" arguments.
        switch (bean.getSrcType()){
            case 2:
            case 5:
            case 6:
            case 8:
                // For these types a count of exactly "0" opens the movie screen, while a null or
                // any other count opens the series screen.
                if((bean.getCount() != null) && bean.getCount().equals("0") ){
                    MovieInfoActivity.start(ChildrenHistoryActivity.this,bean.getProgramCode(),bean.getCategroyId(),bean.getColumType(),
                            bean.getColumId(),"0","",bean.getLevel4());
                } else{
                    TvPlayInfoActivity.start(ChildrenHistoryActivity.this,bean.getProgramCode(),bean.getCategroyId(),bean.getColumType(),
                            bean.getColumId(),"0","",bean.getLevel4());
                }
                break;
            case 3://剧集
                TvPlayInfoActivity.start(ChildrenHistoryActivity.this,bean.getProgramCode(),bean.getCategroyId(),bean.getColumType(),
                        bean.getColumId(),"0","",bean.getLevel4());
                break;
            case 4://综艺
                VarietyInfoActivity.start(ChildrenHistoryActivity.this,bean.getProgramCode(),bean.getCategroyId(),bean.getColumType(),
                        bean.getColumId(),"0","",bean.getLevel4());
                break;
            // Any other source type, including unknown ones, falls back to the movie screen.
            default:
                MovieInfoActivity.start(ChildrenHistoryActivity.this,bean.getProgramCode(),bean.getCategroyId(),bean.getColumType(),
                        bean.getColumId(),"0","",bean.getLevel4());

        }
    }


    private void subscribeRefresh(){
        // Refresh requests arrive as SearchState objects posted on the RxBus and are handled on
        // the main thread, where the views can be touched.
        Subscription subscription = RxBus.getInstance().toObservable(SearchState.class)
                                         .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                         .subscribe(new QuietSubscriber(){
                                                @Override
                                                public void onNext(Object event){
                                                   handleRefresh((SearchState)event);
                                                }
                                                public void handleRefresh(SearchState event){
                                                    // Hands the event to QuietSubscriber's own onNext
                                                    // before reloading.
                                                    super.onNext(event);
                                                    pageIndex = 0;
                                                    try{
                                                        // Reloads the first 12 items from page 0, then moves
                                                        // the scroll and the selection back to the first
                                                        // cell, since the reload starts from the top.
                                                        DbManager.getInstance().getHistoryRepository().loadHistoryPage(pageIndex,pageSize*2,list->{
                                                            adapter.setPageData(list,pageIndex);
                                                            childrenHistroyRv.smoothScrollToPosition(0);
                                                            adapter.setSelectedPosition(0);
                                                            pageIndex = 2;
                                                        });
                                                    } catch (Exception e){
                                                        AppLogger.logError("dealRefreshMsg error!!!");
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
        subscriptions.add(subscription);

    }
}
