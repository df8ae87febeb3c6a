package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for the UnionPay payment plug-in (billing stand-in). startPayByJAR answers "unpaid":
 * on the main looper the calling activity's onActivityResult receives request code 10 and an
 * intent whose extra "pay_result" is "cancel" (the user backed out), as the real plug-in delivers
 * its result; "fail" when no order (tn) was given. Only a test may make the next payment answer
 * otherwise, through setTestAnswer; nothing in the app calls it.
 */
public class UPPayAssistEx {
    /** The request code the plug-in's result arrives with. */
    public static final int REQUEST_CODE = 10;
    private static final String TAG = "UPPay";
    private static String testAnswer;

    private UPPayAssistEx() {
    }

    /**
     * Unlike the real plug-in, no payment screen opens: payActivity, spId, sysProvider and mode
     * are ignored, and the result goes straight to onActivityResult.
     */
    public static void startPayByJAR(final Activity activity, Class<?> payActivity, String spId,
                                     String sysProvider, String orderInfo, String mode) {
        if (activity == null) {
            return;
        }
        final String result = orderInfo == null || orderInfo.trim().length() == 0 ? "fail" : takeAnswer();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(activity, result);
            }
        });
    }

    /**
     * For tests only: the next payment answers result ("success", "fail" or "cancel"); later ones
     * answer "cancel" again.
     */
    public static synchronized void setTestAnswer(String result) {
        testAnswer = result;
    }

    /** Stand-in only. The answer for a payment made now: the test's one-shot answer, else "cancel". */
    public static synchronized String takeAnswer() {
        String answer = testAnswer;
        testAnswer = null;
        return answer != null ? answer : "cancel";
    }

    /** Stand-in only. The plug-in's result intent. */
    public static Intent resultIntent(String result) {
        Intent data = new Intent();
        data.putExtra("pay_result", result);
        return data;
    }

    private static void deliver(Activity activity, String result) {
        if (activity.isFinishing()) {
            Log.w(TAG, "caller finished: pay result " + result + " dropped");
            return;
        }
        for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, resultIntent(result));
                return;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
