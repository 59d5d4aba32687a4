package com.syverio.dw.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;

/**
 * A vertical wheel over an adapter: the item in the middle is the selection, and dragging the
 * wheel up or down turns it; on release it settles on the item nearest the middle.
 */
public class WheelView extends TosAdapterView<Adapter> {
	private boolean mScrollCycle;
	private int mItemHeight;
	/** How far the items have been dragged down since the touch began, in pixels. */
	private float mOffset;
	private float mLastY;
	private final Paint mBand = new Paint();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mBand.setColor(0x332196F3);
	}

	/**
	 * With cycle on, the wheel wraps round from the last item to the first.
	 */
	public void setScrollCycle(boolean cycle) {
		mScrollCycle = cycle;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	/** The item a drag has brought to the middle, or -1 off the ends of a wheel that does not cycle. */
	private int centerPosition(int shift) {
		int count = mAdapter.getCount();
		int position = mSelectedPosition - shift;
		if (mScrollCycle) {
			return Math.floorMod(position, count);
		}
		return Math.max(0, Math.min(count - 1, position));
	}

	private int shift() {
		return mItemHeight == 0 ? 0 : Math.round(mOffset / mItemHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		removeAllViewsInLayout();
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return;
		}
		int width = r - l, height = b - t;
		int shift = shift();
		int center = centerPosition(shift);
		float residual = mOffset - shift * mItemHeight;
		int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (int k = 0, n = 1; k <= n; k++) {
			for (int side = k == 0 ? 1 : -1; side <= 1; side += 2) {
				int position = center + side * k;
				if (mScrollCycle) {
					position = Math.floorMod(position, mAdapter.getCount());
				} else if (position < 0 || position >= mAdapter.getCount()) {
					continue;
				}
				View child = mAdapter.getView(position, null, this);
				addViewInLayout(child, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				child.measure(widthSpec, heightSpec);
				if (mItemHeight == 0) {
					mItemHeight = Math.max(1, child.getMeasuredHeight());
				}
				n = height / mItemHeight / 2 + 1;
				int top = (int) ((height - mItemHeight) / 2 + side * k * mItemHeight + residual);
				child.layout(0, top, width, top + mItemHeight);
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		int top = (getHeight() - mItemHeight) / 2;
		canvas.drawRect(0, top, getWidth(), top + mItemHeight, mBand);
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = event.getY();
			mOffset = 0;
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			mOffset += event.getY() - mLastY;
			mLastY = event.getY();
			requestLayout();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int position = centerPosition(shift());
			mOffset = 0;
			requestLayout();
			selectPosition(position, mAdapter.getView(position, null, this));
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
