/*
 * Feeds an ExpandableListView from a list of orders. Each order is a group row showing the avatar,
 * name and order time, and each of its products is a child row. Rows are inflated once and then
 * recycled through the holder kept in their tag. The last child of every order also shows a footer
 * with the address, the order total and two action buttons. Taps start the ByOther, map or detail
 * activities and pass the order list and group index. The ByMe button opens a confirmation popup
 * that, on confirm, posts the group index on the default EventBus. setMainBoss must be called
 * before that popup can be anchored.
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
import com.st.guotan.activity.main.LookMapActivity;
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

public class MainAdapter extends BaseExpandableListAdapter {
    /**
     * Holds the caller's list by reference, not a copy. Groups and children are read from it on
     * every call.
     */
    private List<MainInfo.OrdersBean> parentInfoList;
    private Context context;
    /**
     * The three holder fields are overwritten on every row bind or popup opening and hold only the
     * latest one. The click listeners capture positions, not these fields.
     */
    private ViewHolderP viewHolderP;
    private ViewHolderS viewHolderS;
    private ViewHolderPop viewHolderPop;
    /**
     * Read once at construction and prefixed only to product image paths. Avatar URLs are loaded
     * as given.
     */
    private String headUrl;
    private PopWindowUtil popWindowUtil;
    /**
     * Anchor view for the confirmation popup. It stays null until setMainBoss is called.
     */
    private RelativeLayout mainBoss;


    public void setMainBoss(RelativeLayout mainBoss) {
        this.mainBoss = mainBoss;
    }

    /**
     * Creates the single PopWindowUtil that every popup opened by this adapter reuses.
     */
    public MainAdapter(Context c, List<MainInfo.OrdersBean> orders) {
        context = c;
        parentInfoList = orders;
        popWindowUtil = new PopWindowUtil();
        headUrl = ShareUserInfoUtil.getInstance(true).getString("headUrl");
    }

    @Override
    public int getGroupCount() {
        // One group per order. getChildrenCount returns that order's product count, so an order
        // with three products yields children 0 to 2.
        return parentInfoList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return parentInfoList.get(i).getProducts().size();
    }

    @Override
    public Object getGroup(int i) {
        return parentInfoList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return parentInfoList.get(i).getProducts().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // IDs are just positions, which is why hasStableIds returns false.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int i, boolean b, View view, ViewGroup viewGroup) {
        // A recycled row reuses the holder from its tag. Only a fresh inflation creates and tags a
        // new ViewHolderP.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_main_list, null);
            viewHolderP = new ViewHolderP(view);
            view.setTag(viewHolderP);
        } else {
            viewHolderP = (ViewHolderP) view.getTag();
        }
        // An order with an empty avatar gets the customer image directly. Otherwise the avatar URL
        // is loaded as is, with the same customer image passed as the fallback resource.
        if (StringUtils.isEmpty(parentInfoList.get(i).getAvatar())) {
            viewHolderP.image.setImageResource(R.mipmap.customer);
        } else {
            MyGlideUtil.LoadImage(context, parentInfoList.get(i).getAvatar(),
                    viewHolderP.image, ImageView.ScaleType.CENTER_CROP, R.mipmap.customer);
        }

        viewHolderP.name.setText(parentInfoList.get(i).getName());
        // orderTime goes through Long.valueOf before TimeUtil.friendlyDate turns it into the
        // displayed text.
        viewHolderP.time.setText(TimeUtil.friendlyDate(Long.valueOf(parentInfoList.get(i).getOrderTime())));
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_main_list_son, null);
            viewHolderS = new ViewHolderS(view);
            view.setTag(viewHolderS);
        } else {
            viewHolderS = (ViewHolderS) view.getTag();
        }


        // The footer appears only on the last product. With three products, childPosition 2 shows
        // the address, dividers, action row and total, while 0 and 1 hide them. Both branches set
        // every view because a recycled row keeps its previous visibility. view01 goes INVISIBLE
        // rather than GONE, so it keeps its space.
        if (childPosition == parentInfoList.get(groupPosition).getProducts().size() - 1) {
            viewHolderS.location.setVisibility(View.VISIBLE);
            viewHolderS.view01.setVisibility(View.VISIBLE);
            viewHolderS.view02.setVisibility(View.VISIBLE);
            viewHolderS.view03.setVisibility(View.VISIBLE);
            viewHolderS.view04.setVisibility(View.VISIBLE);
            viewHolderS.view05.setVisibility(View.VISIBLE);
            viewHolderS.goodTotalPrice.setVisibility(View.VISIBLE);
        } else {
            viewHolderS.location.setVisibility(View.GONE);
            viewHolderS.view01.setVisibility(View.INVISIBLE);
            viewHolderS.view02.setVisibility(View.GONE);
            viewHolderS.view03.setVisibility(View.GONE);
            viewHolderS.view04.setVisibility(View.GONE);
            viewHolderS.view05.setVisibility(View.GONE);
            viewHolderS.goodTotalPrice.setVisibility(View.GONE);
        }

        // An empty image path shows default_img without loading anything. Otherwise headUrl plus
        // the path is loaded, with default_img and error passed as fallbacks.
        if (StringUtils.isEmpty(parentInfoList.get(groupPosition).getProducts().get(childPosition).getImage())) {
            viewHolderS.goodPicture.setImageResource(R.mipmap.default_img);
        } else {
            GoodGlideUtil.LoadImage(context, headUrl + parentInfoList.get(groupPosition).getProducts().get(childPosition).getImage(), viewHolderS.goodPicture, ImageView.ScaleType.CENTER_CROP, R.mipmap.default_img, R.mipmap.error);
        }
        viewHolderS.goodName.setText(parentInfoList.get(groupPosition).getProducts().get(childPosition).getName());
        viewHolderS.goodDetail.setText(parentInfoList.get(groupPosition).getProducts().get(childPosition).getSpecification());
        // The price text is parsed with Double.valueOf and shown with two decimals, so "12.5"
        // becomes "12.50". The currency symbol before it gets proportion 0.8.
        viewHolderS.goodPrice.setText(SpannableStringUtils.getBuilder("")
                .append(context.getResources().getString(R.string.money))
                .setProportion(0.8f)
                .append(String.format("%.2f", Double.valueOf(parentInfoList.get(groupPosition).getProducts().get(childPosition).getPrice())))
                .create());

        viewHolderS.goodNum.setText(SpannableStringUtils.getBuilder("")
                .append(context.getResources().getString(R.string.x))
                .setProportion(0.8f)
                .append("" + parentInfoList.get(groupPosition).getProducts().get(childPosition).getQuantity())
                .create());

        // The footer total comes from the order's getDeliverTotal, not from summing the product
        // rows. For example, a deliverTotal of "30" shows as 30.00 after the label and currency
        // symbol. The symbol gets proportion 0.8 and the amount 1.2, both in the mainTypeLine
        // color.
        viewHolderS.goodTotalPrice.setText(SpannableStringUtils.getBuilder("")
                .append("合计：")
                .append("")
                .append(context.getResources().getString(R.string.money))
                .setProportion(0.8f)
                .setForegroundColor(ContextCompat.getColor(context, R.color.mainTypeLine))
                .append(String.format("%.2f", Double.valueOf(parentInfoList.get(groupPosition).getDeliverTotal())))
                .setProportion(1.2f)
                .setForegroundColor(ContextCompat.getColor(context, R.color.mainTypeLine))
                .create());

        viewHolderS.location.setText(parentInfoList.get(groupPosition).getAddress());
        // Listeners are set again on every bind because rows are recycled. Each one captures
        // groupPosition, so a tap acts on the order the row was last bound to.
        viewHolderS.ByMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPop(groupPosition);
            }
        });

        viewHolderS.ByOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the whole order list, cast to Serializable, plus the group index so
                // ByOtherActivity can pick the order. The type extra names this adapter as the
                // caller.
                context.startActivity(new Intent(context, ByOtherActivity.class).putExtra("type", "MainAdapter")
                        .putExtra("goodSonList", (Serializable) parentInfoList)
                        .putExtra("position", groupPosition));
            }
        });

        viewHolderS.location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the tapped order's address and lnglat values to LookMapActivity.
                context.startActivity(new Intent(context, LookMapActivity.class).putExtra("address", parentInfoList.get(groupPosition).getAddress())
                        .putExtra("lnglat", parentInfoList.get(groupPosition).getLnglat()));
            }
        });

        viewHolderS.itemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same list-plus-index handoff as ByOther and adds lnglat for
                // DispatchDetailActivity.
                context.startActivity(new Intent(context, DispatchDetailActivity.class)
                        .putExtra("goodSonList", (Serializable) parentInfoList)
                        .putExtra("position", groupPosition)
                        .putExtra("lnglat", parentInfoList.get(groupPosition).getLnglat()));
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Each ByMe tap inflates a new pop_cancel view and holder. It is shown through the shared
     * PopWindowUtil, sized x500 by x460 and anchored on mainBoss, and only then are its texts and
     * image filled in.
     */
    private void initPop(final int groupPosition) {
        final View viewPop = LayoutInflater.from(context).inflate(R.layout.pop_cancel, null);
        viewHolderPop = new ViewHolderPop(viewPop);
        popWindowUtil.makePopupWindow(context, viewPop,
                DimensUtil.getDimensValue(R.dimen.x500),
                DimensUtil.getDimensValue(R.dimen.x460),
                R.style.PopupWindow_anim_style,
                R.color.transparent,
                true);
        popWindowUtil.showAtLocation(mainBoss, Gravity.NO_GRAVITY, 0, Gravity.CENTER);

        viewHolderPop.title.setText(context.getResources().getString(R.string.mainBt07));
        viewHolderPop.cancel.setText(context.getResources().getString(R.string.mainBt08));
        viewHolderPop.sure.setText(context.getResources().getString(R.string.mainBt09));
        viewHolderPop.image.setImageResource(R.mipmap.jiedan);
        viewHolderPop.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtil.dissmiss();
            }
        });

        // Confirm posts a Bundle carrying the flag MainAdapter and the group index on the default
        // EventBus, so the receiver of the EventBusInfo can tell this sender apart. The popup then
        // closes.
        viewHolderPop.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("flag", "MainAdapter");
                bundle.putInt("groupPosition", groupPosition);
                EventBus.getDefault().post(new EventBusInfo(bundle));
                popWindowUtil.dissmiss();
            }
        });
    }

    /**
     * Field names and types must match the bound IDs, because ButterKnife fills them through
     * MainAdapter$ViewHolderP$$ViewBinder. That is why the fields are not private.
     */
    class ViewHolderP {
        @Bind(R.id.image)
        RoundedImageView image;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.time)
        TextView time;

        ViewHolderP(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a product row. Its binder also requires the footer views to exist even while they
     * are hidden.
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

        ViewHolderS(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the popup. R.id.image here resolves inside pop_cancel, not in the group row,
     * because each holder binds against its own inflated view.
     */
    class ViewHolderPop {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.cancel)
        TextView cancel;
        @Bind(R.id.sure)
        TextView sure;

        ViewHolderPop(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
