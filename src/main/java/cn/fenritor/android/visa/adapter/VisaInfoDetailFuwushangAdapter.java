/*
 * Builds three levels of nested lists for a visa's detail page: providers, each provider's
 * packages (taocan), and each package's visa products. Each provider row owns a ListView driven by
 * a TaocanAdapter, and each of its rows owns a ListView driven by a PackageAdapter. Pressing a
 * product's book button stores the product in VisaCache. A B2C user whose login status is not
 * MEMBER_LOGIN, or whose member zt is "0", is sent to login with request code LOGIN; everyone else
 * goes to excuteJumpNotVip. That method finds the package holding the product in the outer
 * provider list and opens VisaEditOrderinfoActivity with the combined data placed in VisaLogic.
 */
package cn.fenritor.android.visa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.entity.VisaInfoDetailFuwuInfos;
import cn.fenritor.android.visa.entity.VisaInfoDetailPackageInfo;
import cn.fenritor.android.visa.entity.VisaInfoDetailTaocanInfos;
import cn.fenritor.android.visa.entity.VisaListProductinfos;
import cn.fenritor.android.visa.logic.VisaLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 签证详情中可办理该签证的服务商：每个服务商列出其套餐，每个套餐列出其签证产品，产品可直接预订。
 * adapter 为最近一行服务商的套餐列表，其 adapter 为最近一个套餐的产品列表。
 */
public class VisaInfoDetailFuwushangAdapter extends BaseAdapter {
    /** 登录页的请求码（VisaInfoDetailActivity 登录回来后重新加载详情） */
    private static final int LOGIN = 111;
    private final FragmentActivity context;
    private List<VisaInfoDetailFuwuInfos> list;
    public TaocanAdapter adapter;

    public VisaInfoDetailFuwushangAdapter(FragmentActivity context, List<VisaInfoDetailFuwuInfos> list) {
        this.context = context;
        this.list = list;
    }

    public void update(List<VisaInfoDetailFuwuInfos> list) {
        // A null list becomes an empty one, so after any update the loop in excuteJumpNotVip
        // always has a list to walk.
        this.list = list == null ? new ArrayList<VisaInfoDetailFuwuInfos>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaInfoDetailFuwuInfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_fuwushang_item);
        VisaInfoDetailFuwuInfos item = getItem(position);
        SetViewUtils.setView(holder.getView(R.id.visa_fuwushang_item_name_tv, TextView.class), item.getGymc());
        // Shows the provider's xsj price, formatted and followed by 起 as a starting-from price.
        SetViewUtils.setView(holder.getView(R.id.visa_fuwushang_item_price_tv, TextView.class), "¥" + FormatUtils.formatPrice(item.getXsj()) + "起");
        // A row's nested list gets its adapter once per item: setAdapter asks for a new layout,
        // and every layout pass asks the rows again.
        ListView taocans = holder.getView(R.id.visa_fuwushang_item_listview, ListView.class);
        // The tag check compares object references, so after update() supplies newly built items,
        // every row gets a new adapter even if the data looks the same. A recycled row view that
        // showed another provider also gets a new one.
        if (taocans.getTag() != item) {
            taocans.setTag(item);
            taocans.setAdapter(adapter = new TaocanAdapter(item.getTcjh()));
        }
        return holder.convertView;
    }

    /** 一个服务商的套餐 */
    public class TaocanAdapter extends BaseAdapter {
        private final List<VisaInfoDetailTaocanInfos> taocans;
        public PackageAdapter adapter;

        TaocanAdapter(List<VisaInfoDetailTaocanInfos> taocans) {
            // A null tcjh gives an empty package list, so a provider without packages shows an
            // empty nested list.
            this.taocans = taocans == null ? new ArrayList<VisaInfoDetailTaocanInfos>() : taocans;
        }

        @Override
        public int getCount() {
            return taocans.size();
        }

        @Override
        public VisaInfoDetailTaocanInfos getItem(int position) {
            return taocans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_taocan_item);
            SetViewUtils.setView(holder.getView(R.id.visa_taocan_item_name_tv, TextView.class), getItem(position).getTcflmc());
            ListView packages = holder.getView(R.id.visa_taocan_item_listview, ListView.class);
            // Uses the same reference check as the provider rows: the product list keeps its
            // PackageAdapter until the row is bound to a different taocan object.
            if (packages.getTag() != getItem(position)) {
                packages.setTag(getItem(position));
                // Like the outer field, this adapter field ends up pointing at the last
                // PackageAdapter this TaocanAdapter created.
                packages.setAdapter(adapter = new PackageAdapter(getItem(position).getQzjh()));
            }
            return holder.convertView;
        }
    }

    /** 一个套餐中的签证产品，每个带“预订”按钮 */
    public class PackageAdapter extends BaseAdapter {
        private final List<VisaInfoDetailPackageInfo> packages;

        PackageAdapter(List<VisaInfoDetailPackageInfo> packages) {
            this.packages = packages == null ? new ArrayList<VisaInfoDetailPackageInfo>() : packages;
        }

        @Override
        public int getCount() {
            return packages.size();
        }

        @Override
        public VisaInfoDetailPackageInfo getItem(int position) {
            return packages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_package_item);
            final VisaInfoDetailPackageInfo item = getItem(position);
            SetViewUtils.setView(holder.getView(R.id.visa_package_item_name_tv, TextView.class), item.getQzmc());
            SetViewUtils.setView(holder.getView(R.id.visa_package_item_price_tv, TextView.class), "¥" + FormatUtils.formatPrice(item.getScj()));
            SetViewUtils.setView(holder.getView(R.id.visa_package_item_cql_tv, TextView.class), "出签率 " + item.getCql());
            // A fresh listener on each bind, so a recycled row books the product it currently
            // shows.
            holder.getView(R.id.visa_package_item_book_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saved before the branch, so the chosen product is held in VisaCache on both
                    // paths, including the login path, whose intent carries only the type extra.
                    VisaCache.getInstance().visaInfoDetailPackageInfo = item;
                    // B2C 须是正式会员才能预订：否则先登录，回到详情后再预订
                    if ("B2C".equals(VeApplication.getAppTravelType())
                            && (CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN != CacheLoginMemberInfo.getLogin_status()
                            || "0".equals(CacheLoginMemberInfo.getVipMember().getZt()))) {
                        ((Activity) context).startActivityForResult(new Intent(context, WXEntryActivity.class).putExtra("type", 1), LOGIN);
                    } else {
                        // Reached in B2G mode, or in B2C when the login status is MEMBER_LOGIN and
                        // the member's zt is not "0".
                        excuteJumpNotVip(item);
                    }
                }
            });
            return holder.convertView;
        }

        /** 不再检查登录，直接以该产品（及其服务商、套餐）打开下单页 */
        public void excuteJumpNotVip(VisaInfoDetailPackageInfo pkg) {
            // Searches every provider and package in order. The first package whose qzjh contains
            // pkg (compared by List.contains, that is, by equals) supplies the provider and
            // package fields, and the method returns once the order page is opened. If no package
            // holds pkg, nothing happens.
            for (VisaInfoDetailFuwuInfos fws : list) {
                for (VisaInfoDetailTaocanInfos tc : fws.getTcjh() == null ? new ArrayList<VisaInfoDetailTaocanInfos>() : fws.getTcjh()) {
                    if (tc.getQzjh() != null && tc.getQzjh().contains(pkg)) {
                        // Example: a product in package T of provider F yields an object with the
                        // product's six fields, plus F's gymc and gy_shbh, plus T's tcfl and
                        // tcflmc.
                        VisaListProductinfos product = new VisaListProductinfos();
                        product.setQzid(pkg.getQzid());
                        product.setQzmc(pkg.getQzmc());
                        product.setScj(pkg.getScj());
                        product.setCql(pkg.getCql());
                        product.setBhxm(pkg.getBhxm());
                        product.setQxgz(pkg.getQxgz());
                        product.setGymc(fws.getGymc());
                        product.setGy_shbh(fws.getGy_shbh());
                        product.setTcfl(tc.getTcfl());
                        product.setTcflmc(tc.getTcflmc());
                        VisaLogic.setVisaListProductinfos(product);
                        // Both VisaLogic values are set before startActivity, so they are already
                        // in place when the order page starts.
                        VisaLogic.setVisaInfoDetailResponse(null);
                        context.startActivity(new Intent(context, VisaEditOrderinfoActivity.class));
                        return;
                    }
                }
            }
        }
    }
}
