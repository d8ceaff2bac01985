/*
 * Checks that the pay screen offers three labelled radio buttons, each drawing a left pay icon and
 * a right check mark, and that the radio group keeps exactly one checked.
 */
package com.tb.framelibrary.base;

import android.widget.RadioButton;

import com.st.guotan.AppTestBase;
import com.tb.framelibrary.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class BasePayActivityTest extends AppTestBase {

    @Test
    public void offersThreePayMethodsAndKeepsOneChoice() {
        BasePayActivity activity = launch(BasePayActivity.class);
        // The ids and the names line up by index.
        int[] ids = {R.id.payType01, R.id.payType02, R.id.payType03};
        String[] names = {"微信", "支付宝", "银联"};
        for (int i = 0; i < ids.length; i++) {
            RadioButton button = activity.findViewById(ids[i]);
            assertEquals(names[i], button.getText().toString());
            // pay icon on the left, check mark on the right, each sized so it draws
            assertFalse(button.getCompoundDrawables()[0].getBounds().isEmpty());
            assertFalse(button.getCompoundDrawables()[2].getBounds().isEmpty());
        }
        activity.payType02.performClick();
        assertEquals(R.id.payType02, activity.payRadioGroup.getCheckedRadioButtonId());
        activity.payType03.performClick();
        assertEquals(R.id.payType03, activity.payRadioGroup.getCheckedRadioButtonId());
        // Checking payType03 must clear payType02, which shows the buttons share one group.
        assertFalse(activity.payType02.isChecked());
    }
}
