/*
 * Lists the insurance policies of the order held in CacheTrainB2GData. It sends one
 * COMM_B2C_OrdergetInsurance request each time the view is created and inflates one
 * item_train_insurance_info row per policy into listLayout. Nothing is requested when the cache
 * has no order or the order has no ddxx. A network failure leaves the list untouched.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.entity.OrderDetailInsurance;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.OrderDetailInsuranceRequest;
import cn.fenritor.android.commonly.response.OrderDetailInsuranceResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 原订单保险 on TrainEndorseCheckActivity: the insurance bought with the order being changed (the
 * cached TrainOrder), one row per policy (COMM_B2C_OrdergetInsurance).
 */
public class TrainInsuranceInfoFragment extends BaseFragment {
    @ViewInject(R.id.train_insurance_info_list_layout)
    LinearLayout listLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_train_insurance_info, container, false);
        x.view().inject(this, view);
        // The request starts only after injection, because the success callback writes into
        // listLayout.
        requestInsurance();
        return view;
    }

    private void requestInsurance() {
        // Reads the shared cache, so the order must be cached before this fragment's view is
        // created.
        TrainOrder order = CacheTrainB2GData.getInstance().getTrainOrder();
        if (order == null || order.getDdxx() == null) {
            return;
        }
        OrderDetailInsuranceRequest request = new OrderDetailInsuranceRequest();
        // The order type is sent as the fixed "06001", with the cached order's ddbh as the number.
        request.setDdlx("06001");
        request.setDdbh(order.getDdxx().getDdbh());
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).COMM_B2C_OrdergetInsurance(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return null;
                        }
                        OrderDetailInsuranceResponse response = PraseUtils.parseJson(json, OrderDetailInsuranceResponse.class);
                        // Rows are cleared before any are added. A failed response or a null bxjh
                        // therefore leaves the list empty.
                        listLayout.removeAllViews();
                        if (response.isSuccess() && response.getBxjh() != null) {
                            for (OrderDetailInsurance insurance : response.getBxjh()) {
                                View row = LayoutInflater.from(getActivity()).inflate(R.layout.item_train_insurance_info, listLayout, false);
                                TextView name = (TextView) row.findViewById(R.id.item_train_insurance_info_name_tv);
                                TextView count = (TextView) row.findViewById(R.id.item_train_insurance_info_count_tv);
                                // Example: xm "A", bxmc "B" and bxfs "2" give the name "A  B" and
                                // the count "2份". A blank xm gives just "B", and a blank bxfs
                                // gives an empty count.
                                String person = StringUtils.isNotBlank(insurance.getXm()) ? insurance.getXm() + "  " : "";
                                SetViewUtils.setView(name, person + StringUtils.trimToEmpty(insurance.getBxmc()));
                                SetViewUtils.setView(count, StringUtils.isNotBlank(insurance.getBxfs()) ? insurance.getBxfs() + "份" : "");
                                listLayout.addView(row);
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                    }
                });
    }
}
