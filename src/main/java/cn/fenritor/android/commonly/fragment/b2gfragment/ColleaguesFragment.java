/*
 * Lists the member's colleagues through server searches. Each search sends getCommonContact with
 * the keyword stored in one shared request object. colleagues() filters each answer by the
 * picker's rank rule and exclusion list before it goes to a ToBookRangeAdapter. That adapter
 * shares picker.chooseds, so choices made here are part of the picker's common choice. An optional
 * searchCallBack is told the outcome of every finished request. The host activity must be a
 * SelectCommonContactsActivity.
 */
package cn.fenritor.android.commonly.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.adapter.ToBookRangeAdapter;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.entity.ClksjdxBen;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonContactRequest;
import cn.fenritor.android.commonly.response.CommonContactResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 选择出行人：同事 tab (B2G). The member's colleagues (getCommonContact lx "1"), searched by name,
 * phone or document; choosing goes into the picker's shared choice.
 */
public class ColleaguesFragment extends BaseFragment {
    private ContentErrorLayout errorLayout;
    private ToBookRangeAdapter adapter;
    /**
     * A single request object is reused for every call. lx and the last keyword stay in it, so the
     * retry button resends the current search.
     */
    private final CommonContactRequest request = new CommonContactRequest();
    /**
     * Optional. When it is null, nobody is told the outcome of a request.
     */
    private MemberLoginLogic.RequestCallBack searchCallBack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_pick_list_fragment, container, false);
        errorLayout = (ContentErrorLayout) view.findViewById(R.id.contact_pick_list_fragment_errorlayout);
        ListView listView = (ListView) view.findViewById(R.id.contact_pick_list_fragment_lv);
        errorLayout.init(listView, 1);
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // A retry shows the progress dialog and keeps the current keyword.
                doRequest(true);
            }
        });
        final SelectCommonContactsActivity picker = (SelectCommonContactsActivity) getActivity();
        adapter = new ToBookRangeAdapter(picker.sceneType, picker.maxCount == 1 ? 1 : 0, picker, picker.chooseds, picker.maxCount, new ToBookRangeAdapter.RangeCallBack() {
            @Override
            public void execut() {
                picker.refreshBootomView(ColleaguesFragment.this);
            }
        });
        listView.setAdapter(adapter);
        // lx is set once here and stays set, because later searches only change cxtj on the same
        // object.
        request.setLx("1");
        doRequest(true);
        return view;
    }

    public void setSearchCallBack(MemberLoginLogic.RequestCallBack searchCallBack) {
        this.searchCallBack = searchCallBack;
    }

    /** Searches colleagues by name or employee number, without a progress dialog. */
    public void doSearch(String keyword) {
        // The keyword is stored even before the view exists. doRequest then returns early, and the
        // first request in onCreateView sends that keyword.
        request.setCxtj(keyword);
        doRequest(false);
    }

    public void refreshDataChoose() {
        if (adapter != null) {
            // Lets the adapter re-read the shared choice before the rows are redrawn.
            adapter.formatChoosed();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The colleagues of an answer as travellers (choosetype "2"), without those the booking
     * excludes (uncontacts) or whose rank it does not allow (canChooseErk), checked against the
     * booking scene.
     */
    private static ArrayList<Contact> colleagues(CommonContactResponse response, SelectCommonContactsActivity picker) {
        ArrayList<Contact> out = new ArrayList<Contact>();
        // A null list yields an empty result, so doRequest shows the no-data view.
        if (response.getClksjjh() == null) {
            return out;
        }
        for (ClksjdxBen mx : response.getClksjjh()) {
            Contact contact = mx.changeToContact("2");
            contact.setLx("1");
            // A colleague is allowed when the picker has no rank rule, when the colleague has no
            // rank, or when the rule string contains the rank as a substring. For example, rule
            // "1,2" allows rank "2".
            boolean add = StringUtils.isBlank(picker.canChooseErk) || StringUtils.isBlank(contact.getErk()) || picker.canChooseErk.contains(contact.getErk());
            // A match with any excluded contact, by isSame, drops the colleague. Further matches
            // leave the flag false.
            for (Contact un : picker.uncontacts) {
                add &= !contact.isSame(un);
            }
            if (add) {
                // Only colleagues that are kept get the scene, national and document formatting.
                CommonlyLogic.formatContactComplete(contact, picker.sceneType, picker.isNational, picker.canChooseZj);
                out.add(contact);
            }
        }
        return out;
    }

    private void doRequest(boolean showDialog) {
        // errorLayout is null until onCreateView has run, so a search made earlier sends nothing
        // at that point.
        if (errorLayout == null) {
            return;
        }
        errorLayout.setSuccessViewShow();
        // Searches pass false, so they run without the progress dialog. The first load and retries
        // pass true.
        new ProgressDialog(getActivity(), showDialog).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCommonContact(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                SelectCommonContactsActivity picker = (SelectCommonContactsActivity) getActivity();
                CommonContactResponse response = PraseUtils.parseJson(json, CommonContactResponse.class);
                if (response.isSuccess()) {
                    ArrayList<Contact> colleagues = colleagues(response, picker);
                    adapter.addAll(colleagues, picker.sceneType, false);
                    // The no-data view also shows when the server returned colleagues but the
                    // filter removed all of them.
                    if (colleagues.isEmpty()) {
                        errorLayout.setFailViewShow(getResources().getString(R.string.flight_internodata));
                    }
                } else {
                    // On a failed answer the adapter gets an empty list before the server message
                    // is shown.
                    adapter.addAll(new ArrayList<Contact>(), picker.sceneType, false);
                    errorLayout.setFailViewShow(response.getRtp());
                }
                // The callback receives the server's success flag, which can be true even when the
                // filtered list is empty.
                if (searchCallBack != null) {
                    searchCallBack.execut(response.isSuccess());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A network failure shows the network error view and reports false to the
                // callback.
                errorLayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
                if (searchCallBack != null) {
                    searchCallBack.execut(false);
                }
            }
        });
    }
}
