/*
 * Base ListView adapter that keeps the data list, the context and a LayoutInflater built from that
 * context for subclasses. The count and items come straight from the list.
 */
package com.tb.framelibrary.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 适配器基类：子类只需实现 getView
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected List<T> dataList;
    protected Context context;
    protected LayoutInflater inflater;

    public MyBaseAdapter(List<T> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they change whenever items are inserted or removed.
        return position;
    }
}
