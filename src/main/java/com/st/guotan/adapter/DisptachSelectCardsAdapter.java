package com.st.guotan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.st.guotan.R;
import com.st.guotan.bean.DelivererInfo;
import com.tb.framelibrary.base.MyBaseAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Lists a deliverer's bank cards, each with a radio button. Checked state is kept in a map keyed
 * by position rather than in the views, so recycled rows show the state of their current position.
 * A radio click is only forwarded to the listener with its position. The adapter changes its
 * stored state only through clearStates or setStates, so a caller must call one of them and
 * refresh the list for a new selection to show.
 */
public class DisptachSelectCardsAdapter extends MyBaseAdapter<DelivererInfo.CardEntity> {
    /**
     * Keys are String.valueOf(position). A missing key and false both mean unchecked.
     */
    private HashMap<String, Boolean> states = new HashMap();//保存选中的条目
    private OnRadioButtonListener listener;

    public DisptachSelectCardsAdapter(List<DelivererInfo.CardEntity> dataList, Context context) {
        super(dataList, context);
    }

    public void setListener(OnRadioButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cards, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DelivererInfo.CardEntity bankInfo = dataList.get(position);
        if (bankInfo != null) {
            viewHolder.textView.setText(bankInfo.getBankNo());

            // An absent or false entry is stored as false and shown unchecked, so every bound
            // position gets a key in the map.
            if (getStates(position) == null || !getStates(position)) {
                setStates(position, false);
                viewHolder.radioButton.setChecked(false);
            } else {
                viewHolder.radioButton.setChecked(true);
            }

            // The listener is replaced on each bind so the captured position matches the row
            // currently shown.
            viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRadioClick((RadioButton) v, position);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * 重置所有数据状态为未选中，再选中指定条目
     */
    public void clearStates(int p) {
        // Sets every existing key to false, then marks p true. With keys "0", "1" and "2" where
        // "1" is true, clearStates(2) leaves only "2" true.
        Iterator iter = states.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            states.put(key, false);
        }
        states.put(String.valueOf(p), true);
    }

    /**
     * 获取选中状态
     */
    public Boolean getStates(int p) {
        // Returns null for a position that was never bound or set.
        return states.get(String.valueOf(p));
    }

    /**
     * 设置选中状态
     */
    public void setStates(int p, boolean bool) {
        states.put(String.valueOf(p), bool);
    }

    class ViewHolder {
        @Bind(R.id.tv_bank_account)
        TextView textView;
        @Bind(R.id.rb_bank)
        RadioButton radioButton;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 单选按钮点击回调
     */
    public interface OnRadioButtonListener {
        void onRadioClick(RadioButton radioButton, int position);
    }
}
