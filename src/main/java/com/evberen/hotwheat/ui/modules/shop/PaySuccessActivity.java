/*
 * Shows the amount just paid and lets the user jump to that order's details. The caller passes the
 * amount and order id as string extras through start. customInitialize reads them, prints the
 * amount, and wires the show-order button.
 */
package com.evberen.hotwheat.ui.modules.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.ui.modules.shop.order.OrderDetailsActivity;

public class PaySuccessActivity extends BaseActivity {
    TextView tv_pay_money;

    public PaySuccessActivity() {
        super(R.layout.activity_pay_success);
    }

    /**
     * Both extras are strings, and pay_money is shown as given, so the caller formats it.
     */
    public static void start(Context context, String pay_money,String orderId) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("pay_money",pay_money);
        intent.putExtra("orderId",orderId);
        context.startActivity(intent);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        tv_pay_money=findViewById(R.id.tv_pay_money);

    }

    @Override
    protected void customInitialize() {
        Intent intent=getIntent();
        String pay_money=intent.getStringExtra("pay_money");
        // For example, "12.50" is shown as "¥12.50".
        tv_pay_money.setText(String.format("¥%s",pay_money));

       String  orderId=intent.getStringExtra("orderId");

        findViewById(R.id.show_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailsActivity.start(PaySuccessActivity.this, orderId);
                // Closing this screen after opening the details means Back skips this
                // confirmation.
                finish();
            }
        });
    }

}
