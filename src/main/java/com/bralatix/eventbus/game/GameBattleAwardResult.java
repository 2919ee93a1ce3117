package com.bralatix.eventbus.game;

public class GameBattleAwardResult {
}
