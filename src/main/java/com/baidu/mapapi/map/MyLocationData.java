package com.baidu.mapapi.map;

public class MyLocationData {
    public static class Builder {
        public double latitude;
        public double longitude;

        public MyLocationData build() {
            // GEN-STUB
            return null;
        }

        public void latitude(double p0) {
            // GEN-STUB
        }

        public void longitude(double p0) {
            // GEN-STUB
        }
    }
}
