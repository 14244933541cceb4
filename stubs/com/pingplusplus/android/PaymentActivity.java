/*
 * Stand-in for the Ping++ payment SDK (not served by any reachable registry). Billing is an outside
 * service, so this plain stand-in takes the charge (extra
 * "com.pingplusplus.android.PaymentActivity.CHARGE") and always answers unpaid: RESULT_OK with
 * extras pay_result "fail" and error_msg / extra_msg saying no payment channel is reachable.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE");
        Log.i("PaymentActivity", "charge not paid, no payment channel here: " + charge);
        Intent result = new Intent();
        result.putExtra("pay_result", "fail");
        result.putExtra("error_msg", "channel_unavailable");
        result.putExtra("extra_msg", "no payment channel is reachable");
        setResult(RESULT_OK, result);
        finish();
    }
}
