package com.bralatix.JavaBean.Club;

public class ClubDetail {
}
