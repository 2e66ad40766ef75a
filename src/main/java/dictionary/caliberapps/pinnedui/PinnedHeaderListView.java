package dictionary.caliberapps.pinnedui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import dictionary.caliberapps.adapter.PinnedHeaderAdapter;

/**
 * A ListView that draws a header view pinned over its top, showing the section of the first
 * visible row. Its PinnedHeaderAdapter, as the scroll listener, calls configureHeaderView.
 */
public class PinnedHeaderListView extends ListView {

    private View mHeaderView;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
    }

    /**
     * Sets the header to the section of the given row and lays it out across the list's top.
     */
    public void configureHeaderView(int position) {
        if (mHeaderView == null || !(getAdapter() instanceof PinnedHeaderAdapter)
                || getAdapter().isEmpty()) {
            return;
        }
        ((PinnedHeaderAdapter) getAdapter()).configurePinnedHeader(mHeaderView, position);
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderView.layout(0, 0, getWidth(), mHeaderView.getMeasuredHeight());
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        configureHeaderView(getFirstVisiblePosition());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderView != null && getAdapter() instanceof PinnedHeaderAdapter
                && !getAdapter().isEmpty()) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }
}
