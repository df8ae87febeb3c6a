/*
 * Sends the app's own login requests through its request layer and xUtils to the local travel
 * server that AppHarness starts, and parses the answers with PraseUtils. Before each test, prepare
 * points the NAMESPACE preference at that server. The send helper posts a request and idles the
 * main looper until the callback fills one of two slots, turning any error into a failed
 * assertion. The B2G test must run its calls in order: getLoginMember yields the card, checkLogin
 * logs in with it, and getCompanySet relies on the session that login created.
 */
package cn.fenritor.android.testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.android.member.response.LoginMemberResponse;
import cn.fenritor.android.member.response.LoginResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The app's own request layer (RequestForJson, BaseSoapRequest, BaseRequest.toXML, xUtils,
 * PraseUtils) against the travel service stand-in, in-process under Robolectric: the seed's B2C
 * member and B2G employee log in, a wrong password is refused with the server's message, and the
 * session cookie carries the B2G login to getCompanySet.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInWireTest {

    @Before
    public void setUp() {
        // Without this step, the requests would not be aimed at the local server; the first test
        // checks the preference it sets.
        AppHarness.prepare();
    }

    /** Sends params through xUtils and idles the main looper until the answer (or an error) arrives. */
    private static String send(RequestParams params) {
        // One-element arrays let the anonymous callback hand back its result. Per AppHarness,
        // xUtils delivers these callbacks through the main looper, which await runs.
        final String[] out = new String[1];
        final Throwable[] err = new Throwable[1];
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                out[0] = result;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure is recorded rather than thrown, so the waiting loop below can end at
                // once.
                err[0] = ex;
            }

            // A cancel fills neither slot, so the wait runs to its 10 s limit and fails there.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
        AppHarness.await("answer to " + params.getUri(), () -> out[0] != null || err[0] != null, 10000);
        if (err[0] != null) {
            // The cause is kept, so the report shows the underlying xUtils error.
            throw new AssertionError("request failed: " + err[0], err[0]);
        }
        return out[0];
    }

    private static MemberLoginRequest login(String user, String password) {
        MemberLoginRequest r = new MemberLoginRequest();
        r.setYhm(user);
        // The server receives yhmm as the MD5 of the password, never the plain text.
        r.setYhmm(Md5Encrypt.md5(password));
        return r;
    }

    @Test
    public void namespacePointsAtTheStandIn() {
        assertEquals(AppHarness.namespace(), SharedPreferencesUtils.get(PropertiesUtil.NAMESPACE));
    }

    @Test
    public void b2cMemberLogsIn() {
        // "B2C" selects the channel, and the request's XML becomes the body that memberLogin
        // sends.
        String json = send(new RequestForJson("B2C").memberLogin(login("zhangsan", "abc123").toXML()));
        LoginResponse r = PraseUtils.parseJson(json, LoginResponse.class);
        // The raw JSON serves as the assertion message, so a failure shows exactly what the server
        // answered.
        assertNotNull(json, r);
        assertTrue(json, r.isSuccess());
        assertEquals("M100001", r.getHyid());
        assertEquals("张三", r.getXm());
    }

    @Test
    public void b2cWrongPasswordIsRefusedWithMessage() {
        // Same user with a different password: the server refuses it, and rtp carries its message.
        String json = send(new RequestForJson("B2C").memberLogin(login("zhangsan", "nope123").toXML()));
        LoginResponse r = PraseUtils.parseJson(json, LoginResponse.class);
        assertFalse(r.isSuccess());
        assertEquals("用户名或密码错误", r.getRtp());
    }

    @Test
    public void b2gEmployeeLogsInWithCardAndSessionCarries() {
        // One request object serves both steps; the card is added to it after the first call.
        MemberLoginRequest req = login("lisi", "abc123");
        LoginMemberResponse cards = PraseUtils.parseJson(send(new RequestForJson("B2G").getLoginMember(req.toXML())),
                LoginMemberResponse.class);
        assertTrue(cards.isSuccess());
        // The card is taken from the first entry of khjh.
        assertEquals("FT0001", cards.getKhjh().get(0).getClkh());

        req.setClkh(cards.getKhjh().get(0).getClkh());
        String json = send(new RequestForJson("B2G").checkLogin(req.toXML()));
        LoginResponse r = PraseUtils.parseJson(json, LoginResponse.class);
        assertTrue(json, r.isSuccess());
        assertEquals("E200001", r.getHyid());

        // getCompanySet sends no member id: the login's session cookie names the member
        String set = send(new RequestForJson("B2G").getCompanySet(new BaseRequest().toXML()));
        assertTrue(set, PraseUtils.parseJson(set, BaseResponse.class).isSuccess());
    }

    @Test
    public void b2gWrongPasswordIsRefusedWithMessage() {
        MemberLoginRequest req = login("lisi", "abc999");
        // The card is set directly, so this test skips getLoginMember.
        req.setClkh("FT0001");
        LoginResponse r = PraseUtils.parseJson(send(new RequestForJson("B2G").checkLogin(req.toXML())), LoginResponse.class);
        assertFalse(r.isSuccess());
        assertEquals("用户名或密码错误", r.getRtp());
    }
}
