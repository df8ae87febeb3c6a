/*
 * Lets the user pick an airport and a service date, then lists that airport's services for the
 * date and opens the order form for the one tapped. Choices go into the singleton
 * AirportServiceCache (chooseDate, cityContent, product, servicrPlace), and
 * AirportServiceOrderEditActivity is started without extras. Both pickers return through
 * onActivityResult, and any returned result reloads the products once an airport is known.
 * getProducts sends the airport code and date to getAirSerProduct, keeps the result in products
 * and shows each product as a two-line row; a tapped row's position indexes straight into
 * products.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.airportservice.request.GetAirSerProductRequest;
import cn.fenritor.android.airportservice.response.GetAirSerProductResponse;
import cn.fenritor.android.cache.airportservicecache.AirportServiceCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.CityHzlListViewActivity;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 机场服务：选机场和服务日期后列出该机场的服务（getAirSerProduct），选中的产品记入 AirportServiceCache 后填写订单。
 */
@ContentView(R.layout.airport_service_product_list_activity)
public class AirportServiceProductListActivity extends BaseActivity {
    /**
     * Request codes that tell onActivityResult which picker returned.
     */
    private static final int JUMP_AIRPORT = 1, JUMP_DATE = 2;
    @ViewInject(R.id.airport_service_product_list_topview)
    TopView topView;
    @ViewInject(R.id.airport_service_product_list_airport)
    BarButton airport_bar;
    @ViewInject(R.id.airport_service_product_list_date)
    BarButton date_bar;
    @ViewInject(R.id.airport_service_product_list_listview)
    ListView listView;
    /**
     * Null until the airport picker returns one; getProducts is called only after it is set,
     * because it reads airport.getZdbh().
     */
    private HzlBen airport;
    /**
     * Kept in step with the adapter rows, one entry per row, so the click position is a valid
     * index; each load replaces it with a non-null list.
     */
    private List<AirportServiceProduct> products = new ArrayList<AirportServiceProduct>();
    private AirportServiceCache cache = AirportServiceCache.getInstance();

    @Override
    public void initWidget() {
        topView.setTitle("机场服务");
        // Reset to today every time the screen is built, overwriting any date left in the shared
        // cache by an earlier visit.
        cache.chooseDate = VeDate.getStringDateShort();
        airport_bar.getTextView().setHint("请选择机场");
        SetViewUtils.setView(date_bar.getTextView(), cache.chooseDate);
        airport_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AirportServiceProductListActivity.this, CityHzlListViewActivity.class)
                        .putExtra("type", "1").putExtra("model", 2), JUMP_AIRPORT);
            }
        });
        date_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selectable window runs from today to VeDate.getNextDay(today, "60"), and the
                // current choice is passed as DATE.
                startActivityForResult(new Intent(AirportServiceProductListActivity.this, CalendarActivity.class)
                        .putExtra("DATE", cache.chooseDate).putExtra("minDate", VeDate.getStringDateShort())
                        .putExtra("maxDate", VeDate.getNextDay(VeDate.getStringDateShort(), "60")), JUMP_DATE);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The product and its service place go into the cache before the order form
                // starts, because the form gets no extras.
                cache.product = products.get(position);
                cache.servicrPlace = cache.product.getFwdd();
                startActivity(new Intent(AirportServiceProductListActivity.this, AirportServiceOrderEditActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of a picker gives null data, so nothing changes and nothing reloads.
        if (data == null) {
            return;
        }
        if (JUMP_AIRPORT == requestCode && data.getSerializableExtra("hzldx") != null) {
            airport = (HzlBen) data.getSerializableExtra("hzldx");
            SetViewUtils.setView(airport_bar.getTextView(), airport.getZdmc());
            // The city code is the airport's zdbh and the city name is its zdcs.
            CityContent city = new CityContent();
            city.setCityCode(airport.getZdbh());
            city.setCityName(airport.getZdcs());
            cache.cityContent = city;
        } else if (JUMP_DATE == requestCode && data.getStringExtra("CHOOSE_DATE") != null) {
            cache.chooseDate = data.getStringExtra("CHOOSE_DATE");
            SetViewUtils.setView(date_bar.getTextView(), cache.chooseDate);
        }
        // Runs after either picker returns data, so choosing a date before any airport only stores
        // it; once an airport is set, each return reloads, even if the expected extra was missing.
        if (airport != null) {
            getProducts();
        }
    }

    private void getProducts() {
        GetAirSerProductRequest request = new GetAirSerProductRequest();
        request.setJcbm(airport.getZdbh());
        request.setFwrq(cache.chooseDate);
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAirSerProduct(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        GetAirSerProductResponse response = PraseUtils.parseJson(json, GetAirSerProductResponse.class);
                        // On failure or a null cpjh, products becomes empty, so the new adapter
                        // clears rows left from the previous airport or date instead of showing
                        // them.
                        products = response.isSuccess() && response.getCpjh() != null ? response.getCpjh() : new ArrayList<AirportServiceProduct>();
                        if (!response.isSuccess()) {
                            ToastUtils.Toast_default(response.getRtp());
                        }
                        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
                        for (AirportServiceProduct product : products) {
                            Map<String, String> row = new HashMap<String, String>();
                            // Because dj is an int, a product named X with dj 80 shows as "X
                            // ￥80/人".
                            row.put("name", product.getCpmc() + "  ￥" + product.getDj() + "/人");
                            row.put("place", product.getFwdd());
                            rows.add(row);
                        }
                        // A new adapter is built on each load; simple_list_item_2 shows the name
                        // row in text1 and the service place in text2.
                        listView.setAdapter(new SimpleAdapter(AirportServiceProductListActivity.this, rows, android.R.layout.simple_list_item_2,
                                new String[]{"name", "place"}, new int[]{android.R.id.text1, android.R.id.text2}));
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        // A network failure only shows a toast; products and the rows on screen
                        // keep the previous result.
                        ToastUtils.Toast_default(msg);
                    }
                });
    }
}
