package com.bralatix.JavaBean.Club;

public class ClubDetailRequest {
}
