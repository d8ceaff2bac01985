package com.tb.framelibrary.listenerInterface;

/**
 * RecyclerView 每行的点击和长按回调
 */
public interface RecyclerClickListener {
    <T> void recyclerOnItemClick(T object, int position);

    <T> void recyclerOnLongItemClick(T object, int position);
}
