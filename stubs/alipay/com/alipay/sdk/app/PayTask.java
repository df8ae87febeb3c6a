package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (billing stand-in; Alipay is not installed here). pay
 * answers "unpaid" as the SDK does for a user who backs out: "resultStatus={6001};memo={...};
 * result={}" ("4001" for an empty order string). Only a test may make the next payment answer
 * otherwise, through setTestAnswer; nothing in the app calls it.
 */
public class PayTask {
    private static String testAnswer;

    public PayTask(Activity activity) {
    }

    /** Pays orderInfo (the merchant's signed order string); the SDK's answer string. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        // Unlike the Alipay SDK, nothing is paid: the answer is 6001 unless setTestAnswer chose
        // one.
        String status = orderInfo == null || orderInfo.trim().isEmpty() ? "4001" : takeAnswer();
        String memo = "9000".equals(status) ? "处理成功" : "6001".equals(status) ? "用户中途取消" : "4001".equals(status) ? "订单参数错误" : "支付未完成";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + ("9000".equals(status) ? orderInfo + "&success=\"true\"" : "") + "}";
    }

    /** For tests only: the next payment answers this resultStatus (e.g. "9000"); later ones "6001" again. */
    public static synchronized void setTestAnswer(String resultStatus) {
        testAnswer = resultStatus;
    }

    private static synchronized String takeAnswer() {
        String answer = testAnswer;
        testAnswer = null;
        return answer != null ? answer : "6001";
    }
}
