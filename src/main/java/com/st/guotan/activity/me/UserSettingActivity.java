/*
 * Lets a signed-in user edit their name, phone and avatar on a screen built over the photo-picker
 * base activity. initData fills the form from intent extras. Taking a photo starts an upload whose
 * reply swaps the local path in avatar for the path the server returns. onRightClick checks the
 * form and sends a save request whose shape depends on role. onNext tells the two replies apart by
 * isRightClick, and a successful save posts the new name and role on EventBus and closes the
 * screen.
 */
package com.st.guotan.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.st.guotan.R;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.bean.EventInfo;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.util.MyGlideUtil;
import com.st.guotan.util.RequestBodyUtil;
import com.st.guotan.util.UploadFileUtil;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.base.BasePhotoPickerActivity;
import com.tb.framelibrary.base.Constant;
import com.tb.framelibrary.clickUtil.AntiShake;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.listenerInterface.PictureZipListener;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.DimensUtil;
import com.tb.framelibrary.util.FontUtil;
import com.tb.framelibrary.util.GlideUtil;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class UserSettingActivity extends BasePhotoPickerActivity implements PictureZipListener {

    private ViewHolder viewHolder;
    /**
     * avatar moves through three forms: the extra from the caller, then the local path of a new
     * photo, then the path the upload reply returns. originAvatar keeps the first form so
     * onRightClick can tell whether it changed.
     */
    private String token, name, phone, address, role, avatar, originAvatar, path;
    /**
     * Set only once a save is sent, so that onNext treats a success as the save reply rather than
     * an upload reply.
     */
    private boolean isRightClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
    }

    /**
     * Builds the bottom popup with take-photo, gallery and cancel entries, with the activity
     * itself as their click listener; the popup is shown later from onUClick.
     */
    @Override
    protected void setView() {
        //底部菜单选择
        View view = LayoutInflater.from(context).inflate(R.layout.frame_bottom_select_photo_not_base, null);
        TextView takePhotoView = (TextView) view.findViewById(R.id.takePhoto);
        TextView selectGalleryView = (TextView) view.findViewById(R.id.selectGallery);
        TextView frameCancelView = (TextView) view.findViewById(R.id.frameCancel);
        takePhotoView.setOnClickListener(this);
        selectGalleryView.setOnClickListener(this);
        frameCancelView.setOnClickListener(this);
        FontUtil.replaceFont(view, Constant.fontType);
        popWindowUtil.makePopupWindow(context, view, DimensUtil.getDimensValue(R.dimen.x720),
                DimensUtil.getDimensValue(R.dimen.y320), R.style.PopupWindow_anim_style, R.color.transparent, true);
    }

    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.user01)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
        TextView right = (TextView) initRightTextView(getResources().getString(R.string.user02))[0];
        right.setTextColor(getResources().getColor(R.color.white));
        View view = LayoutInflater.from(context).inflate(R.layout.activity_user_setting, null);
        viewHolder = new ViewHolder(view);
        // The form is inflated into the base class's photo frame rather than set as the content
        // view, and ViewHolder binds its fields before any of them is used below.
        frame_photo_content.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        token = ShareUserInfoUtil.getInstance(true).getString("user_token");
        //从上一页面传值过来
        avatar = getIntent().getStringExtra("avatar");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        address = getIntent().getStringExtra("address");
        role = getIntent().getStringExtra("role");//工作属性，代理商，配送员
        // Remembered before any photo is picked, for the unchanged-avatar check in onRightClick.
        originAvatar = this.avatar;
        viewHolder.name.setText(name);
        viewHolder.tvPhone.setText(phone);
        //判断角色身份，设置对应默认头像及地址栏
        if (role.equals("business")) {
            viewHolder.addAddress.setText(address);
            MyGlideUtil.LoadImage(this, avatar, viewHolder.heardPortrait, ImageView.ScaleType.CENTER_CROP, R.mipmap.head_d);
        } else {
            viewHolder.ll_address.setVisibility(View.GONE);
            MyGlideUtil.LoadImage(this, avatar, viewHolder.heardPortrait, ImageView.ScaleType.CENTER_CROP, R.mipmap.head_s);
        }
        setTextChange(viewHolder.name, viewHolder.delete01);
        viewHolder.name.requestFocus();
        // Puts the cursor after the last character, for example after the 5th for a five-letter
        // name, so typing appends.
        viewHolder.name.setSelection(viewHolder.name.getText().toString().length());
    }

    private void setTextChange(EditText name, final AppCompatImageView delete01) {
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift
                // as it empties and refills.
                if (s.length() == 0) {
                    delete01.setVisibility(View.INVISIBLE);
                } else {
                    delete01.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 压缩图片回调
     */
    @Override
    public void zipListener(Map<String, RequestBody> photos) {
        //请求网络
        Flowable<HttpResult<Object>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).uploadVerifyImage(photos);
        // Receives the compressed photo parts from the UploadFileUtil call in handleTakePhoto and
        // uploads them; the reply reaches onNext with isRightClick still false, so its data
        // becomes the new avatar.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, context, false));
        flowableList.add(flowable);
    }

    /**
     * The photo check works because handleTakePhoto sets avatar to the same local path it puts in
     * selectedPhotos, and only the upload reply replaces it.
     */
    @Override
    public void onRightClick() {
        // Checks run in order: name not empty, phone not empty, phone format, then no photo still
        // waiting for its upload reply. The first failure shows a toast and nothing is sent.
        if (StringUtils.isEmpty(viewHolder.name.getText().toString())) {
            ToastUtils.showToastBottom(getResources().getString(R.string.mainBt33));
        } else if (StringUtils.isEmpty(viewHolder.tvPhone.getText().toString())) {
            ToastUtils.showToastBottom(getResources().getString(R.string.mainBt34));
        } else if (!StringUtils.isMobileNO(viewHolder.tvPhone.getText().toString())) {
            ToastUtils.showToastBottom(getResources().getString(R.string.login10));
        } else if (selectedPhotos.contains(avatar)) {
            ToastUtils.showToastBottom("头像尚未上传完成");
        } else {
            // From here on a successful reply is taken as the save. For an unchanged image URL the
            // split keeps what follows the first "/image", so "host/image/agent/a.jpg" becomes
            // "/agent/a.jpg".
            isRightClick = true;
            //头像未更换且为图片地址时，截取相对路径
            if (avatar.equals(originAvatar) && checkEndsWithInStringArray(avatar, getResources().getStringArray(R.array.fileEndingImage))) {
                //截取path
                avatar = avatar.split("/image")[1];
            }
            RequestBody requestBody;
            Flowable<HttpResult<Object>> flowable;
            // Business users send an Entity that carries the address from the intent to
            // modifyPersonInfo. Other roles send a DispatchEntity without an address to
            // modifyDelivererPersonInfo. Gson turns the field names into the JSON keys.
            if (role.equals("business")) {
                Entity entity = new Entity(token, avatar, viewHolder.name.getText().toString(),
                        viewHolder.tvPhone.getText().toString(), address);
                requestBody = RequestBodyUtil.createBody(new Gson().toJson(entity));
                flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).modifyPersonInfo(requestBody);
            } else {
                DispatchEntity entity = new DispatchEntity(token, avatar, viewHolder.name.getText().toString(),
                        viewHolder.tvPhone.getText().toString());
                requestBody = RequestBodyUtil.createBody(new Gson().toJson(entity));
                flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).modifyDelivererPersonInfo(requestBody);
            }
            HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, context, false));
            flowableList.add(flowable);
        }
    }

    /**
     * 修改用户信息
     */
    class Entity implements Serializable {
        private String token;  //用户token
        private String userheader;  //用户头像
        private String username;  //用户名称
        private String userphone;  //用户手机号
        private String address;  //工作地址

        public Entity(String token, String userheader, String username, String userphone, String address) {
            this.token = token;
            this.userheader = userheader;
            this.username = username;
            this.userphone = userphone;
            this.address = address;
        }
    }

    /**
     * 修改配送员用户信息
     */
    class DispatchEntity implements Serializable {
        private String token;  //用户token
        private String userheader;  //用户头像
        private String username;  //用户名称
        private String userphone;  //用户手机号

        public DispatchEntity(String token, String userheader, String username, String userphone) {
            this.token = token;
            this.userheader = userheader;
            this.username = username;
            this.userphone = userphone;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code onUClick uses for ModifyPhoneActivity and 200 is the result code
        // taken as a changed number; an empty newPhone leaves the shown phone as it was.
        if (requestCode == 100 && resultCode == 200) {
            String newPhone = data.getStringExtra("newPhone");
            if (!StringUtils.isEmpty(newPhone))
                viewHolder.tvPhone.setText(newPhone);
        }
    }

    @Override
    protected void handleGallery() {
        // Choosing the gallery only closes the popup here.
        popWindowUtil.dissmiss();
    }

    @Override
    protected void handleTakePhoto(String path) {
        // Clearing first keeps exactly one photo in the list, so index 0 below is the one just
        // taken; the upload folder is "agent" for business and "deliverer" otherwise.
        selectedPhotos.clear();
        selectedPhotos.add(path);
        if (role.equals("business"))
            UploadFileUtil.uploadFiles(selectedPhotos, new String[]{"type", "folder"}, new String[]{"image", "agent"}, this);
        else
            UploadFileUtil.uploadFiles(selectedPhotos, new String[]{"type", "folder"}, new String[]{"image", "deliverer"}, this);
        avatar = selectedPhotos.get(0);
        // The local file is shown at once, before the upload reply arrives.
        GlideUtil.LoadImage(this, path, viewHolder.heardPortrait, ImageView.ScaleType.FIT_XY);
        popWindowUtil.dissmiss();
    }


    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o instanceof HttpResult) {
            HttpResult result = (HttpResult) o;
            // Status 1 counts as success; any other status is passed to HttpUtilCode.handleCode.
            if (result.getStatus() == 1) {
                if (isRightClick) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", viewHolder.name.getText().toString());
                    bundle.putString("role", role);
                    EventBus.getDefault().post(new EventInfo(bundle));
                    // The bundle posted on EventBus carries the edited name and the role, and then
                    // the screen closes.
                    finish();
                } else {
                    //重新赋值回调图片新地址
                    avatar = (String) result.getData();
                }
            } else {
                // A failed save is over, so a later upload reply is not taken for the save.
                isRightClick = false;
                HttpUtilCode.handleCode(this, result);
            }
        }
    }

    //判断文件路径后缀是否在数组中
    private boolean checkEndsWithInStringArray(String checkItsEnd, String[] fileEndings) {
        // Returns true on the first ending that matches, for example "a.jpg" against an array
        // holding ".jpg"; an empty array gives false.
        for (String aEnd : fileEndings) {
            if (checkItsEnd.endsWith(aEnd))
                return true;
        }
        return false;
    }


    class ViewHolder {
        @Bind(R.id.name)
        EditText name;
        @Bind(R.id.delete01)
        AppCompatImageView delete01;
        @Bind(R.id.tv_phone)
        TextView tvPhone;
        @Bind(R.id.addAddress)
        TextView addAddress;
        @Bind(R.id.heardPortrait)
        RoundedImageView heardPortrait;
        @Bind(R.id.ll_address)
        LinearLayout ll_address;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.tv_phone, R.id.delete01, R.id.headerImgClick})
        protected void onUClick(View view) {
            // When AntiShake.check returns true, the click is dropped before anything runs.
            if (AntiShake.getInstance().check(view)) return;
            clickId = view.getId();
            switch (view.getId()) {
                case R.id.tv_phone://修改手机号码
                    // Sends the phone from the intent extras, not the current text of tvPhone; the
                    // result comes back through onActivityResult under code 100.
                    startActivityForResult(new Intent(UserSettingActivity.this, ModifyPhoneActivity.class)
                            .putExtra("phone", phone), 100);
                    break;
                case R.id.delete01://清空编辑框
                    name.setText("");
                    break;
                case R.id.headerImgClick:
                    //选择图片逻辑
                    popWindowUtil.showAtLocation(frame_photo_content, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
                    break;
            }
        }
    }
}
