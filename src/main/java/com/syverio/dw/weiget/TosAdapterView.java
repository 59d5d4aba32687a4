package com.syverio.dw.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view whose children come from an adapter, one of which is the selection.
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

	public interface OnItemSelectedListener {
		void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

		void onNothingSelected(TosAdapterView<?> parent);
	}

	protected T mAdapter;
	protected int mSelectedPosition;
	private OnItemSelectedListener mListener;

	public TosAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(T adapter) {
		mAdapter = adapter;
		mSelectedPosition = 0;
		requestLayout();
	}

	public int getSelectedItemPosition() {
		return mSelectedPosition;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mListener = listener;
	}

	/**
	 * Makes position the selection; the listener hears of it when it differs from the last one.
	 */
	protected void selectPosition(int position, View view) {
		if (position == mSelectedPosition) {
			return;
		}
		mSelectedPosition = position;
		if (mListener != null) {
			mListener.onItemSelected(this, view, position, mAdapter.getItemId(position));
		}
	}
}
