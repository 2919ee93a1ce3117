package com.bralatix.JavaBean.game;

public class GameSocketUserLandData {
}
