/*
 * Lets a logged-in user change their password by typing the old password, a new one and a
 * confirmation. Each field has a clear icon that shows only while it has text, an eye pair that
 * toggles masking, and an underline that takes the theme color while focused. onUClick validates
 * the fields in order and posts token, old and new password as JSON to one of two endpoints chosen
 * by role. onNext reacts to the server's HttpResult: status 1 shows the message, opens
 * LoginActivity and closes this screen. A contact popup shows officalTelephone and can dial it.
 */
package com.st.guotan.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.st.guotan.activity.login.LoginActivity;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.util.EditTextHintUtil;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.util.RequestBodyUtil;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.DimensUtil;
import com.tb.framelibrary.util.PopWindowUtil;
import com.tb.framelibrary.util.SpannableStringUtils;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;

import io.reactivex.Flowable;

import java.io.Serializable;

import okhttp3.RequestBody;

public class ModifyPasswordActivity extends MyBaseTitleActivity {
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.et_old_password)
    EditText et_old_password;
    @Bind(R.id.et_new_password)
    EditText et_new_password;
    @Bind(R.id.et_confirm_password)
    EditText et_confirm_password;
    @Bind(R.id.delete01)
    ImageView delete01;
    @Bind(R.id.eyeOne)
    ImageView eyeOne;
    @Bind(R.id.delete02)
    ImageView delete02;
    @Bind(R.id.eyeTwo)
    ImageView eyeTwo;
    @Bind(R.id.delete03)
    ImageView delete03;
    @Bind(R.id.eyeThree)
    ImageView eyeThree;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.openEyeOne)
    ImageView openEyeOne;
    @Bind(R.id.openEyeTwo)
    ImageView openEyeTwo;
    @Bind(R.id.openEyeThree)
    ImageView openEyeThree;
    @Bind(R.id.view_one)
    View view_one;
    @Bind(R.id.view_two)
    View view_two;
    @Bind(R.id.view_three)
    View view_three;
    private String token;
    private String role;
    private PopWindowUtil popWindowUtil;
    private String phone;
    private String officalTelephone;
    private ViewHolder viewHolder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar is tinted before the content view is set, and the layout is set before
        // super.onCreate runs.
        SystemBarUtil.alphaTopBar(R.color.mainTitle,this);
        setContentView(R.layout.activity_modify_password);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.user07)).
                setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context,R.color.mainTitle));
        // The phone and role extras are forwarded to LoginActivity after a successful change.
        // officalTelephone is shown and dialled in the contact popup.
        phone= getIntent().getStringExtra("phone");
        officalTelephone= getIntent().getStringExtra("officalTelephone");
        role= getIntent().getStringExtra("role");
        // The token is read once here and sent with the change request, so a token changed later
        // in storage is not seen by this screen.
        token= ShareUserInfoUtil.getInstance(true).getString("user_token");
        // Each EditText is paired with its own clear icon, and with its own underline view below.
        setTextChange(et_old_password,delete01);
        setTextChange(et_new_password,delete02);
        setTextChange(et_confirm_password,delete03);
        setFocusListener(et_old_password,view_one);
        setFocusListener(et_new_password,view_two);
        setFocusListener(et_confirm_password,view_three);
        // Hints are drawn at size 14 through the helper, using the same strings as the empty-field
        // toasts in onUClick.
        EditTextHintUtil.setEditTextHintSize(et_old_password, getResources().getString(R.string.me64),14);
        EditTextHintUtil.setEditTextHintSize(et_new_password, getResources().getString(R.string.me65),14);
        EditTextHintUtil.setEditTextHintSize(et_confirm_password, getResources().getString(R.string.me66),14);

    }


    @OnClick({R.id.delete01, R.id.eyeOne,R.id.openEyeOne, R.id.delete02, R.id.eyeTwo,R.id.openEyeTwo,
            R.id.delete03, R.id.eyeThree,R.id.openEyeThree, R.id.tv_pop, R.id.tv_confirm})
    @Override
    protected void onUClick(View view) {
        // One handler serves every bound click; the view id picks the action.
        switch (view.getId()) {
            case R.id.delete01:
                et_old_password.setText("");
                break;
            case R.id.delete02:
                et_new_password.setText("");
                break;
            case R.id.delete03:
                et_confirm_password.setText("");
                break;
            case R.id.eyeOne:
                // Only one icon of each eye pair is visible at a time, so the eye that was tapped
                // hides itself and shows its partner before the masking changes.
                eyeOne.setVisibility(View.GONE);
                openEyeOne.setVisibility(View.VISIBLE);
                // HideReturnsTransformationMethod shows the typed characters in plain text, and
                // PasswordTransformationMethod masks them again.
                et_old_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            case R.id.openEyeOne:
                openEyeOne.setVisibility(View.GONE);
                eyeOne.setVisibility(View.VISIBLE);
                et_old_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case R.id.eyeTwo:
                eyeTwo.setVisibility(View.GONE);
                openEyeTwo.setVisibility(View.VISIBLE);
                et_new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            case R.id.openEyeTwo:
                openEyeTwo.setVisibility(View.GONE);
                eyeTwo.setVisibility(View.VISIBLE);
                et_new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case R.id.eyeThree:
                eyeThree.setVisibility(View.GONE);
                openEyeThree.setVisibility(View.VISIBLE);
                et_confirm_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;


            case R.id.openEyeThree:
                openEyeThree.setVisibility(View.GONE);
                eyeThree.setVisibility(View.VISIBLE);
                et_confirm_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case R.id.tv_pop:
                initPop();
                break;
            case R.id.tv_confirm:
                // Validation stops at the first failure, checked as old, then new, then
                // confirmation empty, then mismatch. For example, new "abc" with confirm "abd"
                // passes the empty checks, shows the mismatch toast and sends nothing.
                String oldPassword = et_old_password.getText().toString();
                String newPassword = et_new_password.getText().toString();
                String confirmPassword = et_confirm_password.getText().toString();
                if (StringUtils.isEmpty(oldPassword)) {
                    ToastUtils.showToastBottom(getResources().getString(R.string.me64));
                    return;
                }
                if (StringUtils.isEmpty(newPassword)) {
                    ToastUtils.showToastBottom(getResources().getString(R.string.me65));
                    return;
                }
                if (StringUtils.isEmpty(confirmPassword)) {
                    ToastUtils.showToastBottom(getResources().getString(R.string.me66));
                    return;
                }
                if (!confirmPassword.equals(newPassword)) {
                    ToastUtils.showToastBottom("输入确认密码有误");
                    return;
                }
                // Gson serializes Entity by its field names, so the JSON keys are token,
                // oldPassword and newPassword; renaming those fields changes the request body.
                Entity entity = new Entity(token, et_old_password.getText().toString(), et_new_password.getText().toString());
                RequestBody requestBody = RequestBodyUtil.createBody(new Gson().toJson(entity));
                Flowable<HttpResult<Object>> flowable = null;
                // A role of exactly "business" uses modifyPassword; any other role value uses
                // deliverModifyPassword with the same body.
                if (role.equals("business")) {
                    //修改密码
                    flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).modifyPassword(requestBody);
                } else {
                    //修改密码
                    flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).deliverModifyPassword(requestBody);
                }
                // The ProgressSubscriber is given this activity and a progress dialog, and the
                // server's reply is handled in onNext below; the flowable is also added to the
                // inherited flowableList.
                HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, context, new MyDialogProgress(context), true));
                flowableList.add(flowable);
                break;
        }
    }
    /**
     * Request payload for the password change; it stores token, old and new password only to be
     * turned into JSON.
     */
    class Entity implements Serializable {
        private String token;
        private String oldPassword;
        private String newPassword;

        public Entity(String token, String oldPassword, String newPassword) {
            this.token = token;
            this.oldPassword = oldPassword;
            this.newPassword = newPassword;

        }
    }
    /**
     * Watches editText and shows imageView while it has any text. INVISIBLE rather than GONE keeps
     * the icon's space, so the row does not shift as the text empties.
     */
    private void setTextChange(EditText editText,ImageView imageView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the text with the delete icon also comes through here, so the icon
                // hides itself after setText("").
                if (charSequence.length() == 0) {
                    imageView.setVisibility(View.INVISIBLE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    /**
     * Colors the underline view with theme_color while editText has focus, and with
     * line_background otherwise.
     */
    private void setFocusListener(EditText editText,View view){
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    view.setBackgroundColor(getResources().getColor(R.color.theme_color)) ;
                }else {
                    view.setBackgroundColor(getResources().getColor(R.color.line_background));
                }
            }
        });
    }
    /**
     * Each call builds a new PopWindowUtil and ViewHolder; the popWindowUtil field is replaced,
     * and the holder's buttons dismiss whichever popup is current.
     */
    private void initPop() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_contact, null);
        viewHolder = new ViewHolder(popView);
        // The text is the string me46, then officalTelephone in editTextColor, then the string
        // me48.
        viewHolder.sureDial.setText(SpannableStringUtils.getBuilder(getResources().getString(R.string.me46)).append(officalTelephone).setForegroundColor(getResources().getColor(R.color.editTextColor)).
                append(getResources().getString(R.string.me48)).create());
        // The popup is x600 wide, as tall as its content, and shown centered over the root layout.
        popWindowUtil.makePopupWindow(this, popView, DimensUtil.getDimensValue(R.dimen.x600),
                ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, 0, 0, Gravity.CENTER);

    }
    /**
     * Holds the contact popup's views; being an inner class, it reaches the activity's
     * popWindowUtil and officalTelephone directly.
     */
    class ViewHolder {
        @Bind(R.id.sureDial)
        TextView sureDial;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.tv_cancel, R.id.tv_sure})
        public void onUClick(View view) {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    popWindowUtil.dissmiss();
                    break;
                // The dial request is made before the popup is dismissed; both buttons close the
                // popup.
                case R.id.tv_sure:
                    //拨打电话
                    SystemBarUtil.callPhone(officalTelephone, ModifyPasswordActivity.this);
                    popWindowUtil.dissmiss();
                    break;

            }
        }
    }
    /**
     * Only HttpResult values are handled here; anything else is passed to the base class and
     * otherwise ignored.
     */
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) o;
            // Status 1 counts as success. The new LoginActivity gets the role and phone extras
            // this screen received, and finish removes this screen from the back stack.
            if (httpResult.getStatus() == 1) {
                //修改密码成功
                ToastUtils.showToastBottom(httpResult.getMessage());
                startActivity(new Intent(ModifyPasswordActivity.this, LoginActivity.class).putExtra("role",role).
                        putExtra("phone",phone));
                finish();
            } else {
                // Every non-1 status goes to HttpUtilCode.handleCode, and this screen stays open
                // so the user can retry.
                HttpUtilCode.handleCode(ModifyPasswordActivity.this, httpResult);
            }
        }
    }
}
