// Stands in for CommonsWare's MergeAdapter (obfuscated com.b.a.a.a_2; the app also names it com.widget.list.adapter.HeaderListAdapter): one list adapter showing, in order, the rows of several adapters and single views.
package com.b.a.a;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends BaseAdapter {

    /** The pieces in order: each a ListAdapter or a View. */
    private final List<Object> pieces = new ArrayList<>();

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    /** Adds an adapter's rows. */
    public void a(ListAdapter adapter) {
        pieces.add(adapter);
        adapter.registerDataSetObserver(observer);
        notifyDataSetChanged();
    }

    /** Adds a single view as one row. */
    public void a(View view) {
        pieces.add(view);
        notifyDataSetChanged();
    }

    /** Where a row is: {index of its piece, row within the piece, first view type of the piece}, or null. */
    private int[] locate(int position) {
        int typeOffset = 0;
        for (int i = 0; i < pieces.size(); i++) {
            Object piece = pieces.get(i);
            int count = piece instanceof ListAdapter ? ((ListAdapter) piece).getCount() : 1;
            if (position < count) {
                return new int[] {i, position, typeOffset};
            }
            position -= count;
            if (piece instanceof ListAdapter) {
                typeOffset += ((ListAdapter) piece).getViewTypeCount();
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Object piece : pieces) {
            count += piece instanceof ListAdapter ? ((ListAdapter) piece).getCount() : 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        int[] at = locate(position);
        if (at == null) {
            return null;
        }
        Object piece = pieces.get(at[0]);
        return piece instanceof ListAdapter ? ((ListAdapter) piece).getItem(at[1]) : piece;
    }

    @Override
    public long getItemId(int position) {
        int[] at = locate(position);
        Object piece = at == null ? null : pieces.get(at[0]);
        return piece instanceof ListAdapter ? ((ListAdapter) piece).getItemId(at[1]) : -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        Object piece = pieces.get(at[0]);
        return piece instanceof ListAdapter ? ((ListAdapter) piece).getView(at[1], convertView, parent) : (View) piece;
    }

    /** The adapters' view types, numbered one after another, plus one; single views are never recycled. */
    @Override
    public int getViewTypeCount() {
        int count = 1;
        for (Object piece : pieces) {
            if (piece instanceof ListAdapter) {
                count += ((ListAdapter) piece).getViewTypeCount();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        Object piece = at == null ? null : pieces.get(at[0]);
        if (!(piece instanceof ListAdapter)) {
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }
        int type = ((ListAdapter) piece).getItemViewType(at[1]);
        return type < 0 ? type : at[2] + type;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int[] at = locate(position);
        Object piece = at == null ? null : pieces.get(at[0]);
        return piece instanceof ListAdapter ? ((ListAdapter) piece).isEnabled(at[1]) : piece != null;
    }
}
