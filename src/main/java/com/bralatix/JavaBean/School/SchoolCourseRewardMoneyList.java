package com.bralatix.JavaBean.School;

public class SchoolCourseRewardMoneyList {
}
