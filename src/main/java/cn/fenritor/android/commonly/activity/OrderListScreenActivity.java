package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import cn.fenritor.android.commonly.fragment.OrderListScreenHotelConditionFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenNameFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenOrderTypeFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenReimburseCostcentreFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.hotel.request.HoteOrderListRequest;
import cn.fenritor.android.hotel.request.HoteRefundOrderListRequest;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 订单筛选: the conditions of an order list (TYPE picks the list, see {@link #fields}): the
 * traveller's name, the order state (or type), for hotels the city and hotel name, for
 * reimbursements the cost centre. The list's request comes in under its class name and goes back
 * (result 100, same key) with the conditions set; 重置 clears them.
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
    private OrderListScreenReimburseCostcentreFragment centreFragment;
    private String key;
    private Serializable request;
    private String[] fields;
    private boolean shown;

    /**
     * The request fields TYPE's list filters on: {name, state}; null where the list has none.
     * 1/6/4 flight, 2/7 hotel, 3/8/5 train, 9/13/20 tour, 10/14 ticket, 11/15 visa, 12/16 car, 18 airport services, 21 approvals
     * (order type), 22 reimbursements, 23 travel applications, 24 cost sheets (consume type), 25
     * borrow slips, 26-29 reimbursable items.
     */
    static String[] fields(int type) {
        // Index 0 is the name field and index 1 the state field; a null entry leaves that panel
        // off the screen.
        switch (type) {
            case 1: case 4: case 6: return new String[]{"cjrxm", "ddzt"};
            case 2: return new String[]{"rzr", "ddzt"};
            case 7: return new String[]{"rzr", "tdzt"};
            case 3: case 5: case 8: return new String[]{"ckmc", "ddzt"};
            case 9: case 13: case 20: return new String[]{"lxr", "ddzt"};
            case 10: case 14: return new String[]{"qprxm", "ddzt"};
            case 11: case 15: return new String[]{"qzrxm", "ddzt"};
            case 12: case 16: return new String[]{"ckxm", "ddzt"};
            case 18: return new String[]{null, "ddzt"};
            case 21: return new String[]{null, "ddlx"};
            case 22: case 25: return new String[]{null, "djzt"};
            case 23: return new String[]{"cxrxm", "zt"};
            case 24: return new String[]{null, "xflx"};
            case 26: case 27: case 28: case 29: return new String[]{"cxr", null};
            // Types not listed get neither panel. The hotel and cost-centre panels can still be
            // added.
            default: return new String[]{null, null};
        }
    }

    @Override
    public void initWidget() {
        topView.setTitle("筛选");
        int type = getIntent().getIntExtra("TYPE", 1);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String name : extras.keySet()) {
                // The int TYPE extra is boxed to an Integer, which is Serializable, so it must be
                // skipped here. If several Serializable extras come, the last one the bundle
                // yields becomes the request.
                if (extras.get(name) instanceof Serializable && !"TYPE".equals(name)) {
                    key = name;
                    request = (Serializable) extras.get(name);
                }
            }
        }
        fields = fields(type);
        // a panel the list has no field for is left off (its getters then answer "")
        nameFragment = new OrderListScreenNameFragment(type);
        typeFragment = new OrderListScreenOrderTypeFragment(type);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fields[0] != null) {
            transaction.add(R.id.order_list_screen_content, nameFragment);
        }
        if (fields[1] != null) {
            transaction.add(R.id.order_list_screen_content, typeFragment);
        }
        // hotelFragment is only set for the two hotel request classes. Every later use sits behind
        // the same instanceof test.
        if (request instanceof HoteOrderListRequest || request instanceof HoteRefundOrderListRequest) {
            hotelFragment = new OrderListScreenHotelConditionFragment();
            transaction.add(R.id.order_list_screen_content, hotelFragment);
        }
        // centreFragment exists only for type 22. Later uses check it for null.
        if (type == 22) {
            centreFragment = new OrderListScreenReimburseCostcentreFragment();
            transaction.add(R.id.order_list_screen_content, centreFragment);
        }
        transaction.commit();
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the list's own defaults (dates, hotel conditions) where it has them
                for (String clean : new String[]{"clean_seccing", "clean_screening"}) {
                    try {
                        // getMethod finds only public methods, inherited ones included. A request
                        // without the method throws and is skipped.
                        request.getClass().getMethod(clean).invoke(request);
                    } catch (Exception e) {
                        // this list keeps no other conditions
                    }
                }
                // This also puts start back to 0, so the list reloads from its first page.
                writeRequest("", "");
                set("cbzx", "");
                set("cbmc", "");
                // Refresh the panels from the now cleared request so the screen matches what 确定
                // would send.
                showRequest();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writeRequest(nameFragment.getScreenName(), typeFragment.getChooseChode());
                if (request instanceof HoteOrderListRequest) {
                    hotelFragment.formatRequest((HoteOrderListRequest) request);
                } else if (request instanceof HoteRefundOrderListRequest) {
                    hotelFragment.formatRequest((HoteRefundOrderListRequest) request);
                }
                if (centreFragment != null) {
                    set("cbzx", centreFragment.getCbzx());
                    set("cbmc", centreFragment.getCbmc());
                }
                // The request goes back under the key it arrived with, so the list can read it
                // with the same name.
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
        nameFragment.refreshShow(get(fields[0]));
        typeFragment.refreshShowByRequest(get(fields[1]));
        if (request instanceof HoteOrderListRequest) {
            hotelFragment.refreshShow((HoteOrderListRequest) request);
        } else if (request instanceof HoteRefundOrderListRequest) {
            hotelFragment.refreshShow((HoteRefundOrderListRequest) request);
        }
        if (centreFragment != null) {
            centreFragment.setCbmc(get("cbmc"));
            centreFragment.setCbzx(get("cbzx"));
        }
    }

    /** Puts the name and state into the request's fields and starts the list again at its top. */
    private void writeRequest(String name, String state) {
        set(fields[0], name);
        set(fields[1], state);
        // A changed filter must start from the first page, not the page the list had reached.
        if (request instanceof BaseRequest) {
            ((BaseRequest) request).setStart(0);
        }
    }

    /** The request's field (of its class or a superclass); null when it has none. */
    private Field field(String name) {
        // Walks up the class chain to Object. A null name or null request yields no field.
        for (Class<?> c = request == null ? null : request.getClass(); name != null && c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private String get(String name) {
        Field f = field(name);
        try {
            // The named fields are read as String.
            return f == null ? null : (String) f.get(request);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    private void set(String name, String value) {
        Field f = field(name);
        try {
            if (f != null) {
                // A request without the field is left unchanged.
                f.set(request, value);
            }
        } catch (IllegalAccessException e) {
            // accessible was set above
        }
    }
}
