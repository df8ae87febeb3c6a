package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu map SDK's map view (renderer stand-in): a plain FrameLayout that draws no
 * map tiles but keeps its BaiduMap. It shows an open info window's view above its point, passes a
 * tap to the map (marker clicks) and a drag to the map as a pan of the centre.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map;
    private View infoView;
    private boolean destroyed;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, (BaiduMapOptions) null);
    }

    /**
     * Only the starting camera is taken from the options; zoomControlsEnabled is ignored, so no
     * zoom buttons appear as they would on the SDK's view.
     */
    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        map = new BaiduMap(this, options != null ? options.mapStatus : null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this, null);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty in this stub, unlike the SDK's MapView, whose onResume and onPause resume and pause
     * the map's rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /** Releases the map: its overlays and info window go. */
    public void onDestroy() {
        if (!destroyed) {
            destroyed = true;
            map.clear();
        }
    }

    void showInfoWindowView(InfoWindow window) {
        if (window.view == null || destroyed) {
            return;
        }
        if (window.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.view.getParent()).removeView(window.view);
        }
        infoView = window.view;
        addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void hideInfoWindowView(InfoWindow window) {
        if (window.view != null && window.view.getParent() == this) {
            removeView(window.view);
        }
        if (infoView == window.view) {
            infoView = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.getInfoWindow();
        if (infoView != null && window != null && infoView.getParent() == this && window.position != null) {
            Point p = map.getProjection().toScreenLocation(window.position);
            int w = infoView.getMeasuredWidth();
            int h = infoView.getMeasuredHeight();
            int l = p.x - w / 2;
            int t = p.y + window.yOffset - h;
            infoView.layout(l, t, l + w, t + h);
        }
    }

    /**
     * Only one-finger drags and taps are handled; the pinch and double-tap zoom that the SDK's map
     * view supports never change the zoom here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                    map.pan(event.getX() - lastX, event.getY() - lastY, true, false);
                    lastX = event.getX();
                    lastY = event.getY();
                } else if (dragging) {
                    map.pan(event.getX() - lastX, event.getY() - lastY, false, false);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.pan(event.getX() - lastX, event.getY() - lastY, false, true);
                    dragging = false;
                } else if (!map.tap(event.getX(), event.getY())) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.pan(0, 0, false, true);
                    dragging = false;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
