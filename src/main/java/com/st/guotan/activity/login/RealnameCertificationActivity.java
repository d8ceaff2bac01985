/*
 * Collects a real-name verification: a name, an ID number and three ID photos (front, back and
 * hand-held), each uploaded on its own. Tapping a photo records clickId and opens a bottom popup;
 * handleTakePhoto disables the other two photo views, puts the single path in selectedPhotos and
 * hands it to UploadFileUtil with this activity as its PictureZipListener. zipListener then posts
 * the image, and onNext stores the returned URL for the slot in clickId. The toolbar's right
 * action validates the form, then either forwards everything to UploadLicenseActivity for the
 * "business" role or commits it directly. The rightClick flag lets the shared onNext tell a commit
 * reply from an upload reply.
 */
package com.st.guotan.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.util.RequestBodyUtil;
import com.st.guotan.util.UploadFileUtil;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.base.BasePhotoPickerActivity;
import com.tb.framelibrary.base.Constant;
import com.tb.framelibrary.clickUtil.AntiShake;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.listenerInterface.PictureZipListener;
import com.tb.framelibrary.util.DimensUtil;
import com.tb.framelibrary.util.FontUtil;
import com.tb.framelibrary.util.GlideUtil;
import com.tb.framelibrary.util.KeyboardUtils;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 实名认证页面
 */

public class RealnameCertificationActivity extends BasePhotoPickerActivity implements PictureZipListener {

    /**
     * Created in initData, so onRightClick, onNext and handleTakePhoto all depend on initData
     * having run first.
     */
    private ViewHolder viewHolder;
    private String phone;
    private String name;
    private String num;
    /**
     * These hold the server URLs of the three uploaded photos; each stays empty until its upload
     * returns status 1, and submission is refused until all three are set.
     */
    private String positiveUrl;
    private String backUrl;
    private String holdUrl;
    private String role;
    private boolean rightClick = false;

    /**
     * Once the base setup has run, this tints the status bar with the same colour as the toolbar.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
    }

    @Override
    protected void setView() {
        // Builds the camera / gallery / cancel sheet and registers the activity itself as the
        // listener for all three entries.
        View canncel_camera = LayoutInflater.from(context).inflate(R.layout.frame_bottom_select_photo_not_base, null);
        TextView takePhone = (TextView) canncel_camera.findViewById(R.id.takePhoto);
        TextView selectGallery = (TextView) canncel_camera.findViewById(R.id.selectGallery);
        TextView cancel = (TextView) canncel_camera.findViewById(R.id.frameCancel);
        takePhone.setOnClickListener(this);
        selectGallery.setOnClickListener(this);
        cancel.setOnClickListener(this);
        FontUtil.replaceFont(canncel_camera, Constant.fontType);
        // The popup is created once here at x720 by y320. onUClick shows it, and handleGallery and
        // handleTakePhoto dismiss it.
        popWindowUtil.makePopupWindow(context, canncel_camera,
                DimensUtil.getDimensValue(R.dimen.x720),
                DimensUtil.getDimensValue(R.dimen.y320),
                R.style.PopupWindow_anim_style,
                R.color.transparent, true);/*设置pop*/
    }

    @Override
    protected void initData() {
        super.initData();
        // The role must be present, because equals is called on it here and again in onRightClick
        // and handleTakePhoto. "business" selects the login11 label, any other value selects
        // login25.
        role = getIntent().getStringExtra("role");
        phone = getIntent().getStringExtra("phone");
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.login16)).setTextColor(getResources().getColor(R.color.white));
        TextView mTextView = role.equals("business") ?
                (TextView) initRightTextView(getResources().getString(R.string.login11))[0] :
                (TextView) initRightTextView(getResources().getString(R.string.login25))[0];
        mTextView.setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
        // The form layout is inflated into frame_photo_content, and ViewHolder binds its views
        // into fields.
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_certification, null);
        viewHolder = new ViewHolder(contentView);
        frame_photo_content.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The checks run in a fixed order: name, ID number, ID length, then the front, back and
        // hand-held photos. The first failure shows a toast and stops, so at most one message
        // appears per tap.
        if (StringUtils.isEmpty(viewHolder.etName.getText().toString())) {
            ToastUtils.showToastBottom(getResources().getString(R.string.login14));
            return;
        }
        if (StringUtils.isEmpty(viewHolder.etNum.getText().toString())) {
            ToastUtils.showToastBottom(getResources().getString(R.string.login15));
            return;
        }
        // Only lengths of 15 or 18 characters pass. For example, a 17-character number shows
        // login65 and nothing is sent.
        if (viewHolder.etNum.getText().toString().length() != 15 && viewHolder.etNum.getText().toString().length() != 18) {
            ToastUtils.showToastBottom(getResources().getString(R.string.login65));
            return;
        }
        // Name and number are copied into fields only after their text checks have passed.
        name = viewHolder.etName.getText().toString();
        num = viewHolder.etNum.getText().toString();
        if (StringUtils.isEmpty(positiveUrl)) {
            ToastUtils.showToastBottom("请上传正面照片");
            return;
        }
        if (StringUtils.isEmpty(backUrl)) {
            ToastUtils.showToastBottom("请上传反面照片");
            return;
        }
        if (StringUtils.isEmpty(holdUrl)) {
            ToastUtils.showToastBottom("请上传手持正面照");
            return;
        }
        // The business role sends no request here; every collected value travels as an intent
        // extra to UploadLicenseActivity.
        if (role.equals("business")) {
            startActivity(new Intent(this, UploadLicenseActivity.class)
                    .putExtra("phone", phone)
                    .putExtra("name", name)
                    .putExtra("num", num)
                    .putExtra("positiveUrl", positiveUrl)
                    .putExtra("backUrl", backUrl)
                    .putExtra("holdUrl", holdUrl)
                    .putExtra("role", role));
        } else {
            // This must be set before the request goes out. onNext reads it to tell the commit
            // result apart from an image upload. zipListener clears it when a photo upload goes
            // out, so a failed commit does not send a later upload reply to AuditActivity.
            rightClick = true;
            // Gson uses the Entity field names as JSON keys, so phone, fullname, idCard,
            // idImgFront, idImgBack and idImgHand are the names the commit body carries.
            Entity entity = new Entity(phone, name, num, positiveUrl, backUrl, holdUrl);
            RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(entity));
            Flowable mFlowable = RetrofitApi.getInstance()
                    .getRetrofit(RxJavaInterface.class)
                    .commitVerifyInfo(body);
            // This activity is the subscriber's listener, so the reply arrives in onNext; this
            // request, unlike an image upload, is given a progress dialog.
            HttpUtil.toSubscribe(mFlowable, new ProgressSubscriber(this, context, new MyDialogProgress(context), true));
            flowableList.add(mFlowable);
        }
    }

    /**
     * Entity is the commit payload, built only for non-business roles from the validated form and
     * the three upload URLs.
     */
    class Entity implements Serializable {
        private String phone;
        private String fullname;
        private String idCard;
        private String idImgFront;
        private String idImgBack;
        private String idImgHand;

        public Entity(String phone, String fullname, String idCard, String idImgFront, String idImgBack, String idImgHand) {
            this.phone = phone;
            this.fullname = fullname;
            this.idCard = idCard;
            this.idImgFront = idImgFront;
            this.idImgBack = idImgBack;
            this.idImgHand = idImgHand;
        }
    }

    @Override
    public void zipListener(Map<String, RequestBody> requestBodyMap) {
        Flowable mFlowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .uploadVerifyImage(requestBodyMap);
        rightClick = false;
        HttpUtil.toSubscribe(mFlowable, new ProgressSubscriber(this, context, false));
        flowableList.add(mFlowable);
    }


    @Override
    public void onNext(Object httpResult) {
        super.onNext(httpResult);
        // While rightClick is set, the result is the commit's: status 1 moves the user to the audit
        // page, any other status goes to HttpUtilCode and the form stays.
        if (rightClick) {
            if (((HttpResult) httpResult).getStatus() == 1) {
                startActivity(new Intent(this, AuditActivity.class).putExtra("role", role));
                finish();
            } else {
                HttpUtilCode.handleCode(this, (HttpResult) httpResult);
            }
        } else {
            // Only HttpResult replies are handled on the upload path; anything else is ignored.
            if (httpResult instanceof HttpResult) {
                HttpResult mResult = (HttpResult) httpResult;
                if (mResult.getStatus() == 1) {
                    // clickId still names the slot that was tapped, because handleTakePhoto
                    // disabled the other two views until this reply arrived.
                    switch (clickId) {
                        case R.id.iv_positive:
                            // The local file in selectedPhotos.get(0) is shown instead of the
                            // server copy; handleTakePhoto left exactly that one path in the list.
                            GlideUtil.LoadImage(this, selectedPhotos.get(0), viewHolder.ivPositive, ImageView.ScaleType.CENTER_CROP);
                            // The reply data, turned to text, is the URL that is later sent on
                            // commit or passed to UploadLicenseActivity.
                            positiveUrl = String.valueOf(mResult.getData());
                            // Re-enabling the other two views lets the next photo be chosen now
                            // that this upload is finished.
                            viewHolder.backPhoto.setEnabled(true);
                            viewHolder.holdPhoto.setEnabled(true);
                            break;
                        case R.id.iv_back:
                            GlideUtil.LoadImage(this, selectedPhotos.get(0), viewHolder.backPhoto, ImageView.ScaleType.CENTER_CROP);
                            backUrl = String.valueOf(mResult.getData());
                            viewHolder.ivPositive.setEnabled(true);
                            viewHolder.holdPhoto.setEnabled(true);
                            break;
                        case R.id.iv_hold_positive:
                            GlideUtil.LoadImage(this, selectedPhotos.get(0), viewHolder.holdPhoto, ImageView.ScaleType.CENTER_CROP);
                            holdUrl = String.valueOf(mResult.getData());
                            viewHolder.ivPositive.setEnabled(true);
                            viewHolder.backPhoto.setEnabled(true);
                            break;
                    }
                } else {
                    HttpUtilCode.handleCode(this, mResult);
                }
            }
        }
    }

    @Override
    protected void handleGallery() {
        super.handleGallery();
        popWindowUtil.dissmiss();
    }

    @Override
    protected void handleTakePhoto(String path) {
        super.handleTakePhoto(path);
        switch (clickId) {
            case R.id.iv_positive:
                viewHolder.backPhoto.setEnabled(false);
                viewHolder.holdPhoto.setEnabled(false);
                selectedPhotos.clear();
                selectedPhotos.add(path);
                popWindowUtil.dissmiss();
                if (role.equals("business")) {
                    UploadFileUtil.uploadFiles(selectedPhotos, new String[]{"type", "folder"},
                            new String[]{"image", "agent"}, this);/*上传图片*/
                } else {
                    UploadFileUtil.uploadFiles(selectedPhotos, new String[]{"type", "folder"},
                            new String[]{"image", "deliverer"}, this);/*上传图片*/
                }
                break;
            case R.id.iv_back:
                viewHolder.ivPositive.setEnabled(false);
                viewHolder.holdPhoto.setEnabled(false);
                selectedPhotos.clear();
                selectedPhotos.add(path);
                popWindowUtil.dissmiss();
                if (role.equals("business")) {
                    UploadFileUtil.uploadFiles(selectedPhotos, new String[]{"type", "folder"},
                            new String[]{"image", "agent"}, this);/*上传图片*/
                } else {
                    UploadFileUtil.uploadFiles(selectedPhotos, new String[]{"type", "folder"},
                            new String[]{"image", "deliverer"}, this);/*上传图片*/
                }
                break;
            case R.id.iv_hold_positive:
                viewHolder.ivPositive.setEnabled(false);
                viewHolder.backPhoto.setEnabled(false);
                selectedPhotos.clear();
                selectedPhotos.add(path);
                popWindowUtil.dissmiss();
                if (role.equals("business")) {
                    UploadFileUtil.uploadFiles(selectedPhotos, new String[]{"type", "folder"},
                            new String[]{"image", "agent"}, this);/*上传图片*/
                } else {
                    UploadFileUtil.uploadFiles(selectedPhotos, new String[]{"type", "folder"},
                            new String[]{"image", "deliverer"}, this);/*上传图片*/
                }
                break;
        }
    }


    /**
     * Holds the bound form views and handles taps on the three photo slots.
     */
    class ViewHolder {
        @Bind(R.id.iv_positive)
        ImageView ivPositive;
        @Bind(R.id.iv_back)
        ImageView backPhoto;
        @Bind(R.id.iv_hold_positive)
        ImageView holdPhoto;
        @Bind(R.id.et_name)
        EditText etName;
        @Bind(R.id.et_num)
        EditText etNum;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.iv_positive, R.id.iv_back, R.id.iv_hold_positive})
        protected void onUClick(View v) {
            // The keyboard is closed first so that the popup is not covered. A tap the AntiShake
            // check rejects returns before clickId changes.
            KeyboardUtils.closeKeyboard(RealnameCertificationActivity.this);
            if (AntiShake.getInstance().check(v)) return;
            // clickId is recorded before the popup opens, because handleTakePhoto and onNext both
            // read it to decide which photo slot is being filled.
            clickId = v.getId();
            switch (v.getId()) {
                case R.id.iv_positive:/*正面*/
                case R.id.iv_back:/*反面*/
                case R.id.iv_hold_positive:/*手持*/
                    popWindowUtil.showAtLocation(frame_photo_content,
                            Gravity.NO_GRAVITY, 0, 0, Gravity.BOTTOM);
                    break;
            }
        }
    }

}
