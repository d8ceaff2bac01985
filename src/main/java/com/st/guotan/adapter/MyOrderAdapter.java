/*
 * Feeds an expandable list of the user's orders, one group per MainInfo.OrdersBean and one child
 * per product in that order. getGroupView draws the order header with its reward, deliverer, times
 * and status label. getChildView draws each product and adds an address-and-total footer with
 * action buttons on the order's last product. Both what is shown and what the buttons do switch on
 * the order status string ("10", "11", "2", "3") and, for "2" and "3", on the numeric method.
 * Popups from initPop post an EventBusInfo on the default EventBus and anchor on the layout given
 * to setMyOrderBoss.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.st.guotan.R;
import com.st.guotan.activity.main.ByOtherActivity;
import com.st.guotan.activity.main.DispatchDetailActivity;
import com.st.guotan.bean.MainInfo;
import com.st.guotan.util.GoodGlideUtil;
import com.st.guotan.util.MyGlideUtil;
import com.st.guotan.util.TimeUtil;
import com.tb.framelibrary.eventBus.EventBusInfo;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.DimensUtil;
import com.tb.framelibrary.util.PopWindowUtil;
import com.tb.framelibrary.util.SpannableStringUtils;
import com.tb.framelibrary.util.StringUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyOrderAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Backing data is used as given. Group positions index this list and child positions index
     * each order's product list, and the whole list object is put into the intents for the detail
     * screens.
     */
    private List<MainInfo.OrdersBean> parentInfoList;
    /**
     * Holders of the group and child row bound most recently; setLocationInfo writes through
     * viewHolderS, so it must run after getChildView has assigned the holder for the current row.
     */
    private ViewHolderP viewHolderP;
    private ViewHolderS viewHolderS;
    /**
     * One PopWindowUtil serves every popup; both the cancel and the confirm buttons dismiss
     * through it.
     */
    private PopWindowUtil popWindowUtil;
    /**
     * Read once in the constructor from shared user info and put in front of avatar and product
     * image paths.
     */
    private String headUrl;
    /**
     * Anchor view for popups. initPop shows the window at this view, so it has to be set before a
     * ByMe or ByOther click opens a popup.
     */
    private RelativeLayout myOrderBoss;

    public void setMyOrderBoss(RelativeLayout myOrderBoss){
        this.myOrderBoss = myOrderBoss ;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list change what
     * the adapter reports.
     */
    public MyOrderAdapter(Context context, List<MainInfo.OrdersBean> parentInfoList) {
        this.context = context;
        this.parentInfoList = parentInfoList;
        popWindowUtil = new PopWindowUtil();
        headUrl = ShareUserInfoUtil.getInstance(true).getString("headUrl");
    }

    /**
     * Ids below are plain positions, so the adapter does not promise that they stay stable when
     * the data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 得到父控件个数
     */
    @Override
    public int getGroupCount() {
        return parentInfoList.size();
    }

    /**
     * 得到子控件个数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // An order whose product list is empty expands to no children, so it gets no footer row
        // and no action buttons.
        return parentInfoList.get(groupPosition).getProducts().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentInfoList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return parentInfoList.get(groupPosition).getProducts().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child id is only the index within its group, so the same id occurs in different groups.
        return childPosition;
    }

    /**
     * 得到父控件View
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // item_my_order_list_head is inflated only for a new row and its holder is stored as the
        // tag; recycled rows reuse that holder, so each branch below has to set the state it
        // needs.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_order_list_head, null);
            viewHolderP = new ViewHolderP(convertView);
            convertView.setTag(viewHolderP);
        } else {
            viewHolderP = (ViewHolderP) convertView.getTag();
        }
        // infoP is the bean held in the list, so changes made to it below stay on the data.
        MainInfo.OrdersBean infoP = parentInfoList.get(groupPosition);

        // Both detail blocks start hidden so a recycled row does not keep a block from another
        // status; the switch then shows the block that applies.
        viewHolderP.view01.setVisibility(View.GONE);
        viewHolderP.view02.setVisibility(View.GONE);

        // An empty brokerage is replaced with "0" on the bean itself, so Double.valueOf below
        // never sees an empty string, and later binds of this order read "0".
        if (StringUtils.isEmpty(infoP.getReward().getBrokerage())) {
            infoP.getReward().setBrokerage("0");
        }

        // The reward is shown with two decimals at 1.1 size, followed by the myOrder04 text at 0.7
        // size; for example, a brokerage of "12.5" is shown as "12.50" followed by that text.
        viewHolderP.price.setText(SpannableStringUtils.getBuilder("")
                .append(String.format("%.2f", Double.valueOf(infoP.getReward().getBrokerage())))
                .setProportion(1.1f)
                .append(context.getResources().getString(R.string.myOrder04))
                .setProportion(0.7f)
                .create());

        // There is no default branch, so for any other status only the view01 and view02 reset and
        // the price text above apply.
        switch (infoP.getOrderStatus()) {
            case "10":
                // Status "10" shows view02 with the reward's push time and the estimated receive
                // date, each after its own prefix string, plus the label_by_other label.
                viewHolderP.price.setVisibility(View.VISIBLE);
                viewHolderP.view02.setVisibility(View.VISIBLE);
                viewHolderP.timeS.setText(context.getResources().getString(R.string.myOrder14) + TimeUtil.stampToDate(infoP.getReward().getPush_time()));
                viewHolderP.timeE.setText(context.getResources().getString(R.string.myOrder15) + TimeUtil.stampToDate(infoP.getEstReceiveDate()));
                viewHolderP.label.setImageDrawable(context.getResources().getDrawable(R.mipmap.label_by_other));
                break;

            case "11":
                // Status "11" shows the deliverer block: the avatar from headUrl plus the reward's
                // avatar path (head_s when that path is empty), the deliverer name and the user41
                // text.
                viewHolderP.price.setVisibility(View.VISIBLE);
                viewHolderP.label.setImageDrawable(context.getResources().getDrawable(R.mipmap.label_get));
                // time is hidden when there is no receive time, and its text is only set when
                // there is one, so a recycled row's old time text stays hidden rather than shown.
                if (StringUtils.isEmpty(infoP.getReward().getReceiveTime())) {
                    viewHolderP.time.setVisibility(View.GONE);
                } else {
                    viewHolderP.time.setVisibility(View.VISIBLE);
                }
                viewHolderP.view01.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(infoP.getReward().getAvatar())) {
                    viewHolderP.image.setImageResource(R.mipmap.head_s);
                } else {
                    MyGlideUtil.LoadImage(context, headUrl + infoP.getReward().getAvatar(), viewHolderP.image, ImageView.ScaleType.CENTER_CROP, R.mipmap.head_s);
                }
                viewHolderP.name.setText(infoP.getReward().getDelivererName());
                viewHolderP.content.setText(context.getResources().getString(R.string.user41));
                if (!StringUtils.isEmpty(infoP.getReward().getReceiveTime())) {
                    viewHolderP.time.setText(TimeUtil.stampToDate(infoP.getReward().getReceiveTime()));
                }
                break;

            case "2":
                // Statuses "2" and "3" share the deliverer block with the fixed head_d image and
                // differ in the label drawable and, depending on the method, in the content text.
                viewHolderP.label.setImageDrawable(context.getResources().getDrawable(R.mipmap.label_going));
                if (StringUtils.isEmpty(infoP.getReward().getReceiveTime())) {
                    viewHolderP.time.setVisibility(View.GONE);
                } else {
                    viewHolderP.time.setVisibility(View.VISIBLE);
                }
                viewHolderP.view01.setVisibility(View.VISIBLE);
                viewHolderP.image.setImageResource(R.mipmap.head_d);
                viewHolderP.name.setText(infoP.getReward().getDelivererName());
                viewHolderP.content.setText(context.getResources().getString(R.string.user44));
                if (!StringUtils.isEmpty(infoP.getReward().getReceiveTime())) {
                    viewHolderP.time.setText(TimeUtil.stampToDate(infoP.getReward().getReceiveTime()));
                }
                // Method 1 hides the price and replaces the deliverer name set just above with
                // myOrder02; method 3 keeps the name and shows the price.
                switch (parentInfoList.get(groupPosition).getMethod()) {
                    case 1:
                        viewHolderP.price.setVisibility(View.GONE);
                        viewHolderP.content.setText(context.getResources().getString(R.string.user44));
                        viewHolderP.name.setText(context.getResources().getString(R.string.myOrder02));
                        break;
                    case 3:
                        viewHolderP.price.setVisibility(View.VISIBLE);
                        viewHolderP.content.setText(context.getResources().getString(R.string.user44));
                        break;
                }
                break;

            case "3":
                viewHolderP.label.setImageDrawable(context.getResources().getDrawable(R.mipmap.label_end));
                if (StringUtils.isEmpty(infoP.getReward().getReceiveTime())) {
                    viewHolderP.time.setVisibility(View.GONE);
                } else {
                    viewHolderP.time.setVisibility(View.VISIBLE);
                }
                viewHolderP.view01.setVisibility(View.VISIBLE);
                viewHolderP.image.setImageResource(R.mipmap.head_d);
                viewHolderP.name.setText(infoP.getReward().getDelivererName());
                viewHolderP.content.setText(context.getResources().getString(R.string.user44));
                if (!StringUtils.isEmpty(infoP.getReward().getReceiveTime())) {
                    viewHolderP.time.setText(TimeUtil.stampToDate(infoP.getReward().getReceiveTime()));
                }
                // Same split by method as status "2", except that both methods switch content to
                // user49.
                switch (parentInfoList.get(groupPosition).getMethod()) {
                    case 1:
                        viewHolderP.price.setVisibility(View.GONE);
                        viewHolderP.content.setText(context.getResources().getString(R.string.user49));
                        viewHolderP.name.setText(context.getResources().getString(R.string.myOrder02));
                        break;
                    case 3:
                        viewHolderP.price.setVisibility(View.VISIBLE);
                        viewHolderP.content.setText(context.getResources().getString(R.string.user49));
                        break;
                }
                break;
        }
        return convertView;
    }

    /**
     * 得到子控件
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows inflate item_my_order_list_son once and then reuse the tagged holder, so
        // every footer visibility below is set in both directions.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_order_list_son, null);
            viewHolderS = new ViewHolderS(convertView);
            convertView.setTag(viewHolderS);
        } else {
            viewHolderS = (ViewHolderS) convertView.getTag();
        }

        // Only an order's last product carries the footer with address, total and the surrounding
        // views. With three products, child 2 shows the footer and children 0 and 1 hide it.
        if (childPosition == parentInfoList.get(groupPosition).getProducts().size() - 1) {
            viewHolderS.location.setVisibility(View.VISIBLE);
            viewHolderS.view02.setVisibility(View.VISIBLE);
            viewHolderS.view03.setVisibility(View.VISIBLE);
            viewHolderS.view04.setVisibility(View.VISIBLE);
            viewHolderS.view05.setVisibility(View.VISIBLE);
            viewHolderS.view01.setVisibility(View.VISIBLE);
            viewHolderS.goodTotalPrice.setVisibility(View.VISIBLE);
        } else {
            viewHolderS.location.setVisibility(View.GONE);
            viewHolderS.view02.setVisibility(View.GONE);
            viewHolderS.view03.setVisibility(View.GONE);
            viewHolderS.view04.setVisibility(View.GONE);
            viewHolderS.view05.setVisibility(View.GONE);
            viewHolderS.view01.setVisibility(View.GONE);
            viewHolderS.goodTotalPrice.setVisibility(View.GONE);
        }

        // Both action buttons start hidden on every bind; each status branch shows only the
        // buttons it uses, and status "3" shows none.
        viewHolderS.ByMe.setVisibility(View.GONE);
        viewHolderS.ByOther.setVisibility(View.GONE);
        // Each branch also fills the footer address through setLocationInfo, which depends on
        // viewHolderS having been assigned above.
        switch (parentInfoList.get(groupPosition).getOrderStatus()) {
            case "10":
                viewHolderS.ByMe.setVisibility(View.VISIBLE);
                viewHolderS.ByOther.setVisibility(View.VISIBLE);
                viewHolderS.ByMe.setText(context.getResources().getString(R.string.mainBt02));
                viewHolderS.ByOther.setText(context.getResources().getString(R.string.mainBt20));
                // Status "10" offers both buttons with the mainBt02 and mainBt20 texts and shows
                // the address without a receive date.
                setLocationInfo("", groupPosition);
                break;
            case "11":
                viewHolderS.ByOther.setVisibility(View.VISIBLE);
                viewHolderS.ByOther.setText(context.getResources().getString(R.string.myOrder11));
                // With an estimated receive date the suffix is a new line, myOrder16 and the
                // formatted date; without one the address has no suffix.
                if (!StringUtils.isEmpty(parentInfoList.get(groupPosition).getEstReceiveDate()))
                    setLocationInfo("\n" + context.getResources().getString(R.string.myOrder16) + TimeUtil.stampToDate(parentInfoList.get(groupPosition).getEstReceiveDate()), groupPosition);
                else setLocationInfo("", groupPosition);
                break;
            case "2":
                // Methods 1 and 3 both show only ByOther with myOrder12, and method 3 also hides
                // footer views view02 and view03; any other method leaves both buttons hidden.
                switch (parentInfoList.get(groupPosition).getMethod()) {
                    case 1:
                        viewHolderS.ByMe.setVisibility(View.GONE);
                        viewHolderS.ByOther.setVisibility(View.VISIBLE);
                        viewHolderS.ByOther.setText(context.getResources().getString(R.string.myOrder12));
                        break;
                    case 3:
                        viewHolderS.view02.setVisibility(View.GONE);
                        viewHolderS.view03.setVisibility(View.GONE);
                        viewHolderS.ByMe.setVisibility(View.GONE);
                        viewHolderS.ByOther.setVisibility(View.VISIBLE);
                        viewHolderS.ByOther.setText(context.getResources().getString(R.string.myOrder12));
                        break;
                }
                if (!StringUtils.isEmpty(parentInfoList.get(groupPosition).getEstReceiveDate()))
                    setLocationInfo("\n" + context.getResources().getString(R.string.myOrder16) + TimeUtil.stampToDate(parentInfoList.get(groupPosition).getEstReceiveDate()), groupPosition);
                else setLocationInfo("", groupPosition);
                break;
            case "3":
                // Status "3" hides view02 and view03 and leaves both buttons hidden, but still
                // shows the address, with the estimated receive date when there is one.
                viewHolderS.view02.setVisibility(View.GONE);
                viewHolderS.view03.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(parentInfoList.get(groupPosition).getEstReceiveDate()))
                    setLocationInfo("\n" + context.getResources().getString(R.string.myOrder16) + TimeUtil.stampToDate(parentInfoList.get(groupPosition).getEstReceiveDate()), groupPosition);
                else setLocationInfo("", groupPosition);
                break;
        }

        // An empty product image path falls back to default_img; otherwise headUrl plus the path
        // is loaded with the default_img and error drawables passed along.
        if (StringUtils.isEmpty(parentInfoList.get(groupPosition).getProducts().get(childPosition).getImage())) {
            viewHolderS.goodPicture.setImageResource(R.mipmap.default_img);
        } else {
            GoodGlideUtil.LoadImage(context, headUrl + parentInfoList.get(groupPosition).getProducts().get(childPosition).getImage(), viewHolderS.goodPicture, ImageView.ScaleType.CENTER_CROP, R.mipmap.default_img, R.mipmap.error);
        }
        viewHolderS.goodName.setText(parentInfoList.get(groupPosition).getProducts().get(childPosition).getName());
        viewHolderS.goodDetail.setText(parentInfoList.get(groupPosition).getProducts().get(childPosition).getSpecification());

        // The unit price is the money symbol at 0.8 size followed by the price parsed with
        // Double.valueOf and shown with two decimals, so "8" becomes "8.00"; a non-numeric price
        // makes Double.valueOf throw.
        viewHolderS.goodPrice.setText(SpannableStringUtils.getBuilder("")
                .append(context.getResources().getString(R.string.money))
                .setProportion(0.8f)
                .append(String.format("%.2f", Double.valueOf(parentInfoList.get(groupPosition).getProducts().get(childPosition).getPrice())))
                .create());

        // Quantity is shown as the x string at 0.8 size followed by the number, so a quantity of 3
        // shows that prefix and then "3".
        viewHolderS.goodNum.setText(SpannableStringUtils.getBuilder("")
                .append(context.getResources().getString(R.string.x))
                .setProportion(0.8f)
                .append(parentInfoList.get(groupPosition).getProducts().get(childPosition).getQuantity() + "")
                .create());

        // The total comes from the order's deliverTotal, not from a sum of its product rows: the
        // 合计： label, then the money symbol at 0.8 size and the two-decimal amount at 1.2 size,
        // both in blackColor, so "30" shows as "30.00".
        viewHolderS.goodTotalPrice.setText(SpannableStringUtils.getBuilder("")
                .append("合计：")
                .append("")
                .append(context.getResources().getString(R.string.money))
                .setProportion(0.8f)
                .setForegroundColor(ContextCompat.getColor(context,R.color.blackColor))
                .append(String.format("%.2f",Double.valueOf(parentInfoList.get(groupPosition).getDeliverTotal())))
                .setProportion(1.2f)
                .setForegroundColor(ContextCompat.getColor(context,R.color.blackColor))
                .create());
        // Listeners are replaced on every bind so that a recycled row acts on the groupPosition it
        // now shows; ByMe opens the confirm popup with the mainBt02 title and the jiedan image.
        viewHolderS.ByMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop(context.getResources().getString(R.string.mainBt02), R.mipmap.jiedan, context.getResources().getString(R.string.mainBt08), context.getResources().getString(R.string.mainBt09), groupPosition);
            }
        });

        viewHolderS.ByOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "10" opens ByOtherActivity with the whole order list and this group's
                // position; "11" and "2" open confirm popups, each with its own title, image and
                // button texts; "3" and any other status do nothing.
                switch (parentInfoList.get(groupPosition).getOrderStatus()) {
                    case "10":
                        context.startActivity(new Intent(context, ByOtherActivity.class).putExtra("type", "MyOrderAdapter").putExtra("goodSonList", (Serializable) parentInfoList).putExtra("position", groupPosition));
                        break;
                    case "11":
                        initPop(context.getResources().getString(R.string.mainBt55), R.mipmap.quhuo, context.getResources().getString(R.string.mainBt58), context.getResources().getString(R.string.mainBt59), groupPosition);
                        break;
                    case "2":
                        // Both methods open the same popup, and any other method does nothing.
                        switch (parentInfoList.get(groupPosition).getMethod()) {
                            case 1:
                                initPop(context.getResources().getString(R.string.mainBt56), R.mipmap.songda, context.getResources().getString(R.string.mainBt57), context.getResources().getString(R.string.myOrder07), groupPosition);
                                break;
                            case 3:
                                initPop(context.getResources().getString(R.string.mainBt56), R.mipmap.songda, context.getResources().getString(R.string.mainBt57), context.getResources().getString(R.string.myOrder07), groupPosition);
                                break;
                        }
                        break;
                }
            }
        });

        viewHolderS.itemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four known statuses open DispatchDetailActivity with the full list, the
                // position and the order's lnglat; an unknown status does nothing.
                switch (parentInfoList.get(groupPosition).getOrderStatus()) {
                    case "10":
                    case "11":
                    case "2":
                    case "3":
                        context.startActivity(new Intent(context, DispatchDetailActivity.class).putExtra("goodSonList", (Serializable) parentInfoList).putExtra("position", groupPosition).putExtra("lnglat", parentInfoList.get(groupPosition).getLnglat()));
                        break;
                }
            }
        });

        return convertView;
    }

    /**
     * Builds the footer text as name, three spaces, phone, a new line, address and then addr,
     * where addr is either empty or a new line with myOrder16 and the estimated receive date. It
     * writes into viewHolderS, so it only fits inside getChildView after the holder has been
     * assigned.
     */
    private void setLocationInfo(String addr, int position) {
        viewHolderS.location.setText(SpannableStringUtils.getBuilder(parentInfoList.get(position).getName())
                .append("   ")
                .append(parentInfoList.get(position).getPhone())
                .append("\n")
                .append(parentInfoList.get(position).getAddress())
                .append(addr)
                .create());
    }

    /**
     * Shows a two-button confirmation for the order at position. Each call inflates a new
     * pop_cancel view and holder, while the shared popWindowUtil builds the window from the x500
     * and x460 dimens and shows it at myOrderBoss before the texts and image are filled in.
     */
    private void initPop(String title, int picture, String cancel, String sure, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_cancel, null);
        ViewHolderPop viewHolderPop = new ViewHolderPop(view);
        popWindowUtil.makePopupWindow(context, view, DimensUtil.getDimensValue(R.dimen.x500), DimensUtil.getDimensValue(R.dimen.x460), R.style.PopupWindow_anim_style, R.color.transparent, true);
        popWindowUtil.showAtLocation(myOrderBoss, Gravity.NO_GRAVITY,0, Gravity.CENTER);
        viewHolderPop.cancel.setText(cancel);
        viewHolderPop.sure.setText(sure);
        viewHolderPop.title.setText(title);
        viewHolderPop.image.setImageResource(picture);
        viewHolderPop.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
            }
        });
        viewHolderPop.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm builds a Bundle with flag "MyOrderAdapter" and the order number and
                // status, posts it as an EventBusInfo on the default EventBus, and then dismisses.
                // "method" is added only for status "2" with method 1 or 3, so for any other order
                // the bundle has no such key.
                Bundle bundle = new Bundle();
                bundle.putString("flag", "MyOrderAdapter");
                bundle.putString("getOrderSn", parentInfoList.get(position).getOrderSn());
                bundle.putString("orderStatus", parentInfoList.get(position).getOrderStatus());
                switch (parentInfoList.get(position).getOrderStatus()){
                    case "2":
                        switch (parentInfoList.get(position).getMethod()) {
                            case 1:
                                bundle.putInt("method",parentInfoList.get(position).getMethod());
                                break;
                            case 3:
                                bundle.putInt("method",parentInfoList.get(position).getMethod());
                                break;
                        }
                        break;
                }
                EventBus.getDefault().post(new EventBusInfo(bundle));
                popWindowUtil.dissmiss();
            }
        });
    }

    /**
     * 指定位置上的子元素是否可选中
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself selectable; the actual click handling comes from the
        // listeners set in getChildView.
        return true;
    }

    /**
     * 复用父控件布局
     */
    class ViewHolderP {
        /**
         * Header widgets filled by getGroupView. view02 is shown with the timeS and timeE texts
         * for status "10", and view01 is shown with the deliverer fields for the other three
         * statuses.
         */
        @Bind(R.id.image)
        RoundedImageView image;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.timeS)
        TextView timeS;
        @Bind(R.id.timeE)
        TextView timeE;
        @Bind(R.id.view01)
        RelativeLayout view01;
        @Bind(R.id.view02)
        RelativeLayout view02;
        @Bind(R.id.label)
        ImageView label;

        ViewHolderP(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 复用子控件布局
     */
    class ViewHolderS {
        /**
         * Product-row widgets; the adapter only shows or hides view01 to view05 and never writes
         * content to them.
         */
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
        @Bind(R.id.location)
        TextView location;
        @Bind(R.id.view02)
        View view02;
        @Bind(R.id.ByOther)
        TextView ByOther;
        @Bind(R.id.ByMe)
        TextView ByMe;
        @Bind(R.id.view03)
        RelativeLayout view03;
        @Bind(R.id.view04)
        View view04;
        @Bind(R.id.view05)
        View view05;

        /**
         * Binding fails unless the child layout contains all fifteen ids above.
         */
        ViewHolderS(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Popup widgets that initPop fills with button texts, a title and an image for each
     * confirmation.
     */
    class ViewHolderPop {
        @Bind(R.id.cancel)
        TextView cancel;
        @Bind(R.id.sure)
        TextView sure;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.image)
        ImageView image;

        ViewHolderPop(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
