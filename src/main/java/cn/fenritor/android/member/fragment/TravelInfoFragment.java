/*
 * Fetches up to 50 trips from the last three months with getTravelDiary, both when the view is
 * created and whenever the error layout's button is pressed, and lists them through DiaryAdapter.
 * ContentErrorLayout switches between the list and a message. It is reset to the list before each
 * request, then switched to a message for an empty result, a rejected result or a network failure.
 * Rows come only from the list reference last given to refresh.
 */
package cn.fenritor.android.member.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.entity.TravelDiary;
import cn.fenritor.android.member.request.TravelDiaryRequest;
import cn.fenritor.android.member.response.TravelDiaryResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 差旅信息 tab of MytravelInfoActivity: the member's travel diary of the last three months
 * (getTravelDiary), one row per trip.
 */
public class TravelInfoFragment extends BaseFragment {
    @ViewInject(R.id.travel_info_fragment_errorlayout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.travel_info_fragment_listview)
    ListView listView;

    /**
     * Created in onViewCreated before the first doRequest, because the success callback calls
     * adapter.refresh and would fail on null.
     */
    DiaryAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_info_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new DiaryAdapter();
        listView.setAdapter(adapter);
        // Must run before doRequest, which calls setSuccessViewShow and setFailViewShow on this
        // layout.
        errorLayout.init(listView, 1);
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // A retry recomputes the range from the current date and repeats the full request.
                doRequest();
            }
        });
        doRequest();
    }

    private void doRequest() {
        TravelDiaryRequest request = new TravelDiaryRequest();
        String today = VeDate.getStringDateShort();
        // An offset of -3 from today gives a three-month window ending today.
        request.setKsrq(VeDate.getNextMonthShort(today, -3));
        request.setJsrq(today);
        request.setStart(0);
        // Only the first page is asked for (start 0, count 50), so trips beyond 50 in the window
        // are not fetched.
        request.setCount(50);
        // Switches back to the list before each call, so a message left by an earlier failure is
        // cleared when the retry starts.
        errorLayout.setSuccessViewShow();
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTravelDiary(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                TravelDiaryResponse response = PraseUtils.parseJson(json, TravelDiaryResponse.class);
                if (response.isSuccess()) {
                    // A missing list and an empty list are treated alike and show the no-trips
                    // message. In that case refresh is not called.
                    if (response.getRjjh() == null || response.getRjjh().isEmpty()) {
                        errorLayout.setFailViewShow("近三个月没有差旅记录");
                    } else {
                        adapter.refresh(response.getRjjh());
                    }
                } else {
                    // Falls back to a fixed message when the server gives no rtp text.
                    errorLayout.setFailViewShow(StringUtils.isBlank(response.getRtp()) ? "获取差旅信息失败" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // A network failure shows a fixed message, and the layout's button leads back to
                // doRequest.
                errorLayout.setFailViewShow("网络请求失败，请重试！");
            }
        });
    }

    /**
     * Declared as an inner, non-static class so getView can call getActivity on the fragment.
     */
    class DiaryAdapter extends BaseAdapter {
        /**
         * Starts as an empty list, so getCount returns 0 until the first successful response.
         */
        private List<TravelDiary> list = new ArrayList<TravelDiary>();

        void refresh(List<TravelDiary> list) {
            // Keeps the caller's list itself, without copying it. The only caller passes a
            // non-empty list; a null here would make getCount throw.
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public TravelDiary getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommonViewHolder holder = CommonViewHolder.getCVH(convertView, getActivity(), R.layout.travel_info_item);
            TravelDiary item = getItem(position);
            SetViewUtils.setView((TextView) holder.getView(R.id.travel_info_item_date), item.getRq());
            SetViewUtils.setView((TextView) holder.getView(R.id.travel_info_item_route),
                    StringUtils.defaultString(item.getCfcs()) + " — " + StringUtils.defaultString(item.getDdcs()));
            SetViewUtils.setView((TextView) holder.getView(R.id.travel_info_item_product), item.getCpmc());
            SetViewUtils.setView((TextView) holder.getView(R.id.travel_info_item_price),
                    StringUtils.isNotBlank(item.getJe()) ? "¥" + item.getJe() : "");
            return holder.convertView;
        }
    }
}
