/*
 * Shows a visa's material notice, given as HTML, as plain text on one page of a scroll-friendly
 * view pager. The constructor keeps the text, the pager and the page index. onCreateView inflates
 * and injects the layout, renders the stored text through refreshViewShow and registers the root
 * view with the pager under that index. refreshViewShow can also be called later with new text
 * once the views exist.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.visa.adapter.VisaInfoDetailNeedListInfoCommonAdapter;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Fragment-材料须知
 */

public class VisaInfoDetailMateriNoticeFragment extends BaseFragment {
    /**
     * Null with the no-argument constructor, and then the root view is not registered.
     */
    private final ViewPagerForScrollView viewPager;
    private View allinflate;
    private VisaInfoDetailNeedListInfoCommonAdapter adapter;
    private boolean isPrepared;
    protected boolean isVisible;
    @ViewInject(R.id.visainfomationfragment_tv)
    TextView visainfomationfragment_tv;
    private int type;
    @ViewInject(R.id.visainfomationfragment_webview)
    WebView webview;
    /**
     * HTML notice text; refreshViewShow overwrites it with whatever it receives, including empty
     * text.
     */
    private String info;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allinflate = inflater.inflate(R.layout.visainfodetailmaterianoticfragment, container, false);
        x.view().inject(this, allinflate);
        isPrepared = true;
        // Needs the injected views, so it has to run after inject.
        refreshViewShow(info);
        if (viewPager != null) {
            viewPager.setObjectForPosition(allinflate, type);
        }
        return allinflate;
    }

    public VisaInfoDetailMateriNoticeFragment() {
        // The framework needs this empty form; the text and the pager are null and type is 0.
        this(null, null, 0);
    }

    public VisaInfoDetailMateriNoticeFragment(final String info, ViewPagerForScrollView viewPager, int type) {
        this.viewPager = viewPager;
        this.info = info;
        this.type = type;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }

    public void refreshViewShow(String datainfo) {
        // The text is stored before the check, so null or empty input clears it but leaves the
        // views as they were.
        this.info = datainfo;
        if (!TextUtils.isEmpty(datainfo)) {
            // Html.fromHtml parses the markup and toString drops the styling, so the text view
            // gets plain characters. The web view is hidden so that only the text view shows.
            // Non-empty text passed in before onCreateView would reach views that are still null.
            SetViewUtils.setView(visainfomationfragment_tv, Html.fromHtml(datainfo).toString());
            visainfomationfragment_tv.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
        }
    }

    public int getFragmentViewHeight() {
        // Registers a one-shot layout listener that stores the view height, and returns whatever
        // height held before that listener has run.
        allinflate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = getView().getHeight();
            }
        });

        return height;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back from the superclass, which sets isVisible and picks the matching
        // hook.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * Called when the fragment is hidden from the user.
     */
    protected void onInvisible() {
    }

    /**
     * Called when the fragment becomes visible to the user.
     */
    protected void onVisible() {
        lazyLoad();
    }

    private void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }

}
