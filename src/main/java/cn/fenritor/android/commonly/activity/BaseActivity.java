/*
 * onCreate runs its steps in a fixed order. xUtils injection sets the content view and fields,
 * attachSwipeBack then wraps whatever that content view holds, the activity joins VeApplication's
 * stack, and initWidget runs last with every view ready. Permission requests take two paths, a
 * yes/no callback for storage and location and an AcpListener for any other set. Both end in
 * onRequestPermissionsResult, which routes the answer by request code and clears the stored
 * listener before calling it.
 */
package cn.fenritor.android.commonly.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.acp.AcpListener;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackInterface;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackLayout;
import cn.fenritor.android.member.logic.MemberLoginLogic;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * Base of the app's screens: injects the @ContentView layout and @ViewInject fields, wraps the
 * content in a swipe-back layout, registers the activity with VeApplication and then calls
 * initWidget(). Also asks for runtime permissions on behalf of its subclasses.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * These fixed codes send an answer to permissionCallBack; a checkBauduPermission call using
     * 301 or 302 reaches its listener only while no storage or location callback is pending.
     */
    private static final int REQUEST_SDCARD = 301;
    private static final int REQUEST_LOCATION = 302;

    /** B2C or B2G, read once when the screen is created. */
    public String apptraveltype;
    public SwipeBackLayout mSwipeBackLayout;

    /**
     * There is one pending listener per path: a second request made before the first answer
     * replaces the stored one, and the first is never called. acpRequestCode starts at -1 until
     * checkBauduPermission stores a code.
     */
    private MemberLoginLogic.RequestCallBack permissionCallBack;
    private AcpListener acpListener;
    private int acpRequestCode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apptraveltype = VeApplication.getAppTravelType();
        // This must precede attachSwipeBack, which can only move views that @ContentView has
        // already placed under android.R.id.content.
        x.view().inject(this);
        attachSwipeBack();
        VeApplication.addActivity(this);
        initWidget();
    }

    public abstract void initWidget();

    private void attachSwipeBack() {
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        mSwipeBackLayout = new SwipeBackLayout(this);
        // The children are collected before removeAllViews, because a view that still has a parent
        // cannot be added to another one.
        List<View> children = new ArrayList<View>();
        for (int i = 0; i < content.getChildCount(); i++) {
            children.add(content.getChildAt(i));
        }
        content.removeAllViews();
        for (View child : children) {
            mSwipeBackLayout.addView(child);
        }
        content.addView(mSwipeBackLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }

    public void setSwipeBackInterface(SwipeBackInterface swipeBackInterface) {
        mSwipeBackLayout.setSwipeBackInterface(swipeBackInterface);
    }

    @Override
    protected void onDestroy() {
        if (VeApplication.getActivityStack() != null) {
            VeApplication.getActivityStack().remove(this);
        }
        super.onDestroy();
    }

    /** Storage permission for downloads and photos; the callback gets whether it is granted. */
    public void checkSdCardPermission(MemberLoginLogic.RequestCallBack callBack) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_SDCARD, callBack);
    }

    /** Location permission for the map and nearby searches. */
    public void checkLocalPermission(MemberLoginLogic.RequestCallBack callBack) {
        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION, callBack);
    }

    private void requestPermissions(String[] permissions, int requestCode, MemberLoginLogic.RequestCallBack callBack) {
        // When all permissions are already granted, the callback fires at once with true and
        // nothing is stored; otherwise every listed permission is asked again, not only the
        // missing ones.
        if (missing(permissions).isEmpty()) {
            callBack.execut(true);
            return;
        }
        permissionCallBack = callBack;
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /** Asks for the given permissions; explain names the use in the log of a refusal. */
    public void checkBauduPermission(String[] permissions, int requestCode, String explain, AcpListener listener) {
        List<String> missing = missing(permissions);
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        acpListener = listener;
        acpRequestCode = requestCode;
        // Only the missing permissions are asked, so the denied list given to onDenied never holds
        // one that was already granted.
        ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), requestCode);
    }

    private List<String> missing(String[] permissions) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            // The returned list keeps the input order; an empty array gives an empty list, which
            // both callers treat as granted.
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission without a matching result counts as denied. For example, storage with
            // READ granted and WRITE refused yields denied [WRITE_EXTERNAL_STORAGE] and
            // execut(false).
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if ((requestCode == REQUEST_SDCARD || requestCode == REQUEST_LOCATION) && permissionCallBack != null) {
            // The field is cleared before the call, so a new request made inside the callback can
            // store its own listener without it being wiped.
            MemberLoginLogic.RequestCallBack callBack = permissionCallBack;
            permissionCallBack = null;
            callBack.execut(denied.isEmpty());
        } else if (requestCode == acpRequestCode && acpListener != null) {
            AcpListener listener = acpListener;
            acpListener = null;
            if (denied.isEmpty()) {
                listener.onGranted();
            } else {
                listener.onDenied(denied);
            }
        }
    }
}
