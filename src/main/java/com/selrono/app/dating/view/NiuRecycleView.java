package com.selrono.app.dating.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

/**
 * RecyclerView that asks its listener for the next page when the user scrolls down to the last
 * item. One request is pending at a time: the next one waits for notifyLoadMoreSuccessful.
 */
public class NiuRecycleView extends RecyclerView {
    private AutoLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean hasMore = true;

    public NiuRecycleView(Context context) {
        super(context);
    }

    public NiuRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NiuRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadMoreListener(AutoLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Called after a page (the first one too) was appended to the adapter's list: refreshes the
     * adapter and ends the pending request. hasMore false stops further requests.
     */
    public void notifyLoadMoreSuccessful(boolean hasMore) {
        this.hasMore = hasMore;
        loading = false;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only a downward scroll counts, so layout passes (dy 0) never start a request.
        if (dy <= 0 || loading || !hasMore || loadMoreListener == null || getAdapter() == null) {
            return;
        }
        int count = getAdapter().getItemCount();
        if (count > 0 && lastVisiblePosition() >= count - 1) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }

    private int lastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        int last = -1;
        if (manager instanceof StaggeredGridLayoutManager) {
            for (int p : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
        }
        return last;
    }

    public interface AutoLoadMoreListener {
        void onLoadMore();
    }
}
