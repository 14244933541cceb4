/*
 * Computes per-item offsets for a grid: outer edges get edgeSpace, gaps between columns get
 * horizontalSpace and gaps between rows get verticalSpace, all in dp. Layout managers other than
 * GridLayoutManager are treated as one column.
 */
package com.solvano.common.res.widget.recycleview;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距(dp): 列间距、行间距、四周边距; 各列宽度相同
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpace;
    private final int mVerticalSpace;
    private final int mEdgeSpace;

    public GridItemDecoration(int horizontalSpace, int verticalSpace, int edgeSpace) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
        mEdgeSpace = edgeSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // dp values are multiplied by screen density and truncated to whole pixels.
        float density = parent.getResources().getDisplayMetrics().density;
        int horizontal = (int) (mHorizontalSpace * density);
        int vertical = (int) (mVerticalSpace * density);
        int edge = (int) (mEdgeSpace * density);

        // 每个条目分得相同的横向偏移: (2 * 边距 + (列数 - 1) * 列间距) / 列数
        int column = position % spanCount;
        // Example with 3 columns, edge 12 and gap 6: each is 12, so the columns get left/right of
        // 12/0, 6/6 and 0/12, giving 12-pixel edges and 6-pixel gaps.
        int each = (2 * edge + (spanCount - 1) * horizontal) / spanCount;
        outRect.left = edge + column * (horizontal - each);
        outRect.right = each - outRect.left;

        // First position of the last row, e.g. 7 items in 3 columns gives 6; items from there on
        // get edge space below, and the first row gets it above.
        int lastRowStart = (state.getItemCount() - 1) / spanCount * spanCount;
        outRect.top = position < spanCount ? edge : vertical;
        outRect.bottom = position >= lastRowStart ? edge : 0;
    }
}
