package com.bralatix.JavaBean.Task.TaskList;

public class TastListData {
}
