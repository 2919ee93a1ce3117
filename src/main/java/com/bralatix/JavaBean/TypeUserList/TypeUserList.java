package com.bralatix.JavaBean.TypeUserList;

public class TypeUserList {
}
