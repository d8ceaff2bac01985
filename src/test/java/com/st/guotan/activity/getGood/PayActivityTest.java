/*
 * Drives the flow from cart to order to payment. cart() builds the list the goods tab would pass.
 * submit() opens SureOrderActivity with that list, checks the shown total and count, and follows
 * the submit button to PayActivity. onlyOrder() reads the account's single purchase order from the
 * backend.
 */
package com.st.guotan.activity.getGood;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.bean.ParentInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm order and pay: the pay SDK stand-ins answer unpaid, so every order stays unpaid here. */
public class PayActivityTest extends AppTestBase {

    /**
     * Each test sets this from its new login first, because cart() and onlyOrder() both read it.
     */
    private String token;


    /** The cart as the goods tab hands it on: products from the catalogue with their buy counts. */
    private ArrayList<ParentInfo.CatalogsBean.ProductsBean> cart(String name, int count) {
        JsonObject reply = call("agent/fetchCatalogAndProducts", json("token", token, "keyword", ""));
        ParentInfo info = new Gson().fromJson(reply.get("data"), ParentInfo.class);
        ArrayList<ParentInfo.CatalogsBean.ProductsBean> list = new ArrayList<>();
        for (ParentInfo.CatalogsBean c : info.getCatalogs())
            for (ParentInfo.CatalogsBean.ProductsBean p : c.getProducts())
                if (p.getName().equals(name)) {
                    p.setBuyNum(count);
                    list.add(p);
                }
        return list;
    }

    /** SureOrderActivity as the cart opens it, then its submit button. */
    private Intent submit(ArrayList<ParentInfo.CatalogsBean.ProductsBean> cart, double price, int count) {
        SureOrderActivity sure = launch(SureOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), SureOrderActivity.class)
                .putExtra("sureList", cart).putExtra("surePrice", price).putExtra("sureNum", count));
        String shown = texts(sure);
        // The price is shown with two decimals, so 90.0 is looked for as "¥90.00" and a count of 2
        // as "共2件". On failure the message is the whole screen text.
        assertTrue(shown, shown.contains("¥" + String.format("%.2f", price)) && shown.contains("共" + count + "件"));
        click(sure.findViewById(R.id.rightBtn));
        Intent next = nextStarted();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private JsonObject onlyOrder() {
        JsonObject data = call("agent/getPruchaseOrders", json("token", token, "pageIndex", "1", "keyward", "")).getAsJsonObject("data");
        // This fails unless exactly one order exists, so each test must start from an account with
        // no orders.
        assertEquals(1, data.getAsJsonArray("orders").size());
        return data.getAsJsonArray("orders").get(0).getAsJsonObject();
    }

    @Test
    public void confirmCreatesTheOrderAndAlipayComesBackUnpaid() {
        token = loggedIn("business", "13810000021").getToken();
        // Two bags at 45.00 each give the 90.0 total, which the server's order must also show as
        // "90.00".
        Intent pay = submit(cart("大米", 2), 90.0, 2);
        PayActivity activity = launch(PayActivity.class, pay);
        TextView orderNo = activity.findViewById(R.id.orderNo);
        waitUntil(() -> orderNo.getText().length() > 0);
        JsonObject order = onlyOrder();
        assertEquals(order.get("order_sn").getAsString(), orderNo.getText().toString());
        assertEquals("90.00", order.get("total").getAsString());

        // Choosing the second pay type before paying leads to the cancel toast. The order keeps
        // order_status_id 1, and nothing else opens.
        click(activity.findViewById(R.id.payType02L));
        click(activity.findViewById(R.id.pay));
        waitUntil(() -> "取消支付".equals(toast()));
        assertFalse(activity.isFinishing());
        assertNull(nextStarted());
        assertEquals(1, onlyOrder().get("order_status_id").getAsInt());
    }

    @Test
    public void wechatPayOpensNothingAndTheOrderStaysUnpaid() {
        token = loggedIn("business", "13810000022").getToken();
        PayActivity activity = launch(PayActivity.class, submit(cart("抽纸", 1), 19.9, 1));
        TextView orderNo = activity.findViewById(R.id.orderNo);
        waitUntil(() -> orderNo.getText().length() > 0);
        // Paying without picking a type uses the default one; after a second there must be no
        // toast and no new screen.
        click(activity.findViewById(R.id.pay));
        settle(1000);
        assertNull(toast());
        assertFalse(activity.isFinishing());
        assertEquals(1, onlyOrder().get("order_status_id").getAsInt());
    }

    @Test
    public void shortStockIsRefusedWithItsMessage() {
        token = loggedIn("business", "13810000023").getToken();
        // Nine bottles at 89.9 make 809.1. The server refuses the order for short stock, so no
        // order number is ever shown.
        PayActivity activity = launch(PayActivity.class, submit(cart("花生油", 9), 809.1, 9));
        waitUntil(() -> toast() != null);
        assertEquals("配送商没有商品的库存，或库存不足", toast());
        assertEquals("", ((TextView) activity.findViewById(R.id.orderNo)).getText().toString());
    }
}
