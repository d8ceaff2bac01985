/*
 * Shows a list of address rows in which a checkbox marks one address as the default. sparseArray
 * maps each row position to whether that row is checked. The constructor fills it from the data
 * list, and getView reads it to set each row's checkbox. A checkbox click rewrites the map so the
 * clicked row alone is true, then calls notifyDataSetChanged so every row is redrawn from the map.
 */
package com.st.guotan.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.st.guotan.R;
import com.tb.framelibrary.base.MyBaseAdapter;

import java.util.List;

public class EditAddressAdapter extends MyBaseAdapter {
    /**
     * Holds the holder of the row most recently built or recycled by getView; each call replaces
     * it.
     */
    private  ViewHolder viewHolder;
    /**
     * Keyed by row position, so the map has one entry for each item that was present when
     * initArray ran.
     */
    private ArrayMap<Integer, Boolean> sparseArray = new ArrayMap<Integer, Boolean>();

    public EditAddressAdapter(List dataList, Context context) {
        super(dataList, context);
        initArray(dataList);
    }


    // The first address starts out as the default one.
    public void initArray(List<String> dataLsit) {
        if (dataLsit.size() == 0) return;
        if (dataLsit.size() > 0) {
            for (int i = 0; i < dataLsit.size(); i++) {
                if (i == 0) {
                    sparseArray.put(i, true);
                } else {
                    sparseArray.put(i, false);
                }
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its holder is stored as the view's tag. A recycled row hands
        // its holder back through getTag.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_address,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // Both branches are needed because a recycled row keeps the checked state of the position
        // it last showed.
        if (sparseArray.get(position)) {
            viewHolder.defaultAddress.setChecked(true);
        } else {
            viewHolder.defaultAddress.setChecked(false);
        }
        viewHolder.defaultAddress.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (sparseArray.get(position))
                    sparseArray.put(position, false);
                else
                    sparseArray.put(position, true);
                // Only the clicked address stays checked.
                for (int i = 0; i < dataList.size(); i++) {
                    if (i == position) {
                        sparseArray.put(i, true);
                    } else {
                        sparseArray.put(i, false);
                    }
                }
                // Redrawing all rows moves the tick. For example, clicking position 2 of three
                // rows leaves the map as {0:false, 1:false, 2:true}.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }




    class ViewHolder {
        @Bind(R.id.userNme)
        TextView userNme;
        @Bind(R.id.phoneNum)
        TextView phoneNum;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.defaultAddress)
        CheckBox defaultAddress;
        @Bind(R.id.editor)
        TextView editor;
        @Bind(R.id.delete)
        TextView delete;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }


}
