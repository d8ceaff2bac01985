/*
 * Lists addresses in a ListView through EditAddressAdapter with a white-on-title-colour toolbar.
 * The add button opens the address editor form.
 */
package com.st.guotan.activity.getGood;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.st.guotan.R;
import com.st.guotan.adapter.EditAddressAdapter;
import com.st.guotan.base.MyBaseTitleActivity;
import com.tb.framelibrary.util.SystemBarUtil;

import java.util.ArrayList;
import java.util.List;

public class EditAddressActivity extends MyBaseTitleActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.addAddress)
    Button addAddress;
    private List<String> addressList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_edit_address);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.mainBt27))
                .setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
        initRightTextView(getResources().getString(R.string.mainBt09));

        // Fills the list with five empty strings, so the adapter shows five rows with no address
        // text.
        addressList = new ArrayList<>();
        for(int i = 0;i <5 ;i++){
            addressList.add("");
        }

        EditAddressAdapter editAddressAdapter = new EditAddressAdapter(addressList,this);
        listView.setAdapter(editAddressAdapter);
    }

    /**
     * Only the add button is bound here, so every click opens AddressEditorActivity without
     * checking the view id.
     */
    @Override
    @OnClick({R.id.addAddress})
    protected void onUClick(View v) {
        super.onUClick(v);
        startActivity(new Intent(EditAddressActivity.this,AddressEditorActivity.class));
    }

}
