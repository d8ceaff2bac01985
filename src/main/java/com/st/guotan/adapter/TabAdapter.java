/*
 * Shows a list of TabInfo tabs, each as a text row styled by the item's own selected flag.
 * updateAdapter moves the selection to one position and redraws, and getView then reads the flags.
 */
package com.st.guotan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.st.guotan.R;
import com.st.guotan.bean.TabInfo;
import com.tb.framelibrary.base.MyBaseAdapter;

import java.util.List;

public class TabAdapter extends MyBaseAdapter {
    private int tag;
    private ViewHolder viewHolder;

    public TabAdapter(List dataList, Context context) {
        super(dataList, context);
    }

    /**
     * Clears every flag and sets only the item at position. A position outside the list leaves no
     * tab selected. notifyDataSetChanged makes the visible rows rebind with the new flags.
     */
    public void updateAdapter(int position) {
        for(int i=0;i<this.dataList.size();i++){
            TabInfo bean= (TabInfo) this.dataList.get(i);
            bean.setSelected(false);
            if(i==position){
                bean.setSelected(true);
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.item_tab, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TabInfo bean = (TabInfo) dataList.get(position);
        viewHolder.tabText.setText(bean.getContent());
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // previous tab's styling.
        if(bean.isSelected()){
            viewHolder.tabText.setBackgroundColor(Color.parseColor("#F7F7F7"));
            viewHolder.tabText.setTextColor(context.getResources().getColor(R.color.mainTypeLine));
        }else {
            viewHolder.tabText.setBackgroundResource(R.color.white);
            viewHolder.tabText.setTextColor(context.getResources().getColor(R.color.blackColor));
        }
        return convertView;
    }

    class ViewHolder {
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
        @Bind(R.id.tabText)
        TextView tabText;
    }
}
