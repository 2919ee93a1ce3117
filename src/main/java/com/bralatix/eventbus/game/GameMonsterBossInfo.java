package com.bralatix.eventbus.game;

public class GameMonsterBossInfo {
}
