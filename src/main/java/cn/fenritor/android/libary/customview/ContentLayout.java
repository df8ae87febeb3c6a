/*
 * Stacks a content view and an overlay inflated from the list error layout in a FrameLayout,
 * adding the overlay last so it draws on top. The overlay shows either an error block with a title
 * and a submit button, or a one-line hint that showInfoMessage slides in from above and the
 * handler slides back out after 1500 ms. lockContentView makes the overlay clickable so it takes
 * taps meant for the content beneath, and the show and hide methods lock or unlock it to match.
 */
package cn.fenritor.android.libary.customview;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.vip.ui.wzdh.R;

public class ContentLayout extends FrameLayout {

	View contentView;
	View hint_err;
	View errorView;
	TextView hint_info;
	TextView network_error_title;
	TextView network_error_desc;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ObjectAnimator.ofFloat(hint_info, "y", 0, -hint_info.getHeight()).start();
				break;
			}
		};
	};

	SubmitButton submit;

	public ContentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ContentLayout(Context context, View contentView) {
		super(context);
		this.contentView = contentView;
		init();
	}

	public ContentLayout(Context context, View contentView, View errorView) {
		super(context);
		this.contentView = contentView;
		this.errorView = errorView;
		init();
	}

	private void init() {
		// Only the default error view sets hint_err, hint_info and the other widgets, so with a
		// caller-supplied errorView the show and hide methods have none of them.
		if (errorView == null) {
			setDefaultErrorView();
		}
		if (contentView != null) {
			// -1 is MATCH_PARENT for width and height; the content is added first so the overlay
			// stays above it.
			addView(contentView, -1, -1);
		}
		addView(errorView, -1, -1);
	}
	public void init(View contentView){
		// Drops all previous children and re-inflates the default error view, so a custom
		// errorView is replaced.
		removeAllViews();
		setDefaultErrorView();
		addView(contentView, -1, -1);
		addView(errorView, -1, -1);
	}

	/**
	 * Model 0 adds view as a child; any other model only records it so the show and hide methods
	 * can toggle it.
	 */
	public void init(View view, int model) {
		if (model == 0) {
			init(view);
		} else {
			contentView = view;
		}
	}

	protected void setDefaultErrorView() {
		errorView = LayoutInflater.from(getContext()).inflate(R.layout.list_err_layout, null);
		hint_err = errorView.findViewById(R.id.hint_err_layout);
		hint_info = (TextView) errorView.findViewById(R.id.list_err_hint_info);
		network_error_title = (TextView) errorView.findViewById(R.id.list_err_title);
		network_error_desc = (TextView) errorView.findViewById(R.id.list_err_desc);
		submit = (SubmitButton) errorView.findViewById(R.id.list_err_submit);
	}

	/**
	 * 显示错误信息
	 */
	public void showErrorMessage(String message) {
		showErrorMessage(message, true);
	}

	/**
	 * @param message 错误提示文字
	 * @param hideSubmit
	 */
	public void showErrorMessage(String message, boolean hideSubmit) {
		lockContentView();
		errorView.setVisibility(View.VISIBLE);
		hint_err.setVisibility(View.VISIBLE);
		hint_info.setVisibility(View.GONE);
		if(hideSubmit){
			submit.setVisibility(View.GONE);
		}else {
			submit.setVisibility(View.VISIBLE);
		}
		network_error_title.setText(message);
	}

	/**
	 * 显示错误信息
	 */
	public void showErrorMessage(String message, int type, String buttonStr) {
		lockContentView();
		SetViewUtils.setVisible(contentView, false);
		SetViewUtils.setVisible(errorView, true);
		hint_err.setVisibility(View.VISIBLE);
		hint_info.setVisibility(View.GONE);
		submit.setVisibility(View.VISIBLE);
		// The type becomes the button's id, so a listener set through setOnClickListener can tell
		// the cases apart with v.getId().
		submit.setId(type);
		submit.setText(buttonStr);
		network_error_title.setText(message);
	}

	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		if (submit != null) {
			submit.setOnClickListener(onClickListener);
		}
	}

	/**
	 * 显示提示信息
	 */
	@SuppressLint("NewApi")
	public void showInfoMessage(String message) {
		unLockContentView();
		hint_err.setVisibility(View.GONE);
		hint_info.setVisibility(View.VISIBLE);
		hint_info.setText(message);
		// Example with a 40 px hint: it animates y from -40 to 0, and the message sent 1500 ms
		// later animates it back from 0 to -40.
		ObjectAnimator.ofFloat(hint_info, "y", -hint_info.getHeight(), 0).start();
		handler.sendEmptyMessageDelayed(0, 1500);
	}

	public void showInfoMessageNoAn(String message) {
		unLockContentView();
		SetViewUtils.setVisible(contentView, false);
		SetViewUtils.setVisible(errorView, true);
		errorView.setVisibility(View.VISIBLE);
		hint_err.setVisibility(View.GONE);
		hint_info.setVisibility(View.VISIBLE);
		hint_info.setText(message);
	}

	public void hideErrorView() {
		errorView.setVisibility(View.GONE);
		hint_err.setVisibility(View.GONE);
		hint_info.setVisibility(View.GONE);
		network_error_desc.setVisibility(View.GONE);
		SetViewUtils.setVisible(contentView, true);
		SetViewUtils.setVisible(errorView, false);
		unLockContentView();
	}

	public void showContentView() {
		// Only hides the overlay. A content view hidden by showErrorMessage with a type or by
		// showInfoMessageNoAn stays hidden, whereas hideErrorView shows it again.
		errorView.setVisibility(View.GONE);
	}

	public void lockContentView() {
		errorView.setClickable(true);
	}

	public void unLockContentView() {
		errorView.setClickable(false);
	}
}
