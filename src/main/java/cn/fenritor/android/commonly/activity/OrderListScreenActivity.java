package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import cn.fenritor.android.commonly.fragment.OrderListScreenHotelConditionFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenNameFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenOrderTypeFragment;
import cn.fenritor.android.hotel.request.HoteOrderListRequest;
import cn.fenritor.android.hotel.request.HoteRefundOrderListRequest;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.request.SearchTrainOrderRequest;
import cn.fenritor.android.train.request.b2grequest.SearchTrainOrderGqRequest;
import cn.fenritor.android.train.request.b2grequest.SearchTrainReturnTicketRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 订单筛选: the conditions of an order list (TYPE picks the list: 2/7 hotel orders/refunds, 3/8/5
 * train orders/refunds/changes, ...): the traveller's name, the order state and, for hotels, the
 * city and hotel name. The list's request comes in under its class name and goes back (result
 * 100, same key) with the conditions set; 重置 clears them.
 */
@ContentView(R.layout.order_list_screen_layout)
public class OrderListScreenActivity extends BaseActivity {
    @ViewInject(R.id.order_list_screen_topview)
    TopView topView;
    @ViewInject(R.id.order_list_screen_reset)
    Button reset;
    @ViewInject(R.id.order_list_screen_sure)
    Button sure;

    private OrderListScreenNameFragment nameFragment;
    private OrderListScreenOrderTypeFragment typeFragment;
    private OrderListScreenHotelConditionFragment hotelFragment;
    private String key;
    private Serializable request;
    private boolean shown;

    @Override
    public void initWidget() {
        topView.setTitle("筛选");
        int type = getIntent().getIntExtra("TYPE", 1);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String name : extras.keySet()) {
                if (extras.get(name) instanceof Serializable && !"TYPE".equals(name)) {
                    key = name;
                    request = (Serializable) extras.get(name);
                }
            }
        }
        nameFragment = new OrderListScreenNameFragment(type);
        typeFragment = new OrderListScreenOrderTypeFragment(type);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .add(R.id.order_list_screen_content, nameFragment).add(R.id.order_list_screen_content, typeFragment);
        if (request instanceof HoteOrderListRequest || request instanceof HoteRefundOrderListRequest) {
            hotelFragment = new OrderListScreenHotelConditionFragment();
            transaction.add(R.id.order_list_screen_content, hotelFragment);
        }
        transaction.commit();
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (request instanceof HoteOrderListRequest) {
                    ((HoteOrderListRequest) request).clean_seccing();
                } else if (request instanceof HoteRefundOrderListRequest) {
                    ((HoteRefundOrderListRequest) request).clean_seccing();
                } else if (request instanceof SearchTrainOrderRequest) {
                    ((SearchTrainOrderRequest) request).clean_screening();
                } else if (request instanceof SearchTrainReturnTicketRequest) {
                    ((SearchTrainReturnTicketRequest) request).clean_screening();
                } else if (request instanceof SearchTrainOrderGqRequest) {
                    ((SearchTrainOrderGqRequest) request).clean_screening();
                }
                showRequest();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writeRequest(nameFragment.getScreenName(), typeFragment.getChooseChode());
                setResult(100, new Intent().putExtra(key, request));
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // the fragments have their views from here on
        if (!shown) {
            shown = true;
            showRequest();
        }
    }

    /** Shows the conditions the list's request already holds. */
    private void showRequest() {
        String name = null, state = null;
        if (request instanceof HoteOrderListRequest) {
            name = ((HoteOrderListRequest) request).getRzr();
            state = ((HoteOrderListRequest) request).getDdzt();
            hotelFragment.refreshShow((HoteOrderListRequest) request);
        } else if (request instanceof HoteRefundOrderListRequest) {
            name = ((HoteRefundOrderListRequest) request).getRzr();
            state = ((HoteRefundOrderListRequest) request).getTdzt();
            hotelFragment.refreshShow((HoteRefundOrderListRequest) request);
        } else if (request instanceof SearchTrainOrderRequest) {
            name = ((SearchTrainOrderRequest) request).getCkmc();
            state = ((SearchTrainOrderRequest) request).getDdzt();
        } else if (request instanceof SearchTrainReturnTicketRequest) {
            name = ((SearchTrainReturnTicketRequest) request).getCkmc();
            state = ((SearchTrainReturnTicketRequest) request).getDdzt();
        } else if (request instanceof SearchTrainOrderGqRequest) {
            name = ((SearchTrainOrderGqRequest) request).getCkmc();
            state = ((SearchTrainOrderGqRequest) request).getDdzt();
        }
        nameFragment.refreshShow(name);
        typeFragment.refreshShowByRequest(state);
    }

    private void writeRequest(String name, String state) {
        if (request instanceof HoteOrderListRequest) {
            ((HoteOrderListRequest) request).setRzr(name);
            ((HoteOrderListRequest) request).setDdzt(state);
            hotelFragment.formatRequest((HoteOrderListRequest) request);
            ((HoteOrderListRequest) request).setStart(0);
        } else if (request instanceof HoteRefundOrderListRequest) {
            ((HoteRefundOrderListRequest) request).setRzr(name);
            ((HoteRefundOrderListRequest) request).setTdzt(state);
            hotelFragment.formatRequest((HoteRefundOrderListRequest) request);
            ((HoteRefundOrderListRequest) request).setStart(0);
        } else if (request instanceof SearchTrainOrderRequest) {
            ((SearchTrainOrderRequest) request).setCkmc(name);
            ((SearchTrainOrderRequest) request).setDdzt(state);
        } else if (request instanceof SearchTrainReturnTicketRequest) {
            ((SearchTrainReturnTicketRequest) request).setCkmc(name);
            ((SearchTrainReturnTicketRequest) request).setDdzt(state);
        } else if (request instanceof SearchTrainOrderGqRequest) {
            ((SearchTrainOrderGqRequest) request).setCkmc(name);
            ((SearchTrainOrderGqRequest) request).setDdzt(state);
        }
    }
}
