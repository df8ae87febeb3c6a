/*
 * Empty fragment that adds nothing to BaseFragment.
 */
package cn.fenritor.android.approval.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class TravelAndApprovalHasPassFragment extends BaseFragment {
}
