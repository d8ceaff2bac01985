/*
 * Binds local image paths to rows that each show a Glide thumbnail and a checkbox. The checked
 * paths are kept in a list separate from the row data, so they survive view recycling. Each
 * checkbox click updates that list and posts an EventBus event carrying the new count. notifyPhoto
 * replaces the selection from outside and redraws every row.
 */
package com.tb.framelibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.tb.framelibrary.R;
import com.tb.framelibrary.eventBus.EventBusInfo;
import com.tb.framelibrary.util.GlideUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部相册条：每项一张本地图片和一个选择框。选择变化时发出 "BasePhotoAdapter" 事件，
 * "photoNum" 为已选数量
 */
public class BasePhotoAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Selected paths in the order they were checked.
     */
    private ArrayList<String> selected = new ArrayList<>();

    public BasePhotoAdapter(List<String> dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.frame_item_photo;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        final String path = dataList.get(position);
        ImageView imageView = holder.getView(R.id.framePhotoImage);
        GlideUtil.LoadImage(context, path, imageView, ImageView.ScaleType.CENTER_CROP);
        final CheckBox checkBox = holder.getView(R.id.framePhotoCheck);
        // Rows are recycled, so the checked state must be set from selected on every bind rather
        // than left in the view.
        checkBox.setChecked(selected.contains(path));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled, so isChecked gives
                // the new state. The contains test keeps a path from being added twice.
                if (checkBox.isChecked()) {
                    if (!selected.contains(path)) {
                        selected.add(path);
                    }
                } else {
                    selected.remove(path);
                }
                Bundle bundle = new Bundle();
                bundle.putString("flag", "BasePhotoAdapter");
                bundle.putInt("photoNum", selected.size());
                EventBus.getDefault().post(new EventBusInfo(bundle));
            }
        });
    }

    /**
     * 已选图片
     */
    public ArrayList<String> getPhoto() {
        // Returns the field itself, so changes a caller makes to this list change the adapter's
        // selection.
        return selected;
    }

    /**
     * 用相册选择的结果替换已选图片并刷新
     */
    public void notifyPhoto(List<String> photos) {
        // Copies photos, so later edits to the caller's list leave the selection alone.
        selected = new ArrayList<>(photos);
        notifyDataSetChanged();
    }
}
