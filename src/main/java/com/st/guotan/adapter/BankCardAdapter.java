/*
 * Shows one row per bound bank card, containing only the card number; dataList, inflater and the
 * list plumbing come from MyBaseAdapter.
 */
package com.st.guotan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.st.guotan.R;
import com.st.guotan.bean.AgentInfo;
import com.tb.framelibrary.base.MyBaseAdapter;

import java.util.List;

/**
 * 已绑定的银行卡列表（店家），每行显示卡号，点击由界面处理
 */
public class BankCardAdapter extends MyBaseAdapter<AgentInfo.CardEntity> {

    public BankCardAdapter(List<AgentInfo.CardEntity> dataList, Context context) {
        super(dataList, context);
    }

    /**
     * 换成新的卡列表并刷新
     */
    public void notifyAdapter(List<AgentInfo.CardEntity> cards) {
        // The given list is kept as it is, not copied, so later changes the caller makes to it
        // show up on the next redraw.
        dataList = cards;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // rb_bank is hidden only when a row is first inflated; recycled rows keep it hidden,
            // so the rebinding path need not repeat it.
            convertView = inflater.inflate(R.layout.item_cards, parent, false);
            // 此列表只显示卡号，不做选择
            convertView.findViewById(R.id.rb_bank).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_bank_account)).setText(dataList.get(position).getBankNo());
        return convertView;
    }
}
