/*
 * Adapter for an expandable list in which each group is an order and each child is one of that
 * order's products. Group rows inflate a header layout and child rows an item layout. Both kinds
 * of row recycle their views through a holder stored in the view's tag. On the last product of an
 * order, the child row shows four extra views, and it hides them on every other child row.
 */
package com.st.dispatch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.st.guotan.R;
import com.st.guotan.bean.MainInfo;

import java.util.List;

/**
 * Function: ExpandableListView
 */
public class DispatchRecordAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Stored by reference, so the adapter reads whatever the caller's list holds when it is
     * called.
     */
    private List<MainInfo.OrdersBean> parentInfoList;
    private ViewHolderT viewHolderT;
    private ViewHolderB viewHolderB;

    public DispatchRecordAdapter(Context context, List<MainInfo.OrdersBean> parentInfoList) {
        this.context = context;
        this.parentInfoList = parentInfoList;
    }

    @Override
    public int getGroupCount() {
        return parentInfoList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes getProducts() returns a list for every order; a null list would throw here and
        // in getChild.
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
        // Ids are plain positions, so they change when items move; hasStableIds returns false to
        // match this.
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
        //获取外层条目视图布局
        if (convertView == null) {
            // Header rows are inflated without a parent. The holder is kept in the tag, so a
            // recycled header reuses it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_delivery_list_head, null);
            viewHolderT = new ViewHolderT(convertView);
            convertView.setTag(viewHolderT);
        } else {
            viewHolderT = (ViewHolderT) convertView.getTag();
        }
        MainInfo.OrdersBean parentInfo = parentInfoList.get(groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        //获取内部条目视图布局
        if (convertView == null) {
            // Child rows are recycled the same way as headers, with a ViewHolderB kept in the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dispatch_list_son, null);
            viewHolderB = new ViewHolderB(convertView);
            convertView.setTag(viewHolderB);
        } else {
            viewHolderB = (ViewHolderB) convertView.getTag();
        }

        // The last child of a group, for example index 2 of an order with three products, shows
        // view01, view03, view04 and view05, and every other child hides them. Both branches are
        // needed because a recycled row keeps the visibility it was given at its earlier position.
        if (childPosition == parentInfoList.get(groupPosition).getProducts().size() - 1) {
            viewHolderB.view01.setVisibility(View.VISIBLE);
            viewHolderB.view03.setVisibility(View.VISIBLE);
            viewHolderB.view04.setVisibility(View.VISIBLE);
            viewHolderB.view05.setVisibility(View.VISIBLE);
        } else {
            viewHolderB.view01.setVisibility(View.GONE);
            viewHolderB.view03.setVisibility(View.GONE);
            viewHolderB.view04.setVisibility(View.GONE);
            viewHolderB.view05.setVisibility(View.GONE);
        }
        return convertView;
    }

    //实现当前位置的子条目能否可以被点击
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list report clicks on every child row.
        return true;
    }

    /**
     * Holder for a group header row; ButterKnife fills its fields in the constructor.
     */
    class ViewHolderT {
        @Bind(R.id.image)
        RoundedImageView image;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.time)
        TextView time;

        ViewHolderT(View view) {
            // 给view 绑定初始化注解参数
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a child product row, including the four views that are shown only on a group's
     * last child.
     */
    class ViewHolderB {
        @Bind(R.id.goodName)
        TextView goodName;
        @Bind(R.id.goodNum)
        TextView goodNum;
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

        ViewHolderB(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
