/*
 * Shows delivery records as an expandable list. Each order is a group whose header shows the
 * avatar, name and order time, and each product in the order is a child row with its name and
 * quantity. Only the last child of a group also shows the order's summed total, its arrival time
 * and the delivery commission, so these order-level details appear once below the products. Rows
 * are recycled through tags that hold ButterKnife-bound holders.
 */
package com.st.guotan.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.st.guotan.R;
import com.st.guotan.bean.DeliveryRecordInfo;
import com.st.guotan.util.MyGlideUtil;
import com.st.guotan.util.TimeUtil;
import com.tb.framelibrary.util.SpannableStringUtils;
import com.tb.framelibrary.util.StringUtils;

import java.util.List;

/**
 * 配送记录列表  适配器
 */
public class DeliveryRecordAdapter extends BaseExpandableListAdapter {

    /**
     * Reassigned on every getGroupView or getChildView call, so each is only meaningful during the
     * call that set it.
     */
    private ViewHolderT viewHolderT;
    private ViewHolderB viewHolderB;
    private Context context;
    private List<DeliveryRecordInfo.OrdersInfo> data;

    public DeliveryRecordAdapter(Context context, List<DeliveryRecordInfo.OrdersInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        // A null or empty list gives zero groups; the other lookups index data and each order's
        // products directly.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child row per product in the order.
        return data.get(groupPosition).getProducts().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getProducts().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, matching hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_delivery_list_head, null);
            viewHolderT = new ViewHolderT(convertView);
            convertView.setTag(viewHolderT);
        } else {
            viewHolderT = (ViewHolderT) convertView.getTag();
        }
        DeliveryRecordInfo.OrdersInfo ordersInfo = data.get(groupPosition);
        // An empty avatar shows the bundled head_s image. Otherwise the URL is loaded through
        // MyGlideUtil with center crop, passing head_s as the default image.
        if (StringUtils.isEmpty(ordersInfo.getAvatar())) {//头像为空
            viewHolderT.image.setImageResource(R.mipmap.head_s);
        } else {
            MyGlideUtil.LoadImage(context, ordersInfo.getAvatar(), viewHolderT.image, ImageView.ScaleType.CENTER_CROP, R.mipmap.head_s);
        }
        viewHolderT.name.setText(ordersInfo.getName());
        // orderTime is converted to a Long and shown as a relative date by TimeUtil.friendlyDate.
        viewHolderT.time.setText(TimeUtil.friendlyDate(Long.valueOf(ordersInfo.getOrderTime())));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_delivery_list_son, null);
            viewHolderB = new ViewHolderB(convertView);
            convertView.setTag(viewHolderB);
        } else {
            viewHolderB = (ViewHolderB) convertView.getTag();
        }
        List<DeliveryRecordInfo.ProductsInfo> products = data.get(groupPosition).getProducts();
        // Only the last product row shows the footer: in an order with three products, only
        // childPosition 2 shows it. Both branches set visibility because a recycled row may come
        // from a different position.
        if (childPosition == products.size() - 1) {
            viewHolderB.view01.setVisibility(View.VISIBLE);
            viewHolderB.view03.setVisibility(View.VISIBLE);
            viewHolderB.view04.setVisibility(View.VISIBLE);
            viewHolderB.view05.setVisibility(View.VISIBLE);
            viewHolderB.goodTotalPrice.setVisibility(View.VISIBLE);
        } else {
            viewHolderB.view01.setVisibility(View.GONE);
            viewHolderB.view03.setVisibility(View.GONE);
            viewHolderB.view04.setVisibility(View.GONE);
            viewHolderB.view05.setVisibility(View.GONE);
            viewHolderB.goodTotalPrice.setVisibility(View.GONE);
        }
        viewHolderB.goodName.setText(data.get(groupPosition).getProducts().get(childPosition).getName());

        // Quantity text is the x string at 0.8 scale followed by the quantity.
        Spannable spannable = SpannableStringUtils.getBuilder("")
                .append(context.getResources().getString(R.string.x))
                .setProportion(0.8f)
                .append(String.valueOf(products.get(childPosition).getQuantity()))
                .create();
        viewHolderB.goodNum.setText(spannable);

        //总价
        double sumPrice = 0;
        // The order total is summed on every child bind but shown only on the last; for example,
        // product totals of 10.00 and 5.50 give 15.50.
        for (int i = 0; i < data.get(groupPosition).getProducts().size(); i++) {
            sumPrice += data.get(groupPosition).getProducts().get(i).getTotal();
        }

        // Money sign at 0.8 scale and amount at 1.2 scale, both in the mainTypeLine color.
        Spannable preText1 = SpannableStringUtils.getBuilder("")
                .append("")
                .append(context.getResources().getString(R.string.money))
                .setProportion(0.8f)
                .setForegroundColor(ContextCompat.getColor(context, R.color.mainTypeLine))
                .append(String.format("%.2f", sumPrice))
                .setProportion(1.2f)
                .setForegroundColor(ContextCompat.getColor(context, R.color.mainTypeLine))
                .create();
        viewHolderB.goodTotalPrice.setText(preText1);


        // arriveTime is converted to a Long and formatted like the order time.
        viewHolderB.topText.setText("送达时间   " + TimeUtil.friendlyDate(Long.valueOf(data.get(groupPosition).getArriveTime())));
        // A getMothed() value of 1 shows the fixed self-delivery text. Any other value shows
        // deliverFee to two decimals, so 3.5 gives "配送佣金   3.50元".
        if (data.get(groupPosition).getMothed() == 1) {
            viewHolderB.bottomText.setText("配送佣金   自送");
        } else {
            viewHolderB.bottomText.setText("配送佣金   " + String.format("%.2f", data.get(groupPosition).getDeliverFee()) + "元");
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // All children report as selectable, so child clicks reach the list's click handling.
        return true;
    }

    /**
     * Holder for group header rows, filled by its generated ViewBinder.
     */
    class ViewHolderT {
        ViewHolderT(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        @Bind(R.id.image)
        RoundedImageView image;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.time)
        TextView time;
    }

    /**
     * Holder for product rows, including the footer views toggled on the last child.
     */
    class ViewHolderB {
        ViewHolderB(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        @Bind(R.id.goodName)
        TextView goodName;
        @Bind(R.id.goodNum)
        TextView goodNum;

        @Bind(R.id.goodTotalPrice)
        TextView goodTotalPrice;
        @Bind(R.id.itemClick)
        RelativeLayout itemClick;
        @Bind(R.id.view01)
        View view01;
        @Bind(R.id.topText)
        TextView topText;
        @Bind(R.id.bottomText)
        TextView bottomText;
        @Bind(R.id.view03)
        LinearLayout view03;
        @Bind(R.id.view04)
        View view04;
        @Bind(R.id.view05)
        View view05;
    }

}
