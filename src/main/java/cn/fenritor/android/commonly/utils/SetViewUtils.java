/*
 * Helpers that fill and show views, load image resources by name, keep the member's head image and
 * open picker dialogs; the text and visibility helpers ignore a null view. Images are looked up by
 * name as mipmap, then as drawable, with a placeholder when neither exists. Large images are
 * decoded twice: first for their bounds, then with a power-of-two sample size. The head image is
 * downloaded once into the cache directory, its path is stored in the preferences under a key per
 * travel type, and setHeadBg later decodes that file.
 */
package cn.fenritor.android.commonly.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.List;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.Rank;
import cn.fenritor.android.commonly.response.B2GResponse.GetMemberRanksResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.wheel.CityPickerView;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * 给视图赋值、显示/隐藏、图片和选择对话框的统一入口。
 */
public class SetViewUtils {
    /** 员工职级列表的缓存键（WelcomeActivity 保存 GetMemberRanksResponse） */
    private static final String EMP_BRANKS = "EMP_BRANKS";

    // ----------------------------------------------------------------- 文本

    /** 设置文字；null 显示为空 */
    public static void setView(TextView view, String text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    /** 设置提示文字；null 显示为空 */
    public static void setHint(TextView view, String hint) {
        if (view != null) {
            view.setHint(hint == null ? "" : hint);
        }
    }

    /** 按颜色资源设置文字颜色 */
    @SuppressWarnings("deprecation")
    public static void setTextColor(Context context, TextView view, int colorRes) {
        if (context != null && view != null) {
            view.setTextColor(context.getResources().getColor(colorRes));
        }
    }

    /**
     * 显示员工职级名称：在缓存的职级列表（EMP_BRANKS）中按职级编号 zjbh 查找，找不到时显示编号本身
     */
    public static void setEmpBrankShow(TextView view, Context context, String ygzj) {
        if (view == null || TextUtils.isEmpty(ygzj)) {
            return;
        }
        String name = ygzj;
        // getObject returns null when nothing is cached or the cached bytes no longer read back;
        // the raw code is then shown.
        GetMemberRanksResponse ranks = SharedPreferencesUtils.getObject(EMP_BRANKS, GetMemberRanksResponse.class);
        if (ranks != null && ranks.getZjjh() != null) {
            List<Rank> list = ranks.getZjjh();
            for (Rank rank : list) {
                // The first rank whose zjbh matches wins; if its zjmc is null, setView shows "".
                if (rank != null && ygzj.equals(rank.getZjbh())) {
                    name = rank.getZjmc();
                    break;
                }
            }
        }
        setView(view, name);
    }

    // ----------------------------------------------------------------- 显示、隐藏

    /** true 为 VISIBLE，false 为 GONE */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** 直接设置 View.VISIBLE / INVISIBLE / GONE */
    public static void setVisible(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** 带高度动画的显示/隐藏（底部工具条随滚动出现、收起） */
    public static void setVisibleAnimal(LinearLayout view, boolean visible) {
        AnimatorUtils.animateForVisableOrGone(view, visible, null);
    }

    // ----------------------------------------------------------------- 图片

    /** 设置图片资源 */
    public static void setImageViewBg(Context context, ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    /**
     * 按资源名显示图片（mipmap 或 drawable，如 "air_line_ca"）；没有这个资源时显示占位图
     */
    public static void set_img_icon(Activity activity, ImageView view, String name) {
        if (activity == null || view == null) {
            return;
        }
        int id = findImageRes(activity, name);
        // findImageRes returns 0 for an empty name or for a missing resource.
        view.setImageResource(id != 0 ? id : R.drawable.view_placeholder);
    }

    /** 航空公司图标：资源名 "air_line_" + 航司二字码小写（如 "ca"） */
    public static void set_img_icon_flight(Activity activity, ImageView view, String airCode) {
        // A null code is treated as empty. Lowercasing matches Android resource names, which are
        // always lower case.
        set_img_icon(activity, view, "air_line_" + (airCode == null ? "" : airCode.toLowerCase()));
    }

    /**
     * 按资源名显示较大的图片：按控件尺寸（未测量时按屏幕宽度）缩小采样后显示，避免占用过多内存；没有资源时显示占位图
     */
    public static void set_img_BitmapCompress(Activity activity, ImageView view, String name) {
        if (activity == null || view == null) {
            return;
        }
        int id = findImageRes(activity, name);
        if (id == 0) {
            view.setImageResource(R.drawable.view_placeholder);
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(activity.getResources(), id, options);
        // Before layout getWidth() is 0, so the screen width is used as the target instead.
        int target = view.getWidth() > 0 ? view.getWidth() : ScreenUtils.getScreenWidth(activity);
        options.inSampleSize = sampleSize(options.outWidth, target);
        // This must be reset, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), id, options);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            // If the sampled decode fails, the resource is set directly at full size.
            view.setImageResource(id);
        }
    }

    private static int findImageRes(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        String pkg = context.getPackageName();
        // mipmap is tried first, so a name that exists in both folders shows the mipmap image.
        int id = context.getResources().getIdentifier(name, "mipmap", pkg);
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "drawable", pkg);
        }
        return id;
    }

    /**
     * Returns the largest power of two that keeps the decoded width at or above target. For width
     * 2000 and target 400: 1000 and 500 pass, 250 fails, so the result is 4 (decoded width 500). A
     * width below target gives 1.
     */
    private static int sampleSize(int width, int target) {
        int size = 1;
        // Without this guard, a target of 0 would keep the loop condition true while size kept
        // doubling.
        if (target <= 0) {
            return size;
        }
        while (width / (size * 2) >= target) {
            size *= 2;
        }
        return size;
    }

    /** 当前旅行类型（B2C/B2G）的头像本地文件的设置项名 */
    private static String headKey() {
        // Each travel type has its own key, so B2C and B2G each keep their own head file path.
        return "HEAD_NAME_" + VeApplication.getAppTravelType();
    }

    /**
     * 显示会员头像：已登录且本地头像文件存在时显示该文件，否则显示默认头像
     */
    public static void setHeadBg(ImageView view) {
        if (view == null) {
            return;
        }
        String path = SharedPreferencesUtils.get(headKey());
        // All three conditions must hold; a stored path whose file has been deleted falls through
        // to the default image.
        if (CacheLoginMemberInfo.isLogin() && !TextUtils.isEmpty(path) && new File(path).isFile()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Sampled for a 300 px target, so photos at least 300 px wide decode at 300 to 599 px
            // wide.
            options.inSampleSize = sampleSize(options.outWidth, 300);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
                return;
            }
        }
        view.setImageResource(R.mipmap.adult_img);
    }

    /**
     * 登录后保存头像：头像地址 yhtx（服务端相对路径或完整网址）下载到缓存目录，文件名为去掉 "/" 的地址，
     * 下载完成后记入当前旅行类型的头像设置项。localPath 已是这个文件且文件存在时不再下载。
     */
    public static void saveHeadImg(String yhtx, String localPath) {
        if (TextUtils.isEmpty(yhtx) || VeApplication.getAppContext() == null) {
            return;
        }
        // getExternalCacheDir returns null when external storage is unavailable, hence the
        // internal cache as fallback.
        File dir = VeApplication.getAppContext().getExternalCacheDir();
        if (dir == null) {
            dir = VeApplication.getAppContext().getCacheDir();
        }
        // Removing the slashes gives a flat file name, so "/upload/head/a.jpg" becomes
        // "uploadheada.jpg". The same address always maps to the same file.
        final File target = new File(dir, yhtx.replaceAll("\\/", ""));
        final String key = headKey();
        if (target.getAbsolutePath().equals(localPath) && target.isFile()) {
            return;
        }
        // The file is present but not recorded under this key (for example, it was downloaded
        // under the other travel type), so it is recorded without downloading again.
        if (target.isFile()) {
            SharedPreferencesUtils.put(key, target.getAbsolutePath());
            return;
        }
        // An address starting with "http" is used whole. Others are appended to the NAMESPACE
        // setting, adding "/" only when it is missing, so "upload/a.jpg" becomes NAMESPACE +
        // "/upload/a.jpg".
        String url = yhtx.startsWith("http") ? yhtx
                : SharedPreferencesUtils.get(PropertiesUtil.NAMESPACE) + (yhtx.startsWith("/") ? "" : "/") + yhtx;
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(target.getAbsolutePath());
        // Keeps the exact target name, which later calls test with isFile.
        params.setAutoRename(false);
        // The request runs asynchronously. key was computed before it started, so the path is
        // stored under the travel type that was current at call time.
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                SharedPreferencesUtils.put(key, result.getAbsolutePath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("SetViewUtils", "head image download failed: " + ex);
                // Deleting the partial file matters: otherwise the next call's isFile check would
                // record an incomplete download as the head image.
                target.delete();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled download gets the same cleanup as a failed one.
                target.delete();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    // ----------------------------------------------------------------- 选择对话框

    /**
     * 日期选择对话框（创建并显示）。
     *
     * @param type      选择的字段：YEAR_MONTH_DAY 年月日，YEAR 只有年
     * @param title     标题
     * @param date      初始日期 yyyy-MM-dd（YEAR 可为 yyyy），空则为今天
     * @param yearRange 可选范围：负数为 |yearRange| 年前到今天（出生日期），正数为今天到 yearRange 年后（有效期），最早 1900 年
     * @param cyclic    滚轮是否循环
     * @param listener  选中回调（年、月、日、时、分，两位数字）
     */
    public static TimePickerView showDateChooseDialog(FragmentActivity activity, TimePickerView.Type type, String title,
                                                      String date, int yearRange, boolean cyclic,
                                                      TimePickerView.OnTimeSelectListener listener) {
        TimePickerView picker = new TimePickerView(activity, type, title, date, yearRange, cyclic, listener);
        // The picker is returned even when it is not shown because the activity is finishing, so
        // callers always get an object.
        if (!activity.isFinishing()) {
            picker.show();
        }
        return picker;
    }

    /**
     * 用车/起飞时间选择对话框（创建并显示），之后可用 refreshChooseTime 重新定位。
     *
     * @param minutesAhead 最早可选时间距现在的分钟数
     * @param days         从今天起可选的天数
     * @param prompt       标题下的提示，可为空
     * @param listener     回调显示文字（如"今天 14:30"）和完整时间 yyyy-MM-dd HH:mm
     */
    public static SpecailCarTimePickerView showSpecailCarTimeChooseDialog(FragmentActivity activity, String title,
                                                                          int minutesAhead, int days, String prompt,
                                                                          boolean cyclic,
                                                                          SpecailCarTimePickerView.OnTimeSelectListener listener) {
        SpecailCarTimePickerView picker = new SpecailCarTimePickerView(activity, title, minutesAhead, days, prompt,
                cyclic, listener);
        if (!activity.isFinishing()) {
            picker.show();
        }
        return picker;
    }

    /**
     * 省市区选择。mode 0：弹出供用户选择；mode 1：不弹出，按传入的省市区编号查出地区后回调
     * （isfinddefaultaddress 为是否找到）。
     */
    public static void ShowProvinceCityAreaChooseDialog(int mode, Activity activity, String title,
                                                        AddressProvinceInfo province, AddressCityInfo city,
                                                        AddressAreaInfo area,
                                                        CityPickerView.OnCityChoosedDoSubmitListener listener) {
        CityPickerView picker = new CityPickerView(activity, title, province, city, area, listener);
        // Mode 1 never shows the dialog and only resolves the given codes through
        // findDefaultAddress; every other mode shows it while the activity is alive.
        if (mode == 1) {
            picker.findDefaultAddress();
        } else if (!activity.isFinishing()) {
            picker.show();
        }
    }
}
