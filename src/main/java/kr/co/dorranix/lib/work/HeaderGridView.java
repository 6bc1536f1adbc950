package kr.co.dorranix.lib.work;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * GridView whose header views scroll with the items. Each header takes a whole row: its first cell
 * holds the header at full width and the other cells of the row stay empty. Header cells are not
 * clickable, and item positions count those cells, so getItemAtPosition(position) still gives the
 * item. Headers must be added before setAdapter.
 */
public class HeaderGridView extends GridView {

	private final ArrayList<View> headers = new ArrayList<View>();

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View v) {
		FrameLayout row = new FrameLayout(getContext()) {
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				int w = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
				super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), heightMeasureSpec);
			}
		};
		row.addView(v);
		headers.add(row);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(headers.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
	}

	private int cols() {
		return Math.max(getNumColumns(), 1);
	}

	private class HeaderAdapter extends BaseAdapter {
		private final ListAdapter inner;

		HeaderAdapter(ListAdapter inner) {
			this.inner = inner;
		}

		private int offset() {
			return headers.size() * cols();
		}

		@Override
		public int getCount() {
			return offset() + inner.getCount();
		}

		@Override
		public Object getItem(int position) {
			return position < offset() ? null : inner.getItem(position - offset());
		}

		@Override
		public long getItemId(int position) {
			return position < offset() ? -1 : inner.getItemId(position - offset());
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return position >= offset() && inner.isEnabled(position - offset());
		}

		@Override
		public int getViewTypeCount() {
			return inner.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			if (position >= offset()) return inner.getItemViewType(position - offset());
			// -2 is the type AbsListView gives its own header views: never recycled, so the same
			// header view can be handed back on every layout.
			return position % cols() == 0 ? -2 : AdapterView.ITEM_VIEW_TYPE_IGNORE;
		}

		@Override
		public boolean hasStableIds() {
			return inner.hasStableIds();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position >= offset()) return inner.getView(position - offset(), convertView, parent);
			final View header = headers.get(position / cols());
			if (position % cols() == 0) return header;
			// An empty cell as tall as the header, so the next row starts below the header.
			return new View(getContext()) {
				@Override
				protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
					setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
				}
			};
		}

		// The grid listens to the wrapped adapter, so its changes reach the grid directly.
		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			inner.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			inner.unregisterDataSetObserver(observer);
		}
	}
}
