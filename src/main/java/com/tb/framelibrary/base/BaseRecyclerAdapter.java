/*
 * Base RecyclerView adapter. Subclasses give a layout for each view type and fill each holder in
 * bindData. This class inflates items with the project font and, once a listener is set, reports
 * taps and long presses on them. Holders cache their child views by id, so repeated lookups skip
 * findViewById.
 */
package com.tb.framelibrary.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tb.framelibrary.listenerInterface.RecyclerClickListener;
import com.tb.framelibrary.util.FontUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {

    protected Context context;
    protected List<T> dataList;

    /**
     * Must be set before items are bound; holders bound while it is null get no click listeners.
     */
    public void setRecyclerClickListener(RecyclerClickListener recyclerClickListener) {
        this.recyclerClickListener = recyclerClickListener;
    }

    private RecyclerClickListener recyclerClickListener;

    public BaseRecyclerAdapter(List<T> dataList, Context context) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The id of the first parent with a nonzero id is kept and passed to the listener as the
        // data argument of each click.
        if (parentId == 0) {
            parentId = parent.getId();
        }
        View inflate = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        FontUtil.replaceFont(inflate, Constant.fontType);
        return new BaseViewHolder(inflate);
    }

    private int parentId;//获取自定义的key即ViewGroup的id

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        bindData(holder, position);
        if (recyclerClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the position reported matches
                    // the item's current place even if items moved after binding.
                    recyclerClickListener.recyclerOnItemClick(parentId,holder.getLayoutPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    recyclerClickListener.recyclerOnLongItemClick(parentId,holder.getLayoutPosition());
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    protected abstract void bindData(BaseViewHolder holder, int position);


    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        private Map<Integer, View> mViewMap = new HashMap<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public <V extends View> V getView(int id) {
            View view = mViewMap.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViewMap.put(id, view);
            }
            // Unchecked cast: asking for the wrong view type fails with a ClassCastException where
            // the result is assigned.
            return (V) view;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so getLayoutId receives the position and holders are
        // reused only for the same position.
        return position;
    }

    public abstract int getLayoutId(int viewType);
}
