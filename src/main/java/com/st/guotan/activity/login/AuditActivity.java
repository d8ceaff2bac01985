/*
 * Shows a registration audit result and routes the user onward, based on the "role", "state" and
 * "phone" Intent extras. initView reads those extras into fields and sets the visibility and text
 * of each view. onUClick branches on the same fields, so it depends on initView having run first.
 * For roles other than "business", pending or approved states write the submit and approval values
 * back into the stored deliverer JSON before opening Main2Activity. A failed audit sends either
 * role back to RealnameCertificationActivity, along with role and phone.
 */
package com.st.guotan.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.st.dispatch.activity.Main2Activity;
import com.st.guotan.R;
import com.st.guotan.activity.MainActivity;
import com.st.guotan.bean.LoginInfo;
import com.tb.framelibrary.base.BaseActivity;
import com.tb.framelibrary.eventBus.EventBusInfo;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;

import org.greenrobot.eventbus.EventBus;

public class AuditActivity extends BaseActivity {

    @Bind(R.id.tv_exit)
    TextView exit;
    @Bind(R.id.tv_know)
    TextView know;
    @Bind(R.id.tv_status)
    TextView status;
    @Bind(R.id.tv_description)
    TextView description;

    /**
     * state defaults to 0 when the extra is absent. It is compared against 0, 1 and -1 in both
     * methods.
     */
    private int state;
    private String role, phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_audit);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        role = getIntent().getStringExtra("role");
        state = getIntent().getIntExtra("state", 0);
        phone = getIntent().getStringExtra("phone");
        // When StringUtils.isEmpty reports the role as empty, no view is changed and the layout
        // defaults remain.
        if (!StringUtils.isEmpty(role)) {
            if (role.equals("business")) {
                // For a business, any state other than 0 or 1 falls to default. So -1, and equally
                // 2, show the failure text with the exit view visible.
                switch (state) {
                    case 0:
                        exit.setVisibility(View.VISIBLE);
                        status.setText(getResources().getString(R.string.login43));
                        // INVISIBLE hides the view but keeps its space in the layout, unlike GONE;
                        // an invisible view also receives no taps.
                        know.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        exit.setVisibility(View.INVISIBLE);
                        status.setText(getResources().getString(R.string.login50));
                        description.setText(getResources().getString(R.string.login51));
                        know.setVisibility(View.VISIBLE);
                        know.setText(getResources().getString(R.string.login46));
                        break;
                    default:
                        exit.setVisibility(View.VISIBLE);
                        status.setText(getResources().getString(R.string.login47));
                        description.setText(getResources().getString(R.string.login48));
                        know.setVisibility(View.VISIBLE);
                        know.setText(getResources().getString(R.string.login49));
                        break;
                }
            } else {
                // For other roles only 0, 1 and -1 are handled, and any other value leaves the
                // layout untouched. Case 0 changes only the buttons, so status and description
                // keep their layout text.
                switch (state) {//0待审核，1审核通过，-1审核失败
                    case 0:
                        exit.setVisibility(View.INVISIBLE);
                        know.setVisibility(View.VISIBLE);
                        know.setText(getResources().getString(R.string.login46));
                        break;
                    case 1:
                        exit.setVisibility(View.INVISIBLE);
                        status.setText(getResources().getString(R.string.login50));
                        description.setText(getResources().getString(R.string.login66));
                        know.setVisibility(View.VISIBLE);
                        know.setText(getResources().getString(R.string.login46));
                        break;
                    case -1:
                        exit.setVisibility(View.VISIBLE);
                        status.setText(getResources().getString(R.string.login47));
                        description.setText(getResources().getString(R.string.login48));
                        know.setVisibility(View.VISIBLE);
                        know.setText(getResources().getString(R.string.login49));
                        break;
                }
            }
        }
    }

    @Override
    @OnClick({R.id.tv_exit, R.id.tv_know})
    public void onUClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exit:
                // Exit opens HomeActivity and finishes this screen, so the back button does not
                // return here.
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            case R.id.tv_know:
                if (!role.equals("business")) {
                    // When the stored "B_Lock" flag is true, an EventBusInfo flagged
                    // "AuditActivity" is posted to subscribers before any navigation.
                    boolean found = ShareUserInfoUtil.getInstance(false).getBoolean("B_Lock");
                    if (found) {
                        Bundle bundle = new Bundle();
                        bundle.putString("flag", "AuditActivity");
                        EventBus.getDefault().post(new EventBusInfo(bundle));
                    }

                    switch (state) {
                        case 0://待审核
                            // Pending and approved share one path. It reads the deliverer JSON,
                            // marks it submitted, stores state as the approval value and writes it
                            // back. For example, state 1 persists approved = 1 before
                            // Main2Activity opens.
                            SPUtils spUtils = new SPUtils("delivererInfo");
                            Gson gson = new Gson();
                            LoginInfo info = gson.fromJson(spUtils.getString("delivererInfo"), LoginInfo.class);
                            info.setSubmit(true);
                            info.setApproved(state);
                            spUtils.putString("delivererInfo", gson.toJson(info));
                            startActivity(new Intent(this, Main2Activity.class));
                            finish();
                            break;
                        case 1://审核通过
                            SPUtils spUtils2 = new SPUtils("delivererInfo");
                            Gson gson2 = new Gson();
                            LoginInfo info2 = gson2.fromJson(spUtils2.getString("delivererInfo"), LoginInfo.class);
                            info2.setSubmit(true);
                            info2.setApproved(state);
                            spUtils2.putString("delivererInfo", gson2.toJson(info2));
                            startActivity(new Intent(this, Main2Activity.class));
                            finish();
                            break;
                        case -1://审核失败
                            startActivity(new Intent(this, RealnameCertificationActivity.class).putExtra("role", role).putExtra("phone", phone));
                            finish();
                            break;
                    }
                } else {
                    // For a business only states 1 and -1 navigate. In state 0 the know view is
                    // invisible, and in any other state a tap leaves the screen as it is.
                    if (state == 1) {//商家审核成功
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    } else if (state == -1) {//商家审核失败
                        startActivity(new Intent(this, RealnameCertificationActivity.class).putExtra("role", role).putExtra("phone", phone));
                        finish();
                    }
                }
                break;
        }
    }
}
