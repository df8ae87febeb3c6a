package cn.fenritor.android.train.prot.b2gprot;

import cn.fenritor.android.train.request.TrainQueryRequst;

/**
 * Told about each train search that is sent, so the searched route can be kept in the history.
 */
public interface TrainOrdCityInterface {
    /**
     * request is the search exactly as it was sent.
     */
    void action(TrainQueryRequst request);
}
