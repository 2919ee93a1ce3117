package com.bralatix.JavaBean.game;

public class GameGetParameterData {
}
