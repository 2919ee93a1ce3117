package com.bralatix.JavaBean;

public class AlbumUserData {
}
