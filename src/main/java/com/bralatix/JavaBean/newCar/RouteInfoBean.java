package com.bralatix.JavaBean.newCar;

import java.util.List;

/**
 * RouteInfoBean: one item of the server JSON (field names as in the JSON).
 */
public class RouteInfoBean {
    private RouteInfoBean.DataBean data;

    public RouteInfoBean.DataBean getData() {
        return data;
    }

    /**
     * DataBean: one item of the server JSON (field names as in the JSON).
     */
    public static class DataBean {
        private String routeGps;
        private double rideTime;
        private String recordTime;
        private String carTypeName;
        private double routeLength;
        private String averageSpeed;
        private double carAveragePower;
        private double carMaxPower;
        private double carRouteLength;
        private double carAverageSpeed;
        private double carMaxSpeed;
        private String carSpeeds;
        private String carPowers;
        private List<ReportPicBean> pictureList;
        private List<RouteInfoBean.DataBean.PartnersInfoBean> partnersInfo;
        private int beautyCoefficient;
        private int difficutyCoefficient;

        public String getRouteGps() {
            return routeGps;
        }

        public double getRideTime() {
            return rideTime;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public String getCarTypeName() {
            return carTypeName;
        }

        public double getRouteLength() {
            return routeLength;
        }

        public String getAverageSpeed() {
            return averageSpeed;
        }

        public double getCarAveragePower() {
            return carAveragePower;
        }

        public double getCarMaxPower() {
            return carMaxPower;
        }

        public double getCarRouteLength() {
            return carRouteLength;
        }

        public double getCarAverageSpeed() {
            return carAverageSpeed;
        }

        public double getCarMaxSpeed() {
            return carMaxSpeed;
        }

        public String getCarSpeeds() {
            return carSpeeds;
        }

        public String getCarPowers() {
            return carPowers;
        }

        public List<ReportPicBean> getPictureList() {
            return pictureList;
        }

        public List<RouteInfoBean.DataBean.PartnersInfoBean> getPartnersInfo() {
            return partnersInfo;
        }

        public int getBeautyCoefficient() {
            return beautyCoefficient;
        }

        public int getDifficutyCoefficient() {
            return difficutyCoefficient;
        }

        /**
         * PartnersInfoBean: one item of the server JSON (field names as in the JSON).
         */
        public static class PartnersInfoBean {
            private String avatar;
            private String userId;

            public String getAvatar() {
                return avatar;
            }

            public String getUserId() {
                return userId;
            }
        }
    }
}
