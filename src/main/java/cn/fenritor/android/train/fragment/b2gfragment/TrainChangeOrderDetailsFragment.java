/*
 * Builds the change order detail screen from a SearchTrainGqDetailResponse, which comes either
 * from the arguments under "SearchTrainGqDetailResponse" or later through refreshFragmentData. On
 * the first successful build, initView places five child parts (order, train, passengers, payment,
 * contact) in one transaction and passes the response to
 * TrainEndorseOrderDetailsActivity.refreshBottomView. Later successful responses update those same
 * children in place. Pull-to-refresh and the error layout's retry both call the activity's
 * request. The response field is shared between the two paths: initView reads it, and
 * refreshFragmentData sets it.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.train.activity.TrainEndorseOrderDetailsActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainPayInfo;
import cn.fenritor.android.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Change order detail (hosted by TrainEndorseOrderDetailsActivity): order, old and new train,
 * passengers with old and new seats, payment and contact, built from a SearchTrainGqDetailResponse
 * and refreshed in place on pull-to-refresh, like TrainReturnOrderDetailsFragment for refunds.
 */
public class TrainChangeOrderDetailsFragment extends BaseFragment {
    /**
     * The child fragments are created once per instance and reused. refreshFragmentData updates
     * them through their own refresh methods, which relies on initView having added them first.
     */
    TrainOrderInfoFragment orderInfo = new TrainOrderInfoFragment(3);
    public TraincheciFragment traincheciFragment = new TraincheciFragment(3);
    public PassengerInformationFragmnet informationFragmnet = new PassengerInformationFragmnet(2);
    public OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament();
    private CommonPaymentInformationFragment detailPayInfoFragment = new CommonPaymentInformationFragment();
    ContentErrorLayout contentErrorLayout;

    @ViewInject(R.id.change_cn)
    PullToRefreshScrollView scrollView;
    @ViewInject(R.id.change_ll_pay_info)
    LinearLayout payLayout;

    private SearchTrainGqDetailResponse response;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is itself the ContentErrorLayout that switches between the content and
        // the failure view. Injection fills scrollView and payLayout from it.
        contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.act_train_change_order_detail, container, false);
        x.view().inject(this, contentErrorLayout);
        return contentErrorLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Registers scrollView as the success content before any setSuccessViewShow or
        // setFailViewShow call on this layout.
        contentErrorLayout.init(scrollView, 1);
        // Arguments are read only while no response is held, so a response stored by
        // refreshFragmentData takes priority when initView runs again from there.
        if (response == null && getArguments() != null) {
            response = (SearchTrainGqDetailResponse) getArguments().getSerializable("SearchTrainGqDetailResponse");
        }
        if (response != null && response.isSuccess()) {
            // All replacements go into one transaction through the activity's fragment manager, so
            // the five parts appear together when it is committed.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            Bundle orderBundle = new Bundle();
            // Each order field falls back to null when ddxx is missing, so the order part is still
            // placed.
            orderBundle.putString("TIP", response.getDdxx() != null ? response.getDdxx().getCwyy() : null);
            orderBundle.putString("ORDER", response.getDdxx() != null ? response.getDdxx().getYddh() : null);
            orderBundle.putString("NUMBER", response.getDdxx() != null ? response.getDdxx().getGqdh() : null);
            orderBundle.putString("STATE", formatState(response));
            orderBundle.putString("TIME", response.getDdxx() != null ? response.getDdxx().getSqsj() : null);
            orderInfo.setArguments(orderBundle);
            transaction.replace(R.id.change_ll_order_info, orderInfo);

            Bundle checiBundle = new Bundle();
            checiBundle.putSerializable("SearchTrainGqDetailResponse", response);
            traincheciFragment.setArguments(checiBundle);
            transaction.replace(R.id.change_ll_checi_info, traincheciFragment);

            Bundle passengerBundle = new Bundle();
            passengerBundle.putSerializable("ChangePassengerInfo", response.getCkjh());
            informationFragmnet.setArguments(passengerBundle);
            transaction.replace(R.id.change_ll_passengerInfo, informationFragmnet);

            TrainPayInfo payInfo = response.getZfxx();
            // The payment part is shown only when zfxx exists and ddxx.zfzt equals "1". Otherwise
            // payLayout is hidden, but the payment fragment is still replaced into it, with no
            // arguments on a first build.
            if (payInfo != null && response.getDdxx() != null && "1".equals(response.getDdxx().getZfzt())) {
                SetViewUtils.setVisible(payLayout, true);
                Bundle payBundle = new Bundle();
                payBundle.putInt("TYPE", 0);
                payBundle.putString("MODEL", payInfo.getZffs());
                payBundle.putString("PRICE", payInfo.getZfje());
                payBundle.putString("ACCOUNT", payInfo.getZfzh());
                payBundle.putString("TIME", payInfo.getZfsj());
                detailPayInfoFragment.setArguments(payBundle);
            } else {
                SetViewUtils.setVisible(payLayout, false);
            }
            transaction.replace(R.id.change_ll_pay_info, detailPayInfoFragment);

            // Without lxrxx the contact fragment is placed with no arguments set.
            if (response.getLxrxx() != null) {
                Bundle contactBundle = new Bundle();
                contactBundle.putString("LXR_XM", response.getLxrxx().getLxr());
                contactBundle.putString("LXR_DH", response.getLxrxx().getLxsj());
                contactBundle.putString("LXR_YX", response.getLxrxx().getLxyx());
                contactInfoFrament.setArguments(contactBundle);
            }
            transaction.replace(R.id.change_ll_contact_Info, contactInfoFrament);
            transaction.commit();

            ((TrainEndorseOrderDetailsActivity) getActivity()).refreshBottomView(response);
        } else {
            // A null response only stops the pull indicator in refreshFragmentData. A failed one
            // shows its rtp in the error layout. For example, missing arguments leave response
            // null and the screen stays as it is.
            refreshFragmentData(response);
        }

        // Pull-down and the left error button both ask the activity to load again. The right error
        // button closes the activity.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((TrainEndorseOrderDetailsActivity) getActivity()).request();
            }
        });
        contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                ((TrainEndorseOrderDetailsActivity) getActivity()).request();
            }
        });
        contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
    }

    /**
     * State text; in B2G with "|因公"/"|因私" and the approval state added, as on the other train
     * order screens.
     */
    private String formatState(SearchTrainGqDetailResponse response) {
        if (response.getDdxx() == null) {
            return null;
        }
        // Example in B2G with ddzw "A", cllx "1" and spzw "B": the state becomes "A|因公|B". Cllx
        // "2" gives "A|因私|B". Outside B2G the state is ddzw unchanged.
        String state = response.getDdxx().getDdzw();
        if ("B2G".equals(apptraveltype)) {
            if (response.getClxx() != null && "1".equals(response.getClxx().getCllx())) {
                state = state + "|因公";
            } else if (response.getClxx() != null && "2".equals(response.getClxx().getCllx())) {
                state = state + "|因私";
            }
            if (StringUtils.isNotBlank(response.getDdxx().getSpzw())) {
                state = state + "|" + response.getDdxx().getSpzw();
            }
        }
        return state;
    }

    /**
     * Shows a reloaded change order in its parts (built here when the first load failed), or the
     * failure message.
     */
    public void refreshFragmentData(SearchTrainGqDetailResponse response) {
        // Completing the refresh first stops the pull indicator for every outcome, including a
        // null response.
        scrollView.onRefreshComplete();
        if (response == null) {
            return;
        }
        if (response.isSuccess()) {
            // Stored before initView is called, so initView uses this response instead of the
            // arguments.
            this.response = response;
            // If orderInfo was never added, the first build did not run because the earlier
            // response was missing or failed. The full initView path builds the parts and calls
            // refreshBottomView itself, which is why this returns early. Because this.response is
            // now successful, initView takes its building branch and does not call back here.
            if (!orderInfo.isAdded()) {
                initView();
                contentErrorLayout.setSuccessViewShow();
                return;
            }
            contentErrorLayout.setSuccessViewShow();
            if (response.getDdxx() != null) {
                orderInfo.refreshView(response.getDdxx().getCwyy(), response.getDdxx().getYddh(), response.getDdxx().getGqdh(),
                        formatState(response), response.getDdxx().getSqsj());
            }
            traincheciFragment.setView(response);
            informationFragmnet.setChangfs(response.getCkjh());
            if (response.getLxrxx() != null) {
                contactInfoFrament.refreshContactInfoFragmentData(response.getLxrxx().getLxr(), response.getLxrxx().getLxsj(),
                        response.getLxrxx().getLxyx());
            }
            TrainPayInfo payInfo = response.getZfxx();
            // Updated only under the same zfzt "1" rule as the first build. Type 0 matches the
            // TYPE 0 bundle given there.
            if (payInfo != null && response.getDdxx() != null && "1".equals(response.getDdxx().getZfzt())) {
                SetViewUtils.setVisible(payLayout, true);
                detailPayInfoFragment.refreshView(0, payInfo.getZffs(), payInfo.getZfje(), payInfo.getZfzh(), payInfo.getZfsj());
            }
            ((TrainEndorseOrderDetailsActivity) getActivity()).refreshBottomView(response);
        } else {
            contentErrorLayout.setFailViewShow(response.getRtp());
        }
    }
}
