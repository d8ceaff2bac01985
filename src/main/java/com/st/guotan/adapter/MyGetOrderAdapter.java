/*
 * Feeds an expandable list of orders: each group row is one OrdersBean showing its order number
 * and a status label, and each child row is one of that order's products. Rows are recycled
 * through holders stored in the view tag and filled by ButterKnife. Only the last product of an
 * order shows the order total and the footer views. Child buttons open the tracking, detail or
 * payment screens. For status 3 the pay button opens a confirmation popup instead, anchored on the
 * view given to setMyOrderBoss; confirming posts an EventBus event carrying the order number.
 */
package com.st.guotan.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.st.guotan.R;
import com.st.guotan.activity.getGood.PayActivity;
import com.st.guotan.activity.me.GetGoodDetailActivity;
import com.st.guotan.activity.me.TransportInfoActivity;
import com.st.guotan.bean.GetGoodOrderInfo;
import com.st.guotan.util.GoodGlideUtil;
import com.tb.framelibrary.eventBus.EventBusInfo;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.DimensUtil;
import com.tb.framelibrary.util.PopWindowUtil;
import com.tb.framelibrary.util.SpannableStringUtils;
import com.tb.framelibrary.util.StringUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 代购订单adapter
 */
public class MyGetOrderAdapter extends BaseExpandableListAdapter {
    /**
     * The constructor stores the caller's list itself, so every count and row lookup reads it
     * directly and later edits by the caller are seen.
     */
    private List<GetGoodOrderInfo.OrdersBean> parentInfoList;
    private Context context;
    /**
     * Reassigned on every getGroupView call, so it only refers to the row being bound during that
     * call.
     */
    private ViewHolderP viewHolderP;
    private ViewHolderS viewHolderS;
    /**
     * One popup helper shared by every initPop call.
     */
    private PopWindowUtil popWindowUtil;
    /**
     * Anchor for the status 3 confirmation popup; it stays null until setMyOrderBoss is called.
     */
    private RelativeLayout myOrderBoss;
    private String headUrl;

    public void setMyOrderBoss(RelativeLayout myOrderBoss) {
        this.myOrderBoss = myOrderBoss;
    }

    public MyGetOrderAdapter(Context context, List<GetGoodOrderInfo.OrdersBean> parentInfoList) {
        this.context = context;
        this.parentInfoList = parentInfoList;
        popWindowUtil = new PopWindowUtil();
        // Read once here, so each product image path is prefixed with the value stored under
        // headUrl at construction time.
        headUrl=ShareUserInfoUtil.getInstance(true).getString("headUrl");
    }


    /**
     * 父控件的个数
     */
    @Override
    public int getGroupCount() {
        return parentInfoList.size();
    }

    /**
     * 通过索引获取该group下孩子view的个数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count is the order's product count, so an order with an empty product list shows a
        // group row with no children.
        return parentInfoList.get(groupPosition).getProducts().size();
    }

    /**
     * 通过索引获取到group对象
     */
    @Override
    public Object getGroup(int groupPosition) {
        return parentInfoList.get(groupPosition);
    }

    /**
     * 通过group索引和children索引获取到相对应的children对象
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return parentInfoList.get(groupPosition).getProducts().get(childPosition);
    }

    /**
     * 通过索引获取group的id
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false: after the list
        // changes, the same id can name a different order.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since the first product of every order gets 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 获取和group绑定的布局view
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new holder is inflated and bound only for a fresh row; a recycled row already carries
        // its holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_get_good_order_list, null);
            viewHolderP = new ViewHolderP(convertView);
            convertView.setTag(viewHolderP);
        } else {
            viewHolderP = (ViewHolderP) convertView.getTag();
        }

        //单号
        viewHolderP.orderId.setText(SpannableStringUtils.getBuilder(context.getResources().getString(R.string.mainBt47))
                .append(parentInfoList.get(groupPosition).getOrder_sn())
                .create());
        //状态  根据类型显示不同的订单状态
        int type = parentInfoList.get(groupPosition).getOrder_status_id();
        // Only statuses 1, 2, 3 and 5 set the label: 1 and 2 in the myOrderContent colour, 3 and 5
        // in editTextColor. Any other value leaves the text and colour the recycled row last
        // showed.
        switch (type) {
            case 1:
                viewHolderP.type.setText(context.getResources().getString(R.string.user26));
                viewHolderP.type.setTextColor(context.getResources().getColor(R.color.myOrderContent));
                break;  //待付款
            case 2:
                viewHolderP.type.setText(context.getResources().getString(R.string.user27));
                viewHolderP.type.setTextColor(context.getResources().getColor(R.color.myOrderContent));
                break;  //待发货
            case 3:
                viewHolderP.type.setText(context.getResources().getString(R.string.user28));
                viewHolderP.type.setTextColor(context.getResources().getColor(R.color.editTextColor));
                break;  //待取货
            case 5:
                viewHolderP.type.setText(context.getResources().getString(R.string.user29));
                viewHolderP.type.setTextColor(context.getResources().getColor(R.color.editTextColor));
                break;  //完成
        }
        return convertView;
    }

    /**
     * 获取和child绑定的布局View
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Same recycling pattern as the group row, using the product row layout and its own
        // holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_get_good_order_list_son, null);
            viewHolderS = new ViewHolderS(convertView);
            convertView.setTag(viewHolderS);
        } else {
            viewHolderS = (ViewHolderS) convertView.getTag();
        }

        // The last product doubles as the order footer. The four footer views and the total are
        // shown only there and hidden on every other product row, which also resets recycled rows.
        // For an order with 3 products, only childPosition 2 shows them.
        if (childPosition == parentInfoList.get(groupPosition).getProducts().size() - 1) {
            viewHolderS.view04.setVisibility(View.VISIBLE);
            viewHolderS.view05.setVisibility(View.VISIBLE);
            viewHolderS.view02.setVisibility(View.VISIBLE);
            viewHolderS.view01.setVisibility(View.VISIBLE);
            viewHolderS.goodTotalPrice.setVisibility(View.VISIBLE);
        } else {
            viewHolderS.view04.setVisibility(View.GONE);
            viewHolderS.view05.setVisibility(View.GONE);
            viewHolderS.view02.setVisibility(View.GONE);
            viewHolderS.view01.setVisibility(View.GONE);
            viewHolderS.goodTotalPrice.setVisibility(View.GONE);
        }

        //根据类型显示不同的订单状态
        int type = parentInfoList.get(groupPosition).getOrder_status_id();
        // This switch runs after the footer block so it can override it: status 2 hides view02
        // even on the last product. Status 2 and any unlisted status leave pay and lookDetail as
        // the recycled row had them.
        switch (type) {
            case 1:
                // Status 1 shows only the pay button, labelled mainBt39. Status 3 shows both
                // buttons, with pay relabelled mainBt62. Status 5 shows only lookDetail.
                viewHolderS.pay.setVisibility(View.VISIBLE);
                viewHolderS.pay.setText(context.getResources().getString(R.string.mainBt39));
                viewHolderS.lookDetail.setVisibility(View.GONE);
                break;  //待付款
            case 2:
                viewHolderS.view02.setVisibility(View.GONE);
                break;  //待发货
            case 3:
                viewHolderS.pay.setVisibility(View.VISIBLE);
                viewHolderS.pay.setText(context.getResources().getString(R.string.mainBt62));
                viewHolderS.lookDetail.setVisibility(View.VISIBLE);
                break;  //待取货
            case 5:
                viewHolderS.pay.setVisibility(View.GONE);
                viewHolderS.lookDetail.setVisibility(View.VISIBLE);
                break;  //完成
        }

        // An empty image path shows the default picture directly. Otherwise the path is appended
        // to headUrl and handed to the loader with center-crop scaling.
        if (StringUtils.isEmpty(parentInfoList.get(groupPosition).getProducts().get(childPosition).getImage())) {
            viewHolderS.goodPicture.setImageResource(R.mipmap.default_img);
        } else {
            GoodGlideUtil.LoadImage(context, headUrl+parentInfoList.get(groupPosition).getProducts().get(childPosition).getImage(),
                    viewHolderS.goodPicture, ImageView.ScaleType.CENTER_CROP,
                    R.mipmap.default_img, R.mipmap.error);
        }
        viewHolderS.goodName.setText(parentInfoList.get(groupPosition).getProducts().get(childPosition).getName());
        // The price string is parsed with Double.valueOf and formatted to two decimals after the
        // currency symbol, so "12.5" shows as 12.50. A non-numeric price throws
        // NumberFormatException during binding.
        viewHolderS.goodPrice.setText(SpannableStringUtils.getBuilder("")
                .append(context.getResources().getString(R.string.money))
                .setProportion(0.8f)
                .append(String.format("%.2f", Double.valueOf(parentInfoList.get(groupPosition).getProducts().get(childPosition).getPrice())))
                .create());
        // The quantity is appended after the x symbol, so a quantity of 3 reads as x3.
        viewHolderS.goodNum.setText(SpannableStringUtils.getBuilder("")
                .append(context.getResources().getString(R.string.x))
                .setProportion(0.8f)
                .append("" + parentInfoList.get(groupPosition).getProducts().get(childPosition).getQuantity())
                .create());

        // The total line chains the label, the currency symbol and the order total, each followed
        // by its own size and colour settings. The total is parsed and formatted to two decimals
        // like the price.
        viewHolderS.goodTotalPrice.setText(SpannableStringUtils.getBuilder("")
                .append("合计：")
                .append("")
                .append(context.getResources().getString(R.string.money))
                .setProportion(0.8f)
                .setForegroundColor(ContextCompat.getColor(context, R.color.mainTypeLine))
                .append(String.format("%.2f", Double.valueOf(parentInfoList.get(groupPosition).getTotal())))
                .setProportion(1.2f)
                .setForegroundColor(ContextCompat.getColor(context, R.color.mainTypeLine))
                .create());

        //查看物流
        viewHolderS.lookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // groupPosition is captured at bind time, and because listeners are set again on
                // every bind, a recycled row always acts on the order it now shows.
                context.startActivity(new Intent(context, TransportInfoActivity.class)
                        .putExtra("orderSn", parentInfoList.get(groupPosition).getOrder_sn()));
            }
        });

        //条目点击
        viewHolderS.itemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the whole order list plus the group index rather than a single product.
                // The list must be Serializable at runtime, or the cast throws ClassCastException.
                context.startActivity(new Intent(context, GetGoodDetailActivity.class)
                        .putExtra("goodSonList", (Serializable) parentInfoList)
                        .putExtra("position", groupPosition));
            }
        });

        //底部操作按钮
        viewHolderS.pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read again at click time instead of reusing the value read during
                // binding.
                int type = parentInfoList.get(groupPosition).getOrder_status_id();
                switch (type) {
                    // Statuses 1, 2 and 5 open the payment screen with the order number, its
                    // products and the total as a string. Status 3 opens the pickup popup instead,
                    // and any other status does nothing.
                    case 1:
                    case 2:
                    case 5:
                        //弹去支付界面
                        context.startActivity(new Intent(context, PayActivity.class)
                                .putExtra("flag", "MyGetOrderAdapter")
                                .putExtra("orderSn", parentInfoList.get(groupPosition).getOrder_sn())
                                .putExtra("sureList", (Serializable) parentInfoList.get(groupPosition).getProducts())
                                .putExtra("surePrice", "" + parentInfoList.get(groupPosition).getTotal()));
                        break;
                    case 3:
                        initPop(context.getResources().getString(R.string.mainBt63), R.mipmap.quhuo,
                                context.getResources().getString(R.string.me57),
                                context.getResources().getString(R.string.me58), groupPosition);
                        break;  //待取货
                }
            }
        });

        return convertView;
    }

    /**
     * 孩子view是否可选中
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * 弹窗
     */
    private void initPop(String title, int imageId, String left, String right, final int position) {
        // A fresh popup layout and holder are created on each call, while the shared popWindowUtil
        // is reused to size and show it.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_cancel, null);
        ViewHolderPop viewHolderPop = new ViewHolderPop(contentView);
        //设置popView大小
        popWindowUtil.makePopupWindow(context, contentView, DimensUtil.getDimensValue(R.dimen.x500), DimensUtil.getDimensValue(R.dimen.x460),
                R.style.PopupWindow_anim_style, R.color.transparent, true);
        popWindowUtil.showAtLocation(myOrderBoss, Gravity.NO_GRAVITY, 0, Gravity.CENTER);

        //数据
        viewHolderPop.cancel.setText(left);
        viewHolderPop.sure.setText(right);
        viewHolderPop.title.setText(title);
        // The title, button texts and image are set after the popup is shown, on the views of the
        // popup that was just built.
        viewHolderPop.image.setImageResource(imageId);

        //取消
        viewHolderPop.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the popup; no event is posted.
                popWindowUtil.dissmiss();
            }
        });
        //确定
        viewHolderPop.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is closed before posting, then a Bundle with the flag
                // "MyGetOrderAdapter" and the order number at position is sent to subscribers. The
                // adapter does nothing more with the confirmation itself.
                popWindowUtil.dissmiss();

                Bundle bundle = new Bundle();
                bundle.putString("flag", "MyGetOrderAdapter");
                bundle.putString("orderSn", parentInfoList.get(position).getOrder_sn());
                EventBus.getDefault().post(new EventBusInfo(bundle));
            }
        });

    }


    /**
     * Holder for a group row, kept in the row's tag; ButterKnife fills its fields through the
     * matching ViewBinder.
     */
    class ViewHolderP {
        @Bind(R.id.orderId)
        TextView orderId;
        @Bind(R.id.type)
        TextView type;

        ViewHolderP(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a product row. view01, view04 and view05 are plain Views, while view02 is a
     * RelativeLayout that is toggled with them in the footer.
     */
    class ViewHolderS {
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
        @Bind(R.id.itemClick)
        RelativeLayout itemClick;
        @Bind(R.id.view01)
        View view01;
        @Bind(R.id.view02)
        RelativeLayout view02;
        @Bind(R.id.lookDetail)
        TextView lookDetail;
        @Bind(R.id.pay)
        TextView pay;
        @Bind(R.id.view04)
        View view04;
        @Bind(R.id.view05)
        View view05;

        ViewHolderS(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //确认取货
    class ViewHolderPop {
        @Bind(R.id.cancel)
        TextView cancel;
        @Bind(R.id.sure)
        TextView sure;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.image)
        ImageView image;

        /**
         * Built fresh for each popup in initPop and never stored in a tag, so it lives only as
         * long as that popup's listeners.
         */
        ViewHolderPop(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
