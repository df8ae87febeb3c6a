/*
 * Runs the bottom bar under the visa list, which has a price-sort toggle and a filter button. A
 * price tap sorts the group list held by the current response in place with SortUtils and pushes
 * it into the adapter. If a filter is active, the tap uses the filtered response instead. The
 * filter button opens VisaScreenActivity for a result. The returned conditions are stored, shown
 * by an indicator image, and written into filterRequest. VisaListViewFragment supplies the
 * response and adapter after each load, and it reads screenFlag and filterRequest to choose which
 * request to send.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaScreenActivity;
import cn.fenritor.android.visa.adapter.VisaListExpandableAdapter;
import cn.fenritor.android.visa.request.VisaListProductRequest;
import cn.fenritor.android.visa.response.VisaListProductResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *签证列表
 */
public class VisaListBottomFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.visa_list_price_sort_linear)
    RelativeLayout price_sort_linear;
    @ViewInject(R.id.visa_list_bottom_filter_layout)
    RelativeLayout filter_layout;
    @ViewInject(R.id.visa_list_bottom_filter_img)
    ImageView filter_img;
    @ViewInject(R.id.visa_list_bottom_price)
    TextView sortByPrice;
    @ViewInject(R.id.visa_list_bottom_filter)
    TextView fiter_tv;

    /**
     * Direction of the next price tap: 1 sorts ascending, 2 descending. Each tap flips it, and
     * initPriceBtn sets it back to 1.
     */
    private int targetPrice = 1;
    /**
     * Set once any filter result returns with data. From then on the list fragment requests with
     * filterRequest and sorting uses filteredProductResponse.
     */
    public boolean screenFlag ;
    /**
     * Both the adapter and the response stay null until the list fragment hands them in after a
     * load; until then price taps only change the label.
     */
    private VisaListExpandableAdapter adapter;
    private VisaListProductResponse response;
    /**
     * Created in onViewCreated, so it is null before the view exists; it is filled from the screen
     * activity's result.
     */
    public VisaListProductRequest filterRequest;

    // 上次的筛选条件
    String qzlx = null;
    /**
     * Null until the first screen result arrives; once set, they are passed back to
     * VisaScreenActivity on the next filter tap.
     */
    String sqd = null;
    String qzlxmc = null ;

    /**
     * Assigned by the list fragment on a successful load while screenFlag is true.
     */
    public VisaListProductResponse filteredProductResponse ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_list_bottom_fragment, container, false);
        // Binds the @ViewInject fields; onViewCreated relies on this having run first.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filterRequest = new VisaListProductRequest();
        price_sort_linear.setOnClickListener(this);
        filter_layout.setOnClickListener(this);
        // The indicator stays hidden until a result chooses a condition other than "不限".
        filter_img.setVisibility(View.GONE);
    }

    public void setData(VisaListProductResponse productresponsenew){
        // 重新获得筛选后的原始数据。用于价格的排序。
        response = productresponsenew ;
        // The host must be a VisaListActivity. In the list fragment's refreshData this call is
        // followed by setAdapter, which replaces the adapter built here with the list's own.
        adapter = new VisaListExpandableAdapter(getActivity(), productresponsenew.getFzjh(),((VisaListActivity)getActivity()).listFragment.listView);

    }

    /**
     * 初始化价格顺序的显示状态。
     */
    public void initPriceBtn(){
        // Called on every pull in the list and on each screen result, so the label returns to its
        // neutral state and the next tap sorts ascending.
        sortByPrice.setTextColor(getActivity().getResources().getColor(R.color.white));
        sortByPrice.setText("价格");
        targetPrice = 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.visa_list_price_sort_linear:
                sortByPrice.setTextColor(getActivity().getResources().getColor(R.color.promot_text_color));
                // 升序
                if(targetPrice == 1){
                    sortByPrice.setText("价格从低到高");
                    if(adapter != null && response != null){
                        // Sorts the filtered groups when a filter result is present, otherwise the
                        // latest response's groups. For example, the first tap labels low-to-high,
                        // sorts with 1 and sets targetPrice to 2; the second labels high-to-low,
                        // sorts with 2 and sets it back to 1.
                        SortUtils.sortVisaDataByPrice(screenFlag&&filteredProductResponse!=null?filteredProductResponse.getFzjh():response.getFzjh(),targetPrice);
                        adapter.update(screenFlag&&filteredProductResponse!=null?filteredProductResponse.getFzjh():response.getFzjh(), false);
                    }
                    targetPrice = 2 ;
                // 降序
                }else if(targetPrice == 2){
                    sortByPrice.setText("价格从高到低");
                    if(adapter != null && response != null){
                        SortUtils.sortVisaDataByPrice(screenFlag&&filteredProductResponse!=null?filteredProductResponse.getFzjh():response.getFzjh(),targetPrice);
                        adapter.update(screenFlag&&filteredProductResponse!=null?filteredProductResponse.getFzjh():response.getFzjh(), false);
                    }
                    targetPrice = 1 ;
                }
                break;
            case R.id.visa_list_bottom_filter_layout:
                Intent intent = new Intent(getActivity(), VisaScreenActivity.class);
                intent.putExtra("arriveCountryId",((VisaListActivity)getActivity()).countryId);
                // Before any result both values are null, and null extras are sent.
                if(qzlx==null&&sqd==null){
                    intent.putExtra("qzlxmc",qzlx);
                    intent.putExtra("sqd",sqd);
                }else {
                    // When the type is "不限", that value itself goes as qzlxmc; otherwise the
                    // stored name qzlxmc is sent.
                    if(qzlx.equals("不限"))
                        intent.putExtra("qzlxmc",qzlx);
                    else intent.putExtra("qzlxmc",qzlxmc);
                    intent.putExtra("sqd",sqd);
                }
                intent.putExtra("style",1);
                VisaListActivity activity = (VisaListActivity)getActivity() ;
                // The request code is not checked in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            default:break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Resets the price label on every return, including one with no data.
        initPriceBtn();
        if(data!=null){
            // Set whenever data is returned, even if resultCode is not SCREEB_CODE.
            screenFlag = true ;
            if(resultCode==VisaScreenActivity.SCREEB_CODE){
                filterRequest.setGjdm(((VisaListActivity)getActivity()).countryId);
                qzlx = data.getStringExtra("qzlx");
                qzlxmc = data.getStringExtra("qzlxmc");
                sqd = data.getStringExtra("sqd");
                // The indicator shows if either condition is something other than "不限".
                if(qzlx.equals("不限")&&sqd.equals("不限")){
                    filter_img.setVisibility(View.GONE);
                }else filter_img.setVisibility(View.VISIBLE);
                // "不限" becomes null, so the request carries no type constraint.
                if (qzlx.equals("不限")){
                    filterRequest.setQzlx(null);
                }else {
                    filterRequest.setQzlx(qzlx);
                }
                // sqd is stored in the request's lqhf field, with the same "不限" to null mapping.
                if(sqd.equals("不限")){
                    filterRequest.setLqhf(null);
                }else
                filterRequest.setLqhf(sqd);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by the list fragment's refreshData after each successful load.
     */
    public void setResponseData(VisaListProductResponse response){
        this.response = response ;
    }

    public void setAdapter(VisaListExpandableAdapter adapter){
        this.adapter = adapter ;
    }
}
