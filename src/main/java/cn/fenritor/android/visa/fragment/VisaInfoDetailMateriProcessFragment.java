/*
 * Hosts the application-procedure page of a scroll-friendly view pager. onCreateView inflates the
 * procedure layout, runs xUtils injection, marks the fragment prepared and registers its root view
 * with the pager under its page index. The constructor keeps the info text, the pager and that
 * index.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.visa.adapter.VisaInfoDetailNeedListInfoCommonAdapter;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.x;

/**
 * Fragment-办理流程
 */

public class VisaInfoDetailMateriProcessFragment extends BaseFragment {
    private View allinflate;
    private VisaInfoDetailNeedListInfoCommonAdapter adapter;
    private boolean isPrepared;
    protected boolean isVisible;
    private ViewPagerForScrollView viewPager;
    /**
     * Final, so every constructor must assign it; the no-argument one sets it to null.
     */
    private final String info;
    private int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allinflate = inflater.inflate(R.layout.visa_product_handleinfo_procedure_fragment, container, false);
        // No field in this class carries @ViewInject, so this call binds no views here.
        x.view().inject(this, allinflate);
        isPrepared = true;
        refreshViewShow();
        if (viewPager != null) {
            // Registers the root view under type so the pager can find it for this page; it is
            // skipped when the pager is null.
            viewPager.setObjectForPosition(allinflate, type);
        }
        return allinflate;
    }

    /**
     * The framework needs this empty form; viewPager stays null, so onCreateView skips
     * registration, and type stays 0.
     */
    public VisaInfoDetailMateriProcessFragment() {
        this.info = null;
    }

    public VisaInfoDetailMateriProcessFragment(String info, ViewPagerForScrollView viewPager, int type) {
        this.viewPager = viewPager;
        this.info = info;
        this.type = type;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }

    public void refreshViewShow() {
    }


    public int getFragmentViewHeight() {
        // The listener fires once after the next layout, removes itself and stores the view height
        // in height. The method returns the value height held before that happens.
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
        // Uses the hint stored by the superclass to set isVisible and to call onVisible or
        // onInvisible.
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
