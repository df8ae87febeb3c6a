/*
 * Keeps one process-wide skin, an apk of resources, and uses its title-bar color. The calls must
 * run in order: copyApkFromAssets records skinPath only after a successful copy, init loads that
 * file into its own Resources and package name, and apply paints every TopView in an activity's
 * view tree. If the path, package or color is missing, each step simply returns and views keep
 * their normal look. init and skinColor lock the same instance, so a lookup never sees the two
 * skin fields half set.
 */
package cn.fenritor.android.commonly.utils.skin.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import cn.fenritor.android.commonly.utils.FileUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.libary.customview.topview.TopView;

/**
 * 换肤：皮肤是一个只含资源的 apk（assets 中的 skin_vip.apk）。启动时复制到应用目录并读出其资源；
 * 每个界面打开时 apply 把皮肤里的标题栏颜色（color/topview_bg）用到界面上的 TopView。
 * 没有皮肤文件或皮肤没有这个颜色时界面保持原样。
 */
public class SkinManager {
    private static final String TAG = "SkinManager";
    /** 皮肤里标题栏背景色的资源名 */
    static final String TOPVIEW_BG = "topview_bg";
    private static SkinManager instance;

    private String skinPath;
    private Resources skinResources;
    private String skinPackage;

    private SkinManager() {
    }

    public static synchronized SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    /** 把 assets 中的皮肤 apk 复制到 dir（已存在时覆盖）；assets 中没有时不做任何事 */
    public void copyApkFromAssets(Context context, String fileName, String dir) {
        InputStream in;
        try {
            in = context.getAssets().open(fileName);
        } catch (IOException e) {
            // A missing asset makes open throw, and skinPath keeps whatever value it had before.
            LogUtils.d("no skin " + fileName + " in assets");
            return;
        }
        File target = new File(dir, fileName);
        // skinPath is set only when copyFile reports success, so a failed copy leaves the earlier
        // path, or null.
        if (FileUtils.copyFile(in, target.getAbsolutePath())) {
            skinPath = target.getAbsolutePath();
        }
    }

    /** 读出已复制的皮肤的资源；没有皮肤时保持默认外观 */
    public synchronized void init(Context context) {
        if (skinPath == null || !new File(skinPath).isFile()) {
            return;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(skinPath, 0);
            // getPackageArchiveInfo returns null when the file is not a package it can parse; no
            // skin is loaded then.
            if (info == null) {
                return;
            }
            // The skin apk is read by a separate AssetManager, and addAssetPath is not public API,
            // so it is called by reflection.
            AssetManager assets = AssetManager.class.newInstance();
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assets, skinPath);
            Resources base = context.getResources();
            // Using the app's display metrics and configuration makes density and locale
            // qualifiers in the skin resolve as they do for the app.
            skinResources = new Resources(assets, base.getDisplayMetrics(), base.getConfiguration());
            skinPackage = info.packageName;
        } catch (Exception e) {
            LogUtils.e(TAG, "cannot load skin " + skinPath + ": " + e);
            // Any failure clears both fields together, so a skin that loaded only partly is never
            // used.
            skinResources = null;
            skinPackage = null;
        }
    }


    /** 把皮肤用到界面上：所有 TopView 换成皮肤的标题栏颜色 */
    public void apply(Activity activity) {
        Integer color = skinColor(TOPVIEW_BG);
        if (color == null || activity == null || activity.getWindow() == null) {
            return;
        }
        applyTopViewColor(activity.getWindow().getDecorView(), color);
    }

    private synchronized Integer skinColor(String name) {
        if (skinResources == null) {
            return null;
        }
        // getIdentifier returns 0 when the skin has no color with this name, and the method then
        // returns null.
        int id = skinResources.getIdentifier(name, "color", skinPackage);
        if (id == 0) {
            return null;
        }
        try {
            return skinResources.getColor(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static void applyTopViewColor(View view, int color) {
        // There is no else here: a TopView that is also a ViewGroup still has its children
        // visited, depth first.
        if (view instanceof TopView) {
            view.setBackgroundColor(color);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTopViewColor(group.getChildAt(i), color);
            }
        }
    }
}
