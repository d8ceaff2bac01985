/*
 * Base screen for choosing one cropped photo from a bottom popup that offers camera, gallery or
 * cancel. handleSelect first asks for the permission the chosen source needs, then starts the
 * photo picker library. The result comes back through onActivityResult, which fills selectedPhotos
 * or reads the camera path and hands off to the handleGallery or handleTakePhoto hooks. Subclasses
 * override setView to supply a different popup and override the hooks to use the result.
 */
package com.tb.framelibrary.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tb.framelibrary.R;
import com.tb.framelibrary.hipermission.HiPermission;
import com.tb.framelibrary.hipermission.PermissionCallback;
import com.tb.framelibrary.hipermission.PermissionItem;
import com.tb.framelibrary.util.DimensUtil;
import com.tb.framelibrary.util.FontUtil;
import com.tb.framelibrary.util.PopWindowUtil;
import com.tb.framelibrary.util.SystemBarUtil;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

/**
 * 单选图片
 */
public class BasePhotoPickerActivity extends TitleBaseActivity {

    protected ArrayList<String> selectedPhotos;//选中的图片
    protected LinearLayout frame_photo_root;//可用于点击空白区域隐藏图片选择弹框
    protected LinearLayout frame_photo_content;//可用于拦截点击空白区域隐藏图片选择弹框
    protected PopWindowUtil popWindowUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is in place before the superclass's onCreate runs; initData looks up
        // frame_photo_root and frame_photo_content in it.
        SystemBarUtil.alphaTopBar(R.color.colorPrimary,this);
        setContentView(R.layout.frame_activity_photo_picker);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before setView, so subclass popups and later picker results always have a list
        // to fill.
        selectedPhotos = new ArrayList<>();
        frame_photo_root=findViewById(R.id.frame_photo_root);
        frame_photo_content=findViewById(R.id.frame_photo_content);
        popWindowUtil = new PopWindowUtil();
        // setView runs last, once popWindowUtil exists, because it builds its popup through
        // popWindowUtil.
        setView();
    }

    //图片选择屏幕底部弹框布局
    protected void setView() {
        View view = LayoutInflater.from(context).inflate(R.layout.frame_bottom_select_photo, null);
        TextView takePhoto = view.findViewById(R.id.takePhoto);
        TextView selectGallery = view.findViewById(R.id.selectGallery);
        TextView frameCancel = view.findViewById(R.id.frameCancel);
        takePhoto.setOnClickListener(this);
        selectGallery.setOnClickListener(this);
        frameCancel.setOnClickListener(this);
        FontUtil.replaceFont(view, Constant.fontType);
        popWindowUtil.makePopupWindow(context, view, DimensUtil.getDimensValue(R.dimen.x720),
                DimensUtil.getDimensValue(R.dimen.y460), R.style.PopupWindow_anim_style, R.color.transparent, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results with request code 233 replace the whole selection. A null intent or a
        // missing list leaves selectedPhotos empty, and handleGallery still runs, so a cleared
        // selection is reported as well.
        if (resultCode == RESULT_OK && requestCode == 233) {
            ArrayList<String> paths=null;
            if(data!=null) {
                paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            selectedPhotos.clear();
            if (paths != null) {
                selectedPhotos.addAll(paths);
            }
            handleGallery();
        }
        if (resultCode == RESULT_OK && requestCode == 101) {
            // Results with request code 101 carry the camera file path under the CAMEAR_PATH key.
            String cameraPath = data.getStringExtra("CAMEAR_PATH");
            handleTakePhoto(cameraPath);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.takePhoto) {
            // Both buttons ask for a single photo cropped at an aspect of 1 by 1.
            handleSelect("cameraAndCrop",1,1,1);
        } else if (v.getId() == R.id.selectGallery) {
            handleSelect("galleryAndCrop",1,1,1);
        } else if (v.getId() == R.id.frameCancel) {
            popWindowUtil.dissmiss();
        }
    }

    /**
     * Hook called after selectedPhotos has been refreshed from the picker.
     */
    protected void handleGallery() {
    }

    protected void handleTakePhoto(String path) {
    }

    /**
     * type picks both the permission and the picker mode. The two gallery types need storage read,
     * and every other string asks for the camera. photoNum is used only by the plain gallery type,
     * cropX and cropY only by the two crop types, and a type matching none of the four starts
     * nothing.
     */
    protected void handleSelect(final String type,final int photoNum,final int cropX,final int cropY){
        // Cleared so that the request never carries items left over from an earlier call.
        permissionItems.clear();
        if(type.equals("galleryAndCrop")||type.equals("gallery")){
            permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "存储权限", R.drawable.permission_ic_storage));
        }else {
            permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "照相机", R.drawable.permission_ic_camera));
        }
        HiPermission.create(context).title("请设置权限").permissions(permissionItems).filterColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .msg("为了正常使用请开启权限").style(R.style.PermissionDefaultGreenStyle).checkMutiPermission(new PermissionCallback() {
            // Closing the dialog does nothing here, and the user stays on the screen.
            @Override
            public void onClose() {
            }
            @Override
            public void onFinish() {
                if(type.equals("galleryAndCrop")){
                    // With cropping on, the gallery is held to one photo whatever photoNum says.
                    PhotoPicker.builder().setPhotoCount(1).setPreviewEnabled(false)
                            .setCrop(true).setCropXY(cropX,cropY)
                            .setCropColors(R.color.colorPrimary,R.color.colorPrimary)
                            .start((Activity) context);
                }else if(type.equals("cameraAndCrop")){
                    PhotoPicker.builder().setOpenCamera(true)
                            .setCrop(true).setCropXY(cropX,cropY)
                            .setCropColors(R.color.colorPrimary,R.color.colorPrimary)
                            .start((Activity) context);
                }else if(type.equals("gallery")){
                    // Passing selectedPhotos preselects the current choice, so reopening the
                    // gallery keeps earlier ticks.
                    PhotoPicker.builder().setPhotoCount(photoNum).setShowCamera(false).setPreviewEnabled(true)
                            .setSelected(selectedPhotos).setCropColors(R.color.colorPrimary,R.color.colorPrimary)
                            .start((Activity) context);
                }else if(type.equals("camera")){
                    PhotoPicker.builder().setOpenCamera(true).setCrop(false)
                            .setCropColors(R.color.colorPrimary,R.color.colorPrimary)
                            .start((Activity) context);
                }
            }
            @Override
            public void onDeny(String permission, int position) {
            }
            @Override
            public void onGuarantee(String permission, int position) {
            }
        });
    }
}
