/*
 * Declares a BaseFragment subclass that adds no behavior of its own.
 */
package cn.fenritor.android.commonly.fragment;

public class CityListFragment extends BaseFragment {
}
