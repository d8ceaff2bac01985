/*
 * List adapter for the products of an order. Each row shows a product's name, its quantity and its
 * picture. The picture address is built from a base URL that is read from stored user info when
 * the adapter is constructed. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.st.dispatch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.st.dispatch.bean.MainOrderInfo;
import com.st.guotan.R;
import com.st.guotan.util.GoodGlideUtil;
import com.tb.framelibrary.base.MyBaseAdapter;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.SpannableStringUtils;

import java.util.List;

/**
 * 订单详情 商品列表的适配器
 */

public class DispatchOrderAdapter  extends MyBaseAdapter {

    private ViewHolder viewHolder;
    private String headUrl;

    public DispatchOrderAdapter(List list, Context context) {
        super(list, context);
      // Read once; a later change to the stored value does not reach this adapter.
      headUrl  = ShareUserInfoUtil.getInstance(true).getString("headUrl");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A holder is created only for a newly inflated row and kept in its tag, so a recycled
            // row skips the id lookups.
            convertView = inflater.inflate(R.layout.item_dispatch_order_detail_list,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every item in the list must be a ProductsBean; any other type throws ClassCastException
        // here.
        MainOrderInfo.OrdersBean.ProductsBean orderItem =(MainOrderInfo.OrdersBean.ProductsBean) dataList.get(position);
        viewHolder.goodName.setText(orderItem.getName());
        // The "x" label is drawn at 80% of normal size and followed by the quantity, so a quantity
        // of 3 shows the label and then 3.
        viewHolder.num.setText(SpannableStringUtils.getBuilder(context.getResources().getString(R.string.x)).setProportion(0.8f).append("" + orderItem.getQuantity()).create());
        // The product's image path is appended to headUrl to form the full address.
        GoodGlideUtil.LoadImage(context,headUrl+orderItem.getImage(),viewHolder.goodPicture,ImageView.ScaleType.CENTER_CROP,R.mipmap.default_img,R.mipmap.error);
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.goodPicture)
        ImageView goodPicture;
        @Bind(R.id.goodName)
        TextView goodName;
        @Bind(R.id.goodDetail)
        TextView goodDetail;
        @Bind(R.id.num)
        TextView num;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
