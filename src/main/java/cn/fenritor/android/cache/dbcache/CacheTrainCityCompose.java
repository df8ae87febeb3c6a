package cn.fenritor.android.cache.dbcache;

import cn.fenritor.android.commonly.entity.commonentity.TrainCity;

public class CacheTrainCityCompose {
    public static CacheTrainCityCompose getInstance() {
        // GEN-STUB
        return null;
    }

    public TrainCity getTrainCity(String p0) {
        // GEN-STUB
        return null;
    }
}
