package com.bralatix.JavaBean.game;

public class GameSocketBossBloodData {
}
