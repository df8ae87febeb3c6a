package com.unionpay.uppay;

import android.app.Activity;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

/**
 * Stand-in for the UnionPay plug-in's payment screen (billing stand-in): if started for a result
 * it answers at once as UPPayAssistEx does ("cancel", unpaid, unless a test set another answer)
 * and closes.
 */
public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Answers at once, without showing any payment form.
        setResult(RESULT_OK, UPPayAssistEx.resultIntent(UPPayAssistEx.takeAnswer()));
        finish();
    }
}
