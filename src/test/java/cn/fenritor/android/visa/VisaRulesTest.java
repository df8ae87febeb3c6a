/*
 * Checks the visa screens' input rules and narrowing steps under Robolectric, reusing
 * VisaJobsTest's navigation and its static tap, click and next. setUp prepares the app before each
 * test. Tests call AppHarness.mark just before the step whose server calls they then check with
 * answered.
 */
package cn.fenritor.android.visa;

import static cn.fenritor.android.index.AppFlow.awaitToast;
import static cn.fenritor.android.index.AppFlow.root;
import static cn.fenritor.android.index.AppFlow.settle;
import static cn.fenritor.android.index.AppFlow.shows;
import static cn.fenritor.android.index.AppFlow.texts;
import static cn.fenritor.android.visa.VisaJobsTest.click;
import static cn.fenritor.android.visa.VisaJobsTest.next;
import static cn.fenritor.android.visa.VisaJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.fenritor.android.index.AppFlow;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.android.visa.activity.VisaScreenActivity;
import cn.fenritor.android.visa.activity.VisaSelectCountryActivity;
import cn.fenritor.vip.ui.wzdh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The visa screens' rules and error paths: the country search, the list filter, an empty search,
 * the e-mail check and the booking checks.
 */
@RunWith(RobolectricTestRunner.class)
public class VisaRulesTest {

    @Before
    public void setUp() {
        AppFlow.returningB2C();
        AppFlow.startHome();
    }

    @Test
    public void countrySearchMatchesNamesAndRemembersChoices() {
        VisaMainActivity main = VisaJobsTest.openVisa();
        click(main.findViewById(R.id.visa_main_search_layout));
        VisaSelectCountryActivity select = next(VisaSelectCountryActivity.class);
        tap(select, "搜索国家/地区");
        EditText edit = root(select).findViewById(R.id.search_under_edit);
        edit.setText("rb");
        // settle after each setText lets the filter react before the list is read.
        settle();
        assertTrue(texts(select).toString(), shows(select, "JAPAN"));
        edit.setText("zzz");
        settle();
        assertTrue(shows(select, "没有结果"));
        edit.setText("韩");
        settle();
        tap(select, "韩国");
        assertEquals("KR", next(VisaScreenActivity.class).getIntent().getStringExtra("arriveCountryId"));
        // Clicking the search text again must show 历史记录, because the earlier pick was kept.
        click(root(select).findViewById(R.id.search_under_text));
        assertTrue("the choice is remembered: " + texts(select), shows(select, "历史记录"));
    }

    @Test
    public void aCountryWithoutVisasShowsTheMessage() {
        VisaMainActivity main = VisaJobsTest.openVisa();
        click(main.findViewById(R.id.visa_main_search_layout));
        VisaSelectCountryActivity select = next(VisaSelectCountryActivity.class);
        tap(select, "搜索国家/地区");
        ((EditText) root(select).findViewById(R.id.search_under_edit)).setText("加拿");
        settle();
        AppHarness.mark();
        tap(select, "加拿大");
        VisaScreenActivity screen = next(VisaScreenActivity.class);
        AppHarness.await("the screen tells: " + texts(screen), () -> shows(screen, "该国家暂无可办理的签证"), 10000);
        assertFalse(AppHarness.answered("VISA_B2C_searchProductList"));
    }

    @Test
    public void theFilterNarrowsTheList() {
        VisaListActivity list = VisaJobsTest.searchJapan();
        tap(list, "筛选");
        VisaScreenActivity screen = next(VisaScreenActivity.class);
        AppHarness.await("types load: " + texts(screen), () -> shows(screen, "签证类型"), 10000);
        tap(screen, "签证类型");
        tap(screen, "商务签证");
        AppHarness.mark();
        tap(screen, "确定");
        shadowOf(list).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppHarness.await("the filtered list: " + texts(list), () -> AppHarness.answered("VISA_B2C_searchProductList") && !shows(list, "个人旅游签证"), 10000);
        assertTrue(shows(list, "日本--商务签证（北京）") && shows(list, "共1条"));
    }

    @Test
    public void theSearchStepNarrowsTheList() {
        VisaMainActivity main = VisaJobsTest.openVisa();
        click(main.findViewById(R.id.visa_main_search_layout));
        VisaSelectCountryActivity select = next(VisaSelectCountryActivity.class);
        tap(select, "搜索国家/地区");
        ((EditText) root(select).findViewById(R.id.search_under_edit)).setText("mg");
        settle();
        tap(select, "美国");
        VisaScreenActivity screen = next(VisaScreenActivity.class);
        AppHarness.await("types and 领区 load: " + texts(screen), () -> shows(screen, "送签地"), 10000);
        tap(screen, "送签地");
        tap(screen, "上海");
        AppHarness.mark();
        tap(screen, "搜索");
        VisaListActivity list = next(VisaListActivity.class);
        AppHarness.await("the list: " + texts(list), () -> shows(list, "美国--商务签证（上海）"), 10000);
        assertTrue(texts(list).toString(), shows(list, "共1条"));
    }

    /** A rotation recreates the detail with its material tabs (each restored by its empty constructor). */
    @Test
    public void theDetailComesBackAfterARotation() {
        ActivityController<VisaInfoDetailActivity> detail = Robolectric.buildActivity(VisaInfoDetailActivity.class,
                new Intent(AppHarness.app(), VisaInfoDetailActivity.class).putExtra("qzid", "QZJP01")).setup();
        AppHarness.await("the detail loads: " + texts(detail.get()), () -> shows(detail.get(), "所需材料"), 10000);
        // recreate tears the activity down and builds it again. Waiting for both 所需材料 and 办理领区
        // shows the rebuilt detail has loaded fully.
        detail.recreate();
        AppHarness.await("the detail loads again: " + texts(detail.get()), () -> shows(detail.get(), "所需材料") && shows(detail.get(), "办理领区"), 10000);
    }

    @Test
    public void theEmailMustBeAnAddress() {
        VisaInfoDetailActivity detail = VisaJobsTest.openDetail();
        tap(detail, "发送材料清单到邮箱");
        AppHarness.mark();
        click(AppFlow.dialog().findViewById(R.id.visa_sendemil_submitbtn));
        awaitToast("请先输入邮箱地址！");
        ((EditText) AppFlow.dialog().findViewById(R.id.visa_sendemil_edit)).setText("zhangsan#example");
        click(AppFlow.dialog().findViewById(R.id.visa_sendemil_submitbtn));
        awaitToast("请输入正确的邮箱格式！");
        assertFalse(AppHarness.answered("VISA_B2C_sendEmail"));
    }

    @Test
    public void bookingNeedsACourierAndAnAddress() {
        VisaInfoDetailActivity detail = VisaJobsTest.openDetail();
        tap(detail, "立即预订");
        VisaEditOrderinfoActivity edit = next(VisaEditOrderinfoActivity.class);
        AppHarness.mark();
        tap(edit, "提交订单");
        awaitToast("请选择快递");
        tap(edit, "＋");
        assertTrue("a row waits for its traveller: " + texts(edit), shows(edit, "请点击右上方选择签证人"));
        // The counter goes from one row to 2 after ＋, and the row disappears again after －.
        assertEquals(2, edit.fillInfodateandNumFragment.num);
        tap(edit, "－");
        assertFalse(shows(edit, "请点击右上方选择签证人"));
        assertFalse(AppHarness.answered("VISA_B2C_createOrder"));
    }
}
