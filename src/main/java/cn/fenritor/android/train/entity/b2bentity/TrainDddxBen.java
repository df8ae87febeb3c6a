package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainDddxBen implements Serializable {
}
