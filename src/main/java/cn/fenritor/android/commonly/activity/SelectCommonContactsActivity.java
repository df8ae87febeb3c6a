/*
 * Hosts a tabbed picker for choosing travellers from several contact sources and keeps one shared
 * selection for all of its tabs. Intent extras set the selection limits, the scene and any
 * preselected contacts. Login state, travel type, scene and member flags then decide which list
 * fragments are built. The tab bar, the fragments list and the tabs list are filled in the same
 * order, so a tab position indexes its fragment. Fragments check candidates through
 * isCanChooseContactType and isCanChooseContact and report changes through refreshBootomView,
 * while text typed in the title search box is passed to whichever tab is showing.
 */
package cn.fenritor.android.commonly.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonContactBottomFragment;
import cn.fenritor.android.commonly.fragment.CommonContactListFragment;
import cn.fenritor.android.commonly.fragment.Train12306CotactListFragment;
import cn.fenritor.android.commonly.fragment.b2bfragment.MailListFragment;
import cn.fenritor.android.commonly.fragment.b2gfragment.ColleaguesFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.DesEncode;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.acp.AcpListener;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.train.entity.b2bentity.Account;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择通用常旅客
 */
@ContentView(R.layout.select_common_contacts_layout)
public class SelectCommonContactsActivity extends BaseActivity {
    /**
     * Tab strip whose clicked view id is used as the index into fragments.
     */
    @ViewInject(R.id.select_common_contacts_toolbuttom)
    private HorizontalScrollToolButtom toolbutton;
    @ViewInject(R.id.select_common_contacts_topview)
    private TopView topview;

    /**
     * Bottom bar showing the selected count; it is only attached when more than one contact may be
     * chosen.
     */
    private CommonContactBottomFragment bottomPriceFragment = new CommonContactBottomFragment();
    /**
     * Not injected: initTopView creates it, so it stays null until initTopView has run.
     */
    private ClearEditText search;

    /**
     * Each list fragment stays null unless initBindFragment builds its tab; refreshListView and
     * doSearch rely on those null checks.
     */
    private Train12306CotactListFragment train12306CotactListFragment;
    private CommonContactListFragment regularPassengerFragment;
    private CommonContactListFragment regularPassengerFragmentOut;
    private MailListFragment mailListFragment;
    public ColleaguesFragment colleagueFragment;


    /**
     * Shared selection list; the bottom fragment gets this same object in its arguments and
     * getAllChoose hands it out, so all tabs see one selection.
     */
    public ArrayList<Contact> chooseds = new ArrayList<>();
    /**
     * Overwritten in initJumpData from MAXCOUNT; a value of 1 switches the lists to single
     * selection and leaves out the bottom bar.
     */
    public int maxCount = 9;
    public int minCount = 1;
    /**
     * The field starts at 1, but initJumpData falls back to 2 when the intent has no MODEL extra.
     */
    public int sceneType = 1;
    public int doueCount, childCount, badyCount; //成人 儿童 婴的数量
    public ArrayList<Contact> uncontacts = new ArrayList<>();
    public Class jumClass;
    public String canChooseErk;
    /**
     * Replaced in initJumpData by the ZJJH extra, which is null when the caller does not send it,
     * unless the national default below applies.
     */
    public ArrayList<ZJDX> canChooseZj = new ArrayList<>();
    public boolean isCanChooseChild = true;
    public boolean isCanChooseBady = true;

    public boolean isNational = false;

    /**
     * initJumpData must run first because tab building and limits read its fields, and initTopView
     * must run before search gets its listener.
     */
    @Override
    public void initWidget() {
        initJumpData();
        initTopView();
        // Runtime permission requests only exist on API 23 and later; on older systems the
        // contacts permission comes from the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkBauduPermission(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_CONTACT, "读取通讯录", new AcpListener() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied(List<String> permissions) {
                    ToastUtils.Toast_default(permissions.toString() + "权限拒绝");
                }
            });
        }
        // Only afterTextChanged acts, so each edit sends the whole current text to doSearch.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                doSearch(s.toString());
            }
        });
        // postAtTime takes an absolute uptime, and 100 ms has long passed, so initBindFragment
        // runs on the main looper's next pass, after initWidget returns.
        new Handler().postAtTime(new Runnable() {
            @Override
            public void run() {
                initBindFragment();
            }
        }, 100);
    }

    /**
     * Puts the clearable search box into the top view's title area instead of a text title.
     */
    private void initTopView() {
        View search_layout = View.inflate(this, R.layout.common_root_clear_edit, null);
        search = (ClearEditText) search_layout.findViewById(R.id.common_root_clearet_search);
        topview.addTitleView(search_layout);
    }

    private void initJumpData() {
        @SuppressWarnings("unchecked")
        ArrayList<Contact> list = (ArrayList<Contact>) getIntent().getSerializableExtra("contacts");
        @SuppressWarnings("unchecked")
        ArrayList<Contact> unlist = (ArrayList<Contact>) getIntent().getSerializableExtra("uncontacts");
        maxCount = getIntent().getIntExtra("MAXCOUNT", 9);
        minCount = getIntent().getIntExtra("MIN_COUNT", 1);
        // -1 means no per-type limit. isCanChooseContact skips the adult, child or infant check
        // for each type whose count is still -1.
        doueCount = getIntent().getIntExtra("DOUE_COUNT", -1);
        childCount = getIntent().getIntExtra("CHILD_COUNT", -1);
        badyCount = getIntent().getIntExtra("BADY_COUNT", -1);
        // The unchecked cast trusts the caller to send a list of ZJDX objects under ZJJH.
        canChooseZj = (ArrayList<ZJDX>) getIntent().getSerializableExtra("ZJJH");
        isCanChooseChild = getIntent().getBooleanExtra("CAN_CHOOSE_CHILD", true);
        isCanChooseBady = getIntent().getBooleanExtra("CAN_CHOOSE_BADY", true);

        isNational = getIntent().getBooleanExtra("IS_NATIIONAL", false);
        sceneType = getIntent().getIntExtra("MODEL", 2);
        jumClass = (Class) getIntent().getSerializableExtra("JUMP_CLASS");
        canChooseErk = getIntent().getStringExtra("CAN_CHOOSE_ERK");
        // Preselected contacts are copied into chooseds, so the lists open with them already
        // ticked.
        if (null != list && !list.isEmpty()) {
            chooseds.addAll(list);
        }
        if (unlist != null) {
            uncontacts.addAll(unlist);
        }

        // For national trips in scene 31 with no document types given, one default document type
        // is added so the list still has a type to filter on.
        if (isNational && 31 == sceneType && (null == canChooseZj || canChooseZj.isEmpty())) {
            canChooseZj = new ArrayList<>();
            ZJDX zjdx = new ZJDX();
            zjdx.setZjlx("1003402");
            canChooseZj.add(zjdx);

        }
    }

    /**
     * Kept in the same order as the tabs list built in initBindFragment, so a tab position also
     * indexes this list.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Tab order example: a logged-in B2G member in scene 1 with search type 1 gets 常旅客, 同事, 外部人员
     * and 通讯录 at positions 0 to 3. 12306 is added last, and only in scene 3 when logged in.
     */
    private void initBindFragment() {
        if (maxCount > 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("CHOOSES", chooseds);
            bottomPriceFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.select_common_contacts_bottom_layout, bottomPriceFragment).commit();
        }

        ArrayList<String> tabs = new ArrayList<>();
        if (CacheLoginMemberInfo.isLogin()) {
            if (61 != sceneType) {
                tabs.add("常旅客");
                regularPassengerFragment = new CommonContactListFragment();
                Bundle args = new Bundle();
                args.putString("LB", "3");
                args.putString("CLLX", String.valueOf(CacheB2GData.getSearchType()));
                args.putInt("MODEL", 1);
                args.putInt("MAX_COUNT", maxCount);
                // SELECT_TYPE is 1 for single choice when maxCount is 1, and 0 otherwise.
                args.putInt("SELECT_TYPE", 1 == maxCount ? 1 : 0);
                regularPassengerFragment.setArguments(args);
                fragments.add(regularPassengerFragment);

                // When this tab's remote search finishes, the loading animation stops and the
                // plain search icon comes back.
                regularPassengerFragment.setSearchCallBack(new MemberLoginLogic.RequestCallBack() {
                    @Override
                    public void execut(boolean isSuccess) {
                        if (animationDrawable != null) {
                            animationDrawable.stop();
                        }
                        refreshSearchDrawable(R.mipmap.icon_search);
                    }
                });
            }

            if ("B2G".equals(VeApplication.getAppTravelType())) {
                // The colleague tab is added unless the search type is 2, but an isYsyg scene
                // brings it back even then.
                if (2 != CacheB2GData.getSearchType() || CommonlyLogic.booleanisYsyg(sceneType)) {
                    tabs.add("同事");
                    colleagueFragment = new ColleaguesFragment();
                    fragments.add(colleagueFragment);
                    colleagueFragment.setSearchCallBack(new MemberLoginLogic.RequestCallBack() {
                        @Override
                        public void execut(boolean isSuccess) {
                            if (animationDrawable != null) {
                                animationDrawable.stop();
                            }
                            refreshSearchDrawable(R.mipmap.icon_search);
                        }
                    });
                }

                // Built for every logged-in B2G member, but in scene 61 it only becomes a tab when
                // the member's Wlryd flag is "1".
                regularPassengerFragmentOut = new CommonContactListFragment();
                Bundle args = new Bundle();
                args.putString("LB", "2");
                args.putString("CLLX", String.valueOf(CacheB2GData.getSearchType()));
                args.putInt("MODEL", 1);
                args.putInt("MAX_COUNT", maxCount);
                args.putInt("SELECT_TYPE", 1 == maxCount ? 1 : 0);
                regularPassengerFragmentOut.setArguments(args);

                regularPassengerFragmentOut.setSearchCallBack(new MemberLoginLogic.RequestCallBack() {
                    @Override
                    public void execut(boolean isSuccess) {
                        if (animationDrawable != null) {
                            animationDrawable.stop();
                        }
                        refreshSearchDrawable(R.mipmap.icon_search);
                    }
                });
                if (61 == sceneType) {

                    if ("1".equals(CacheLoginMemberInfo.getVipMember().getWlryd())) {
                        tabs.add("外部人员");
                        fragments.add(regularPassengerFragmentOut);
                    }
                } else {
                    tabs.add("外部人员");
                    fragments.add(regularPassengerFragmentOut);
                }


            }

        }
        // The phone contacts tab is left out only for B2G scenes 12 and 23 with search type 1; in
        // scene 61 it also needs the Wlryd flag.
        if (!("B2G".equals(VeApplication.getAppTravelType()) && (12 == sceneType || 23 == sceneType) && 1 == CacheB2GData.getSearchType())) {

            if (61 == sceneType) {

                if ("1".equals(CacheLoginMemberInfo.getVipMember().getWlryd())) {
                    tabs.add("通讯录");
                    mailListFragment = new MailListFragment();
                    fragments.add(mailListFragment);
                }
            } else {
                tabs.add("通讯录");
                mailListFragment = new MailListFragment();
                fragments.add(mailListFragment);
            }
        }


        if (3 == sceneType && CacheLoginMemberInfo.isLogin()) {
            tabs.add("12306");
            train12306CotactListFragment = new Train12306CotactListFragment();
            Bundle args = new Bundle();
            // A saved 12306 account is passed to the fragment with its password encoded by
            // DesEncode; with no account the fragment gets empty arguments.
            Account account = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
            if (null != account) {
                args.putString("GWZH", account.getAccount());
                args.putString("GWMM", DesEncode.encryptBase64(account.getPassword()));
            }
            train12306CotactListFragment.setArguments(args);
            fragments.add(train12306CotactListFragment);
        }

        // Every tab click goes straight to refreshFragmentShow, using the clicked view's id as the
        // position.
        toolbutton.initToolButton(tabs, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshFragmentShow(view.getId());
            }
        });
        toolbutton.setLineShow(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // All fragments are added in one transaction and then only shown or hidden, so each keeps
        // its loaded list and search state when the tab changes.
        for (Fragment fragment : fragments) {
            transaction.add(R.id.select_common_contacts_layout, fragment);
        }
        transaction.commit();
        // Shows the first tab; if no tabs were built, the loop has nothing to show.
        refreshFragmentShow(0);
    }

    /**
     * Shows the fragment at position, hides all others, and sets the search hint for the visible
     * type, where only the colleague tab searches by employee number.
     */
    private void refreshFragmentShow(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                transaction.show(fragment);
                if (fragment instanceof CommonContactListFragment) {
                    search.setHint("输入姓名或手机号搜索");
                } else if (fragment instanceof MailListFragment) {
                    search.setHint("输入姓名或手机号搜索");
                } else if (fragment instanceof Train12306CotactListFragment) {
                    search.setHint("输入姓名或手机号搜索");
                } else if (fragment instanceof ColleaguesFragment) {
                    search.setHint("输入姓名或工号搜索");

                }
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    /**
     * Request code that ties the contacts permission result back to onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_CONTACT = 201;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case PERMISSIONS_CONTACT:
                // Once granted, the phone contacts tab loads device contacts if it exists; it is
                // null when that tab was not built.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (null != mailListFragment) {
                        mailListFragment.initPhoneContactData();
                    }

                } else {
                    //拒绝读取通讯录权限
                    LogUtils.e("权限被拒绝!");
                }
                break;
        }
    }

    /**
     * Returns the live list itself, so changes made by callers change the activity's selection
     * directly.
     */
    public ArrayList<Contact> getAllChoose() {
        return chooseds;
    }

    /**
     * The fragment that made the change is passed in and skipped, and every other tab redraws its
     * checkmarks before the bottom bar count updates.
     */
    public void refreshBootomView(BaseFragment noModifyFragment) {
        refreshListView(noModifyFragment);
        bottomPriceFragment.refreshChoosNumber(getAllChoose());
    }

    /**
     * Each list is refreshed only if it was created and is not the caller.
     */
    private void refreshListView(BaseFragment noModifyFragment) {
        if (regularPassengerFragment != null && regularPassengerFragment != noModifyFragment) {
            regularPassengerFragment.refreshDataChoose();
        }
        if (regularPassengerFragmentOut != null && regularPassengerFragmentOut != noModifyFragment) {
            regularPassengerFragmentOut.refreshDataChoose();
        }
        if (mailListFragment != null && mailListFragment != noModifyFragment) {
            mailListFragment.refreshDataChoose();
        }
        if (colleagueFragment != null && colleagueFragment != noModifyFragment) {
            colleagueFragment.refreshDataChoose();
        }
        if (train12306CotactListFragment != null && train12306CotactListFragment != noModifyFragment) {
            train12306CotactListFragment.refreshDataChoose();
        }
    }

    /**
     * Sends the keyword to the visible tab, found by identity at the strip's current position.
     */
    private void doSearch(String keyword) {
        // Guards against a position outside fragments, for example when no tabs were built.
        if(fragments.size()>toolbutton.getCurrentPosition()){

        Fragment fragment = fragments.get(toolbutton.getCurrentPosition());
            if (regularPassengerFragment == fragment) {
                regularPassengerFragment.doSearch(keyword);
            } else if (colleagueFragment == fragment) {
                colleagueFragment.doSearch(keyword);
            } else if (regularPassengerFragmentOut == fragment) {
                regularPassengerFragmentOut.doSearch(keyword);
            } else if (mailListFragment == fragment) {
                mailListFragment.doSearch(keyword);
            } else if (train12306CotactListFragment == fragment) {
                train12306CotactListFragment.doSearch(keyword);
            }

            // 通讯录和12306为本地搜索,不显示加载动画
            if (fragment != train12306CotactListFragment && fragment != mailListFragment) {
                refreshSearchDrawable(R.drawable.search_loading_anim);
                // Index 0 is the left drawable that refreshSearchDrawable has just set.
                animationDrawable = (AnimationDrawable) search.getCompoundDrawables()[0];
                animationDrawable.start();
            }

        }
    }

    /**
     * Runs on request code alone, whatever the result code, reloading the list whose contact was
     * added or edited; code 103 is not handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Both fragment fields are null when their tabs were not built, so these codes must only
        // come back from screens opened by those tabs.
        if (requestCode == SelectCommonContactsActivity.ADD_OR_UPDATE_COMM_PERSON) {
            regularPassengerFragment.doCommonContactRequest(true);
        } else if (requestCode == SelectCommonContactsActivity.ADD_OR_UPDATE_OUT_PERSON) {
            regularPassengerFragmentOut.doCommonContactRequest(true);
        }
    }

    public static final int ADD_OR_UPDATE_COMM_PERSON = 101;
    public static final int ADD_OR_UPDATE_OUT_PERSON = 102;
    public static final int ADD_OR_UPDATE_12306_PERSON = 103;
    AnimationDrawable animationDrawable;

    /**
     * Passenger type "3" is an infant and "2" is a child. The infant rule is checked first, and
     * only one toast is shown. In scenes 1, 4 and 6 the message is phrased as a product limit.
     */
    public boolean isCanChooseContactType(Contact choose) {
        boolean can = true;

        if (!isCanChooseBady && "3".equals(choose.getPassengertype())) {
            can = false;
            StringBuilder builder = new StringBuilder();
            if (1 == sceneType || 4 == sceneType || 6 == sceneType) {
                builder.append("该产品");
            }
            builder.append("婴儿不能预订");
            ToastUtils.Toast_default(builder.toString());
        } else if (!isCanChooseChild && "2".equals(choose.getPassengertype())) {
            can = false;
            StringBuilder builder = new StringBuilder();
            if (1 == sceneType || 4 == sceneType || 6 == sceneType) {
                builder.append("该产品");
            }
            builder.append("儿童不能预订");
            ToastUtils.Toast_default(builder.toString());
        }


        return can;
    }

    /**
     * The total cap is checked before the per-type caps. Example: with maxCount 9 and nine chosen,
     * a toast naming the scene's traveller kind is shown and false is returned.
     */
    public boolean isCanChooseContact(Contact choose) {
        if (chooseds.size() >= maxCount) {
            StringBuilder builder = new StringBuilder();
            builder.append("你能选择的最大");
            if (1 == sceneType || 4 == sceneType || 6 == sceneType) {
                builder.append("乘机人");
            } else if (2 == sceneType || 7 == sceneType) {
                builder.append("入住人");
            } else if (3 == sceneType || 5 == sceneType || 8 == sceneType) {
                builder.append("乘车人");
            } else {
                builder.append("人数");
            }

            builder.append("不能超过");
            builder.append(maxCount);
            builder.append("个!");
            ToastUtils.Toast_default(builder.toString());
            return false;
        }

        // Example for the per-type block: doueCount is 2 and two type "1" contacts are chosen;
        // picking a third adult gives 2+1>2 and returns false, with no toast. A limit of -1 means
        // no limit for that type.
        if (doueCount != -1 || childCount != -1 || badyCount != -1) {

            int doue = 0;
            int child = 0;
            int baby = 0;
            // When chooseds is empty this block is skipped, so the first pick passes whatever the
            // per-type limits are.
            if (null != chooseds && !chooseds.isEmpty()) {
                for (Contact ct : chooseds) {
                    if (null != ct) {
                        if ("1".equals(ct.getPassengertype())) {
                            doue++;
                        } else if ("2".equals(ct.getPassengertype())) {
                            child++;
                        } else if ("3".equals(ct.getPassengertype())) {
                            baby++;
                        }
                    }
                }
                if (null != choose) {

                    if ("1".equals(choose.getPassengertype())) {
                        // A type whose count is -1 has no limit, even while another type is set.
                        if (doueCount != -1 && doue + 1 > doueCount) {
                            return false;
                        }
                    } else if ("2".equals(choose.getPassengertype())) {
                        if (childCount != -1 && child + 1 > childCount) {
                            return false;
                        }
                    } else if ("3".equals(choose.getPassengertype())) {
                        if (badyCount != -1 && baby + 1 > badyCount) {
                            return false;
                        }
                    }
                }
            }

        }
        return true;
    }

    /**
     * Deleting is allowed only while more than minCount are chosen; with minCount 1 and one
     * chosen, it is refused.
     */
    public boolean isCanDeleteChoose() {
        return chooseds.size() > minCount;

    }

    /**
     * setCompoundDrawables draws a drawable only within its bounds, so bounds are set from its
     * minimum size first, and the drawable is placed on the left.
     */
    private void refreshSearchDrawable(int id) {

        Drawable searchDrawable = getResources().getDrawable(id);
        searchDrawable.setBounds(0, 0, searchDrawable.getMinimumWidth(), searchDrawable.getMinimumHeight());
        search.setCompoundDrawables(searchDrawable, null, null, null);
    }

}
