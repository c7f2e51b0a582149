/*
 * Lays its pieces end to end. Each position lookup walks the list, subtracting each piece's count
 * until the position falls inside one, and then asks that piece with the local position. View
 * types stay distinct because the type counts of earlier pieces are added to them. The observer
 * passes change and invalidation events from added adapters on to this adapter's own observers,
 * while single views are wrapped in ViewPiece and registered with none.
 */
package cn.lorrenia.android.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One list adapter made of several adapters and single views, shown one after the other.
 * Positions, view types and item ids are mapped onto the piece that holds them.
 */
public class MergeAdapter extends BaseAdapter
{
	protected final List<ListAdapter> pieces = new ArrayList<ListAdapter>();
	private final DataSetObserver observer = new DataSetObserver()
	{
		@Override
		public void onChanged()
		{
			notifyDataSetChanged();
		}

		@Override
		public void onInvalidated()
		{
			notifyDataSetInvalidated();
		}
	};

	public MergeAdapter()
	{
		super();
	}

	public void addAdapter(ListAdapter adapter)
	{
		pieces.add(adapter);
		// Without this, changes inside the added adapter would not reach the list that shows the
		// merged one.
		adapter.registerDataSetObserver(observer);
	}

	public void addView(View view)
	{
		addView(view, false);
	}

	public void addView(View view, boolean enabled)
	{
		pieces.add(new ViewPiece(view, enabled));
	}

	/**
	 * The piece that shows the given overall position, or null past the end.
	 */
	public ListAdapter getAdapter(int position)
	{
		for (ListAdapter piece : pieces)
		{
			int size = piece.getCount();
			// With pieces of sizes 3 and 1, position 3 is not below 3, drops to 0 and lands in the
			// second piece.
			if (position < size)
				return piece;
			position -= size;
		}
		return null;
	}

	@Override
	public int getCount()
	{
		int total = 0;
		for (ListAdapter piece : pieces)
			total += piece.getCount();
		return total;
	}

	@Override
	public Object getItem(int position)
	{
		for (ListAdapter piece : pieces)
		{
			int size = piece.getCount();
			if (position < size)
				return piece.getItem(position);
			position -= size;
		}
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		for (ListAdapter piece : pieces)
		{
			int size = piece.getCount();
			if (position < size)
				return piece.getItemId(position);
			position -= size;
		}
		return -1;
	}

	@Override
	public int getViewTypeCount()
	{
		int total = 0;
		for (ListAdapter piece : pieces)
			total += piece.getViewTypeCount();
		// ListView needs at least one view type, so an adapter with no pieces still reports 1.
		return Math.max(total, 1);
	}

	@Override
	public int getItemViewType(int position)
	{
		int typeOffset = 0;
		for (ListAdapter piece : pieces)
		{
			int size = piece.getCount();
			if (position < size)
			{
				int type = piece.getItemViewType(position);
				// Negative types such as IGNORE_ITEM_VIEW_TYPE pass through unshifted; with pieces
				// of 2 and 1 types, type 0 of the second piece becomes overall type 2.
				return type < 0 ? type : typeOffset + type;
			}
			position -= size;
			typeOffset += piece.getViewTypeCount();
		}
		return -1;
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		// False so the list asks isEnabled row by row, since pieces can mix enabled and disabled
		// rows.
		return false;
	}

	@Override
	public boolean isEnabled(int position)
	{
		for (ListAdapter piece : pieces)
		{
			int size = piece.getCount();
			if (position < size)
				return piece.isEnabled(position);
			position -= size;
		}
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		for (ListAdapter piece : pieces)
		{
			int size = piece.getCount();
			if (position < size)
				return piece.getView(position, convertView, parent);
			position -= size;
		}
		return null;
	}

	/**
	 * A single view as a one-row piece.
	 */
	static class ViewPiece extends BaseAdapter
	{
		final View view;
		final boolean enabled;

		ViewPiece(View view, boolean enabled)
		{
			this.view = view;
			this.enabled = enabled;
		}

		@Override
		public int getCount()
		{
			return 1;
		}

		@Override
		public Object getItem(int position)
		{
			return view;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public boolean areAllItemsEnabled()
		{
			return enabled;
		}

		@Override
		public boolean isEnabled(int position)
		{
			return enabled;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Returns the same view object whatever convertView is offered.
			return view;
		}
	}
}
