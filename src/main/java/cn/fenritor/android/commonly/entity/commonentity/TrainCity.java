package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class TrainCity implements Serializable {
    private String trainCode;
    private String trainName;
    private String traineName;

    public CityContent changeTo() {
        // GEN-STUB
        return null;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainCode(String trainCode) {
        this.trainCode = trainCode;
    }

    public void setTraineName(String traineName) {
        this.traineName = traineName;
    }
}
