/*
 * Turns each remote operation of the client into xUtils RequestParams, choosing one of two
 * back-end variants, B2C or B2G, from a travel-type string. Almost every method hands its XML
 * payload unchanged to the inherited httpPostRequestB2C or httpPostRequestB2G, together with a
 * fixed operation name and service path, and returns what that builder gives back. The type
 * usually comes from a final field set in the constructor. A few methods read
 * VeApplication.getAppTravelType() at call time instead, so the two sources can route differently.
 * Two-branch methods return null when the type matches neither literal, and nothing here sends a
 * request.
 */
package cn.fenritor.android.libary.httputils;

import cn.fenritor.android.index.VeApplication;

import org.xutils.http.RequestParams;

/**
 * Three method shapes recur below. The first dispatches on the type and falls back to null. The
 * second is B2G-only and falls back to null for every other type. The third calls one builder
 * unconditionally, ignores the type and adds no null of its own. Knowing which shape a method has
 * tells a caller whether it needs a null check. The only field is final and no method writes
 * state, so one instance can serve any number of calls and its routing never changes.
 */
public class RequestForJson extends BaseSoapRequest {

    /**
     * Routing key for every method that reads it. Each comparison is written as
     * literal.equals(field), so a null type raises no exception and simply matches neither branch.
     * Matching is exact and case-sensitive, so "b2g" or " B2G" also end in the null fallback.
     */
    private final String apptraveltype;

    /**
     * Stores the value without any check. A wrong or null type does not fail here; it only shows
     * up later, as null results from the dispatching methods.
     */
    public RequestForJson(String apptraveltype) {
        this.apptraveltype = apptraveltype;
    }

    /**
     * Uses neither the inherited POST builders nor the type, and the xml argument is never read.
     * The URI is a fixed base with the request key appended, so the key "memberLogin" gives a URI
     * ending in "/trinity/memberLogin". Because this is plain string concatenation, a null key
     * appends the text "null".
     */
    @Override
    public RequestParams imitateRequestTest(String xml, String m_RequestKey) {
        return new RequestParams("http://203.0.113.1:8080/trinity/" + m_RequestKey);
    }


    /**
     * Both branches name the same action and differ only in the COMM_B2G_/COMM_B2C_ prefix and in
     * the path. The B2C path here is lowercase "comm", while other methods use "Comm", so B2C
     * paths cannot be assumed to share one spelling.
     */
    @Override
    public RequestParams checkValidateCode(String requestXML) {
        // 校验手机验证码
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_checkValidateCode", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_checkValidateCode", "/openapi/b2c/comm");

        }
        // Reached when the type is null or any string other than the two literals. The caller gets
        // null instead of parameters and has to test for it before using the result.
        return null;
    }


    /**
     * 旧的注册接口
     */
    @Override
    public RequestParams registration(String requestXML) {
        // Never reads the type. A B2G-configured instance still receives the B2C operation and the
        // capitalised "/openapi/b2c/Comm" path from this call.
        return httpPostRequestB2C(requestXML, "COMM_B2C_registration", "/openapi/b2c/Comm");
    }

    /**
     * 修改会员信息
     */
    @Override
    public RequestParams memberModify(String requestXML) {
        // B2C is tested first here, while the neighbouring methods test B2G first. The order
        // changes nothing, because one string cannot equal both literals.
        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_memberModify", "/openapi/b2c/Comm");
        } else if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(requestXML, "COMM_B2G_memberModify", "/openapi/b2g/Cl");
        }
        // Falls through to null for every other type, as in the other two-branch methods.
        return null;
    }

    /**
     * Pairs with checkValidateCode. Both use "/openapi/b2g/Cl" and lowercase "/openapi/b2c/comm",
     * so sending and checking a code through one instance always reach the same variant's
     * endpoints.
     */
    @Override
    public RequestParams mobileValideCodeSend(String requestXML) {
        // 获取手机验证码
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_mobileValideCodeSend", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_mobileValideCodeSend", "/openapi/b2c/comm");

        }
        return null;
    }

    /**
     * The B2G operation COMM_B2G_memberLogin is also what checkLogin sends, to the same path. For
     * a B2G instance the two methods therefore make identical builder calls for the same payload.
     * The B2C branch uses capitalised "Comm".
     */
    @Override
    public RequestParams memberLogin(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_memberLogin", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_memberLogin", "/openapi/b2c/Comm");
        }
        return null;
    }

    /**
     * Typical two-way shape. For type "B2C" the builder receives (xml,
     * "COMM_B2C_getHomebackground", "/openapi/b2c/comm"). For "B2G" both the prefix and the path
     * switch to their B2G forms.
     */
    @Override
    public RequestParams getHomebackground(String xml) {
        // 获取登陆引导页接口
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(xml, "COMM_B2G_getHomebackground", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(xml, "COMM_B2C_getHomebackground", "/openapi/b2c/comm");
        }
        return null;
    }


    /**
     * Does not depend on the type: it always builds B2G parameters. A B2C instance therefore gets
     * the B2G endpoint rather than null.
     */
    @Override
    public RequestParams checkTravelOrderNo(String xml) {
        // 判断出差单号是否可用
        return httpPostRequestB2G(xml, "COMM_B2G_checkTravelOrderNo", "/openapi/b2g/Cl");
    }


    /**
     * Operation names are a prefix plus the action. For type "B2G" that gives COMM_B2G_getHotCity,
     * posted to "/openapi/b2g/Cl". The payload is passed through without inspection, so empty or
     * null XML reaches the builder as it is.
     */
    @Override
    public RequestParams getHotCity(String xml) {
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(xml, "COMM_B2C_getHotCity", "/openapi/b2c/comm");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(xml, "COMM_B2G_getHotCity", "/openapi/b2g/Cl");
        }
        return null;
    }


    /**
     * Same two-way shape as getHotCity: lowercase "comm" on the B2C side and "Cl" on the B2G side,
     * with a null result for any other type.
     */
    @Override
    public RequestParams getAdministrationArea(String xml) {
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(xml, "COMM_B2C_getAdministrationArea", "/openapi/b2c/comm");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(xml, "COMM_B2G_getAdministrationArea", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * Sends the login operation, not a separate check operation, and ignores the type. It makes
     * the same builder call as the B2G branch of memberLogin.
     */
    @Override
    public RequestParams checkLogin(String xml) {
        // 判断登陆信息是否可用
        return httpPostRequestB2G(xml, "COMM_B2G_memberLogin", "/openapi/b2g/Cl");
    }


    /**
     * Unconditionally B2G. There is no null fallback here, so the method behaves the same for
     * every type value, including null.
     */
    @Override
    public RequestParams getLoginMember(String xml) {
        // 获取登陆用户信息
        return httpPostRequestB2G(xml, "COMM_B2G_getLoginMember", "/openapi/b2g/Cl");
    }

    /**
     * Unconditionally B2G: the project-modification operation always goes to "/openapi/b2g/Cl",
     * whatever the configured type.
     */
    @Override
    public RequestParams modifyProject(String xml) {
        // 差旅立项申请
        return httpPostRequestB2G(xml, "COMM_B2G_modifyProject", "/openapi/b2g/Cl");
    }

    /**
     * Both variants use a dedicated insurance path, "/openapi/b2c/insurance" or
     * "/openapi/b2g/insurance", instead of the general comm/Cl paths.
     */
    @Override
    public RequestParams getInsurance(String xml) {
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(xml, "COMM_B2C_getInsurance", "/openapi/b2c/insurance");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(xml, "COMM_B2G_getInsurance", "/openapi/b2g/insurance");
        }
        return null;
    }

    /**
     * Two-way dispatch with lowercase "comm" on the B2C side. Any other type returns null.
     */
    @Override
    public RequestParams getCollections(String xml) {
        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(xml, "COMM_B2C_getCollections", "/openapi/b2c/comm");
        } else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(xml, "COMM_B2G_getCollections", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * Always B2G; the type field is not read.
     */
    @Override
    public RequestParams getApprover(String xml) {
        // 查询指定主管人
        return httpPostRequestB2G(xml, "COMM_B2G_getApprover", "/openapi/b2g/Cl");
    }

    /**
     * Always B2G on the insurance path. The operation name has no COMM_B2G_ prefix and is sent as
     * the bare action.
     */
    @Override
    public RequestParams queryInsuranceSpecies(String xml) {
        // 查询保险种类
        return httpPostRequestB2G(xml, "queryInsuranceSpecies", "/openapi/b2g/insurance");
    }

    //========航班关注========

    @Override
    public RequestParams subscribeSearch(String xml) {
        // Start of the flight-subscription group. The four subscribe methods share one pattern:
        // capitalised "/openapi/b2c/Comm" for B2C and "/openapi/b2g/Cl" for B2G, with only the
        // action in the operation name changing.
        if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(xml, "COMM_B2C_subscribeSearch", "/openapi/b2c/Comm");
        } else if ("B2G".equals(apptraveltype)) {
            //企业版
            return httpPostRequestB2G(xml, "COMM_B2G_subscribeSearch", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * Create counterpart of subscribeSearch. It uses the same path pair and sends
     * COMM_B2C_createSubscribe or COMM_B2G_createSubscribe.
     */
    @Override
    public RequestParams createSubscribe(String xml) {
        if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(xml, "COMM_B2C_createSubscribe", "/openapi/b2c/Comm");
        } else if ("B2G".equals(apptraveltype)) {
            //企业版
            return httpPostRequestB2G(xml, "COMM_B2G_createSubscribe", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * Edit counterpart in the subscription group. The type decides the prefix, and an unrecognised
     * type yields null.
     */
    @Override
    public RequestParams editSubscribe(String xml) {
        if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(xml, "COMM_B2C_editSubscribe", "/openapi/b2c/Comm");
        } else if ("B2G".equals(apptraveltype)) {
            //企业版
            return httpPostRequestB2G(xml, "COMM_B2G_editSubscribe", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * Delete counterpart in the subscription group. Any type besides the two literals yields null.
     */
    @Override
    public RequestParams deleteSubscribe(String xml) {
        if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(xml, "COMM_B2C_deleteSubscribe", "/openapi/b2c/Comm");
        } else if ("B2G".equals(apptraveltype)) {
            //企业版
            return httpPostRequestB2G(xml, "COMM_B2G_deleteSubscribe", "/openapi/b2g/Cl");
        }
        return null;
    }

    //消息
    @Override
    public RequestParams messageType(String xml) {
        // Start of the message group. messageType and messageSearch route identically and differ
        // only in the action name.
        if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(xml, "COMM_B2C_messageType", "/openapi/b2c/Comm");
        } else if ("B2G".equals(apptraveltype)) {
            //企业版
            return httpPostRequestB2G(xml, "COMM_B2G_messageType", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * Search counterpart of messageType, with the same "Comm"/"Cl" path pair.
     */
    @Override
    public RequestParams messageSearch(String xml) {
        if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(xml, "COMM_B2C_messageSearch", "/openapi/b2c/Comm");
        } else if ("B2G".equals(apptraveltype)) {
            //企业版
            return httpPostRequestB2G(xml, "COMM_B2G_messageSearch", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * Two-way dispatch on the capitalised B2C "Comm" path, with the usual null fallback.
     */
    @Override
    public RequestParams getTourInfo(String xml) {
        if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(xml, "COMM_B2C_getTourInfo", "/openapi/b2c/Comm");
        } else if ("B2G".equals(apptraveltype)) {
            //企业版
            return httpPostRequestB2G(xml, "COMM_B2G_getTourInfo", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * Cost-centre lookup for either variant. Compare getCostCenter, which ignores the type and
     * always posts a B2G operation.
     */
    @Override
    public RequestParams availableCostCenter(String xml) {
        if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(xml, "COMM_B2C_availableCostCenter", "/openapi/b2c/Comm");
        } else if ("B2G".equals(apptraveltype)) {
            //B2G
            return httpPostRequestB2G(xml, "COMM_B2G_availableCostCenter", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * Same shape as availableCostCenter, with the action availableXm carried verbatim into both
     * operation names.
     */
    @Override
    public RequestParams availableXm(String xml) {
        if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(xml, "COMM_B2C_availableXm", "/openapi/b2c/Comm");
        } else if ("B2G".equals(apptraveltype)) {
            //B2G
            return httpPostRequestB2G(xml, "COMM_B2G_availableXm", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * The operation names here are upper case, COMM_B2C_GETCLBZ and COMM_B2G_GETCLBZ, and the B2G
     * path is lowercase "/openapi/b2g/cl". Strings are passed exactly as written, so their case is
     * part of what the builder receives.
     */
    @Override
    public RequestParams getClbz(String xml) {
        if ("B2C".equals(apptraveltype)) {
            // b2c接口地址
            return httpPostRequestB2C(xml, "COMM_B2C_GETCLBZ",
                    "/openapi/b2c/Comm");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g接口地址旅行标准
            return httpPostRequestB2G(xml, "COMM_B2G_GETCLBZ",
                    "/openapi/b2g/cl");
        }
        return null;
    }

    /**
     * Feedback submission for either variant, using the capitalised "Comm" and "Cl" path pair.
     */
    @Override
    public RequestParams memberAdvise(String xml) {
        if ("B2C".equals(apptraveltype)) {
            // b2c接口：意见投诉提交
            return httpPostRequestB2C(xml, "COMM_B2C_memberAdvise",
                    "/openapi/b2c/Comm");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g接口：意见投诉提交
            return httpPostRequestB2G(xml, "COMM_B2G_memberAdvise",
                    "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * List counterpart of memberAdvise, on the same path pair. A null type gives a null result.
     */
    @Override
    public RequestParams getAdviseList(String xml) {
        if ("B2C".equals(apptraveltype)) {
            // b2c接口：意见投诉列表
            return httpPostRequestB2C(xml, "COMM_B2C_getAdviseList",
                    "/openapi/b2c/Comm");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g接口：意见投诉列表
            return httpPostRequestB2G(xml, "COMM_B2G_getAdviseList",
                    "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * The operations actually sent are COMM_B2C_getBuyAdvertisement and
     * COMM_B2G_getBuyAdvertisement. The B2G path is lowercase "cl" here.
     */
    @Override
    public RequestParams getAdvertisement(String xml) {
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(xml, "COMM_B2C_getBuyAdvertisement", "/openapi/b2c/comm");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(xml, "COMM_B2G_getBuyAdvertisement", "/openapi/b2g/cl");
        }
        return null;
    }
    /**************************预申请****************************/

    @Override
    public RequestParams getAdvanceRequestList(String xml) {
        // B2G-only shape. A B2C instance, like any other non-B2G type, gets null from this group,
        // so callers in a B2C build must be ready for it.
        if ("B2G".equals(apptraveltype)) {
            // 预申请列表
            return httpPostRequestB2G(xml, "COMM_B2G_getAdvanceRequestList", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * B2G-only; every other type returns null.
     */
    @Override
    public RequestParams modifyAdvanceRequest(String xml) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(xml, "COMM_B2G_modifyAdvanceRequest", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * B2G-only detail lookup; null otherwise.
     */
    @Override
    public RequestParams getAdvanceRequestDetail(String xml) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(xml, "COMM_B2G_getAdvanceRequestDetail", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * B2G-only: sends COMM_B2G_bxjztzlb to "/openapi/b2g/Cl".
     */
    @Override
    public RequestParams bxjztzlb(String xml) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(xml, "COMM_B2G_bxjztzlb", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * B2G-only, on the same path as the surrounding advance-request calls.
     */
    @Override
    public RequestParams getbxjzsm(String xml) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(xml, "COMM_B2G_getbxjzsm", "/openapi/b2g/Cl");
        }
        return null;
    }


    /**
     * B2G-only expense-account list; null for B2C or an unknown type.
     */
    @Override
    public RequestParams getExpenseAccountList(String xml) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(xml, "COMM_B2G_getExpenseAccountList", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**************************差旅单****************************/

    @Override
    public RequestParams getTravelList2(String xml) {

        // Sends COMM_B2G_getTravelList only when the type is B2G. getTravelList further down sends
        // the same operation to the same path unconditionally, so the two differ only in returning
        // null for non-B2G types.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(xml, "COMM_B2G_getTravelList", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * B2G-only list of collection costs; null otherwise.
     */
    @Override
    public RequestParams collectionCostList(String xml) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(xml, "COMM_B2G_collectionCostList", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * B2G-only detail of one collection cost; null otherwise.
     */
    @Override
    public RequestParams collectionCostDetail(String xml) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(xml, "COMM_B2G_collectionCostDetail", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * Tests B2G first and puts the B2C test inside an else block. The outcome is the same as a
     * plain else-if chain. When the type is neither literal, control leaves the block and reaches
     * the final null.
     */
    @Override
    public RequestParams getBaseData(String xml) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(xml, "COMM_B2G_getBaseData", "/openapi/b2g/Cl");
        }else {
          if ("B2C".equals(apptraveltype))
            return httpPostRequestB2C(xml, "COMM_B2C_getBaseData",
                    "/openapi/b2c/Comm");
        }


        return null;
    }

    /**
     * B2G-only submission of a collection cost; null otherwise.
     */
    @Override
    public RequestParams collectionCost(String xml) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(xml, "COMM_B2G_collectionCost", "/openapi/b2g/Cl");
        }


        return null;
    }

    /**
     * B2G-only expense-account modification.
     */
    @Override
    public RequestParams modifyExpenseAccount(String xml) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(xml, "COMM_B2G_modifyExpenseAccount", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * B2G-only; non-B2G types fall through to null.
     */
    @Override
    public RequestParams modifyCcsqd(String xml) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(xml, "COMM_B2G_modifyCcsqd", "/openapi/b2g/Cl");
        }
        return null;

    }

    /**
     * B2G-only; orders linked to an expense account.
     */
    @Override
    public RequestParams getExpenseAccountOrder(String xml) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(xml, "COMM_B2G_getExpenseAccountOrder", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * B2G-only; the expense-account lookup by Ccsqd.
     */
    @Override
    public RequestParams getExpenseAccountCcsqd(String xml) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(xml, "COMM_B2G_getExpenseAccountCcsqd", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * Sends COMM_B2G_approvalList for B2G only. approvalList further down sends the bare
     * "approvalList" to "/openapi/b2g/comm" instead, so the two methods do not produce the same
     * parameters.
     */
    @Override
    public RequestParams getApprovalList(String xml) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(xml, "COMM_B2G_approvalList", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * Sends COMM_B2G_getApplyOrderDetail to "/openapi/b2g/Cl" for B2G only. getApplyOrderDetail
     * further down sends a bare operation name to a different path, with no type check.
     */
    @Override
    public RequestParams applyOrderDetail(String xml) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(xml, "COMM_B2G_getApplyOrderDetail", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * B2G-only expense-account detail; null otherwise.
     */
    @Override
    public RequestParams getExpenseAccountDetail(String xml) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(xml, "COMM_B2G_getExpenseAccountDetail", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * B2G-only status update; null for any other type.
     */
    @Override
    public RequestParams updatedjzt(String xml) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(xml, "COMM_B2G_updatedjzt", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**************************值机****************************/

    @Override
    public RequestParams getCheckInAirways(String xml) {
        // Start of the check-in group. Operations use a CheckIn_B2C_/CheckIn_B2G_ prefix and the
        // dedicated paths "/openapi/b2c/checkin" and "/openapi/b2g/checkin".
        if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(xml, "CheckIn_B2C_getCheckInAirways", "/openapi/b2c/checkin");
        } else if ("B2G".equals(apptraveltype)) {
            //企业版
            return httpPostRequestB2G(xml, "CheckIn_B2G_getCheckInAirways", "/openapi/b2g/checkin");
        }
        return null;
    }

    /**
     * Both variants send the same unprefixed operation, getFlightFromAirways, so only the path
     * tells them apart.
     */
    @Override
    public RequestParams getFlightFromAirways(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(requestXML, "getFlightFromAirways", "/openapi/b2c/checkin");
        } else if ("B2G".equals(apptraveltype)) {
            //企业版
            return httpPostRequestB2G(requestXML, "getFlightFromAirways", "/openapi/b2g/checkin");
        }
        return null;
    }

    public RequestParams getCheckinCitys(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            //旅客用
            return httpPostRequestB2C(requestXML, "CheckIn_B2C_getCheckinCitys", "/openapi/b2c/checkin");
        } else if ("B2G".equals(apptraveltype)) {
            //企业用
            return httpPostRequestB2G(requestXML, "CheckIn_B2G_getCheckinCitys", "/openapi/b2g/checkin");
        }
        return null;

    }

    /**
     * Check-in flight lookup, following the prefixed check-in pattern.
     */
    @Override
    public RequestParams getCheckInFlight(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(requestXML, "CheckIn_B2C_getCheckInFlight", "/openapi/b2c/checkin");
        } else if ("B2G".equals(apptraveltype)) {
            //企业
            return httpPostRequestB2G(requestXML, "CheckIn_B2G_getCheckInFlight", "/openapi/b2g/checkin");
        }
        return null;

    }

    /**
     * The action sent is sendEmail, under the CheckIn_ prefix and on the check-in paths. The
     * separate sendEmail method posts a bare name to "/openapi/b2g/comm".
     */
    @Override
    public RequestParams sendCheckInEmail(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(requestXML, "CheckIn_B2C_sendEmail", "/openapi/b2c/checkin");
        } else if ("B2G".equals(apptraveltype)) {
            //企业
            return httpPostRequestB2G(requestXML, "CheckIn_B2G_sendEmail", "/openapi/b2g/checkin");
        }
        return null;
    }

    /**
     * Two-way check-in call with the usual null fallback.
     */
    @Override
    public RequestParams checkSupportBoard(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(requestXML, "CheckIn_B2C_checkSupportBoard", "/openapi/b2c/checkin");
        } else if ("B2G".equals(apptraveltype)) {
            //企业
            return httpPostRequestB2G(requestXML, "CheckIn_B2G_checkSupportBoard", "/openapi/b2g/checkin");
        }
        return null;

    }

    /**
     * Seat list for check-in. The B2C branch is tested first; null for any other type.
     */
    @Override
    public RequestParams getCheckInSeatList(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            //旅客
            return httpPostRequestB2C(requestXML, "CheckIn_B2C_getCheckInSeatList", "/openapi/b2c/checkin");
        } else if ("B2G".equals(apptraveltype)) {
            //企业
            return httpPostRequestB2G(requestXML, "CheckIn_B2G_getCheckInSeatList", "/openapi/b2g/checkin");
        }
        return null;
    }

    /**
     * Unlike the rest of the check-in group, ignores the type and always posts the bare operation
     * toCheckIn to the B2G check-in path. handleCheckIn is the method that has a B2C branch.
     */
    @Override
    public RequestParams toCheckIn(String requestXML) {

        return httpPostRequestB2G(requestXML, "toCheckIn", "/openapi/b2g/checkin");
    }

    /**
     * Two-way check-in submission with the prefixed operations.
     */
    @Override
    public RequestParams handleCheckIn(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            //旅客
            return httpPostRequestB2C(requestXML, "CheckIn_B2C_handleCheckIn", "/openapi/b2c/checkin");
        } else if ("B2G".equals(apptraveltype)) {
            //企业
            return httpPostRequestB2G(requestXML, "CheckIn_B2G_handleCheckIn", "/openapi/b2g/checkin");
        }
        return null;

    }

    /**
     * Check-in order lookup for either variant.
     */
    @Override
    public RequestParams getCheckInOrder(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            //旅客
            return httpPostRequestB2C(requestXML, "CheckIn_B2C_getCheckInOrder", "/openapi/b2c/checkin");
        } else if ("B2G".equals(apptraveltype)) {
            //企业
            return httpPostRequestB2G(requestXML, "CheckIn_B2G_getCheckInOrder", "/openapi/b2g/checkin");
        }
        return null;
    }

    /**
     * Validation step before cancelling a check-in. Each variant sends its prefixed operation.
     */
    @Override
    public RequestParams getCancelCheckInValidate(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            //旅客
            return httpPostRequestB2C(requestXML, "CheckIn_B2C_getCancelCheckInValidate", "/openapi/b2c/checkin");
        } else if ("B2G".equals(apptraveltype)) {
            //企业
            return httpPostRequestB2G(requestXML, "CheckIn_B2G_getCancelCheckInValidate", "/openapi/b2g/checkin");
        }
        return null;
    }

    /**
     * Verification-code request on the check-in paths.
     */
    @Override
    public RequestParams getCheckInVerificationCode(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            //旅客
            return httpPostRequestB2C(requestXML, "CheckIn_B2C_getCheckInVerificationCode", "/openapi/b2c/checkin");
        } else if ("B2G".equals(apptraveltype)) {
            //企业
            return httpPostRequestB2G(requestXML, "CheckIn_B2G_getCheckInVerificationCode", "/openapi/b2g/checkin");
        }
        return null;

    }

    /**
     * Check-in cancellation, following the same two-way shape.
     */
    @Override
    public RequestParams cancelCheckIn(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            //旅客
            return httpPostRequestB2C(requestXML, "CheckIn_B2C_cancelCheckIn", "/openapi/b2c/checkin");
        } else if ("B2G".equals(apptraveltype)) {
            //企业
            return httpPostRequestB2G(requestXML, "CheckIn_B2G_cancelCheckIn", "/openapi/b2g/checkin");
        }
        return null;

    }

    /**
     * A hotel call placed among the check-in methods. It uses HOTEL_ prefixes and
     * "/openapi/b2c/Hotel" or "/openapi/b2g/Hotel".
     */
    @Override
    public RequestParams getUsualhotel(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            //旅客
            return httpPostRequestB2C(requestXML, "HOTEL_B2C_getUsualhotel", "/openapi/b2c/Hotel");
        } else if ("B2G".equals(apptraveltype)) {
            //企业
            return httpPostRequestB2G(requestXML, "HOTEL_B2G_getUsualhotel", "/openapi/b2g/Hotel");
        }
        return null;
    }

    /**
     * Always B2G, whatever the type.
     */
    @Override
    public RequestParams getMemberAccount(String requestXML) {
        // 获取指定成员可用账户额度信息
        return httpPostRequestB2G(requestXML, "COMM_B2G_getMemberAccount", "/openapi/b2g/Cl");
    }

    public RequestParams queryTravelStandards(String requestXML) {
        // 查询旅行标准信息
        return httpPostRequestB2G(requestXML, "COMM_B2G_getTravelStands", "/openapi/b2g/Cl");
    }

    /**
     * Start of the domestic ticket group. Operations use the DTICK_ prefix on
     * "/openapi/b2c/lticket" and "/openapi/b2g/lticket". International calls further down use
     * ITICK_ and "iticket".
     */
    @Override
    public RequestParams searchTicket(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "DTICK_B2G_searchTicket", "/openapi/b2g/lticket");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "DTICK_B2C_searchTicket", "/openapi/b2c/lticket");
        }
        return null;
    }

    /**
     * Domestic version. ITICK_queryMoreCabin sends the international counterpart to the iticket
     * paths.
     */
    @Override
    public RequestParams queryMoreCabin(String requestXML) {
        // 查询跨承运人其它舱位
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "DTICK_B2G_queryMoreCabin", "/openapi/b2g/lticket");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "DTICK_B2C_queryMoreCabin", "/openapi/b2c/lticket");
        }
        return null;
    }

    /**
     * Sends the bare operation cabinValidWhiteList in both variants. validWhite sends prefixed
     * DTICK_ names to the same paths, so the two methods produce different operations.
     */
    @Override
    public RequestParams cabinValidWhiteList(String requestXML) {
        // 查询控座及发布的白名单信息
        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "cabinValidWhiteList", "/openapi/b2c/lticket");
        } else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "cabinValidWhiteList", "/openapi/b2g/lticket");
        }
        return null;
    }

    /**
     * The operations sent are DTICK_B2G_ticketPAT and DTICK_B2C_ticketPAT.
     */
    @Override
    public RequestParams queryPatBySegment(String requestXML) {
        // 按航段查询PAT数据接口
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "DTICK_B2G_ticketPAT", "/openapi/b2g/lticket");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "DTICK_B2C_ticketPAT", "/openapi/b2c/lticket");
        }
        return null;
    }

    /**
     * Sits among the ticket calls but uses the comm paths, "/openapi/b2g/Cl" or
     * "/openapi/b2c/Comm", not lticket.
     */
    @Override
    public RequestParams getDeliveryType(String requestXML) {
        // 查询机票递送方式
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "COMM_B2G_getDeliveryType", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "COMM_B2C_getDeliveryType", "/openapi/b2c/Comm");
        }
        return null;
    }

    /**
     * Domestic remark lookup. ITICK_getRemark and SCENERY_B2C_getRemark build the international
     * and scenery versions.
     */
    @Override
    public RequestParams getRemark(String requestXML) {
        // 查询特殊说明
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "DTICK_B2G_getRemark", "/openapi/b2g/lticket");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "DTICK_B2C_getRemark", "/openapi/b2c/lticket");

        }
        return null;
    }

    /**
     * Always B2G, with a bare operation name. The international counterpart is
     * getAgainStandardTravelTicket.
     */
    @Override
    public RequestParams againStandardTravelTicket(String requestXML) {
        // 机票 超标原因不符合 再次查询
        return httpPostRequestB2G(requestXML,
                "againStandardTravelTicket", "/openapi/b2g/lticket");
    }

    /**
     * Domestic booking for either variant. bookVerify and flightGpVerify build related calls on
     * the same lticket paths.
     */
    @Override
    public RequestParams bookTicket(String requestXML) {
        // 机票预订
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "DTICK_B2G_bookTicket", "/openapi/b2g/lticket");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "DTICK_B2C_bookTicket", "/openapi/b2c/lticket");
        }
        return null;
    }

    /**
     * Domestic order query; DTICK_ prefix chosen by type.
     */
    @Override
    public RequestParams queryTicketOrder(String requestXML) {
        // 查询机票订单
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "DTICK_B2G_queryTicketOrder", "/openapi/b2g/lticket");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "DTICK_B2C_queryTicketOrder", "/openapi/b2c/lticket");
        }
        return null;
    }

    /**
     * The operations sent are DTICK_B2G_queryRefundOrder and DTICK_B2C_queryRefundOrder.
     */
    @Override
    public RequestParams queryTicketReturnOrder(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "DTICK_B2G_queryRefundOrder", "/openapi/b2g/lticket");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "DTICK_B2C_queryRefundOrder", "/openapi/b2c/lticket");
        }
        return null;
    }


    /**
     * Change orders map to the Endorse operation names, DTICK_..._queryEndorseOrder.
     */
    @Override
    public RequestParams querychangeOrder(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "DTICK_B2G_queryEndorseOrder", "/openapi/b2g/lticket");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "DTICK_B2C_queryEndorseOrder", "/openapi/b2c/lticket");
        }
        return null;
    }

    /**
     * Always B2G, with a bare operation name on the B2G lticket path.
     */
    @Override
    public RequestParams getRefundReason(String requestXML) {
        // 查询退票原因
        return httpPostRequestB2G(requestXML,
                "getRefundReason", "/openapi/b2g/lticket");
    }

    /**
     * Sends DTICK_..._getOrderInfo chosen by type; null otherwise.
     */
    @Override
    public RequestParams getOrderInfoByNo(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "DTICK_B2G_getOrderInfo", "/openapi/b2g/lticket");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "DTICK_B2C_getOrderInfo", "/openapi/b2c/lticket");
        }
        return null;
    }

    /**
     * Always B2G, on the Cl path rather than lticket.
     */
    @Override
    public RequestParams getOrderApprovalRecords(String requestXML) {
        // 订单审核信息查询
        return httpPostRequestB2G(requestXML,
                "COMM_B2G_getOrderApprovalRecords", "/openapi/b2g/Cl");
    }

    /**
     * Tests B2C first and sends DTICK_..._getRefundInfo. The order of the tests does not affect
     * the result.
     */
    @Override
    public RequestParams getRefundInfoByNo(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "DTICK_B2C_getRefundInfo", "/openapi/b2c/lticket");
        } else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "DTICK_B2G_getRefundInfo", "/openapi/b2g/lticket");
        }
        return null;
    }

    /**
     * Sends the Endorse form, DTICK_..._getEndorseInfo.
     */
    @Override
    public RequestParams getchangeOrderByNo(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "DTICK_B2G_getEndorseInfo", "/openapi/b2g/lticket");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "DTICK_B2C_getEndorseInfo", "/openapi/b2c/lticket");
        }
        return null;
    }

    /**
     * Reads VeApplication.getAppTravelType() on each call instead of the constructor field. If the
     * two differ, this method can route to another variant than the methods around it, or return
     * null while they do not.
     */
    @Override
    public RequestParams refundLeg(String requestXML) {

        if ("B2G".equals(VeApplication.getAppTravelType())) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "DTICK_B2G_getCanRefundLeg", "/openapi/b2g/lticket");
        } else if ("B2C".equals(VeApplication.getAppTravelType())) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "DTICK_B2C_getCanRefundLeg", "/openapi/b2c/lticket");
        }
        return null;
    }

    /**
     * Uses the constructor field, unlike refundLeg just above. It sends DTICK_..._applyRefund.
     */
    @Override
    public RequestParams applyTicketRefund(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "DTICK_B2G_applyRefund", "/openapi/b2g/lticket");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "DTICK_B2C_applyRefund", "/openapi/b2c/lticket");
        }
        return null;
    }

    /**
     * Change-leg lookup sent as DTICK_..._getCanEndorseLeg, routed by the field.
     */
    @Override
    public RequestParams endorseleg(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "DTICK_B2G_getCanEndorseLeg", "/openapi/b2g/lticket");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "DTICK_B2C_getCanEndorseLeg", "/openapi/b2c/lticket");
        }
        return null;
    }

    /**
     * Sends DTICK_..._endorseApply.
     */
    @Override
    public RequestParams applyChangeTicket(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "DTICK_B2G_endorseApply", "/openapi/b2g/lticket");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "DTICK_B2C_endorseApply", "/openapi/b2c/lticket");
        }
        return null;
    }

    /**
     * B2G-only: a B2C instance gets null, because only a B2G lower-fare operation is mapped here.
     */
    @Override
    public RequestParams getlowFlight(String requestXML) {
        // 查询更低价航班
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "DTICK_B2G_getlowFlight", "/openapi/b2g/lticket");
        }

        return null;
    }

    /**
     * Cancels a domestic ticket order; B2C is tested first.
     */
    @Override
    public RequestParams cancelTicketOrder(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "DTICK_B2C_cancelTicketOrder", "/openapi/b2c/lticket");
        } else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "DTICK_B2G_cancelTicketOrder", "/openapi/b2g/lticket");
        }
        return null;
    }

    /**
     * Uses comm paths, capitalised "Comm" for B2C and "Cl" for B2G, with COMM_ prefixes.
     */
    @Override
    public RequestParams frequentPassengerAddOrModify(String requestXML) {
        // 常用乘机人设置
        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "COMM_B2C_frequentPassengerAddOrModify", "/openapi/b2c/Comm");
        } else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "COMM_B2G_frequentPassengerAddOrModify", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * Domestic stopover query with the DTICK_ prefix.
     */
    @Override
    public RequestParams getStopover(String requestXML) {
        //.查询转机信息
        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "DTICK_B2C_getStopover", "/openapi/b2c/lticket");
        } else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "DTICK_B2G_getStopover", "/openapi/b2g/lticket");
        }
        return null;
    }

    /**
     * Always B2G: sends the bare operation getSegment.
     */
    @Override
    public RequestParams getSegment(String requestXML) {
        //. 客规接口
        return httpPostRequestB2G(requestXML,
                "getSegment", "/openapi/b2g/lticket");
    }

    /**
     * Sends DTICK_..._queryStandarPrice, spelled as written.
     */
    @Override
    public RequestParams queryStandarPrice(String requestXML) {
        //查询全年最低价
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "DTICK_B2G_queryStandarPrice", "/openapi/b2g/lticket");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "DTICK_B2C_queryStandarPrice", "/openapi/b2c/lticket");
        }
        return null;
    }

    /**
     * Always B2G, posting a bare name to lowercase "/openapi/b2g/comm".
     */
    @Override
    public RequestParams getRelatedOrders(String requestXML) {
        // 获取相关订单
        return httpPostRequestB2G(requestXML,
                "getRelatedOrders", "/openapi/b2g/comm");
    }

    /**
     * Always B2G, on the lticket path.
     */
    @Override
    public RequestParams modifyTicketOrder(String requestXML) {
        // 修改订单 乘机人费用归属
        return httpPostRequestB2G(requestXML,
                "modifyTicketOrder", "/openapi/b2g/lticket");
    }

    /**
     * Prefixed DTICK_..._validWhitelist, unlike cabinValidWhiteList, which sends a bare name.
     */
    @Override
    public RequestParams validWhite(String requestXML) {
        // 查询控座及发布的白名单信息
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "DTICK_B2G_validWhitelist", "/openapi/b2g/lticket");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "DTICK_B2C_validWhitelist", "/openapi/b2c/lticket");
        }
        return null;
    }

    /**
     * Sends DTICK_..._cancelEndorseTicketOrder; null for an unknown type.
     */
    @Override
    public RequestParams cancelEndorseTicketOrder(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "DTICK_B2C_cancelEndorseTicketOrder", "/openapi/b2c/lticket");
        } else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "DTICK_B2G_cancelEndorseTicketOrder", "/openapi/b2g/lticket");
        }
        return null;
    }

    /**
     * The operations sent are DTICK_..._cancelRefundTicketOrder.
     */
    @Override
    public RequestParams cancelReturnTicketOrder(String requestXML) {

        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "DTICK_B2C_cancelRefundTicketOrder", "/openapi/b2c/lticket");
        } else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "DTICK_B2G_cancelRefundTicketOrder", "/openapi/b2g/lticket");
        }
        return null;
    }

    public RequestParams confirmRefundService(String requestXML) {

        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "DTICK_B2C_confirmRefund", "/openapi/b2c/lticket");
        } else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "DTICK_B2G_confirmRefund", "/openapi/b2g/lticket");
        }
        return null;
    }

    public RequestParams confirmEndorseService(String requestXML) {

        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "DTICK_B2C_confirmEndorse", "/openapi/b2c/lticket");
        } else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "DTICK_B2G_confirmEndorse", "/openapi/b2g/lticket");
        }
        return null;
    }

    /**
     * Sends DTICK_..._getRefundCost.
     */
    @Override
    public RequestParams countTicketRefundCost(String requestXML) {
        // 计算退票费
        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "DTICK_B2C_getRefundCost", "/openapi/b2c/lticket");
        } else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "DTICK_B2G_getRefundCost", "/openapi/b2g/lticket");
        }
        return null;
    }

    /**
     * Sends the Endorse form, DTICK_..._getEndorseCost.
     */
    @Override
    public RequestParams countChangeTicketCost(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "DTICK_B2C_getEndorseCost", "/openapi/b2c/lticket");
        } else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "DTICK_B2G_getEndorseCost", "/openapi/b2g/lticket");
        }
        return null;
    }

    /**
     * Both variants send the bare getNearLocation, but to different services: B2C posts to the
     * hotel path and B2G to Cl.
     */
    @Override
    public RequestParams getNearLocation(String requestXML){
        // 获取当前定位城市
        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "getNearLocation", "/openapi/b2c/Hotel");
        }else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "getNearLocation", "/openapi/b2g/Cl");
        }
        return null;
    }


    // ---------------------机票接口完结-----------------------//

    @Override
    public RequestParams getHotelBaseDataList(String requestXML) {
        //基础数据接口-获取服务种类信息
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML,
                    "HOTEL_B2C_getHotelBaseDataList", "/openapi/b2c/Hotel");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML,
                    "HOTEL_B2G_getHotelBaseDataList", "/openapi/b2g/Hotel");
        }
        // Reached when the type is neither literal. The same applies to every two-way hotel method
        // that follows, which use HOTEL_ prefixes on the Hotel paths.
        return null;
    }

    /**
     * Sends the bare operation poiList in both variants; only the hotel path differs.
     */
    @Override
    public RequestParams poiList(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "poiList", "/openapi/b2g/Hotel");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "poiList", "/openapi/b2c/Hotel");
        }
        return null;
    }

    /**
     * Business-district search with HOTEL_ prefixes.
     */
    @Override
    public RequestParams getDistrict(String requestXML) {
        // 基础数据接口-商圈地标搜索接口（点击周边地址微动作接口）
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML,
                    "HOTEL_B2C_getDistrict", "/openapi/b2c/Hotel");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML,
                    "HOTEL_B2G_getDistrict", "/openapi/b2g/Hotel");
        }
        return null;
    }

    /**
     * Hotel list for either variant; null otherwise.
     */
    @Override
    public RequestParams getHotelList(String requestXML) {
        // 查询酒店列表
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML,
                    "HOTEL_B2C_getHotelList", "/openapi/b2c/Hotel");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML,
                    "HOTEL_B2G_getHotelList", "/openapi/b2g/Hotel");
        }
        return null;
    }

    /**
     * Always B2G: sends HOTEL_B2G_xyjdlb.
     */
    @Override
    public RequestParams getHotelList_xyjdlb(String requestXML) {
        // 协议酒店列表
        return httpPostRequestB2G(requestXML,
                "HOTEL_B2G_xyjdlb", "/openapi/b2g/Hotel");
    }

    /**
     * The method carries the operation's own name and always posts it to the B2G hotel path.
     */
    @Override
    public RequestParams HOTEL_B2G_xyjdjg(String requestXML) {
        // 协议酒店查询
        return httpPostRequestB2G(requestXML,
                "HOTEL_B2G_xyjdjg", "/openapi/b2g/Hotel");
    }

    /**
     * Room list with HOTEL_ prefixes, chosen by type.
     */
    @Override
    public RequestParams getRoomList(String requestXML) {
        // 查询房间列表
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML,
                    "HOTEL_B2C_getRoomList", "/openapi/b2c/Hotel");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML,
                    "HOTEL_B2G_getRoomList", "/openapi/b2g/Hotel");
        }
        return null;
    }

    /**
     * Always B2G, bare name: a B2C instance also gets the B2G hotel path here.
     */
    @Override
    public RequestParams getRoomInfo(String requestXML) {
        // 获取房型信息
        return httpPostRequestB2G(requestXML, "getRoomInfo", "/openapi/b2g/Hotel");
    }

    /**
     * Arrival-time lookup; the usual null fallback applies.
     */
    @Override
    public RequestParams getArriveTime(String requestXML) {
        // 获取酒店到达时间
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML,
                    "HOTEL_B2C_getArriveTime", "/openapi/b2c/Hotel");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML,
                    "HOTEL_B2G_getArriveTime", "/openapi/b2g/Hotel");

        }
        return null;
    }

    /**
     * Makes the same builder calls as frequentPassengerSearch further down, so either method
     * yields the same parameters for the same payload and type.
     */
    @Override
    public RequestParams getCommonContact(String requestXML) {
        // 常用乘机人信息接口
        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "COMM_B2C_frequentPassengerSearch", "/openapi/b2c/Comm");
        } else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "COMM_B2G_frequentPassengerSearch", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * Always B2G, on the Cl path.
     */
    @Override
    public RequestParams getBookRange(String requestXML) {

        return httpPostRequestB2G(requestXML,
                "COMM_B2G_getBookRange", "/openapi/b2g/Cl");
    }

    /**
     * Always B2G: the department-level version of getBookRange.
     */
    @Override
    public RequestParams getBookRangeDept(String requestXML) {
        // 查询可预订人范围接口
        return httpPostRequestB2G(requestXML,
                "COMM_B2G_getBookRangeDept", "/openapi/b2g/Cl");
    }

    /**
     * Always B2G. The type-aware cost-centre call is availableCostCenter.
     */
    @Override
    public RequestParams getCostCenter(String requestXML) {

        return httpPostRequestB2G(requestXML,
                "COMM_B2G_getCostCenter", "/openapi/b2g/Cl");
    }

    /**
     * The operation sent is HOTEL_B2G_getViolation on the B2G hotel path, with no type check.
     */
    @Override
    public RequestParams againStandardHotelTicket(String requestXML) {
        // 酒店违背原因查询
        return httpPostRequestB2G(requestXML,
                "HOTEL_B2G_getViolation", "/openapi/b2g/Hotel");
    }

    /**
     * Reads VeApplication.getAppTravelType() twice per call instead of the field, so it follows
     * the application-wide value.
     */
    @Override
    public RequestParams valideVouch(String requestXML) {
        // 验证是否需要担保

        if ("B2C".equals(VeApplication.getAppTravelType())) {
            // B2C
            return httpPostRequestB2C(requestXML,
                    "HOTEL_B2C_valideVouch", "/openapi/b2c/Hotel");
        } else if ("B2G".equals(VeApplication.getAppTravelType())) {
            // B2G
            return httpPostRequestB2G(requestXML,
                    "HOTEL_B2G_valideVouch", "/openapi/b2g/Hotel");
        }
        return null;

    }

    /**
     * Hotel order creation; B2G is tested first.
     */
    @Override
    public RequestParams orderCreate(String requestXML) {

        if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML,
                    "HOTEL_B2G_orderCreate", "/openapi/b2g/Hotel");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML,
                    "HOTEL_B2C_orderCreate", "/openapi/b2c/Hotel");
        }
        return null;
    }

    /**
     * Always B2G, on Cl.
     */
    @Override
    public RequestParams getReasonOfContrary(String requestXML) {

        return httpPostRequestB2G(requestXML,
                "COMM_B2G_getReasonOfContrary", "/openapi/b2g/Cl");
    }

    /**
     * Always B2G, bare operation name.
     */
    @Override
    public RequestParams senApproveList(String requestXML) {
        // 用车审批列表
        return httpPostRequestB2G(requestXML,
                "senApproveList", "/openapi/b2g/Cl");
    }

    /**
     * Always B2G, prefixed operation.
     */
    @Override
    public RequestParams senApprove(String requestXML) {
        // 用车审批
        return httpPostRequestB2G(requestXML,
                "COMM_B2G_senApprove", "/openapi/b2g/Cl");
    }

    /**
     * Train paths are written "openapi/b2g/train" and "openapi/b2c/train", without the leading
     * slash that flight and hotel paths have. They are handed to the builder exactly as written.
     */
    @Override
    public RequestParams searchTrainOrder(String requestXML) {
        // 查询火车订单
        if ("B2G".equals(apptraveltype)) {
            // TRAIN_B2C_getTrainOrder, sent in the B2C branch below, is also what
            // TRAIN_B2C_getTrainOrder further down sends unconditionally.
            return httpPostRequestB2G(requestXML, "TRAIN_B2G_getTrainOrder", "openapi/b2g/train");
        } else if ("B2C".equals(apptraveltype)) {
            return httpPostRequestB2C(requestXML, "TRAIN_B2C_getTrainOrder", "openapi/b2c/train");
        }
        return null;
    }

    /**
     * Reads VeApplication rather than the field, like the other train refund and endorse methods
     * that follow.
     */
    @Override
    public RequestParams getTrainRefundOrder(String requestXML) {
        // 查询火车退票
        if ("B2C".equals(VeApplication.getAppTravelType())) {
            // B2C
            return httpPostRequestB2C(requestXML, "TRAIN_B2C_getTrainRefundOrder", "openapi/b2c/train");
        } else if ("B2G".equals(VeApplication.getAppTravelType())) {
            // B2G
            return httpPostRequestB2G(requestXML, "TRAIN_B2G_getTrainRefundOrder", "openapi/b2g/train");
        }
        return null;
    }

    /**
     * Routes by VeApplication; sends TRAIN_..._getTrainEndorseOrder.
     */
    @Override
    public RequestParams getTrainEndorseOrder(String requestXML) {
        // 查询火车改签
        if ("B2C".equals(VeApplication.getAppTravelType())) {
            // B2C
            return httpPostRequestB2C(requestXML, "TRAIN_B2C_getTrainEndorseOrder", "openapi/b2c/train");
        } else if ("B2G".equals(VeApplication.getAppTravelType())) {
            // B2G
            return httpPostRequestB2G(requestXML, "TRAIN_B2G_getTrainEndorseOrder", "openapi/b2g/train");
        }
        return null;
    }

    /**
     * Routes by VeApplication; sends TRAIN_..._trainApplyEndorse.
     */
    @Override
    public RequestParams getTrainApplyEndorse(String requestXML) {
        // 火车票申请改签
        if ("B2C".equals(VeApplication.getAppTravelType())) {
            // B2C
            return httpPostRequestB2C(requestXML, "TRAIN_B2C_trainApplyEndorse", "openapi/b2c/train");
        } else if ("B2G".equals(VeApplication.getAppTravelType())) {
            // B2G
            return httpPostRequestB2G(requestXML, "TRAIN_B2G_trainApplyEndorse", "openapi/b2g/train");
        }
        return null;
    }

    /**
     * Routes by VeApplication; sends TRAIN_..._trainCancelEndorse.
     */
    @Override
    public RequestParams getTrainCancelEndorse(String requestXML) {
        // 火车票撤销改签
        if ("B2C".equals(VeApplication.getAppTravelType())) {
            // B2C
            return httpPostRequestB2C(requestXML, "TRAIN_B2C_trainCancelEndorse", "openapi/b2c/train");
        } else if ("B2G".equals(VeApplication.getAppTravelType())) {
            // B2G
            return httpPostRequestB2G(requestXML, "TRAIN_B2G_trainCancelEndorse", "openapi/b2g/train");
        }
        return null;
    }

    /**
     * Routes by VeApplication; sends TRAIN_..._trainEndorseConfirm.
     */
    @Override
    public RequestParams getTrainEndorseConfirm(String requestXML) {
        // 火车票改签确认
        if ("B2C".equals(VeApplication.getAppTravelType())) {
            // B2C
            return httpPostRequestB2C(requestXML, "TRAIN_B2C_trainEndorseConfirm", "openapi/b2c/train");
        } else if ("B2G".equals(VeApplication.getAppTravelType())) {
            // B2G
            return httpPostRequestB2G(requestXML, "TRAIN_B2G_trainEndorseConfirm", "openapi/b2g/train");
        }
        return null;
    }

    /**
     * Always B2G, on Cl.
     */
    @Override
    public RequestParams getMemberRanks(String requestXML) {
        // 获取成员等级列表信息
        return httpPostRequestB2G(requestXML,
                "COMM_B2G_getMemberRanks", "/openapi/b2g/Cl");
    }


    /**************************** 第三方支付 ****************************/


    // ---------------------第三方支付开始-----------------------//
    @Override
    public RequestParams queryPaySubject(String requestXML, String mkbh, String gnbh) {
        // 查询支付主体
        if ("B2C".equals(VeApplication.getAppTravelType())) {
            // B2C
            return httpPostRequestB2C(requestXML, "PAY_B2C_queryPaySubject", "/openapi/b2c/Onlinepay", mkbh, gnbh);
        } else if ("B2G".equals(VeApplication.getAppTravelType())) {
            // B2G
            return httpPostRequestB2G(requestXML, "PAY_B2G_queryPaySubject", "/openapi/b2g/Onlinepay", mkbh, gnbh);
        }
        // Payment methods pass the extra mkbh and gnbh arguments on to five-argument builder
        // overloads, with PAY_ prefixes on the Onlinepay paths. This one reads VeApplication, so
        // it returns null whenever that value is null, even if the field is set.
        return null;
    }

    /**
     * Routes by VeApplication and forwards mkbh and gnbh.
     */
    @Override
    public RequestParams querySupportBank(String requestXML, String mkbh, String gnbh) {
        // 查询支持的银行
        if ("B2C".equals(VeApplication.getAppTravelType())) {
            // B2C
            return httpPostRequestB2C(requestXML, "PAY_B2C_querySupportBank", "/openapi/b2c/Onlinepay", mkbh, gnbh);
        } else if ("B2G".equals(VeApplication.getAppTravelType())) {
            // B2G
            return httpPostRequestB2G(requestXML, "PAY_B2G_querySupportBank", "/openapi/b2g/Onlinepay", mkbh, gnbh);
        }
        return null;
    }

    /**
     * Routes by VeApplication; bank lookup by card number.
     */
    @Override
    public RequestParams queryBankOfCardNo(String requestXML, String mkbh, String gnbh) {
        // 银行卡所属行查询
        if ("B2C".equals(VeApplication.getAppTravelType())) {
            // B2C
            return httpPostRequestB2C(requestXML, "PAY_B2C_queryBankOfCardNo",
                    "/openapi/b2c/Onlinepay", mkbh, gnbh);
        } else if ("B2G".equals(VeApplication.getAppTravelType())) {
            // B2G
            return httpPostRequestB2G(requestXML, "PAY_B2G_queryBankOfCardNo",
                    "/openapi/b2g/Onlinepay", mkbh, gnbh);
        }
        return null;
    }

    /**
     * Routes by VeApplication; payment-result query.
     */
    @Override
    public RequestParams queryPayResult(String requestXML, String mkbh, String gnbh) {
        // 查询支付结果
        if ("B2C".equals(VeApplication.getAppTravelType())) {
            // B2C
            return httpPostRequestB2C(requestXML, "PAY_B2C_queryPayResult", "/openapi/b2c/Onlinepay", mkbh, gnbh);
        } else if ("B2G".equals(VeApplication.getAppTravelType())) {
            // B2G
            return httpPostRequestB2G(requestXML, "PAY_B2G_queryPayResult", "/openapi/b2g/Onlinepay", mkbh, gnbh);
        }
        return null;
    }

    /**
     * Unlike its payment neighbours, reads the constructor field. If the field and VeApplication
     * differ, pay can go to another variant than queryPayResult.
     */
    @Override
    public RequestParams pay(String requestXML, String mkbh, String gnbh) {
        // 支付
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "PAY_B2C_pay", "/openapi/b2c/Onlinepay", mkbh, gnbh);
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "PAY_B2G_pay", "/openapi/b2g/Onlinepay", mkbh, gnbh);
        }
        return null;
    }

    /**
     * Always B2G: bare getCode on Cl. It is not a payment overload and takes no mkbh or gnbh.
     */
    @Override
    public RequestParams getCode(String requestXML) {
        // 获取模块功能编号
        return httpPostRequestB2G(requestXML,
                "getCode", "/openapi/b2g/Cl");
    }

    /**
     * Always B2G.
     */
    @Override
    public RequestParams getProject(String requestXML) {
        return httpPostRequestB2G(requestXML, "COMM_B2G_getProject", "/openapi/b2g/Cl");
    }

    /**
     * Routes by VeApplication, testing B2G first.
     */
    @Override
    public RequestParams verifyCode(String requestXML, String mkbh, String gnbh) {
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            // B2G
            return httpPostRequestB2G(requestXML, "PAY_B2G_verifyCode", "/openapi/b2g/Onlinepay", mkbh, gnbh);
        } else
            if ("B2C".equals(VeApplication.getAppTravelType())) {
            // B2C
            return httpPostRequestB2C(requestXML, "PAY_B2C_verifyCode", "/openapi/b2c/Onlinepay", mkbh, gnbh);
        }
        return null;
    }


    /**
     * Routes by the field, whereas verifyCode reads VeApplication, so the two can disagree on the
     * variant when the sources differ.
     */
    @Override
    public RequestParams verifyCodeReceive(String requestXML, String mkbh, String gnbh) {
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "PAY_B2C_verifyCodeReceive", "/openapi/b2c/Onlinepay", mkbh, gnbh);
        } else
            if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "PAY_B2G_verifyCodeReceive", "/openapi/b2g/Onlinepay", mkbh, gnbh);
        }
        return null;
    }

//     ---------------------航班动态---------------------

    @Override
    public RequestParams getB2GFlightSchedule(String requestXML) {


        // Flight-schedule calls use "/inf/..." paths ending in flightDynamic.shtml instead of
        // "/openapi". For B2C the operation becomes getB2CFlightSchedule.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(requestXML, "getB2GFlightSchedule", "/inf/b2g/flightDynamic.shtml");
        } else if ("B2C".equals(apptraveltype)) {
            return httpPostRequestB2C(requestXML, "getB2CFlightSchedule", "/inf/b2c/flightDynamic.shtml");
        }
        return null;
    }

    /**
     * Both branches send the operation customB2GFlightSchedule; only the path changes between
     * variants.
     */
    @Override
    public RequestParams customB2GFlightSchedule(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(requestXML, "customB2GFlightSchedule", "/inf/b2g/flightDynamic.shtml");
        } else if ("B2C".equals(apptraveltype)) {
            return httpPostRequestB2C(requestXML, "customB2GFlightSchedule", "/inf/b2c/flightDynamic.shtml");
        }

        return null;
    }

    /**
     * Both branches send cancelB2GFlightSchedule; the path alone selects the variant.
     */
    @Override
    public RequestParams cancelB2GFlightSchedule(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(requestXML, "cancelB2GFlightSchedule", "/inf/b2g/flightDynamic.shtml");
        } else if ("B2C".equals(apptraveltype)) {
            return httpPostRequestB2C(requestXML, "cancelB2GFlightSchedule", "/inf/b2c/flightDynamic.shtml");
        }

        return null;
    }

    /**
     * The B2C branch sends attentionB2CFlightSchedule, so here the operation name changes with the
     * variant.
     */
    @Override
    public RequestParams attentionB2GFlightSchedule(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(requestXML, "attentionB2GFlightSchedule", "/inf/b2g/flightDynamic.shtml");
        } else if ("B2C".equals(apptraveltype)) {
            return httpPostRequestB2C(requestXML, "attentionB2CFlightSchedule", "/inf/b2c/flightDynamic.shtml");
        }

        return null;
    }


    /**
     * 航班实时动态
     */
    @Override
    public RequestParams Dynamic_B2C_getFlightList(String curr) {
        // A B2G instance gets Dynamic_B2G_getFlightList. The paths are "openapi/.../flightdyn",
        // without a leading slash.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(curr, "Dynamic_B2G_getFlightList", "openapi/b2g/flightdyn");
        } else if ("B2C".equals(apptraveltype)) {
            return httpPostRequestB2C(curr, "Dynamic_B2C_getFlightList", "openapi/b2c/flightdyn");
        }

        return null;

    }

    /**
     * 关注航班
     */
    @Override
    public RequestParams Dynamic_B2C_concernFlight(String curr) {
        // Sends Dynamic_..._concernFlight chosen by type.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(curr, "Dynamic_B2G_concernFlight", "openapi/b2g/flightdyn");
        } else if ("B2C".equals(apptraveltype)) {
            return httpPostRequestB2C(curr, "Dynamic_B2C_concernFlight", "openapi/b2c/flightdyn");
        }
        return null;
    }

    /**
     * 获取关注信息
     */
    @Override
    public RequestParams Dynamic_B2C_getConcernFlightList(String curr) {
        // Sends Dynamic_..._getConcernFlightList.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(curr, "Dynamic_B2G_getConcernFlightList", "openapi/b2g/flightdyn");
        } else if ("B2C".equals(apptraveltype)) {
            return httpPostRequestB2C(curr, "Dynamic_B2C_getConcernFlightList", "openapi/b2c/flightdyn");
        }
        return null;
    }

    /**
     * 删除关注航班
     */
    @Override
    public RequestParams Dynamic_B2C_cancelConcernFlight(String curr) {
        // Sends Dynamic_..._cancelConcernFlight.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(curr, "Dynamic_B2G_cancelConcernFlight", "openapi/b2g/flightdyn");
        } else if ("B2C".equals(apptraveltype)) {
            return httpPostRequestB2C(curr, "Dynamic_B2C_cancelConcernFlight", "openapi/b2c/flightdyn");
        }
        return null;
    }


    /****************************************酒店接口**************************************/

    /**
     * 酒店订单查询
     */
    @Override
    public RequestParams getHoteOrderList(String requestXML) {

        // Hotel orders use the HOTEL_..._getHoteOrderList operation, spelled as written.
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML,
                    "HOTEL_B2C_getHoteOrderList", "/openapi/b2c/Hotel");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML,
                    "HOTEL_B2G_getHoteOrderList", "/openapi/b2g/Hotel");
        }
        return null;
    }

    /**
     * Hotel order detail; B2G is tested first.
     */
    @Override
    public RequestParams getHoteOrderInfo(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML,
                    "HOTEL_B2G_getHoteOrderInfo", "/openapi/b2g/Hotel");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML,
                    "HOTEL_B2C_getHoteOrderInfo", "/openapi/b2c/Hotel");
        }
        return null;
    }

    /**
     * Hotel order cancellation; null for an unknown type.
     */
    @Override
    public RequestParams orderCancel(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML,
                    "HOTEL_B2G_orderCancel", "/openapi/b2g/Hotel");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML,
                    "HOTEL_B2C_orderCancel", "/openapi/b2c/Hotel");
        }
        return null;
    }

    /**
     * Hotel information for either variant.
     */
    @Override
    public RequestParams getHotelInfo(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML,
                    "HOTEL_B2G_getHotelInfo", "/openapi/b2g/Hotel");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML,
                    "HOTEL_B2C_getHotelInfo", "/openapi/b2c/Hotel");
        }
        return null;
    }

    /**
     * Hotel refund request; B2C is tested first.
     */
    @Override
    public RequestParams refundOrder(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML,
                    "HOTEL_B2C_refundOrder", "/openapi/b2c/Hotel");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML,
                    "HOTEL_B2G_refundOrder", "/openapi/b2g/Hotel");
        }
        return null;
    }

    /**
     * Hotel refund-order list.
     */
    @Override
    public RequestParams getHoteRefundOrderList(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML,
                    "HOTEL_B2C_getHoteRefundOrderList", "/openapi/b2c/Hotel");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML,
                    "HOTEL_B2G_getHoteRefundOrderList", "/openapi/b2g/Hotel");
        }
        return null;
    }

    /**
     * Detail of one hotel refund order.
     */
    @Override
    public RequestParams getHoteRefundOrderInfo(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML,
                    "HOTEL_B2C_getHoteRefundOrderInfo", "/openapi/b2c/Hotel");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML,
                    "HOTEL_B2G_getHoteRefundOrderInfo", "/openapi/b2g/Hotel");
        }
        return null;
    }


    /**
     * Refund price for a hotel order.
     */
    @Override
    public RequestParams getHoteRefundPrice(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML,
                    "HOTEL_B2C_getHoteRefundPrice", "/openapi/b2c/Hotel");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML,
                    "HOTEL_B2G_getHoteRefundPrice", "/openapi/b2g/Hotel");
        }
        return null;
    }

    /**
     * The B2G operation is spelled COMM_b2g_getNearPlace, with a lowercase b2g, while the other
     * branch sends COMM_B2C_getNearPlace. Strings are passed as written.
     */
    @Override
    public RequestParams getNearPlace(String requestXML) {
        // 游玩地点-获取附近地点

        if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML,
                    "COMM_b2g_getNearPlace", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML,
                    "COMM_B2C_getNearPlace", "/openapi/b2c/comm");
        }
        return null;


    }

    /**
     * Train order detail on the slash-less train paths.
     */
    @Override
    public RequestParams searchTrainOrderDetail(String requestXML) {
        // 查询火车票订单详情
        if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "TRAIN_B2G_getTrainOrderDetail", "openapi/b2g/train");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "TRAIN_B2C_getTrainOrderDetail", "openapi/b2c/train");
        }
        return null;
    }

    /**
     * Bare getLocateCity on lowercase "comm" paths for both variants.
     */
    @Override
    public RequestParams getLocateCity(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "getLocateCity", "/openapi/b2g/comm");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "getLocateCity", "/openapi/b2c/comm");
        }
        return null;
    }

    /**
     * Sends the bare getCostCenter to "/openapi/b2g/comm", with no type check. getCostCenter sends
     * COMM_B2G_getCostCenter to Cl instead.
     */
    @Override
    public RequestParams addProject(String requestXML) {
        // 查询成本中心
        return httpPostRequestB2G(requestXML,
                "getCostCenter", "/openapi/b2g/comm");
    }


    /**
     * Unconditionally builds the B2G insurance-order call; no B2C branch exists.
     */
    @Override
    public RequestParams COMM_B2C_OrdergetInsurance(String requestXML) {
        return httpPostRequestB2G(requestXML, "COMM_B2G_OrdergetInsurance", "/openapi/b2g/insurance");
    }


    /**
     * Sends COMM_..._collectProduct, on "Cl" for B2G or lowercase "comm" for B2C.
     */
    @Override
    public RequestParams COMM_B2C_collectProduct(String requestXML) {
        // 收藏产品
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_collectProduct", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_collectProduct", "/openapi/b2c/comm");
        }
        return null;
    }

    /**
     * Full city list for either variant.
     */
    @Override
    public RequestParams getAllCity(String requestXML) {
        // 基础数据接口-获取全部城市信息

        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_getAllCity", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_getAllCity", "/openapi/b2c/comm");
        }
        return null;

    }


    /**
     * Train contacts query on the train paths.
     */
    @Override
    public RequestParams queryTrainLxr(String requestXML) {

        // 查询常用乘客

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(requestXML, "TRAIN_B2G_queryTrainLxr", "openapi/b2g/train");
        } else if ("B2C".equals(apptraveltype)) {
            return httpPostRequestB2C(requestXML, "TRAIN_B2C_queryTrainLxr", "openapi/b2c/train");
        }
        return null;
    }


    /**
     * Always B2G: bare approvalList on lowercase comm. The prefixed version is getApprovalList.
     */
    @Override
    public RequestParams approvalList(String requestXML) {
        // 差旅审批单列表
        return httpPostRequestB2G(requestXML,
                "approvalList", "/openapi/b2g/comm");
    }


    /**
     * Always B2G: bare getApplyOrderDetail on comm. The prefixed, B2G-only version is
     * applyOrderDetail.
     */
    @Override
    public RequestParams getApplyOrderDetail(String requestXML) {
        // 审核单详情
        return httpPostRequestB2G(requestXML,
                "getApplyOrderDetail", "/openapi/b2g/comm");
    }

    /**
     * Back-end parameters for either variant.
     */
    @Override
    public RequestParams getParas(String requestXML) {
        // 获取后台配置的参数
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_getParas", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_getParas", "/openapi/b2c/comm");
        }
        return null;
    }

    /**
     * Always B2G. getTravelList2 sends the same operation but returns null for non-B2G types.
     */
    @Override
    public RequestParams getTravelList(String requestXML) {
        // 差旅单列表-查询差旅单列表
        return httpPostRequestB2G(requestXML,
                "COMM_B2G_getTravelList", "/openapi/b2g/Cl");
    }


    /**
     * Always B2G, bare operation name.
     */
    @Override
    public RequestParams modifyEmployee(String requestXML) {
        // 修改个人信息
        return httpPostRequestB2G(requestXML,
                "modifyEmployee", "/openapi/b2g/Cl");
    }


    /**
     * Password change; COMM_ prefix chosen by type.
     */
    @Override
    public RequestParams modifyPassword(String requestXML) {

        // 修改密码接口
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "COMM_B2G_modifyPassword", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "COMM_B2C_modifyPassword", "/openapi/b2c/comm");
        }
        return null;
    }

    /**
     * The operations sent are COMM_..._getFrequentlyAddress.
     */
    @Override
    public RequestParams getCommonAddress(String requestXML) {
        // 用车常用地址查询接口
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "COMM_B2G_getFrequentlyAddress", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "COMM_B2C_getFrequentlyAddress", "/openapi/b2c/Comm");
        }
        return null;


    }


    /**
     * Always B2G.
     */
    @Override
    public RequestParams getTravelDiary(String requestXML) {
        //差旅日记
        return httpPostRequestB2G(requestXML,
                "getTravelDiary", "/openapi/b2g/Cl");
    }


    /**
     * Always B2G. registration is always B2C, and mobileRegistration dispatches by type.
     */
    @Override
    public RequestParams regMember(String requestXML) {
        // 注册接口
        return httpPostRequestB2G(requestXML,
                "regMember", "/openapi/b2g/Cl");
    }


    /**
     * Sends COMM_..._modifyFrequentlyAddress; B2C is tested first.
     */
    @Override
    public RequestParams modifyCommonAddress(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_modifyFrequentlyAddress", "/openapi/b2c/Comm");
        } else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_modifyFrequentlyAddress", "/openapi/b2g/Cl");
        }
        return null;
    }


    /**
     * Always B2G, bare name.
     */
    @Override
    public RequestParams modifyCommonContact(String requestXML) {
        // 修改常用乘机人
        return httpPostRequestB2G(requestXML,
                "modifyCommonContact", "/openapi/b2g/Cl");
    }


    /**
     * Sends TRAIN_..._getTrainRefundOrderDetail.
     */
    @Override
    public RequestParams searchTrainReturnTicketDetail(String requestXML) {
        // 查看火车退票订单详情
        if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "TRAIN_B2G_getTrainRefundOrderDetail", "openapi/b2g/train");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "TRAIN_B2C_getTrainRefundOrderDetail", "openapi/b2c/train");
        }
        return null;
    }

    /**
     * Sends TRAIN_..._getTrainEndorseOrderDetail.
     */
    @Override
    public RequestParams searchTrainGqDetail(String requestXML) {
        // 查看火车改签订单详情
        if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "TRAIN_B2G_getTrainEndorseOrderDetail", "openapi/b2g/train");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "TRAIN_B2C_getTrainEndorseOrderDetail", "openapi/b2c/train");
        }
        return null;
    }

    /**
     * Account-limit query on the train paths.
     */
    @Override
    public RequestParams getTrainAccount(String requestXML) {
        // 获取可用账户额度接口
        if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "TRAIN_B2G_getTrainAccount", "openapi/b2g/train");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "TRAIN_B2C_getTrainAccount", "openapi/b2c/train");
        }
        return null;

    }

    /**
     * Always B2G, on comm.
     */
    @Override
    public RequestParams getMemberBusinessInfo(String requestXML) {
        // 根据手机号查找会员信息
        return httpPostRequestB2G(requestXML,
                "getMemberBusinessInfo", "/openapi/b2g/comm");
    }


    /**
     * Always B2G, on Cl.
     */
    @Override
    public RequestParams approveOrder(String requestXML) {
        // 审核单查询
        return httpPostRequestB2G(requestXML,
                "COMM_B2G_approveOrder", "/openapi/b2g/Cl");
    }


    /**
     * Always B2G, on comm.
     */
    @Override
    public RequestParams approvalListBPM(String requestXML) {
        // 获取bpm审批流程
        return httpPostRequestB2G(requestXML,
                "approvalListBPM", "/openapi/b2g/comm");
    }


    /**
     * Always B2G: bare sendEmail on "/openapi/b2g/comm".
     */
    @Override
    public RequestParams sendEmail(String requestXML) {
        // 订单邮件接口
        return httpPostRequestB2G(requestXML,
                "sendEmail", "/openapi/b2g/comm");
    }


    /**
     * A third literal, B2B, is tested, but its branch is empty. A B2B type therefore ends at the
     * same null as any unknown type.
     */
    @Override
    public RequestParams getParaComps(String requestXML) {
        // 获取企业标识

        if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "COMM_B2G_getParaComps", "/openapi/b2g/cl");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "COMM_B2C_getParaComps", "/openapi/b2c/Comm");
        } else if ("B2B".equals(apptraveltype)) {

        }
        return null;
    }


    /**
     * Always B2G, on comm.
     */
    @Override
    public RequestParams sendTravelListService(String requestXML) {
        // 行程单邮件接口
        return httpPostRequestB2G(requestXML,
                "sendTravelListService", "/openapi/b2g/comm");
    }


    /**
     * Both variants send the bare getPassword; the paths are Cl and "Comm".
     */
    @Override
    public RequestParams getPassword(String requestXML) {
        // 获取手机验证码  接口
        if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "getPassword", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "getPassword", "/openapi/b2c/Comm");
        }
        return null;
    }


    /**
     * Always B2G, on the slash-less train path.
     */
    @Override
    public RequestParams againStanderdTrainTicket(String requestXML) {
        // 超标原因再次查询
        return httpPostRequestB2G(requestXML,
                "TRAIN_B2G_againStanderdTrainTicket", "openapi/b2g/train");
    }


    /**
     * Sends TRAIN_..._trainCancelOrder.
     */
    @Override
    public RequestParams trainCancel(String requestXML) {
        // 取消火车票订单
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "TRAIN_B2C_trainCancelOrder", "openapi/b2c/train");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "TRAIN_B2G_trainCancelOrder", "openapi/b2g/train");
        }
        return null;
    }


    /***************************************火车票接口****************************************/


    @Override
    public RequestParams trainRetrunTicket(String requestXML) {
        // 火车退票申请
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "TRAIN_B2C_trainApplyRefund", "openapi/b2c/train");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "TRAIN_B2G_trainApplyRefund", "openapi/b2g/train");
        }
        // Sends TRAIN_..._trainApplyRefund; null for an unknown type.
        return null;
    }


    /*****************景区Start********************/

    @Override
    public RequestParams SCENERY_B2C_autoPay(String requestXML) {
        // 自动订单审核及发起付款申请
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "SCENERY_B2C_autoPay", "openapi/b2c/Mp");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "SCENERY_B2G_autoPay", "openapi/b2g/Mp");
        }
        // Scenery calls use SCENERY_ prefixes on "openapi/b2c/Mp" or "openapi/b2g/Mp".
        return null;
    }

    /**
     * Theme query on the Mp paths.
     */
    @Override
    public RequestParams SCENERY_B2C_scenicTheme(String requestXML) {
        // 景区主题查询接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "SCENERY_B2C_scenicTheme", "openapi/b2c/Mp");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "SCENERY_B2G_scenicTheme", "openapi/b2g/Mp");
        }
        return null;
    }

    /*****************景区End********************/

    /*****************签证接口Start********************/

    @Override
    public RequestParams searchProductList(String requestXML) {
        // 获取签证商品列表
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "VISA_B2C_searchProductList",
                    "/openapi/b2c/Visa");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "VISA_B2G_searchProductList",
                    "/openapi/b2g/Visa");
        }
        // Visa calls use VISA_ prefixes on "/openapi/b2c/Visa" or "/openapi/b2g/Visa".
        return null;
    }

    /**
     * Discount query for a visa product.
     */
    @Override
    public RequestParams queryDiscounts(String requestXML) {
        // 签证产品优惠政策查询
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "VISA_B2C_queryDiscounts",
                    "/openapi/b2c/Visa");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "VISA_B2G_queryDiscounts",
                    "/openapi/b2g/Visa");
        }
        return null;
    }


    /**
     * Builds visa orders only. tripCreateOrder, trainCreateOrder, catcreateOrder and
     * AIRSER_B2C_createOrder cover the other products.
     */
    @Override
    public RequestParams createOrder(String requestXML) {
        // 签证 提交订单
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "VISA_B2C_createOrder",
                    "/openapi/b2c/Visa");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "VISA_B2G_createOrder",
                    "/openapi/b2g/Visa");
        }
        return null;
    }

    /**
     * Visa country list.
     */
    @Override
    public RequestParams getVisaCountry(String requestXML) {
        // 签证 签证国家查询
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "VISA_B2C_getVisaCountry",
                    "/openapi/b2c/Visa");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "VISA_B2G_getVisaCountry",
                    "/openapi/b2g/Visa");
        }
        return null;
    }

    /**
     * Visa type list.
     */
    @Override
    public RequestParams getVisaType(String requestXML) {
        // 签证 签证类型
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "VISA_B2C_getVisaType",
                    "/openapi/b2c/Visa");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "VISA_B2G_getVisaType",
                    "/openapi/b2g/Visa");
        }
        return null;
    }

    /**
     * Popular visa countries.
     */
    @Override
    public RequestParams getHotVisaCountry(String requestXML) {
        // 签证 签证热门国家接口
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "VISA_B2C_getHotVisaCountry",
                    "/openapi/b2c/Visa");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "VISA_B2G_getHotVisaCountry",
                    "/openapi/b2g/Visa");
        }
        return null;
    }

    /**
     * Issuing-city query for visas.
     */
    @Override
    public RequestParams queryDistrict(String requestXML) {
        // 签证 发证城市
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "VISA_B2C_queryDistrict",
                    "/openapi/b2c/Visa");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "VISA_B2G_queryDistrict",
                    "/openapi/b2g/Visa");
        }
        return null;
    }

    /**
     * Express-delivery availability for visa documents.
     */
    @Override
    public RequestParams queryExpressInfo(String requestXML) {
        // 签证 是否可以快递资料的国家 查询
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "VISA_B2C_queryExpressInfo",
                    "/openapi/b2c/Visa");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "VISA_B2G_queryExpressInfo",
                    "/openapi/b2g/Visa");
        }
        return null;
    }

    /**
     * Visa order query.
     */
    @Override
    public RequestParams queryOrders(String requestXML) {
        // 签证查询订单
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "VISA_B2C_queryOrders",
                    "/openapi/b2c/Visa");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "VISA_B2G_queryOrders",
                    "/openapi/b2g/Visa");
        }
        return null;
    }

    /**
     * Visa refund-order query.
     */
    @Override
    public RequestParams queryRefundOrders(String requestXML) {
        // 查询签证退款订单
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "VISA_B2C_queryRefundOrders",
                    "/openapi/b2c/Visa");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "VISA_B2G_queryRefundOrders",
                    "/openapi/b2g/Visa");
        }
        return null;
    }

    /**
     * Detail of one visa order.
     */
    @Override
    public RequestParams queryOrderDetail(String requestXML) {
        // 查询签证订单详情
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "VISA_B2C_queryOrderDetail",
                    "/openapi/b2c/Visa");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "VISA_B2G_queryOrderDetail",
                    "/openapi/b2g/Visa");
        }
        return null;
    }

    /**
     * Detail of one visa refund order.
     */
    @Override
    public RequestParams queryRefundOrderDetail(String requestXML) {
        // 查询签证退款订单详情
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "VISA_B2C_queryRefundOrderDetail",
                    "/openapi/b2c/Visa");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "VISA_B2G_queryRefundOrderDetail",
                    "/openapi/b2g/Visa");
        }
        return null;
    }

    /**
     * Cancels visa orders only. Other products use car_cancelOrder, SCENERY_B2C_cancelOrder or
     * cancelTripOrder.
     */
    @Override
    public RequestParams cancelOrder(String requestXML) {
        // 取消签证订单
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "VISA_B2C_cancelOrder",
                    "/openapi/b2c/Visa");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "VISA_B2G_cancelOrder",
                    "/openapi/b2g/Visa");
        }
        return null;
    }

    /**
     * Visa refund request.
     */
    @Override
    public RequestParams applyRefund(String requestXML) {
        // 申请签证订单退款
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "VISA_B2C_applyRefund",
                    "/openapi/b2c/Visa");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "VISA_B2G_applyRefund",
                    "/openapi/b2g/Visa");
        }
        return null;
    }

    /**
     * Sends VISA_..._applyRefundReason.
     */
    @Override
    public RequestParams applyRefundReason(String requestXML) {
        // 签证客规
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "VISA_B2C_applyRefundReason",
                    "/openapi/b2c/Visa");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "VISA_B2G_applyRefundReason",
                    "/openapi/b2g/Visa");
        }
        return null;
    }

    /**
     * The operation is VISA_..._queryProductDetail.
     */
    @Override
    public RequestParams queryVisaProductDetail(String requestXML) {
        // 签证产品详情
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "VISA_B2C_queryProductDetail",
                    "/openapi/b2c/Visa");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "VISA_B2G_queryProductDetail",
                    "/openapi/b2g/Visa");
        }
        return null;
    }

    /**
     * Visa service-provider query.
     */
    @Override
    public RequestParams queryServiceproviders(String requestXML) {
        // 签证 供应商查询
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "VISA_B2C_queryServiceproviders",
                    "/openapi/b2c/Visa");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "VISA_B2G_queryServiceproviders",
                    "/openapi/b2g/Visa");
        }
        return null;
    }

    /**
     * Sends VISA_..._queryNeedMaterial for B2G as well.
     */
    @Override
    public RequestParams VISA_B2C_queryNeedMaterial(String requestXML) {
        // 签证 查询所需材料
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "VISA_B2C_queryNeedMaterial",
                    "/openapi/b2c/Visa");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "VISA_B2G_queryNeedMaterial",
                    "/openapi/b2g/Visa");
        }
        return null;
    }

    /**
     * Sends VISA_..._sendMeterials, spelled as written.
     */
    @Override
    public RequestParams sendMeterials(String requestXML) {
        // 签证短信和邮件资料发送接口
        // 邮件/短信发送
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "VISA_B2C_sendMeterials",
                    "/openapi/b2c/Visa");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "VISA_B2G_sendMeterials",
                    "/openapi/b2g/Visa");
        }
        return null;
    }

    /**
     * Visa pickup confirmation.
     */
    @Override
    public RequestParams receiveVisa(String requestXML) {
        // 签证确认领签
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "VISA_B2C_receiveVisa",
                    "/openapi/b2c/Visa");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "VISA_B2G_receiveVisa",
                    "/openapi/b2g/Visa");
        }
        return null;
    }

    /**
     * Sends VISA_..._sendEmail. The two existing comments are shared with sendMeterials, but the
     * operation differs.
     */
    @Override
    public RequestParams VISA_B2C_sendEmail(String requestXML) {
        // 签证短信和邮件资料发送接口
        // 邮件/短信发送
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "VISA_B2C_sendEmail",
                    "/openapi/b2c/Visa");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "VISA_B2G_sendEmail",
                    "/openapi/b2g/Visa");
        }
        return null;
    }

    /*****************签证接口End********************/

    /*****************火车帮票B2C接口 Start********************/

    @Override
    public RequestParams commgetStation(String requestXML) {
        // 获取站点接口
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "COMM_B2C_getStation", "/openapi/b2c/Comm");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "COMM_B2G_getStation", "/openapi/b2g/Cl");
        }
        // Same operations as CAR_B2C_getStation, but the path case differs: "Comm" and "Cl" here,
        // "comm" and "cl" there.
        return null;
    }
	
	/*****************车服务Start********************/

    @Override
    public RequestParams car_cancelOrder(String requestXML) {
        // 取消正常订单/特殊订单
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_car_cancelOrder", "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_car_cancelOrder", "openapi/b2g/Yc");
        }
        // Sends CAR_B2C_car_cancelOrder or CAR_B2G_car_cancelOrder. CAR_B2C_cancelOrder sends
        // CAR_..._cancelOrder instead.
        return null;
    }

    /**
     * Makes the same builder calls as getSpecialOrderDetail.
     */
    @Override
    public RequestParams car_queryOrderDetail(String requestXML) {
        // 车特殊订单详情
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_getSpecialOrderDetail", "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_getSpecialOrderDetail", "openapi/b2g/Yc");
        }
        return null;
    }

    /**
     * car_queryOrder sends the same operations to the same paths.
     */
    @Override
    public RequestParams CAR_getNormalOrder(String requestXML) {
        // 具体订单查询
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_getNormalOrder", "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_getNormalOrder", "openapi/b2g/Yc");
        }
        return null;
    }

    /**
     * car_getRefundOrder sends the same operations to the same paths.
     */
    @Override
    public RequestParams CAR_getCancelOrder(String requestXML) {
        // 退款订单查询
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_getCancelOrder", "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_getCancelOrder", "openapi/b2g/Yc");
        }
        return null;
    }

    /**
     * Identical builder calls to CAR_getNormalOrder.
     */
    @Override
    public RequestParams car_queryOrder(String requestXML) {
        // 车特殊订单查询
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_getNormalOrder", "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_getNormalOrder", "openapi/b2g/Yc");
        }
        return null;
    }

    /**
     * Car refund application, on the slash-less Yc paths.
     */
    @Override
    public RequestParams car_applyRefundOrder(String requestXML) {
        // 提交申请退款订单
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_applyRefundOrder", "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_applyRefundOrder", "openapi/b2g/Yc");
        }
        return null;
    }

    /**
     * Car refund price query.
     */
    @Override
    public RequestParams car_getRefundPrice(String requestXML) {
        // 退款订单价格查询
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_getRefundPrice", "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_getRefundPrice", "openapi/b2g/Yc");
        }
        return null;
    }

    /**
     * Identical builder calls to CAR_getCancelOrder.
     */
    @Override
    public RequestParams car_getRefundOrder(String requestXML) {
        // 退款订单查询
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_getCancelOrder", "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_getCancelOrder", "openapi/b2g/Yc");
        }
        return null;
    }

    /**
     * Sends CAR_..._getSpecialCancelOrderDetail. CAR_B2C_getRefundOrderDetail sends a different
     * operation.
     */
    @Override
    public RequestParams car_getRefundOrderDetail(String requestXML) {
        // 车特殊退款订单详情查询
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_getSpecialCancelOrderDetail", "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_getSpecialCancelOrderDetail", "openapi/b2g/Yc");
        }
        return null;
    }

    /**
     * Car service-finish confirmation. AIRSER confirmServiceFinish is the airport-service version.
     */
    @Override
    public RequestParams car_confirmServiceFinish(String requestXML) {
        // 订单点击结束服务确认
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_confirmServiceFinish", "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_confirmServiceFinish", "openapi/b2g/Yc");
        }
        return null;
    }


    /*****************景区Start********************/

    @Override
    public RequestParams SCENERY_B2C_queryHotScenic(String requestXML) {
        // 景区热门查询
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "SCENERY_B2C_queryHotScenic", "openapi/b2c/Mp");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "SCENERY_B2G_queryHotScenic", "openapi/b2g/Mp");
        }
        // Popular scenic spots on the Mp paths.
        return null;
    }

    /**
     * Scenic search on the Mp paths.
     */
    @Override
    public RequestParams SCENERY_B2C_querySceneryScenic(String requestXML) {
        // 景区搜索查询
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "SCENERY_B2C_querySceneryScenic", "openapi/b2c/Mp");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "SCENERY_B2G_querySceneryScenic", "openapi/b2g/Mp");
        }
        return null;
    }

    /**
     * Scenic spots by city.
     */
    @Override
    public RequestParams SCENERY_B2C_queryCityScenic(String requestXML) {
        // 城市景区查询
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "SCENERY_B2C_queryCityScenic", "openapi/b2c/Mp");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "SCENERY_B2G_queryCityScenic", "openapi/b2g/Mp");
        }
        return null;
    }

    /**
     * Price range for scenic tickets.
     */
    @Override
    public RequestParams SCENERY_B2C_getPriceRange(String requestXML) {
        // 获取景区价格区间
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "SCENERY_B2C_getPriceRange", "openapi/b2c/Mp");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "SCENERY_B2G_getPriceRange", "openapi/b2g/Mp");
        }
        return null;
    }

    /**
     * Scenic detail.
     */
    @Override
    public RequestParams SCENERY_B2C_queryScenicDetail(String requestXML) {
        // 查询景区详情
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "SCENERY_B2C_queryScenicDetail", "openapi/b2c/Mp");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "SCENERY_B2G_queryScenicDetail", "openapi/b2g/Mp");
        }
        return null;
    }

    /**
     * Sends SCENERY_..._getScreeningInfo.
     */
    @Override
    public RequestParams getScreeningInfo(String requestXML) {
        // 查询景区详情门票筛选条件
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "SCENERY_B2C_getScreeningInfo", "openapi/b2c/Mp");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "SCENERY_B2G_getScreeningInfo", "openapi/b2g/Mp");
        }
        return null;
    }

    /**
     * Scenic booking.
     */
    @Override
    public RequestParams SCENERY_B2C_bookScenery(String requestXML) {
        // 景区预订
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "SCENERY_B2C_bookScenery", "openapi/b2c/Mp");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "SCENERY_B2G_bookScenery", "openapi/b2g/Mp");
        }
        return null;
    }

    /**
     * Scenic order list.
     */
    @Override
    public RequestParams SCENERY_B2C_querySceneryOrder(String requestXML) {
        // 查询景区订单列表
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "SCENERY_B2C_querySceneryOrder", "openapi/b2c/Mp");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "SCENERY_B2G_querySceneryOrder", "openapi/b2g/Mp");
        }
        return null;
    }

    /**
     * Scenic order detail.
     */
    @Override
    public RequestParams SCENERY_B2C_querySceneryOrderDetail(String requestXML) {
        // 查询景区订单详情
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "SCENERY_B2C_querySceneryOrderDetail", "openapi/b2c/Mp");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "SCENERY_B2G_querySceneryOrderDetail", "openapi/b2g/Mp");
        }
        return null;
    }

    /**
     * Scenic refund request.
     */
    @Override
    public RequestParams SCENERY_B2C_applyRefund(String requestXML) {
        // 申请景区退款
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "SCENERY_B2C_applyRefund", "openapi/b2c/Mp");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "SCENERY_B2G_applyRefund", "openapi/b2g/Mp");
        }
        return null;
    }

    /**
     * Sends SCENERY_..._applyRefundReason.
     */
    @Override
    public RequestParams SCENERY_B2C_applyRefundReason(String requestXML) {
        // 获取退订规则接口（客规）
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "SCENERY_B2C_applyRefundReason", "openapi/b2c/Mp");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "SCENERY_B2G_applyRefundReason", "openapi/b2g/Mp");
        }
        return null;
    }

    /**
     * Sends SCENERY_..._cancelOrder.
     */
    @Override
    public RequestParams SCENERY_B2C_cancelOrder(String requestXML) {
        // 景区退票
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "SCENERY_B2C_cancelOrder", "openapi/b2c/Mp");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "SCENERY_B2G_cancelOrder", "openapi/b2g/Mp");
        }
        return null;
    }

    /**
     * Scenic remark, distinct from the domestic and international ticket remarks.
     */
    @Override
    public RequestParams SCENERY_B2C_getRemark(String requestXML) {
        // 景区产品下单受理时间提示
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "SCENERY_B2C_getRemark", "openapi/b2c/Mp");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "SCENERY_B2G_getRemark", "openapi/b2g/Mp");
        }
        return null;
    }

    /**
     * Scenic refund-order list.
     */
    @Override
    public RequestParams SCENERY_B2C_queryRefundOrder(String requestXML) {
        // 景区退票订单查询接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "SCENERY_B2C_queryRefundOrder", "openapi/b2c/Mp");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "SCENERY_B2G_queryRefundOrder", "openapi/b2g/Mp");
        }
        return null;
    }

    /**
     * Scenic refund-order detail.
     */
    @Override
    public RequestParams SCENERY_B2C_queryRefundOrderDetail(String requestXML) {
        // 景区退票订单详情查询接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "SCENERY_B2C_queryRefundOrderDetail", "openapi/b2c/Mp");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "SCENERY_B2G_queryRefundOrderDetail", "openapi/b2g/Mp");
        }
        return null;
    }

    /**
     * Scenic calendar prices.
     */
    @Override
    public RequestParams SCENERY_B2C_queryCalendarPrice(String requestXML) {
        // 景区日历价格查询接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "SCENERY_B2C_queryCalendarPrice", "openapi/b2c/Mp");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "SCENERY_B2G_queryCalendarPrice", "openapi/b2g/Mp");
        }
        return null;
    }
    /*****************景区End********************/
    /*****************行程单Start********************/


    @Override
    public RequestParams getTripBasicData(String requestXML) {
        // 获取基础信息
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_getTripBasicData", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_getTripBasicData", "openapi/b2g/Travel");
        }
        // Travel calls use TRAVEL_ prefixes on "openapi/b2c/Travel" or "openapi/b2g/Travel".
        return null;
    }

    /**
     * Sends TRAVEL_..._getTripProducts.
     */
    @Override
    public RequestParams getTripProducts(String requestXML) {
        // 查询预约列表
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_getTripProducts", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_getTripProducts", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Sends TRAVEL_..._getSpecialTripProductList.
     */
    @Override
    public RequestParams getSpecialTripProductList(String requestXML) {
        // 游玩方案查询接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_getSpecialTripProductList", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_getSpecialTripProductList", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Travel theme query.
     */
    @Override
    public RequestParams getHotTheme(String requestXML) {
        // 旅游主题查询接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_getHotTheme", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_getHotTheme", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Recommended destinations.
     */
    @Override
    public RequestParams searchCommendDestination(String requestXML) {
        // 搜索推荐目的地接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_searchCommendDestination", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_searchCommendDestination", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Sends TRAVEL_..._HotDestinations.
     */
    @Override
    public RequestParams HotDestinations(String requestXML) {
        // 国内环线查询接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_HotDestinations", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_HotDestinations", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Trip search.
     */
    @Override
    public RequestParams searchTrip(String requestXML) {
        // 行程查询接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_searchTrip", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_searchTrip", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Trip product list.
     */
    @Override
    public RequestParams getTripProductList(String requestXML) {
        // 获取产品列表接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_getTripProductList", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_getTripProductList", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Trip product detail.
     */
    @Override
    public RequestParams getTripProductDetail(String requestXML) {
        // 获取产品详情接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_getTripProductDetail", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_getTripProductDetail", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Trip product comments.
     */
    @Override
    public RequestParams getTripProductCommentDetail(String requestXML) {
        // 获取产品评论详情接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_getTripProductCommentDetail", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_getTripProductCommentDetail", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Trip product comparison.
     */
    @Override
    public RequestParams getTripProductContrastDetail(String requestXML) {
        // 获取产品比较接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_getTripProductContrastDetail", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_getTripProductContrastDetail", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Trip calendar prices.
     */
    @Override
    public RequestParams getTripProductPriceDetail(String requestXML) {
        // 获取行程日历价格列表接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_getTripProductPriceDetail", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_getTripProductPriceDetail", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Trip order creation.
     */
    @Override
    public RequestParams tripCreateOrder(String requestXML) {
        // 提交订单接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_tripCreateOrder", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_tripCreateOrder", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Trip order query.
     */
    @Override
    public RequestParams searchTripOrders(String requestXML) {
        // 订单查询接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_searchTripOrders", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_searchTripOrders", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Trip refund-order query.
     */
    @Override
    public RequestParams searchTripRefundOrders(String requestXML) {
        // 退款订单查询接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_searchTripRefundOrders", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_searchTripRefundOrders", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Trip order detail.
     */
    @Override
    public RequestParams getTripOrdersDetail(String requestXML) {
        // 订单详情接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_getTripOrdersDetail", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_getTripOrdersDetail", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Trip refund-order detail.
     */
    @Override
    public RequestParams getTripRefundOrdersDetail(String requestXML) {
        // 退款订单详情接口

        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_getTripRefundOrdersDetail", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_getTripRefundOrdersDetail", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Trip order cancellation.
     */
    @Override
    public RequestParams cancelTripOrder(String requestXML) {
        // 取消订单接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_cancelTripOrder", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_cancelTripOrder", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Sends TRAVEL_..._tripCancelApply.
     */
    @Override
    public RequestParams tripCancelApply(String requestXML) {
        // 申请退款接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_tripCancelApply", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_tripCancelApply", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Trip order update.
     */
    @Override
    public RequestParams updateTripOrder(String requestXML) {
        // 修改订单接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_updateTripOrder", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_updateTripOrder", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Custom travel-demand order creation.
     */
    @Override
    public RequestParams createCustomTravelDemandOrder(String requestXML) {
        // 提交定制行程需求订单接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_createCustomTravelDemandOrder", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_createCustomTravelDemandOrder", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Custom travel-demand order search.
     */
    @Override
    public RequestParams searchCustomTravelDemandOrders(String requestXML) {
        // 搜索定制行程订单列表接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_searchCustomTravelDemandOrders", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_searchCustomTravelDemandOrders", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Custom travel-demand order detail.
     */
    @Override
    public RequestParams getCustomTravelDemandOrderDetails(String requestXML) {
        // 搜索定制行程订单详情
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_getCustomTravelDemandOrderDetails", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_getCustomTravelDemandOrderDetails", "openapi/b2g/Travel");
        }
        return null;
    }

    /**
     * Sends TRAVEL_..._cancelCustomTravelDemandOrder.
     */
    @Override
    public RequestParams cancelCustomTravelDemandOrder(String requestXML) {
        // 搜索定制行程订单取消接口
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAVEL_B2C_cancelCustomTravelDemandOrder", "openapi/b2c/Travel");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAVEL_B2G_cancelCustomTravelDemandOrder", "openapi/b2g/Travel");
        }
        return null;
    }


    /*****************行程单End*******************/



    /*********************用车服务B2C接口2开始*************************/

    @Override
    public RequestParams catcreateOrder(String requestXML) {
        // 车提交订单接口
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_createOrder",
                    "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_createOrder",
                    "openapi/b2g/Yc");
        }
        // Car order creation, sending CAR_..._createOrder on the slash-less Yc paths.
        return null;
    }

    /**
     * Car special-order creation.
     */
    @Override
    public RequestParams createSpecialOrder(String requestXML) {
        // 提交用车预约订单
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_createSpecialOrder",
                    "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_createSpecialOrder",
                    "openapi/b2g/Yc");
        }
        return null;
    }

    /**
     * Identical builder calls to car_queryOrderDetail.
     */
    @Override
    public RequestParams getSpecialOrderDetail(String requestXML) {
        // 车特殊订单详情接口
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_getSpecialOrderDetail",
                    "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_getSpecialOrderDetail",
                    "openapi/b2g/Yc");
        }
        return null;
    }

    /**
     * Sends CAR_..._getOrderDetail, chosen by type.
     */
    @Override
    public RequestParams CAR_B2C_getOrderDetail(String requestXML) {
        // 车订单详情接口
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_getOrderDetail",
                    "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_getOrderDetail",
                    "openapi/b2g/Yc");
        }
        return null;
    }

    /**
     * Car order status.
     */
    @Override
    public RequestParams CAR_B2C_getOrderStatus(String requestXML) {
        // 订单状态查询
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_getOrderStatus",
                    "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_getOrderStatus",
                    "openapi/b2g/Yc");
        }
        return null;
    }

    /**
     * Car special-order cancellation.
     */
    @Override
    public RequestParams cancelSpecialOrder(String requestXML) {
        // 取消特殊订单
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_cancelSpecialOrder",
                    "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_cancelSpecialOrder",
                    "openapi/b2g/Yc");
        }
        return null;
    }

    /*********************用车服务B2C接口2结束*************************/



    /**
     * 常用乘机人信息接口
     */
    @Override
    public RequestParams frequentPassengerSearch(String requestXML) {
        // 常用乘机人信息查询接口
        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "COMM_B2C_frequentPassengerSearch", "/openapi/b2c/Comm");
        } else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "COMM_B2G_frequentPassengerSearch", "/openapi/b2g/Cl");
        }
        // Identical builder calls to getCommonContact.
        return null;
    }

    /**
     * 删除常用乘机人
     */
    @Override
    public RequestParams deleteFrequentPassenger(String requestXML) {

        // Reads VeApplication instead of the field, testing B2G first.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            // B2G
            return httpPostRequestB2G(requestXML, "COMM_B2G_deleteFrequentPassenger", "/openapi/b2g/Cl");
        } else if ("B2C".equals(VeApplication.getAppTravelType())) {
            // B2C
            return httpPostRequestB2C(requestXML, "COMM_B2C_deleteFrequentPassenger", "/openapi/b2c/Comm");
        }
        return null;
    }

	/*********************用车服务B2C接口2开始*************************/

    @Override
    public RequestParams CAR_B2C_cancelReasonList(String requestXML) {
        // 车取消原因查询
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_cancelReasonList",
                    "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_cancelReasonList",
                    "openapi/b2g/Yc");
        }
        // Car cancel reasons. cancelReasonList sends the AIRSER version.
        return null;
    }

    /**
     * Sends CAR_..._searchProductList.
     */
    @Override
    public RequestParams catsearchProductList(String requestXML) {
        // 车用户常比较接口
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_searchProductList",
                    "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_searchProductList",
                    "openapi/b2g/Yc");
        }
        return null;
    }

    /**
     * Always B2G, on Cl.
     */
    @Override
    public RequestParams getCompanySet(String requestXML) {
        // 获取公司相关设置公司相关设置
        return httpPostRequestB2G(requestXML,
                "COMM_B2G_getCompanySet", "/openapi/b2g/Cl");
    }

    /**
     * Car special-product search.
     */
    @Override
    public RequestParams CAR_B2C_searchSpecialProductList(String requestXML) {
        // 车特殊产品查询接口
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_searchSpecialProductList",
                    "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_searchSpecialProductList",
                    "openapi/b2g/Yc");
        }
        return null;
    }

    /**
     * Car version. queryRepeatOrder sends the AIRSER version.
     */
    @Override
    public RequestParams CARqueryRepeatOrder(String requestXML) {
        // 查询重复订单
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_queryRepeatOrder",
                    "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_queryRepeatOrder",
                    "openapi/b2g/Yc");
        }
        return null;
    }


    /**
     * Same operations as commgetStation, on lowercase "comm" and "cl".
     */
    @Override
    public RequestParams CAR_B2C_getStation(String requestXML) {
        // 获取站点信息
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "COMM_B2C_getStation",
                    "/openapi/b2c/comm");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "COMM_B2G_getStation", "/openapi/b2g/cl");
        }
        return null;
    }


    /**
     * Sends CAR_..._cancelOrder, unlike car_cancelOrder.
     */
    @Override
    public RequestParams CAR_B2C_cancelOrder(String requestXML) {
        // 取消正常订单/特殊订单
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_cancelOrder",
                    "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_cancelOrder", "openapi/b2g/Yc");
        }
        return null;
    }

    /**
     * Sends CAR_..._getRefundOrderDetail.
     */
    @Override
    public RequestParams CAR_B2C_getRefundOrderDetail(String requestXML) {
        // 车退款订单详情查询
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "CAR_B2C_getRefundOrderDetail",
                    "openapi/b2c/Yc");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "CAR_B2G_getRefundOrderDetail",
                    "openapi/b2g/Yc");
        }
        return null;
    }

    //用车结束
    /**
     * 航班动态快速查询
     */
    @Override
    public RequestParams DynamicquickSearch(String requestXML) {
        // Quick flight-status search on the slash-less flightdyn paths.
        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML,
                    "Dynamic_B2C_quickSearch", "openapi/b2c/flightdyn");
        } else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML,
                    "Dynamic_B2G_quickSearch", "openapi/b2g/flightdyn");
        }
        return null;
    }


    /**
     * 获取航班退票或改签的原因
     */
    public RequestParams getFlightRefundOrEndorseReason(String requestXML) {
        // Sends DTICK_..._getApplyReason on the lticket paths.
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "DTICK_B2C_getApplyReason",
                    "/openapi/b2c/lticket");
        }else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "DTICK_B2G_getApplyReason", "/openapi/b2g/lticket");
        }
        return null;
    }
    /**
     * 查询跨承运人其它舱折
     */
    public RequestParams ITICK_queryMoreCabin(String requestXML) {
        // International version, on the iticket paths.
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "ITICK_B2C_queryMoreCabin", "/openapi/b2c/iticket");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "ITICK_B2G_queryMoreCabin", "/openapi/b2g/iticket");
        }
        return null;
    }

    /**
     * Sends TRAIN_..._matchTrainBx.
     */
    @Override
    public RequestParams TRAIN_B2C_matchTrainBx(String requestXML) {
        // 智能匹配保险

        if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(requestXML, "TRAIN_B2C_matchTrainBx", "openapi/b2c/train");
        } else if ("B2G".equals(apptraveltype)) {
            //企业版
            return httpPostRequestB2G(requestXML, "TRAIN_B2G_matchTrainBx", "openapi/b2g/train");
        }
        return null;
    }

    /**
     * Train order creation.
     */
    @Override
    public RequestParams trainCreateOrder(String requestXML) {
        //火车票下单
        if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(requestXML, "TRAIN_B2C_createOrder", "openapi/b2c/train");
        } else if ("B2G".equals(apptraveltype)) {
            //企业版
            return httpPostRequestB2G(requestXML, "TRAIN_B2G_createOrder", "openapi/b2g/train");
        }
        return null;
    }

    /**
     * Unconditionally B2C; a B2G instance also gets the B2C train query here.
     */
    @Override
    public RequestParams TRAIN_B2C_getTrainOrder(String requestXML) {
        //火车票查询
        return httpPostRequestB2C(requestXML, "TRAIN_B2C_getTrainOrder", "openapi/b2c/train");
    }

    /**
     * The B2G path is lowercase "/openapi/b2g/comm".
     */
    @Override
    public RequestParams mobileRegistration(String requestXML) {
        // 注册接口
        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_mobileRegistration", "/openapi/b2c/comm");
        } else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_mobileRegistration", "/openapi/b2g/comm");
        }
        return null;
    }

    /**
     * Always B2G, on Cl.
     */
    @Override
    public RequestParams getCompApprover(String requestXML) {
        // 获取默认主管人
        return httpPostRequestB2G(requestXML,
                "COMM_B2G_getCompApprover", "/openapi/b2g/Cl");
    }

    /**
     * Photo upload for either variant.
     */
    @Override
    public RequestParams uploadPhoto(String requestXML) {

        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_uploadPhoto", "/openapi/b2c/comm");
        } else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_uploadPhoto", "/openapi/b2g/Cl");
        }
        return null;
    }

    /**
     * The B2G path is lowercase "comm" here.
     */
    @Override
    public RequestParams getWebParams(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_getWebParams", "/openapi/b2c/Comm");
        } else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_getWebParams", "/openapi/b2g/comm");
        }
        return null;
    }


    /**
     * Train intermediate stations.
     */
    @Override
    public RequestParams TRAIN_B2C_getPassStation(String requestXML) {
        // 查询途经站
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAIN_B2C_getPassStation", "openapi/b2c/train");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAIN_B2G_getPassStation", "openapi/b2g/train");
        }
        return null;
    }


    /**
     * Train list query.
     */
    @Override
    public RequestParams getTrainList(String requestXML) {
        // 查询火车票列表
        if ("B2C".equals(apptraveltype)) {
            // b2c
            return httpPostRequestB2C(requestXML, "TRAIN_B2C_getTrainList", "openapi/b2c/train");
        } else if ("B2G".equals(apptraveltype)) {
            // b2g
            return httpPostRequestB2G(requestXML, "TRAIN_B2G_getTrainList", "openapi/b2g/train");
        }
        return null;
    }

    public RequestParams ITICK_getUsefulCertificate(String requestXML) {
        // 查询有效证件
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "ITICK_B2C_getUsefulCertificate", "/openapi/b2c/iticket");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "ITICK_B2G_getUsefulCertificate", "/openapi/b2g/iticket");
        }
        return null;
    }




    /**
     * Sends ITICK_..._validWhiteList.
     */
    public RequestParams InternationalvalidWhiteList(String requestXML) {
        // 查询政策
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "ITICK_B2C_validWhiteList", "/openapi/b2c/iticket");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "ITICK_B2G_validWhiteList", "/openapi/b2g/iticket");
        }
        return null;
    }




    /**
     * International booking verification.
     */
    public RequestParams International_bookVerify(String requestXML) {
        // 政策预扣验证
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "ITICK_B2C_bookVerify", "/openapi/b2c/iticket");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "ITICK_B2G_bookVerify", "/openapi/b2g/iticket");
        }
        return null;
    }



    /**
     * International booking.
     */
    public RequestParams International_bookTicket(String requestXML) {
        // 请求下单操作

        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "ITICK_B2C_bookTicket", "/openapi/b2c/iticket");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "ITICK_B2G_bookTicket", "/openapi/b2g/iticket");
        }
        return null;
    }



    /**
     * International search.
     */
    public RequestParams International_searchTicket(String requestXML) {
        // 航班信息查询
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "ITICK_B2C_searchTicket", "/openapi/b2c/iticket");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "ITICK_B2G_searchTicket", "/openapi/b2g/iticket");
        }
        return null;
    }

    /**
     * The existing comments repeat the method's purpose.
     */
    public RequestParams ITICK_getRemark(String requestXML) {
        // 获取签转规定
        if ("B2C".equals(apptraveltype)) {
            // 获取签转规定
            return httpPostRequestB2C(requestXML, "ITICK_B2C_getRemark", "/openapi/b2c/iticket");
        } else if ("B2G".equals(apptraveltype)) {
            // 获取签转规定
            return httpPostRequestB2G(requestXML, "ITICK_B2G_getRemark", "/openapi/b2g/iticket");
        }
        return null;
    }


    /**
     * Sends ITICK_..._getTravelRemind.
     */
    public RequestParams ITICK_getTravelRemind(String requestXML) {
        // 获取温馨提示
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "ITICK_B2C_getTravelRemind", "/openapi/b2c/iticket");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "ITICK_B2G_getTravelRemind", "/openapi/b2g/iticket");
        }
        return null;
    }







    /**
     * Domestic booking verification. International_bookVerify is the international version.
     */
    public RequestParams bookVerify(String requestXML) {
        //政策预扣验证
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "DTICK_B2C_bookVerify",
                    "/openapi/b2c/lticket");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "DTICK_B2G_bookVerify",
                    "/openapi/b2g/lticket");
        }
        return null;
    }


    /**
     * Invoice titles, on "Comm" or "Cl".
     */
    public RequestParams getInvoiceTitles(String requestXML) {
        // 获取发票抬头信息
        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_getInvoiceTitles", "/openapi/b2c/Comm");
        } else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_getInvoiceTitles", "/openapi/b2g/Cl");
        }
        return null;
    }



    /**
     * Invoice title modification.
     */
    public RequestParams modifyInvoiceTitle(String requestXML) {
        if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_modifyInvoiceTitle", "/openapi/b2c/Comm");
        } else if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_modifyInvoiceTitle", "/openapi/b2g/Cl");
        }
        return null;

    }



    /**
     * Domestic violation query, despite the B2G in the name.
     */
    public RequestParams DTICK_B2G_getViolation(String requestXML) {
        // 获取违背接口
        if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "DTICK_B2C_getViolation",
                    "/openapi/b2c/lticket");
        } else if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "DTICK_B2G_getViolation",
                    "/openapi/b2g/lticket");
        }
        return null;
    }


    /**
     * Always B2G, on iticket.
     */
    public RequestParams getLowInternationalFlight(String requestXML) {
        // 查询更低价
        return httpPostRequestB2G(requestXML, "ITICK_B2G_getLowFlight", "/openapi/b2g/iticket");
    }

    /**
     * Always B2G: sends ITICK_B2G_againSearchViolate.
     */
    public RequestParams getAgainStandardTravelTicket(String requestXML) {
        // 超标原因再次查询
        return httpPostRequestB2G(requestXML, "ITICK_B2G_againSearchViolate", "/openapi/b2g/iticket");
    }

    /**
     * Sends DTICK_..._changeTicket.
     */
    public RequestParams searchChangeTicket(String requestXML) {
        // 机票改签
        if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "DTICK_B2G_changeTicket",
                    "/openapi/b2g/lticket");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "DTICK_B2C_changeTicket",
                    "/openapi/b2c/lticket");
        }
        return null;
    }

    /**
     * Associated orders for either variant.
     */
    public RequestParams getAssociateOrder(String requestXML) {
        // 获取关联订单
        if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "DTICK_B2G_getAssociateOrder",
                    "/openapi/b2g/lticket");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "DTICK_B2C_getAssociateOrder",
                    "/openapi/b2c/lticket");
        }
        return null;
    }

    /**
     * Car auto-pay; B2G is tested first.
     */
    @Override
    public RequestParams CAR_B2G_autoPay(String xml) {
        // 自动订单审核接口

        if ("B2G".equals(apptraveltype)) {
            //企业
            return httpPostRequestB2G(xml, "CAR_B2G_autoPay", "openapi/b2g/Yc");
        } else if ("B2C".equals(apptraveltype)) {
            //旅客
            return httpPostRequestB2C(xml, "CAR_B2C_autoPay", "openapi/b2c/Yc");
        }
        return null;
    }


    /**
     * Room-type images.
     */
    @Override
    public RequestParams Hotel_hqfxtp(String xml) {
        // 酒店获取房型图片
        if ("B2G".equals(apptraveltype)) {
            // B2G接口地址
            return httpPostRequestB2G(xml, "HOTEL_B2G_hqfxtp", "/openapi/b2g/Hotel");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C接口地址
            return httpPostRequestB2C(xml, "HOTEL_B2C_hqfxtp", "/openapi/b2c/Hotel");
        }
        return null;
    }


    /**
     * Always B2G.
     */
    @Override
    public RequestParams getHomePageNotices(String xml) {
        // 获取首页公告
        return httpPostRequestB2G(xml, "COMM_B2G_getHomePageNotices", "/openapi/b2g/Cl");
    }

    /**
     * Always B2G, on lowercase cl.
     */
    @Override
    public RequestParams yearConsumeCount(String info) {
        // 获取首页消费统计接口
        return httpPostRequestB2G(info,
                "COMM_B2G_yearConsumeCount", "/openapi/b2g/cl");
    }


    /**
     * Notice list; lowercase cl or comm.
     */
    @Override
    public RequestParams getNoticeList(String info) {

        //公告列表

        if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(info, "COMM_B2G_getNoticeList", "/openapi/b2g/cl");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(info, "COMM_B2C_getNoticeList", "/openapi/b2c/comm");
        }
        return null;
    }


    /**
     * Notice detail.
     */
    @Override
    public RequestParams getNoticeDetail(String requestXML) {
        //公告详情
        if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "COMM_B2G_getNoticeDetail", "/openapi/b2g/cl");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "COMM_B2C_getNoticeDetail", "/openapi/b2c/comm");
        }
        return null;

    }


    /**
     * Always B2G.
     */
    @Override
    public RequestParams XYCP(String requestXML) {
        //协议产品
        return httpPostRequestB2G(requestXML, "COMM_B2G_XYCP", "/openapi/b2g/cl");
    }

    /**
     * Always B2G.
     */
    @Override
    public RequestParams BZGZ(String info) {
        //开发支持   标准规则
        return httpPostRequestB2G(info, "COMM_B2G_BZGZ", "/openapi/b2g/cl");
    }


    /**
     * Always B2C, on comm.
     */
    @Override
    public RequestParams equipmentRegistration(String requestXML) {
        //设备注册
        return httpPostRequestB2C(requestXML, "COMM_B2C_equipmentRegistration", "/openapi/b2c/comm");
    }


    /**
     * 空港服务-获取订单列表
     */
    @Override
    public RequestParams airserGetOrderList(String requestXML) {
        // Airport-service calls use AIRSER_ prefixes on the slash-less Airser paths.
        if ("B2G".equals(apptraveltype)) {
            //企业版
            return httpPostRequestB2G(requestXML, "AIRSER_B2G_getOrderList", "openapi/b2g/Airser");
        } else if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(requestXML, "AIRSER_B2C_getOrderList", "openapi/b2c/Airser");
        }
        return null;
    }

    /**
     * Airport-service cancel-order list.
     */
    @Override
    public RequestParams airserGetCancelOrderList(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            //企业版
            return httpPostRequestB2G(requestXML, "AIRSER_B2G_getCancelOrderList", "openapi/b2g/Airser");
        } else if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(requestXML, "AIRSER_B2C_getCancelOrderList", "openapi/b2c/Airser");
        }
        return null;
    }

    /**
     * Airport-service order detail.
     */
    @Override
    public RequestParams airserGetOrderDetail(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            //企业版
            return httpPostRequestB2G(requestXML, "AIRSER_B2G_getOrderDetail", "openapi/b2g/Airser");
        } else if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(requestXML, "AIRSER_B2C_getOrderDetail", "openapi/b2c/Airser");
        }
        return null;
    }

    /**
     * Airport-service cancel-order detail.
     */
    @Override
    public RequestParams airserGetCancelOrderDetail(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            //企业版
            return httpPostRequestB2G(requestXML, "AIRSER_B2G_getCancelOrderDetail", "openapi/b2g/Airser");
        } else if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(requestXML, "AIRSER_B2C_getCancelOrderDetail", "openapi/b2c/Airser");
        }
        return null;
    }

    /**
     * Airport-service cancellation.
     */
    @Override
    public RequestParams airserCancelOrder(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            //企业版
            return httpPostRequestB2G(requestXML, "AIRSER_B2G_cancelOrder", "openapi/b2g/Airser");
        } else if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(requestXML, "AIRSER_B2C_cancelOrder", "openapi/b2c/Airser");
        }
        return null;
    }

    /**
     * Airport-service refund request.
     */
    @Override
    public RequestParams airserApplyRefundOrder(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            //企业版
            return httpPostRequestB2G(requestXML, "AIRSER_B2G_applyRefundOrder", "openapi/b2g/Airser");
        } else if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(requestXML, "AIRSER_B2C_applyRefundOrder", "openapi/b2c/Airser");
        }
        return null;
    }


    /**
     * Always B2G, on Yc.
     */
    @Override
    public RequestParams getTripStandard(String requestXML) {
        return httpPostRequestB2G(requestXML, "CAR_B2G_getTripStandard",
                "openapi/b2g/Yc");
    }

    /**
     * Bank-card query.
     */
    @Override
    public RequestParams bankCardQuery(String requestXML) {
        // 银行卡查询
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_bankCardQuery", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_bankCardQuery", "/openapi/b2c/Comm");
        }
        return null;
    }


    /**
     * Bank-card modification.
     */
    @Override
    public RequestParams bankCardModify(String requestXML) {
        // 银行卡录入或修改
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_bankCardModify", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_bankCardModify", "/openapi/b2c/Comm");
        }
        return null;
    }

    /**
     * Bank list.
     */
    @Override
    public RequestParams getBank(String requestXML) {
        // 获取银行列表

        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_getBank", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_getBank", "/openapi/b2c/Comm");
        }
        return null;
    }

    /**************积分*****************************************************/

    @Override
    public RequestParams rewardList(String requestXML) {
        // 积分列表
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_rewardList", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_rewardList", "/openapi/b2c/comm");
        }
        // Reached for an unknown type in the reward list.
        return null;
    }


    /**
     * Always B2C.
     */
    @Override
    public RequestParams checkMemberRepeat(String requestXML) {
        // 修改会员手机号 判断手机号  重复
        return httpPostRequestB2C(requestXML, "COMM_B2C_checkMemberRepeat", "/openapi/b2c/comm");
    }

    /**
     * Pre-deposit bill.
     */
    @Override
    public RequestParams preDepositBill(String requestXML) {
        // 充值请求
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_preDepositBill", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_preDepositBill", "/openapi/b2c/comm");
        }
        return null;
    }


    /**
     * The B2C branch sends COMM_B2C_findAuthorizesProject.
     */
    @Override
    public RequestParams getAvailableProducts(String requestXML) {
        // 获取会员开通了哪些业务的
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_getAvailableProducts", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_findAuthorizesProject", "/openapi/b2c/comm");
        }
        return null;
    }

    /**
     * Attention list.
     */
    @Override
    public RequestParams attentionList(String requestXML) {
        // 关注列表
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_attentionList", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_attentionList", "/openapi/b2c/comm");
        }
        return null;
    }


    /**
     * Country list.
     */
    @Override
    public RequestParams getAllCountry(String requestXML) {
        //获取全部国家
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_getAllCountry", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_getAllCountry", "/openapi/b2c/comm");
        }
        return null;
    }

    /**
     * Recharge record.
     */
    @Override
    public RequestParams rechargeRecord(String requestXML) {
        // 充值记录
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_rechargeRecord", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_rechargeRecord", "/openapi/b2c/comm");
        }
        return null;
    }

    /**
     * Sends COMM_..._cashRegister.
     */
    @Override
    public RequestParams cashRegister(String requestXML) {
        // : 加签接口

        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_cashRegister", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_cashRegister", "/openapi/b2c/comm");
        }
        return null;
    }


    /**
     * Sends COMM_..._IntegralRule.
     */
    @Override
    public RequestParams IntegralRule(String requestXML) {
        //. 获取积分规则接口
        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_IntegralRule", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_IntegralRule", "/openapi/b2c/comm");
        }
        return null;
    }



    /**
     * Reward description.
     */
    @Override
    public RequestParams rewardDescription(String requestXML) {
        // 积分兑换说明

        if ("B2G".equals(apptraveltype)) {
            // 企业版
            return httpPostRequestB2G(requestXML, "COMM_B2G_rewardDescription", "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // 旅客版
            return httpPostRequestB2C(requestXML, "COMM_B2C_rewardDescription", "/openapi/b2c/comm");
        }
        return null;
    }


    /**
     * Always B2G.
     */
    @Override
    public RequestParams getTravelStandsMs(String requestXML) {
        // . 查询旅行标准信息
        return httpPostRequestB2G(requestXML, "COMM_B2G_getTravelStandsMs", "/openapi/b2g/Cl");
    }


    /**
     * Always B2G.
     */
    @Override
    public RequestParams SPLC(String requestXML) {
        // 审批流程

        return httpPostRequestB2G(requestXML, "COMM_B2G_SPLC", "/openapi/b2g/Cl");
    }


    /**
     * The B2G branch sends AIRSER_B2G_getAirSerProductList.
     */
    @Override
    public RequestParams getAirSerProduct(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(requestXML, "AIRSER_B2G_getAirSerProductList", "openapi/b2g/Airser");
        } else if ("B2C".equals(apptraveltype)) {
            return httpPostRequestB2C(requestXML, "AIRSER_B2C_getAirSerProduct", "openapi/b2c/Airser");
        }
        return null;
    }




    /**
     * Airport-service refund price.
     */
    @Override
    public RequestParams queryRefundPrice(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            //企业版
            return httpPostRequestB2G(requestXML, "AIRSER_B2G_queryRefundPrice", "openapi/b2g/Airser");
        } else if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(requestXML, "AIRSER_B2C_queryRefundPrice", "openapi/b2c/Airser");
        }
        return null;
    }

    /**
     * Airport-service finish confirmation.
     */
    @Override
    public RequestParams confirmServiceFinish(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            //企业版
            return httpPostRequestB2G(requestXML, "AIRSER_B2G_confirmServiceFinish", "openapi/b2g/Airser");
        } else if ("B2C".equals(apptraveltype)) {
            //旅客版
            return httpPostRequestB2C(requestXML, "AIRSER_B2C_confirmServiceFinish", "openapi/b2c/Airser");
        }
        return null;
    }

    /**
     * Airport-service order creation.
     */
    @Override
    public RequestParams AIRSER_B2C_createOrder(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(requestXML, "AIRSER_B2G_createOrder", "openapi/b2g/Airser");
        } else if ("B2C".equals(apptraveltype)) {
            return httpPostRequestB2C(requestXML, "AIRSER_B2C_createOrder", "openapi/b2c/Airser");
        }
        return null;
    }


    /**
     * Airport-service cancel reasons.
     */
    @Override
    public RequestParams cancelReasonList(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(requestXML, "AIRSER_B2G_cancelReasonList", "openapi/b2g/Airser");
        } else if ("B2C".equals(apptraveltype)) {
            return httpPostRequestB2C(requestXML, "AIRSER_B2C_cancelReasonList", "openapi/b2c/Airser");
        }
        return null;
    }

    /**
     * Airport-service repeat order.
     */
    @Override
    public RequestParams queryRepeatOrder(String requestXML) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(requestXML, "AIRSER_B2G_queryRepeatOrder", "openapi/b2g/Airser");
        } else if ("B2C".equals(apptraveltype)) {
            return httpPostRequestB2C(requestXML, "AIRSER_B2C_queryRepeatOrder", "openapi/b2c/Airser");
        }
        return null;
    }

    /**
     * Airport-service auto-pay.
     */
    @Override
    public RequestParams AIRSER_autoPay(String requestXML) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(requestXML, "AIRSER_B2G_autoPay", "openapi/b2g/Airser");
        } else if ("B2C".equals(apptraveltype)) {
            return httpPostRequestB2C(requestXML, "AIRSER_B2C_autoPay", "openapi/b2c/Airser");
        }
        return null;
    }


    /**
     * Sends DTICK_..._bookControl.
     */
    public RequestParams getFlightBookContral(String requestXML) {
        // 获取控票信息
        if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "DTICK_B2G_bookControl",
                    "/openapi/b2g/lticket");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "DTICK_B2C_bookControl",
                    "/openapi/b2c/lticket");
        }
        return null;
    }

    /**
     * Sends ITICK_..._bookControl.
     */
    public RequestParams getInternationalFlightBookContral(String requestXML) {
        // 获取控票信息
        if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "ITICK_B2G_bookControl",
                    "/openapi/b2g/iticket");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "ITICK_B2C_bookControl",
                    "/openapi/b2c/iticket");
        }
        return null;
    }


    /**
     * Always B2C.
     */
    public RequestParams pointsDetailsSearch(String requestXML) {
        // 会员积分额度更变记录
        return httpPostRequestB2C(requestXML, "COMM_B2C_pointsDetailsSearch", "/openapi/b2c/comm");
    }


    /**
     * Sends DTICK_..._GPVerify.
     */
    public RequestParams flightGpVerify(String requestXML) {
        // 机票 gp验证
        if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "DTICK_B2G_GPVerify",
                    "/openapi/b2g/lticket");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "DTICK_B2C_GPVerify",
                    "/openapi/b2c/lticket");
        }
        return null;
    }

    /**
     * Sends COMM_..._getCommonBaseData.
     */
    public RequestParams getCommonBaseData(String requestXML) {
        // 基础数据更新接口
        if ("B2G".equals(apptraveltype)) {
            // B2G
            return httpPostRequestB2G(requestXML, "COMM_B2G_getCommonBaseData",
                    "/openapi/b2g/Cl");
        } else if ("B2C".equals(apptraveltype)) {
            // B2C
            return httpPostRequestB2C(requestXML, "COMM_B2C_getCommonBaseData",
                    "/openapi/b2c/Comm");
        }
        return null;
    }
}
