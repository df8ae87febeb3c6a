package cn.fenritor.android.commonly.activity;

public class TravelInfoSupplementActivity extends BaseActivity {
}
