/*
 * Shows a searchable list of colleagues and returns those the user keeps ticked. initWidget seeds
 * chosen from the intent, gives that same list to the adapter, and wires retry and search to load.
 * load fetches with the one shared request, converts each result to a Contact and hands the batch
 * to the adapter. Because chosen is both passed to the adapter and returned as the extra, 确定
 * returns whatever it holds at that moment.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;

import cn.fenritor.android.commonly.adapter.ToBookRangeAdapter;
import cn.fenritor.android.commonly.entity.ClksjdxBen;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.CommonContactRequest;
import cn.fenritor.android.commonly.response.CommonContactResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择审批人: the colleagues (getCommonContact lx "1"), searched by name or employee number, to add
 * as approvers when sending an order for approval. Those added before ("CHOOSES") start ticked;
 * 确定 returns the ticked ones as "contacts".
 */
@ContentView(R.layout.colleague_approve_list_layout)
public class ColleagueApproveListActivity extends BaseActivity {
    @ViewInject(R.id.colleague_approve_list_topview)
    TopView topView;
    @ViewInject(R.id.colleague_approve_list_search)
    ClearEditText search;
    @ViewInject(R.id.colleague_approve_list_lv)
    ListView listView;
    @ViewInject(R.id.colleague_approve_list_errorlayout)
    ContentErrorLayout errorLayout;

    private final ArrayList<Contact> chosen = new ArrayList<Contact>();
    /**
     * One request object is reused, so the lx "1" set in initWidget and the latest search text
     * stay in force for every load, retries included.
     */
    private final CommonContactRequest request = new CommonContactRequest();
    private ToBookRangeAdapter adapter;

    @Override
    public void initWidget() {
        topView.setTitle("选择审批人");
        @SuppressWarnings("unchecked")
        ArrayList<Contact> before = (ArrayList<Contact>) getIntent().getSerializableExtra("CHOOSES");
        // Without a CHOOSES extra, nothing starts ticked and chosen stays empty.
        if (before != null) {
            chosen.addAll(before);
        }
        topView.setRighttext("确定");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // The list itself goes into the intent as the Serializable "contacts" extra.
                setResult(RESULT_OK, new Intent().putExtra("contacts", chosen));
                finish();
            }
        });
        adapter = new ToBookRangeAdapter(0, 0, this, chosen, 9, new ToBookRangeAdapter.RangeCallBack() {
            @Override
            public void execut() {
            }
        });
        listView.setAdapter(adapter);
        errorLayout.init(listView, 1);
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // A retry reloads with whatever search text is current.
                load();
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a request: typing "ab" loads with "a" and then with "ab". The
                // text is trimmed, so entering only spaces searches with an empty string.
                request.setCxtj(s.toString().trim());
                load();
            }
        });
        // lx is set before the first load. Adding the watcher does not fire it, so this call loads
        // with cxtj unset.
        request.setLx("1");
        load();
    }

    private void load() {
        errorLayout.setSuccessViewShow();
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCommonContact(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                CommonContactResponse response = PraseUtils.parseJson(json, CommonContactResponse.class);
                ArrayList<Contact> colleagues = new ArrayList<Contact>();
                // A failed response or a null list leaves colleagues empty.
                if (response.isSuccess() && response.getClksjjh() != null) {
                    for (ClksjdxBen mx : response.getClksjjh()) {
                        Contact contact = mx.changeToContact("2");
                        // an approver needs no traveller's documents
                        contact.setPassengertype("1");
                        // This matches the lx "1" used in the request.
                        contact.setLx("1");
                        colleagues.add(contact);
                    }
                }
                // The adapter is updated even on failure, in that case with an empty list.
                adapter.addAll(colleagues, 0, false);
                // The server's rtp takes precedence over the no-data text; an empty but successful
                // result shows flight_internodata.
                if (!response.isSuccess()) {
                    errorLayout.setFailViewShow(response.getRtp());
                } else if (colleagues.isEmpty()) {
                    errorLayout.setFailViewShow(getString(R.string.flight_internodata));
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // A network error does not touch the adapter, so rows from the previous load are
                // not cleared here.
                errorLayout.setFailViewShow(getString(R.string.flight_interneterror));
            }
        });
    }
}
