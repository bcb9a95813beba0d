/*
 * Shows Triple items as a sectioned list, with getSecond as the title and getThird as the sort
 * key. A section is the key's first character. getSectionForPosition returns that character for a
 * row, and getPositionForSection finds the first row whose upper-cased key starts with it. getView
 * shows a catalog header only on that first row. updateList swaps in a new list and redraws.
 */
package aima.myapplication.com.carbaobiao.adapter;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.model.Triple;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

public class SortListAdapter extends BaseAdapter implements SectionIndexer {

    private List<Triple> items = null;

    private Context context;

    public SortListAdapter(Context mContext, List<Triple> items) {
        this.context = mContext;
        this.items = items;
    }

    /**
     * Replaces the list reference and notifies the list so it re-reads the count and the rows.
     */
    public void updateList(List<Triple> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        // This is a linear scan, so each call costs O(n), and it returns -1 when no key matches.
        // With keys A, A, B, section 'B' gives 2.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = items.get(i).getThird();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first character unchanged; for example, key "B" gives 66, which the
        // upper-cased lookup above matches.
        return items.get(position).getThird().charAt(0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortViewHolder holder = null;
        Triple mContent = items.get(position);
        if (convertView == null) {
            holder = new SortViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_sortlist_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
            convertView.setTag(holder);
        } else {
            holder = (SortViewHolder) convertView.getTag();
        }

        int section = getSectionForPosition(position);

        // With keys A, A, B, rows 0 and 2 show headers. The other rows are set to GONE so a
        // recycled row drops its old header.
        if (position == getPositionForSection(section)) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(mContent.getThird());

        } else {
            holder.catalogView.setVisibility(View.GONE);

        }
        holder.titleView.setText(this.items.get(position).getSecond());
        return convertView;

    }


    @Override
    public Object[] getSections() {
        return null;
    }
}
