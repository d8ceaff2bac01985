/*
 * Shows an address form with name, phone and address fields, each paired with a clear icon. The
 * icon shows while its field has text and hides when the field is empty. Tapping an icon empties
 * its field, and the right title-bar text checks that each field is filled.
 */
package com.st.guotan.activity.getGood;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.st.guotan.R;
import com.st.guotan.base.MyBaseTitleActivity;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;

public class AddressEditorActivity extends MyBaseTitleActivity {

    @Bind(R.id.addressUserName)
    EditText addressUserName;
    @Bind(R.id.addressPhone)
    EditText addressPhone;
    @Bind(R.id.address)
    EditText address;
    @Bind(R.id.delete1)
    AppCompatImageView delete1;
    @Bind(R.id.delete2)
    AppCompatImageView delete2;
    @Bind(R.id.delete3)
    AppCompatImageView delete3;

    /**
     * The layout is set before super.onCreate, so the base class's own setup already sees this
     * content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_address_editor);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.mainBt23)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
        initRightTextView(getResources().getString(R.string.mainBt09));
        // Each field is paired with the icon that clears it, and onUClick relies on the same
        // pairing.
        setTextChange(addressUserName,delete1);
        setTextChange(addressPhone,delete2);
        setTextChange(address,delete3);
    }

    /**
     * INVISIBLE keeps the icon's space in the layout, so the field does not shift width as text
     * appears or disappears. The icon's state changes only after the first text change.
     */
    private void setTextChange(EditText editView,final AppCompatImageView deleteView){
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.length() == 0){
                    deleteView.setVisibility(View.INVISIBLE);
                }else{
                    deleteView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Fields are checked in screen order, and the first empty one shows its message and stops. For
     * example, with a name but no phone, only the phone message appears and the address is not
     * checked.
     */
    @Override
    public void onRightClick() {
        if(StringUtils.isEmpty(addressUserName.getText().toString())){
            ToastUtils.showToastBottom(getResources().getString(R.string.mainBt33));
            return;
        }

        if(StringUtils.isEmpty(addressPhone.getText().toString())){
            ToastUtils.showToastBottom(getResources().getString(R.string.mainBt34));
            return;
        }

        if(StringUtils.isEmpty(address.getText().toString())){
            ToastUtils.showToastBottom(getResources().getString(R.string.mainBt35));
            return;
        }

    }

    /**
     * Setting empty text fires the field's watcher with length 0, so clearing a field also hides
     * its icon.
     */
    @Override
    @OnClick({R.id.delete1,R.id.delete2,R.id.delete3})
    protected void onUClick(View v) {
        super.onUClick(v);
        switch (v.getId()){
            case R.id.delete1:
                addressUserName.setText("");
                break;
            case R.id.delete2:
                addressPhone.setText("");
                break;
            case R.id.delete3:
                address.setText("");
                break;
        }
    }
}
