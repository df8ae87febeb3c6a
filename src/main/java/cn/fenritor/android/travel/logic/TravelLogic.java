/*
 * Holds static helpers shared by the travel screens, with no state of their own beyond TravelCache
 * and a local database. The contrast bar is stored in the database from getXDbManager(2). Its
 * entry count is mirrored in TravelCache.contrastProductNum by addContrastProduct and
 * deleteContrastProduct. Route filter data is fetched over the network and kept in
 * TravelCache.travelRouteScreenResponse. The two converters map between Contact and PassengerInfo
 * and carry one identity document each way. The remaining helpers fill a FlowLayout from a comma
 * list, trim route names, collect ad image urls and build image options.
 */
package cn.fenritor.android.travel.logic;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.entity.PassengerInfo;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.request.GetTripProductsRequest;
import cn.fenritor.android.travel.response.GetTripBasicDataResponse;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.ex.HttpException;
import org.xutils.image.ImageOptions;

/**
 * 旅游模块的公共处理：筛选数据缓存、游客转换、对比栏、图片与文字格式
 */
public class TravelLogic {
    /** 对比栏最多放的线路数 */
    public static final int CONTRAST_MAX = 3;
    /** 浏览足迹中旅游线路的业务类型 */
    public static final String BROWSE_TYPE = "7";

    /**
     * 文字按逗号（中英文）分开，每项用 layoutId（TextView，或含 android.R.id.text1 的布局）加到 FlowLayout
     */
    public static void addFlowLayoutView(FlowLayout flowLayout, int layoutId, String items, Context context) {
        // Cleared first, so a repeat call replaces the tags and a blank string leaves the layout
        // empty.
        flowLayout.removeAllViews();
        if (StringUtils.isBlank(items)) {
            return;
        }
        // Splits on both the ASCII and the full-width comma. For example, "海滨, 亲子，，美食" splits into
        // "海滨", " 亲子", "" and "美食". The empty item is skipped and the rest are trimmed, which
        // gives three views.
        for (String item : items.split("[,，]")) {
            if (StringUtils.isBlank(item)) {
                continue;
            }
            View view = LayoutInflater.from(context).inflate(layoutId, flowLayout, false);
            // The inflated root may itself be the TextView. Otherwise the layout must contain
            // android.R.id.text1.
            TextView text = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(android.R.id.text1);
            text.setText(item.trim());
            flowLayout.addView(view);
        }
    }

    /**
     * 线路筛选数据（主题）只取一次，放在 TravelCache 里供列表筛选和主题选择使用
     */
    public static void cacheTravelRouteScreenData(FragmentActivity activity) {
        // Sends an empty GetTripProductsRequest body. Only a successful parsed reply overwrites
        // the cache, and a failure or an unsuccessful reply keeps whatever was cached before.
        new ProgressDialog(activity, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripBasicData(new GetTripProductsRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                GetTripBasicDataResponse response = PraseUtils.parseJson(json, GetTripBasicDataResponse.class);
                if (response != null && response.isSuccess()) {
                    TravelCache.getInstance().travelRouteScreenResponse = response;
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }

    /**
     * 出行人转为提交的游客。model 1 下单：企业因公带上员工和成本中心；2 修改游客：只改个人信息
     */
    public static ArrayList<PassengerInfo> changeToPassengerInfos(ArrayList<Contact> contacts, int model) {
        // A null list gives an empty list, not null.
        ArrayList<PassengerInfo> list = new ArrayList<PassengerInfo>();
        if (contacts == null) {
            return list;
        }
        for (Contact contact : contacts) {
            PassengerInfo info = new PassengerInfo();
            info.setXm(contact.getName());
            // A blank passenger type is sent as "1".
            info.setLklx(StringUtils.isBlank(contact.getPassengertype()) ? "1" : contact.getPassengertype());
            info.setXb(contact.getSex());
            info.setSjh(contact.getPhone());
            // Only the document chosen by OrderLogic.getShowZjdx is sent. When none is chosen,
            // zjlx and zjhm stay unset.
            ZJDX zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
            if (zjdx != null) {
                info.setZjlx(zjdx.getZjlx());
                info.setZjhm(zjdx.getZjhm());
            }
            // Model 1 adds the employee id and cost centre fields. Any other model, 2 included,
            // leaves them unset.
            if (1 == model) {
                info.setClkid(contact.getEmpId());
                info.setCbzxdh(contact.getCdh());
                info.setCbzxmc(contact.getCmc());
            }
            list.add(info);
        }
        return list;
    }

    /**
     * 游客转为出行人（订单详情中修改游客用）
     */
    public static ArrayList<Contact> changeToContacts(ArrayList<PassengerInfo> passengers) {
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        if (passengers == null) {
            return contacts;
        }
        for (PassengerInfo p : passengers) {
            Contact contact = new Contact();
            contact.setName(p.getXm());
            contact.setPassengertype(p.getLklx());
            contact.setSex(p.getXb());
            contact.setPhone(p.getSjh());
            ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
            // A document is built only when zjlx is not blank. Otherwise zjjh is set to an empty
            // list, not null, so later getShowZjdx calls get a list.
            if (StringUtils.isNotBlank(p.getZjlx())) {
                ZJDX zjdx = new ZJDX();
                zjdx.setZjlx(p.getZjlx());
                zjdx.setZjhm(p.getZjhm());
                zjjh.add(zjdx);
            }
            contact.setZjjh(zjjh);
            contacts.add(contact);
        }
        return contacts;
    }

    /**
     * 线路名称去掉开头的【供应商标签】，空名称为 ""
     */
    public static String formatRouteName(String name) {
        if (name == null) {
            return "";
        }
        // Only a bracket tag at the very start is removed, after trimming. For example, "
        // 【XX】三亚5日游 " gives "三亚5日游", while "三亚【特惠】" is unchanged.
        return name.trim().replaceFirst("^【[^】]*】", "");
    }

    /** 广告图片地址，按广告顺序 */
    public static ArrayList<String> getAdvUrls(List<VisaAdavitiseinfos> ads) {
        ArrayList<String> urls = new ArrayList<String>();
        if (ads != null) {
            for (VisaAdavitiseinfos ad : ads) {
                // Null ads and ads with a blank tpdz are skipped, so a url's index can differ from
                // its ad's index.
                if (ad != null && StringUtils.isNotBlank(ad.getTpdz())) {
                    urls.add(ad.getTpdz());
                }
            }
        }
        return urls;
    }

    /** 对比栏中的线路，先加入的在前；读不到时为空列表 */
    public static ArrayList<TravelContrastProductHistory> getContrastProductHistory() {
        ArrayList<TravelContrastProductHistory> list = new ArrayList<TravelContrastProductHistory>();
        try {
            // createDate holds epoch milliseconds as a string, so ordering by it matches time
            // order while all values have the same digit count.
            List<TravelContrastProductHistory> all = VeApplication.getXDbManager(2).selector(TravelContrastProductHistory.class).orderBy("createDate").findAll();
            if (all != null) {
                list.addAll(all);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 把线路加入对比栏；已在栏中或栏已满（CONTRAST_MAX）时不加，返回提示，成功时返回 null
     */
    public static String addContrastProduct(String xlbh, String xlmc, String zdj, String tpdz) {
        ArrayList<TravelContrastProductHistory> list = getContrastProductHistory();
        // The duplicate check runs before the size check, so adding a route already in a full bar
        // returns the "already in bar" message.
        for (TravelContrastProductHistory item : list) {
            if (StringUtils.equals(item.getXlbh(), xlbh)) {
                return "该线路已在对比栏中";
            }
        }
        // With CONTRAST_MAX 3, a bar holding three routes returns "对比栏最多放3条线路".
        if (list.size() >= CONTRAST_MAX) {
            return "对比栏最多放" + CONTRAST_MAX + "条线路";
        }
        TravelContrastProductHistory history = new TravelContrastProductHistory();
        history.setXlbh(xlbh);
        history.setXlmc(xlmc);
        history.setZdj(zdj);
        history.setTpdz(tpdz);
        // Saved as a string of milliseconds; getContrastProductHistory orders by it.
        history.setCreateDate(String.valueOf(System.currentTimeMillis()));
        try {
            DbManager db = VeApplication.getXDbManager(2);
            db.save(history);
        } catch (DbException e) {
            // On failure the cached count is left unchanged.
            return "加入对比失败";
        }
        // The count is computed from the list read above plus the new row, with no second read.
        TravelCache.getInstance().contrastProductNum = list.size() + 1;
        return null;
    }

    /** 从对比栏删掉一条线路 */
    public static void deleteContrastProduct(TravelContrastProductHistory history) {
        try {
            VeApplication.getXDbManager(2).delete(history);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The count is re-read from the database, so it holds even when the delete failed.
        TravelCache.getInstance().contrastProductNum = getContrastProductHistory().size();
    }

    /**
     * 列表图片的加载参数：宽高（dp），加载中和失败时显示占位图
     */
    public static ImageOptions getFailedImage(int widthDp, int heightDp) {
        Context context = VeApplication.getAppContext();
        // The dp sizes are converted to pixels with the application context. The same placeholder
        // is used while loading and on failure, and images are center-cropped.
        return new ImageOptions.Builder()
                .setSize(ScreenUtils.dip2px(context, widthDp), ScreenUtils.dip2px(context, heightDp))
                .setImageScaleType(android.widget.ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.view_placeholder)
                .setFailureDrawableId(R.drawable.view_placeholder)
                .build();
    }
}
