/*
 * Shows each Pair as a contact row, with getFirst as the phone number and getSecond as the name.
 * Each row caches its views in a ContactViewHolder stored in the view tag, so recycled rows skip
 * the lookups.
 */
package aima.myapplication.com.carbaobiao.adapter;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.model.Pair;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ContactAdapter extends BaseAdapter {


    private Context context;
    private List<Pair> contacts;

    public ContactAdapter(Context context, List<Pair> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ContactViewHolder holder = null;
        if (view == null) {
            holder = new ContactViewHolder(this);
            view = View.inflate(context, R.layout.list_contacts, null);
            holder.nameView = (TextView) view.findViewById(R.id.contact_name);
            holder.phoneView = (TextView) view
                    .findViewById(R.id.contact_phone);

            view.setTag(holder);
        } else {
            holder = (ContactViewHolder) view.getTag();
        }
        Pair item = contacts.get(position);
        holder.phoneView.setText(item.getFirst());
        System.out.println("这个返回item.getNICKNAME()" + item.getSecond());
        // Only the literal text "null" blanks the name, not a Java null; a real null from
        // getSecond would throw here.
        if (item.getSecond().equals("null")) {
            holder.nameView.setText("");
        } else {
            holder.nameView.setText(item.getSecond());
        }
        // Tags the name view with this row's position on every bind, so a recycled view never
        // carries an earlier row's index.
        holder.nameView.setTag(position);
        return view;
    }

}
