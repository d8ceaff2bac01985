/*
 * Shows dispatch records in an ExpandableListView inside a SpringView, using a
 * DispatchRecordAdapter that starts with an empty list. Loading, refresh and load-more all pass
 * straight to BaseFragment. onNext only hands HTTP results to HttpUtilCode.handleCode, so nothing
 * in this class adds records to the adapter. expandController opens every current group and keeps
 * them from collapsing.
 */
package com.st.dispatch.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.liaoinstan.springview.widget.SpringView;
import com.st.dispatch.adapter.DispatchRecordAdapter;
import com.st.guotan.R;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.MainInfo;
import com.st.guotan.util.HttpUtilCode;
import com.tb.framelibrary.base.BaseFragment;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class DispatchRecordFragment extends BaseFragment {

    @Bind(R.id.myExpandableListView)
    ExpandableListView myExpandableListView;
    @Bind(R.id.springView)
    SpringView springView;

    private String tag="0";

    private DispatchRecordAdapter recordAdapter;

    public DispatchRecordFragment(String tag) {
        this.tag=tag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setViewLayoutId(R.layout.include_base_expandable_list);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        initSpringView(springView);
        // The adapter starts with an empty MainInfo.OrdersBean list, so the list shows no groups
        // until the adapter gets data.
        recordAdapter=new DispatchRecordAdapter(fActivity,new ArrayList<MainInfo.OrdersBean>());
        myExpandableListView.setAdapter(recordAdapter);

    }



    /**
     * Expands the groups of recordAdapter, which initData sets on the list.
     */
    public void expandController() {
        // Returning true marks the click as handled, so the list never toggles a group and
        // expanded groups stay open.
        myExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                //点击getGroupView 会调用
                return true;
            }
        });

        // Expands only the groups that exist at call time. Groups added later stay collapsed until
        // this runs again.
        for (int i = 0; i < recordAdapter.getGroupCount(); i++) {
            myExpandableListView.expandGroup(i);
        }
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected void getData() {
        super.getData();
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);

        if (o instanceof HttpResult){
            HttpResult httpResult= (HttpResult) o;

            // Every HttpResult goes to handleCode whatever its status. No data is read from it
            // here.
            HttpUtilCode.handleCode(fActivity,httpResult);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void onLoadmore() {
        super.onLoadmore();
    }



}
