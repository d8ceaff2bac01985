/*
 * Binds balance transaction records into list rows. Each row gets an income or spend icon with the
 * amount to two decimals, a date converted from the stored timestamp, and a label picked by
 * process code. BaseRecyclerAdapter supplies dataList and the view holder, and this class adds
 * only the binding step and the row layout.
 */
package com.st.guotan.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.st.guotan.R;
import com.st.guotan.bean.TransactionsInfo;
import com.st.guotan.util.TimeUtil;
import com.tb.framelibrary.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * 我的余额  记录适配器
 */
public class BalanceAdapter extends BaseRecyclerAdapter<TransactionsInfo.TransactionsBean> {

    public BalanceAdapter(List<TransactionsInfo.TransactionsBean> dataList, Context context) {
        super(dataList, context);
    }

    /**
     * Looks up all four views by id on each bind, then fills them from the transaction at this
     * position.
     */
    @Override
    protected void bindData(BaseViewHolder viewHolder, int position) {
        ImageView icon = viewHolder.getView(R.id.item_icon);
        TextView tv_money = viewHolder.getView(R.id.item_tv_money);
        TextView tv_name = viewHolder.getView(R.id.item_tv_name);
        TextView tv_date = viewHolder.getView(R.id.item_tv_date);
        TransactionsInfo.TransactionsBean transactionsBean = dataList.get(position);
        // Only amounts above zero get the income icon and an explicit "+". Zero and negative
        // amounts take the spend branch, where a negative already carries its own minus sign:
        // -12.5 shows "-12.50" and 0 shows "0.00".
        if (transactionsBean.getAmount() > 0) {
            icon.setImageResource(R.mipmap.icon_income);
            tv_money.setText("+" + String.format("%.2f", transactionsBean.getAmount()));
        } else {
            icon.setImageResource(R.mipmap.icon_spend);
            tv_money.setText(String.format("%.2f", transactionsBean.getAmount()));
        }
        // dateAdded is turned into a string and formatted by TimeUtil.stampToDate.
        tv_date.setText(TimeUtil.stampToDate(String.valueOf(transactionsBean.getDateAdded())));

        // Process types 0 to 5 each set a fixed label. Any other code clears the label, so a
        // recycled row does not keep the previous transaction's type.
        switch (transactionsBean.getProcessType()) {
            case 0:
                tv_name.setText("交易类型：提现");
                break;
            case 1:
                tv_name.setText("交易类型：充值");
                break;
            case 2:
                tv_name.setText("交易类型：支付订单");

                break;
            case 3:
                tv_name.setText("交易类型：配送佣金");
                break;
            case 4:
                tv_name.setText("交易类型：订单退款");
                break;
            case 5:
                tv_name.setText("交易类型：个性定制");
                break;
            default:
                tv_name.setText("");
                break;
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every row uses the same layout, whatever viewType is.
        return R.layout.item_balance;
    }
}
