/*
 * Shows the user's orders as three tabbed pages, each a MyOrderListFragment, under a toolbar whose
 * right icon opens MessageActivity. initData reads the tab and filter strings and styles the
 * toolbar, then loadData builds the pager and the custom tab views. Tapping tab 1 or 2 again while
 * it is already selected opens a dropdown list under the tabs. Choosing a row calls notifyData on
 * that tab's page with a method and status pair, remembers the row, and closes the list. The tab
 * listeners keep tab colours and arrow icons in step with the selection, and bgView is visible
 * only while the dropdown is open.
 */
package com.st.guotan.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.st.guotan.R;
import com.st.guotan.activity.MessageActivity;
import com.st.guotan.adapter.TabAdapter;
import com.st.guotan.bean.Enum;
import com.st.guotan.bean.TabInfo;
import com.st.guotan.fragment.myorder.MyOrderListFragment;
import com.tb.framelibrary.base.Constant;
import com.tb.framelibrary.base.PageFragmentAdapter;
import com.tb.framelibrary.base.TitleBaseFragment;
import com.tb.framelibrary.util.DimensUtil;
import com.tb.framelibrary.util.PopWindowUtil;
import com.tb.framelibrary.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyOrder extends TitleBaseFragment implements XTabLayout.OnTabSelectedListener {
    @Bind(R.id.myOrderBoss)RelativeLayout myOrderBoss;
    @Bind(R.id.tabLayout) XTabLayout tabLayout;
    @Bind(R.id.tabPager)NoScrollViewPager viewPager;
    @Bind(R.id.bgView) View bgView;
    //fragment集合
    private List<Fragment>fragments;
    private PageFragmentAdapter pageFragmentAdapter;
    //选项卡标题
    private String [] tabTitle;
    //选项卡子标题
    private String[] tabStr01;
    private String[] tabStr02;
    private List<String> tabStr;
    /**
     * drawable is the gray down arrow shown on idle tabs, drawable1 the red down arrow shown on a
     * reselected tab, and drawableSelect the red up arrow shown on a newly selected tab.
     */
    private Drawable drawable, drawable1, drawableSelect;
    private PopWindowUtil popWindowUtil;
    /**
     * Row models for the two dropdowns; both lists are cleared and rebuilt each time a popup
     * opens.
     */
    private List<TabInfo> listOne=new ArrayList<>();
    private List<TabInfo> listTwo=new ArrayList<>();
    private TabAdapter tabOneAdapter,tabTwoAdapter;
    private ViewHolder viewHolder;
    /**
     * Index of the last chosen row in each dropdown. Both start at 0, so the first row is marked
     * until the user picks another.
     */
    private int selectOnePosition,selectTwoPosition;
    /**
     * Kept as fields so the dropdown click handler can send filters straight to the pages for tabs
     * 1 and 2; fragment01 receives none.
     */
    private MyOrderListFragment fragment01,fragment02,fragment03;

    /**
     * Holds the list from a freshly inflated popup view; initPop creates a new holder on every
     * open.
     */
    class ViewHolder{
        @Bind(R.id.listViewPoP)ListView listViewPoP;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id must be set before the base class inflates the view in super.onCreateView.
        setViewLayoutId(R.layout.fragment_complete);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        fragments=new ArrayList<>();
        tabStr=new ArrayList<>();
        tabTitle=new String[]{getResources().getString(R.string.myOrder01),getResources().getString(R.string.myOrder02),getResources().getString(R.string.myOrder03)};
        tabStr01=new String[]{getResources().getString(R.string.myOrder05),getResources().getString(R.string.myOrder06),getResources().getString(R.string.myOrder07)};
        // Five filter labels for tab 2, matching click cases 0 to 4. tabStr01 above has three,
        // matching cases 0 to 2. The two lists share the myOrder05, myOrder06 and myOrder07
        // labels.
        tabStr02=new String[]{getResources().getString(R.string.myOrder05),getResources().getString(R.string.myOrder08),getResources().getString(R.string.myOrder09),getResources().getString(R.string.myOrder06),getResources().getString(R.string.myOrder07)};
        initCenterTextView(getResources().getString(R.string.mainBottom03)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(fActivity,R.color.mainTitle));
        toolBarLeftLinear.setVisibility(View.GONE);
        initRightImageIcon(R.drawable.icon_new_white);
        popWindowUtil=new PopWindowUtil();
    }
    @Override
    protected void loadData() {
        // Passing false skips the divider branch, so the tabs have no separators.
        initTabPager(false);
    }
    @Override
    protected void initTabPager(boolean isLine) {
        tabLayout.setOnTabSelectedListener(this);
        viewPager.setNoScroll(Constant.viewPagerScroll);
        viewPager.addOnPageChangeListener(this);
        if(isLine){
            // The first child of the tab layout is the strip that holds the tab views, which is
            // where dividers between tabs are drawn.
            LinearLayout linearLayout=  (LinearLayout)tabLayout.getChildAt(0);
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            linearLayout.setDividerDrawable(ContextCompat.getDrawable(fActivity,R.drawable.line_horizontal));
        }
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.mainTypeLine));
        tabLayout.setTabTextColors(getResources().getColor(R.color.blackColor),getResources().getColor(R.color.mainTypeLine));
        // The string is the page's order category, "0" to "2" by tab index. Each page also gets
        // myOrderBoss, the root layout of this screen.
        fragment01=new MyOrderListFragment("0",myOrderBoss);
        fragment02=new MyOrderListFragment("1",myOrderBoss);
        fragment03=new MyOrderListFragment("2",myOrderBoss);
        fragments.add(fragment01);
        fragments.add(fragment02);
        fragments.add(fragment03);
        // With only three pages, a limit of 3 keeps every page retained by the pager, so
        // fragment02 and fragment03 remain in place to receive notifyData from the dropdown.
        viewPager.setOffscreenPageLimit(3);
        pageFragmentAdapter=new PageFragmentAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(pageFragmentAdapter);
        drawable=ContextCompat.getDrawable(fActivity,R.drawable.icon_down_gray);
        drawable1=ContextCompat.getDrawable(fActivity,R.drawable.icon_down_red);
        drawableSelect=ContextCompat.getDrawable(fActivity,R.drawable.icon_up_red);
        // All three icons get the gray arrow's minimum size as bounds, so they occupy the same box
        // and the tab text does not shift when icons are swapped. setCompoundDrawables needs these
        // bounds to be set.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        drawable1.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        drawableSelect.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        //设置TextView宽、高
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i <3; i++) {
            TextView textView=new TextView(fActivity);
            textView.setText(tabTitle[i]);
            textView.setPadding(DimensUtil.getDimensValue(R.dimen.x20),0,DimensUtil.getDimensValue(R.dimen.x20),0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(fActivity,R.color.blackColor));
            // COMPLEX_UNIT_PX makes setTextSize take the dimension value as raw pixels, with no
            // further scaling.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DimensUtil.getDimensValue(R.dimen.text_size26));
            // Tab 0 starts in the highlight colour and never gets an arrow, because it has no
            // dropdown. Tabs 1 and 2 start black with the gray down arrow.
            if(i==0) {
                textView.setTextColor(ContextCompat.getColor(fActivity,R.color.mainTypeLine));
            } else {
                textView.setCompoundDrawables(null, null, drawable, null);
            }
            textView.setLayoutParams(params);
            tabLayout.addTab(tabLayout.newTab().setCustomView(textView));
        }
    }
    //初始化PopWindow
    private void initPop(int height,final int tab) {
        View viewPop= LayoutInflater.from(fActivity).inflate(R.layout.include_base_listview_fuck,null);
        viewHolder=new ViewHolder(viewPop);
        PopupWindow popupWindow=popWindowUtil.makePopupWindow(fActivity,viewPop,ViewGroup.LayoutParams.MATCH_PARENT,height,ViewGroup.LayoutParams.MATCH_PARENT, R.color.white,false);
            popWindowUtil.showAsDropDown(tabLayout,0,0,0);
        // bgView is shown as the popup appears, and the dismiss listener below hides it again,
        // however the popup is closed.
        bgView.setVisibility(View.VISIBLE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgView.setVisibility(View.GONE);
            }
        });
        if(listOne.size()>0)listOne.clear();
        if(listTwo.size()>0)listTwo.clear();
        if(tab==1){
            for (int j = 0; j <tabStr01.length ; j++) {
                // Marks the row saved in selectOnePosition. For example, if row 2 was picked last
                // time, tabStr01[2] is built with true and the rest with false.
                TabInfo info=j==selectOnePosition?new TabInfo(tabStr01[j],true) : new TabInfo(tabStr01[j],false) ;
                listOne.add(info);
            }
            tabOneAdapter=new TabAdapter(listOne,fActivity);
            viewHolder.listViewPoP.setAdapter(tabOneAdapter);
        }else{
            for (int j = 0; j <tabStr02.length ; j++) {
                TabInfo info=j==selectTwoPosition ? new TabInfo(tabStr02[j],true) : new TabInfo(tabStr02[j],false) ;
                listTwo.add(info);
            }
            tabTwoAdapter=new TabAdapter(listTwo,fActivity);
            viewHolder.listViewPoP.setAdapter(tabTwoAdapter);
        }
        // Each row maps to a fixed method and status pair and is applied to the page for the
        // current tab. A null status is passed for the first row of either list. Labels shared by
        // both lists send the same status: myOrder06 sends status02 and myOrder07 sends status03
        // in both dropdowns.
        viewHolder.listViewPoP.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Branches on the selected tab, not on the tab argument. The popup only opens on
                // reselecting tab 1 or 2, so the two agree. Tab 0 has no branch.
                switch (tabLayout.getSelectedTabPosition()){
                    case 1:
                        switch (position){
                            case 0:{
                                Integer method=Enum.method01;
                                fragment02.notifyData(method,null);
                                // Marks the chosen row in the live adapter. setSelectPosition
                                // saves it so the next open rebuilds the list with the same row
                                // marked.
                                tabOneAdapter.updateAdapter(position);
                                setSelectPosition(1,position);
                                break;
                            }
                            case 1:{
                                Integer type=Enum.status02;
                                Integer method= Enum.method01;
                                fragment02.notifyData(method,type);
                                tabOneAdapter.updateAdapter(position);
                                setSelectPosition(1,position);
                                break;
                            }
                            case 2:{
                                Integer type= Enum.status03;
                                Integer method=Enum.method01;
                                fragment02.notifyData(method,type);
                                tabOneAdapter.updateAdapter(position);
                                setSelectPosition(1,position);
                                break;
                            }
                        }
                        break;
                    case 2:
                        switch (position){
                            case 0:{
                                // Tab 2 rows all use method03, while tab 1 rows use method01. Only
                                // the status differs between rows.
                                Integer method=Enum.method03;
                                fragment03.notifyData(method,null);
                                tabTwoAdapter.updateAdapter(position);
                                setSelectPosition(2,position);
                                break;
                            }
                            case 1:{
                                Integer type=Enum.status10;
                                Integer method=Enum.method03;
                                fragment03.notifyData(method,type);
                                tabTwoAdapter.updateAdapter(position);
                                setSelectPosition(2,position);
                                break;
                            }
                            case 2:{
                                Integer type=Enum.status11;
                                Integer method=Enum.method03;
                                fragment03.notifyData(method,type);
                                tabTwoAdapter.updateAdapter(position);
                                setSelectPosition(2,position);
                                break;
                            }
                            case 3:{
                                Integer type=Enum.status02;
                                Integer method=Enum.method03;
                                fragment03.notifyData(method,type);
                                tabTwoAdapter.updateAdapter(position);
                                setSelectPosition(2,position);
                                break;
                            }
                            case 4:{
                                Integer type=Enum.status03;
                                Integer method=Enum.method03;
                                fragment03.notifyData(method,type);
                                tabTwoAdapter.updateAdapter(position);
                                setSelectPosition(2,position);
                                break;
                            }
                        }
                        break;
                }
                // Dismissing the popup fires the listener set above, which hides bgView.
                popWindowUtil.dissmiss();
            }
        });
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        startActivity(new Intent(fActivity,MessageActivity.class));
    }
    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        // Keeps the pager in step with the tab. The loop then resets every tab to black, and tabs
        // other than 0 to the gray arrow, before the new tab is highlighted.
        viewPager.setCurrentItem(tab.getPosition());
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView textView=(TextView) tabLayout.getTabAt(i).getCustomView();
            if(i!=0)textView.setCompoundDrawables(null,null,drawable,null);
            textView.setTextColor(ContextCompat.getColor(fActivity,R.color.blackColor));
        }
        TextView textView=(TextView) tab.getCustomView();
        // A newly selected tab gets the red up arrow. Tab 0 is skipped because it never shows an
        // arrow.
        if(tab.getPosition()!=0)textView.setCompoundDrawables(null,null,drawableSelect,null);
        textView.setTextColor(ContextCompat.getColor(fActivity,R.color.mainTypeLine));
    }
    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {
        // Only the arrows are reset here; text colours are handled by onTabSelected, which fires
        // for the new tab.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView textView=(TextView) tabLayout.getTabAt(i).getCustomView();
            if(i!=0)textView.setCompoundDrawables(null,null,drawable,null);
        }
    }
    @Override
    public void onTabReselected(XTabLayout.Tab tab) {
        // Applies the same reset as onTabSelected, but gives the tab the red down arrow and then
        // opens its dropdown.
        viewPager.setCurrentItem(tab.getPosition());
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView textView=(TextView) tabLayout.getTabAt(i).getCustomView();
            if(i!=0)textView.setCompoundDrawables(null,null,drawable,null);
            textView.setTextColor(ContextCompat.getColor(fActivity,R.color.blackColor));
        }
        TextView textView=(TextView) tab.getCustomView();
        if(tab.getPosition()!=0)textView.setCompoundDrawables(null,null,drawable1,null);
        textView.setTextColor(ContextCompat.getColor(fActivity,R.color.mainTypeLine));
        // Only tabs 1 and 2 have filter lists. Their popup heights come from the x230 and x380
        // dimensions, fitting three and five rows. Reselecting tab 0 only restyles the tabs.
        if(tab.getPosition()==1){
            initPop(DimensUtil.getDimensValue(R.dimen.x230),1);
        }else if(tab.getPosition()==2){
            initPop(DimensUtil.getDimensValue(R.dimen.x380),2);
        }
    }

    /**
     * type 1 saves the row for the tab 1 dropdown; any other value saves it for tab 2.
     */
    private void setSelectPosition(int type,int position){
        if(type==1){
            selectOnePosition=position;
        }else{
            selectTwoPosition=position;
        }
    }
}
