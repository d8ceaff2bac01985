/*
 * Lists TransportInfo.DataBean tracking entries as rows with a time, a date part and a
 * description. getView splits each entry's ftime on a space into its two parts. The first row's
 * time is drawn in black and the others in dark gray.
 */
package com.st.guotan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.st.guotan.R;
import com.st.guotan.bean.TransportInfo;
import com.tb.framelibrary.base.MyBaseAdapter;
import com.tb.framelibrary.util.SpannableStringUtils;

import java.util.List;

public class TransportInfoAdapter extends MyBaseAdapter {
    private ViewHolder viewHolder;

    public TransportInfoAdapter(List dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_transport_info, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TransportInfo.DataBean bean = (TransportInfo.DataBean) dataList.get(position);
        // ftime is expected as "<date> <time>", with exactly a space between the parts. For
        // "<date> 14:05:33", time2 is the date part and time1 is "14:05:33". A value without a
        // space throws an index error at the second split.
        String time2=bean.getFtime().split(" ")[0];
        String time1=bean.getFtime().split(" ")[1];
        if(position==0){
            // substring(0,5) keeps hours and minutes, so "14:05:33" shows "14:05". A time shorter
            // than five characters throws.
            viewHolder.time1.setText(SpannableStringUtils.getBuilder(time1.substring(0,5)).setForegroundColor(context.getResources().getColor(R.color.blackColor)).create());
        }else{
            viewHolder.time1.setText(SpannableStringUtils.getBuilder(time1.substring(0,5)).setForegroundColor(context.getResources().getColor(R.color.darkGray)).create());

        }
        viewHolder.time2.setText(time2);
        viewHolder.address.setText(bean.getContext());
        return convertView;
    }

    class ViewHolder {
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
        @Bind(R.id.time1)
        TextView time1;
        @Bind(R.id.time2)
        TextView time2;
        @Bind(R.id.address)
        TextView address;
    }
}
