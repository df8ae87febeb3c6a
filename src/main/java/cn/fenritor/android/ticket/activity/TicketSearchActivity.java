package cn.fenritor.android.ticket.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class TicketSearchActivity extends BaseActivity {
}
