/*
 * Shows the products chosen for payment as list rows, each with a picture, name, unit price and
 * bought quantity, and places the payment total under the last row. Callers give product beans as
 * the data list and set the total through setSurePrice before the list is drawn. Each image comes
 * from headUrl joined with the bean's image path, or a default picture when that path is empty.
 */
package com.st.guotan.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.st.guotan.R;
import com.st.guotan.bean.ParentInfo;
import com.st.guotan.util.GoodGlideUtil;
import com.tb.framelibrary.base.MyBaseAdapter;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.SpannableStringUtils;
import com.tb.framelibrary.util.StringUtils;

import java.util.List;

public class GetGoodPayAdapter extends MyBaseAdapter {
    /**
     * Holds the holder of the row last handled by getView; each call overwrites it.
     */
    private ViewHolder viewHolder;
    private String surePrice;
    /**
     * Read from the shared user info once, when the adapter is built. A later change to the stored
     * value does not reach this adapter.
     */
    private String headUrl= ShareUserInfoUtil.getInstance(true).getString("headUrl");

    public GetGoodPayAdapter(List dataList,  Context context) {
        super(dataList ,context);
    }

    /**
     * getView parses this with Double.valueOf for every row, whether its total is hidden or not,
     * so it must be numeric before any row is drawn. For example, "45.6" shows as 45.60.
     */
    public void setSurePrice(String surePrice) {
        this.surePrice = surePrice;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_main_detail_list,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }

        // The total is shown only below the last item.
        if (position == dataList.size() - 1) {
            viewHolder.goodTotalPrice.setVisibility(View.VISIBLE);
        } else {
            // A recycled row that was once the last row keeps a visible total unless it is hidden
            // here.
            viewHolder.goodTotalPrice.setVisibility(View.GONE);
        }

        // Each element must be this bean type; the cast fails for anything else.
        ParentInfo.CatalogsBean.ProductsBean bean=(ParentInfo.CatalogsBean.ProductsBean) dataList.get(position);
        if (StringUtils.isEmpty(bean.getImage())) {
            viewHolder.goodPicture.setImageResource(R.mipmap.default_img);
        } else {
            GoodGlideUtil.LoadImage(context,headUrl+bean.getImage(),viewHolder.goodPicture, ImageView.ScaleType.CENTER_CROP, R.mipmap.default_img, R.mipmap.error);
        }
        viewHolder.goodName.setText(bean.getName());
        viewHolder.goodPrice.setText(SpannableStringUtils.getBuilder("").
                append(context.getResources().getString(R.string.money)).setProportion(0.8f).
                append(String.format("%.2f",Double.valueOf(bean.getPrice()))+"").create());
        // The quantity comes from getBuyNum and is shown after the x string.
        viewHolder.goodNum.setText(SpannableStringUtils.getBuilder("").append(context.getResources().getString(R.string.x)).setProportion(0.8f).append(bean.getBuyNum()+"").create());
        // The currency sign gets proportion 0.8 and the amount gets 1.2, both in the mainTypeLine
        // color, so the figure stands out from the label.
        viewHolder.goodTotalPrice.setText(SpannableStringUtils.getBuilder("").append("合计：").append("").append(context.getResources().getString(R.string.money)).setProportion(0.8F)
                .setForegroundColor(ContextCompat.getColor(context, R.color.mainTypeLine)).
                append(String.format("%.2f",Double.valueOf(surePrice ))+"").setProportion(1.2F).setForegroundColor(ContextCompat.getColor(context, R.color.mainTypeLine))
                .create());
        return convertView;
    }

    class ViewHolder{
        @Bind(R.id.goodPicture)
        ImageView goodPicture;
        @Bind(R.id.goodName)
        TextView goodName;
        @Bind(R.id.goodDetail)
        TextView goodDetail;
        @Bind(R.id.goodPrice)
        TextView goodPrice;
        @Bind(R.id.goodNum)
        TextView goodNum;
        @Bind(R.id.goodTotalPrice)
        TextView goodTotalPrice;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }


}
