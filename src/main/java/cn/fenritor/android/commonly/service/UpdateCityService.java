package cn.fenritor.android.commonly.service;

import android.app.Service;

public class UpdateCityService extends Service {
}
