package com.st.guotan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.st.guotan.R;
import com.st.guotan.bean.DelivererInfo;
import com.tb.framelibrary.base.MyBaseAdapter;

import java.util.List;

/**
 * 已绑定的银行卡列表（配送员），每行显示卡号，点击由界面处理
 */
public class DeliverBankCardAdapter extends MyBaseAdapter<DelivererInfo.CardEntity> {

    public DeliverBankCardAdapter(List<DelivererInfo.CardEntity> dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cards, parent, false);
            // 此列表只显示卡号，不做选择
            convertView.findViewById(R.id.rb_bank).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_bank_account)).setText(dataList.get(position).getBankNo());
        return convertView;
    }
}
