// Stand-in for MQuery's MQRefreshManager: pull-to-refresh (SwipeRefreshLayout) and load-more at the list end, paged from 1.
package m.query.manager;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;

public class MQRefreshManager<A extends MQRecyclerViewAdapter> {

    public interface MQRefreshListener {
        void onRefresh(MQRefreshManager manager);

        void onLoadMore(MQRefreshManager manager);
    }

    final A adapter;
    final int pageSize;
    final MQRefreshListener listener;
    SwipeRefreshLayout swipeLayout;
    int page = 1;
    boolean loadingMore;
    boolean noMore;

    /**
     * Puts the adapter on the element's RecyclerView (with a LinearLayoutManager when it has none) and wraps
     * the list in a SwipeRefreshLayout. The first load is the caller's.
     */
    public MQRefreshManager(MQManager $, Class<A> adapterClass, MQElement recyclerElement, int pageSize,
                            MQRefreshListener listener) {
        this.adapter = newAdapter(adapterClass, $);
        this.pageSize = pageSize;
        this.listener = listener;
        final RecyclerView rv = recyclerElement.toRecycleView();
        if (rv.getLayoutManager() == null) {
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        }
        rv.setAdapter(adapter);
        ViewGroup parent = (ViewGroup) rv.getParent();
        if (parent instanceof SwipeRefreshLayout) {
            swipeLayout = (SwipeRefreshLayout) parent;
        } else if (parent != null) {
            int index = parent.indexOfChild(rv);
            ViewGroup.LayoutParams lp = rv.getLayoutParams();
            parent.removeView(rv);
            swipeLayout = new SwipeRefreshLayout(rv.getContext());
            swipeLayout.addView(rv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(swipeLayout, index, lp);
        }
        if (swipeLayout != null) {
            swipeLayout.setOnRefreshListener(this::refresh);
        }
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1) && !loadingMore && !noMore) {
                    loadingMore = true;
                    MQRefreshManager.this.listener.onLoadMore(MQRefreshManager.this);
                }
            }
        });
    }

    void refresh() {
        page = 1;
        noMore = false;
        listener.onRefresh(this);
    }

    /** Creates the adapter through its (MQManager) constructor. */
    static <A extends MQRecyclerViewAdapter> A newAdapter(Class<A> cls, MQManager $) {
        try {
            return cls.getConstructor(MQManager.class).newInstance($);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public A getAdapter() {
        return adapter;
    }

    /** The page the next request asks for: 1 at first and after a refresh, one more after each page loaded. */
    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    /** A refresh replaces the rows, a load-more appends them; a page shorter than the page size ends load-more. */
    @SuppressWarnings("unchecked")
    public void loadData(boolean refresh, List data) {
        List rows = data == null ? new ArrayList() : data;
        if (refresh) {
            adapter.setDataSource(new ArrayList(rows));
            page = 1;
        } else {
            adapter.getDataSource().addAll(rows);
            adapter.notifyDataSetChanged();
        }
        page++;
        noMore = rows.size() < pageSize;
        stop();
    }

    public void error(boolean refresh) {
        stop();
    }

    void stop() {
        loadingMore = false;
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }
}
