/*
 * Declares a fragment subclass of BaseFragment that adds no members of its own.
 */
package cn.fenritor.android.rentcar.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class RentCarOrderDetailInsuranceFragment extends BaseFragment {
}
