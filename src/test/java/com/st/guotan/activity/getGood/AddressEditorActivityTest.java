/*
 * Tests the address screens reached from the confirm order page, and the editor's save checks.
 * Each click on save with one more field filled moves the error toast to the next missing field:
 * name, then phone, then detailed address. It also checks the phone field's clear button.
 */
package com.st.guotan.activity.getGood;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.st.guotan.AppTestBase;
import com.st.guotan.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AddressEditorActivityTest extends AppTestBase {


    @Test
    public void confirmOrderEditOpensAddressesThenTheEditor() {
        loggedIn("business", "13810000031");
        // An empty cart with price 0 and count 0 is enough to open the confirm page and reach its
        // edit link.
        SureOrderActivity sure = launch(SureOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), SureOrderActivity.class)
                .putExtra("sureList", new ArrayList<>()).putExtra("surePrice", 0.0).putExtra("sureNum", 0));
        click(sure.findViewById(R.id.edit));
        Intent next = nextStarted();
        assertEquals(EditAddressActivity.class.getName(), next.getComponent().getClassName());

        EditAddressActivity list = launch(EditAddressActivity.class, next);
        click(list.findViewById(R.id.addAddress));
        assertEquals(AddressEditorActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void savingChecksNamePhoneAndAddressInTurn() {
        loggedIn("business", "13810000032");
        AddressEditorActivity editor = launch(AddressEditorActivity.class);
        // The save button is looked up by the numeric id 10 within the toolbar's right container.
        View save = editor.findViewById(R.id.toolBarRightLinear).findViewById(10);
        click(save);
        assertEquals("请输入姓名", toast());
        ((EditText) editor.findViewById(R.id.addressUserName)).setText("张三");
        click(save);
        assertEquals("请输入手机号", toast());
        ((EditText) editor.findViewById(R.id.addressPhone)).setText("13810000032");
        click(save);
        assertEquals("请输入详细地址", toast());

        // The clear button shows while the phone field holds text. Clicking it empties the field
        // and hides the button as INVISIBLE, so it keeps its space.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.delete2).getVisibility());
        click(editor.findViewById(R.id.delete2));
        assertEquals("", ((EditText) editor.findViewById(R.id.addressPhone)).getText().toString());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.delete2).getVisibility());
    }
}
