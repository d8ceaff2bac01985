/*
 * Shows a bottom popup with a horizontal strip of every image the media store lists, and lets the
 * user open the multi-picker, take a photo, or press the bottom text. The parent's initData builds
 * the shared selectedPhotos list and popWindowUtil before it calls setView, which this class
 * overrides to build its own popup and then load images once storage-read permission is granted.
 * Selection changes arrive in two ways: an event from the adapter, or the picker result through
 * handleGallery. Both switch the bottom bar between the no-selection state (camera enabled, blue
 * publish text, count hidden) and the selected state (camera disabled, green confirm text, count
 * shown).
 */
package com.tb.framelibrary.base;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tb.framelibrary.R;
import com.tb.framelibrary.eventBus.EventBusInfo;
import com.tb.framelibrary.hipermission.HiPermission;
import com.tb.framelibrary.hipermission.PermissionCallback;
import com.tb.framelibrary.hipermission.PermissionItem;
import com.tb.framelibrary.util.DimensUtil;
import com.tb.framelibrary.util.FontUtil;

import java.util.ArrayList;
import java.util.Collections;

public class BasePhotoBottomActivity extends BasePhotoPickerActivity {

    protected RecyclerView recyclerView;//图片GridView
    protected TextView selectGallery;//选择相册
    protected RadioButton takePhoto;//拍照按钮
    protected TextView publishText;//底部文字
    protected TextView photoNum;//已选照片数量
    protected BasePhotoAdapter photoAdapter;
    /**
     * Image paths from the media store, in the order the strip shows them; the adapter and the
     * big-image screen both read this same list.
     */
    protected ArrayList fileNames;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void setView() {
        // Created before getImageFile runs, because its permission callback appends to this list.
        fileNames = new ArrayList();
        View view = LayoutInflater.from(context).inflate(R.layout.frame_bottom_gallery, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        selectGallery = view.findViewById(R.id._selectGallery);
        takePhoto = view.findViewById(R.id._takePhoto);
        publishText = view.findViewById(R.id._publishText);
        photoNum = view.findViewById(R.id._photoNum);
        selectGallery.setOnClickListener(this);
        takePhoto.setOnClickListener(this);
        publishText.setOnClickListener(this);
        FontUtil.replaceFont(view, Constant.fontType);
        // Replaces the popup the parent would have built. popWindowUtil already exists here
        // because the parent's initData creates it before calling setView.
        popWindowUtil.makePopupWindow(context, view, DimensUtil.getDimensValue(R.dimen.x720),
                DimensUtil.getDimensValue(R.dimen.y540), R.style.PopupWindow_anim_style, R.color.transparent, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        getImageFile();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id._selectGallery) {
            // The gallery picker allows up to 9 photos and preselects what is already in
            // selectedPhotos; the crop arguments are not used by the gallery or camera types.
            handleSelect("gallery", 9, 1, 1);
        } else if (v.getId() == R.id._takePhoto) {
            handleSelect("camera", 1, 1, 1);
        } else if (v.getId() == R.id._publishText) {
            publishText();
        }
    }

    /**
     * Empty hook; subclasses decide what pressing the bottom text does.
     */
    protected void publishText() {
    }

    protected void getImageFile() {
        // Starts in the no-selection state, the same state the event handler and handleGallery
        // restore when the count drops to 0.
        takePhoto.setChecked(true);
        takePhoto.setClickable(true);
        publishText.setTextColor(ContextCompat.getColor(context, R.color.blue));
        publishText.setText(getResources().getString(R.string.bottomPublishText));
        photoNum.setVisibility(View.GONE);
        // permissionItems is shared with handleSelect, so it is cleared first and this request
        // asks only for storage read.
        permissionItems.clear();
        permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "图库权限", R.drawable.permission_ic_camera));
        HiPermission.create(context).title("请设置权限").permissions(permissionItems).filterColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .msg("为了正常使用请开启权限").style(R.style.PermissionDefaultGreenStyle).checkMutiPermission(new PermissionCallback() {
            @Override
            public void onClose() {
                // Closing the permission dialog without granting ends the screen.
                finish();
            }

            @Override
            public void onFinish() {
                Cursor photoCursor=getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null );
                while(photoCursor.moveToNext()){
                    byte[] data=photoCursor.getBlob(photoCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // The path string is built from every byte of the blob except the last one.
                    fileNames.add(new String(data,0,data.length-1));
                }
                photoCursor.close();
                // Reversed so that the row the query returned last is shown first.
                Collections.reverse(fileNames);
                photoAdapter = new BasePhotoAdapter(fileNames, context);
                recyclerView.setAdapter(photoAdapter);
                // Taps on strip items come back to recyclerOnItemClick below.
                photoAdapter.setRecyclerClickListener(BasePhotoBottomActivity.this);
            }

            @Override
            public void onDeny(String permission, int position) {
            }

            @Override
            public void onGuarantee(String permission, int position) {
            }
        });

    }

    @Override
    public <T> void recyclerOnItemClick(T data, int position) {
        // The position indexes fileNames directly because the adapter was built on that same list,
        // so the big-image screen gets the full list plus the index to start at.
        startActivity(new Intent(context, BaseBigImageActivity.class).putExtra("imgUrls",fileNames).putExtra("position",position));
    }

    @Override
    public void onUserEvent(EventBusInfo eventBusInfo) {
        super.onUserEvent(eventBusInfo);
        // Only events flagged by BasePhotoAdapter are handled. selectedPhotos is rebuilt from the
        // adapter's own selection, so opening the gallery later preselects what was ticked in the
        // strip.
        if (eventBundle.getString("flag").equals("BasePhotoAdapter")) {
            selectedPhotos.clear();
            if (eventBundle.getInt("photoNum") == 0) {
                //相册中未选中图片
                takePhoto.setChecked(true);
                takePhoto.setClickable(true);
                publishText.setTextColor(ContextCompat.getColor(context, R.color.blue));
                publishText.setText(getResources().getString(R.string.bottomPublishText));
                photoNum.setVisibility(View.GONE);
            } else {
                //相册中选中图片
                takePhoto.setChecked(false);
                takePhoto.setClickable(false);
                publishText.setTextColor(ContextCompat.getColor(context, R.color.green));
                publishText.setText(getResources().getString(R.string.bottomSure));
                photoNum.setVisibility(View.VISIBLE);
                // Concatenating with an empty string turns the count into text; setText with a
                // bare int would be read as a string resource id.
                photoNum.setText(eventBundle.getInt("photoNum") + "");
                selectedPhotos.addAll(photoAdapter.getPhoto());
            }
        }
    }

    @Override
    protected void handleGallery() {
        // Runs after the picker returns. It mirrors the event handler but counts from
        // selectedPhotos. The adapter is told of the selection, an empty one included.
        if (selectedPhotos.size() == 0) {
            takePhoto.setChecked(true);
            takePhoto.setClickable(true);
            publishText.setTextColor(ContextCompat.getColor(context, R.color.blue));
            publishText.setText(getResources().getString(R.string.bottomPublishText));
            photoNum.setVisibility(View.GONE);
            photoAdapter.notifyPhoto(selectedPhotos);
        } else {
            takePhoto.setChecked(false);
            takePhoto.setClickable(false);
            publishText.setTextColor(ContextCompat.getColor(context, R.color.green));
            publishText.setText(getResources().getString(R.string.bottomSure));
            photoNum.setVisibility(View.VISIBLE);
            photoNum.setText(selectedPhotos.size() + "");
            photoAdapter.notifyPhoto(selectedPhotos);
        }
    }
}
