/*
 * Shows a list of AgentInfo.CardEntity bank cards, each with its number and a radio button.
 * Checked state lives in the states map, keyed by position, not in the views, so a recycled row is
 * set from the map on every bind. A click on a radio button is only passed to the registered
 * listener with its position. The adapter changes no state on a click; the caller updates it
 * through setStates or clearStates.
 */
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
import com.st.guotan.bean.AgentInfo;
import com.tb.framelibrary.base.MyBaseAdapter;

import java.util.HashMap;
import java.util.List;

public class SelectCardsAdapter extends MyBaseAdapter {

    private OnRadioButtonListener listener;
    /**
     * Keys are positions written as strings. A missing key or false means unchecked.
     */
    private HashMap<String, Boolean> states = new HashMap<>();

    public SelectCardsAdapter(List dataList, Context context) {
        super(dataList, context);
    }


    public void setListener(OnRadioButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_cards, parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AgentInfo.CardEntity cardEntity= (AgentInfo.CardEntity) dataList.get(position);
        if(cardEntity!=null){
            holder.textView.setText(cardEntity.getBankNo());
            // A position with no entry is recorded as false, so after a row is shown its key
            // always exists for clearStates to reset.
            if (getStates(position)==null||!getStates(position)) {
                setStates(position, false);
                holder.radioButton.setChecked(false);
            } else {
                holder.radioButton.setChecked(true);
            }

            // The listener is attached again on each bind so the callback carries this row's
            // current position, not the position it had when the view was recycled.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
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
     * The position argument is not used. Every recorded key is set to false; keys are not removed,
     * and positions never bound stay absent. Changing only values during keySet iteration is not a
     * structural change, so HashMap allows it.
     */
    public void clearStates(int position) {
        for (String key : states.keySet()) {
            states.put(key, false);
        }
    }



    /**
     * Returns null for a position that has never been bound or set.
     */
    public Boolean getStates(int position) {
        return states.get(String.valueOf(position));
    }

    public void setStates(int position, boolean states) {
        this.states.put(String.valueOf(position), states);
    }

    public interface OnRadioButtonListener {
        void onRadioClick(RadioButton radioButton, int position);
    }

    class ViewHolder {
        @Bind(R.id.tv_bank_account)
        TextView textView;
        @Bind(R.id.rb_bank)
        RadioButton radioButton;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
